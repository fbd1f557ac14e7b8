package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

/** Shares every video of the selected folders, then ends the selection. */
public class ShareSuccessCallback implements Runnable {
    public final MediaListFragment fragment;

    public ShareSuccessCallback(MediaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Album album : fragment.getListAdapter().getFolders()) {
            if (!album.isSelected()) continue;
            Cursor cursor = fragment.queryBucketVideos(String.valueOf(album.getId()));
            if (cursor == null) continue;
            while (cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(cursor.getColumnIndexOrThrow("_id"))));
            }
            cursor.close();
        }
        fragment.activity.shareFiles(uris);
        fragment.clearSelection();
    }
}
