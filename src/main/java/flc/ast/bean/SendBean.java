package flc.ast.bean;

import java.util.List;

public class SendBean {
    private int type;
    private String createTime;
    private String desc;
    private List<ChildBean> beans;

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setBeans(List<ChildBean> beans) {
        this.beans = beans;
    }
}
