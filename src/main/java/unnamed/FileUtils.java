package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.format.DateUtils;

import java.io.File;

/** File helpers for the list and the player. */
public class FileUtils {

    public static boolean isWritable(Context context, String path) {
        return new File(path).canWrite();
    }

    /** The name a content Uri's provider gives, else the Uri's last path segment. */
    public static String displayName(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
                } finally {
                    cursor.close();
                }
            }
        }
        return uri.getLastPathSegment();
    }

    /** 125000 gives "2:05", 3725000 gives "1:02:05". */
    public static String formatDuration(long ms) {
        return DateUtils.formatElapsedTime(ms / 1000);
    }
}
