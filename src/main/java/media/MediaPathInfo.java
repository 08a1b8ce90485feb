package media;

public class MediaPathInfo {
    public final String path;
    public final String uri;

    public MediaPathInfo(String path, String uri) {
        this.path = path;
        this.uri = uri;
    }
}
