package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/** Counts the media store's entries of the given kinds and reports the count to a callback. */
public class MediaScanner {

    /**
     * @param delayMillis  wait before the callback runs
     * @param onMainThread true posts the callback through the main handler, false calls it here
     */
    public static void scan(Context context, int delayMillis, ScanMode mode, boolean onMainThread,
                            final ScanCallback callback) {
        int count = 0;
        // BOTH, the only mode: videos and images.
        String[] types = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"count(*)"}, MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)", types, null)) {
            if (cursor != null && cursor.moveToFirst()) count = cursor.getInt(0);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        final int found = count;
        Runnable done = new Runnable() {
            @Override
            public void run() {
                callback.onScanCompleted(found);
            }
        };
        if (onMainThread) AppHelper.handler().postDelayed(done, delayMillis);
        else done.run();
    }
}
