/*
 * Turns each selected folder's video ids into media-store content Uris, hands the list to the
 * activity's share call and then clears the selection.
 */
package unnamed;

import android.content.ContentUris;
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
        for (String id : fragment.selectedFolderVideos("_id")) {
            // Each id is parsed as a long and appended to the external video content Uri; a
            // non-numeric id throws NumberFormatException, which ShareHelper catches.
            uris.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id)));
        }
        fragment.activity.shareFiles(uris);
        // Cleared only after the loop, because the loop reads the selection.
        fragment.clearSelection();
    }
}
