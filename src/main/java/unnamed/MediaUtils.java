package unnamed;

import java.io.File;

/** Path helpers for media files. */
public class MediaUtils {
    /** The last path segment, e.g. "/sdcard/Movies/a.mp4" gives "a.mp4". */
    public static String getName(String path) {
        return new File(path).getName();
    }
}
