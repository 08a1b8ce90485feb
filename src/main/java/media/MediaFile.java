package media;

public class MediaFile {
    public final String path;
    public final String uri;
    public boolean selected;

    public MediaFile(String path, String uri, boolean selected) {
        this.path = path;
        this.uri = uri;
        this.selected = selected;
    }
}
