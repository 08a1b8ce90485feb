package flc.ast.bean;

public class ChildBean {
    private final String path;

    public ChildBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
