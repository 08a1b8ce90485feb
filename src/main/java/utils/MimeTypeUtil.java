package utils;

import java.net.URLConnection;

public class MimeTypeUtil {

    // The mime type of a suffix such as "jpg", else application/octet-stream
    public static String getMimeType(String suffix) {
        String type = URLConnection.guessContentTypeFromName("file." + suffix);
        return type != null ? type : "application/octet-stream";
    }
}
