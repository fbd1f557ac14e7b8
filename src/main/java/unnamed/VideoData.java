package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** One video of the media store, as the lists show and the player plays it. */
public class VideoData extends ListItem {
    public int id;
    public String title, mimeType, displayName, path;
    /** size in bytes, duration in ms, dateAdded in seconds. */
    public long size, duration, dateAdded;

    public VideoData(int id, int order, String bucketName, long size, String title, String mimeType,
                     String displayName, long bucketId) {
        this.id = id;
        this.size = size;
        this.title = title;
        this.mimeType = mimeType;
        this.displayName = displayName;
    }

    /** Reads the file path and the duration from the given cursor columns. */
    public void bind(Cursor cursor, int pathColumn, int durationColumn) {
        path = cursor.getString(pathColumn);
        duration = cursor.getLong(durationColumn);
    }

    public void setTimestamp(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getInfo() {
        return mimeType;
    }

    /** The time the video was added, in ms. */
    public long getDate() {
        return dateAdded * 1000;
    }

    public CharSequence getName() {
        return displayName;
    }

    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }
}
