package paths;

/**
 * Path string helpers: lastSegment gives the part after the last separator (the whole path when
 * there is none).
 */
public final class PathHelper {
    public static String lastSegment(String path, char separator) {
        int index = path.lastIndexOf(separator);
        return index < 0 ? path : path.substring(index + 1);
    }
}
