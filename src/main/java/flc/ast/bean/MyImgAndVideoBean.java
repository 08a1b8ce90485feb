package flc.ast.bean;

import java.util.List;

import media.MediaFile;

public class MyImgAndVideoBean {
    private final String date;
    private final List<MediaFile> list;
    private boolean select;

    public MyImgAndVideoBean(String date, List<MediaFile> list, boolean select) {
        this.date = date;
        this.list = list;
        this.select = select;
    }

    public String getDate() {
        return date;
    }

    public List<MediaFile> getList() {
        return list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
