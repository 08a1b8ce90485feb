// Stand-in for the app framework's file kinds.
package stark.common.basic.constant;

public enum FileType {
    IMAGE, VIDEO
}
