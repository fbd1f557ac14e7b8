package unnamed;

import android.content.ContentResolver;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Once the user confirms in the DeleteDialog, deletes the files and their media-store rows with
 * progress in the dialog, then closes it, ends the selection and reloads the list.
 */
public class DeleteConfirmCallback implements DeleteDialog.ConfirmListener {
    public final MediaListFragment fragment;
    public final DeleteDialog dialog;
    public final ArrayList<FileDirItem> items;

    public DeleteConfirmCallback(MediaListFragment fragment, DeleteDialog dialog, ArrayList<FileDirItem> items) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        if (!confirmed) return;
        ContentResolver resolver = dialog.getContext().getContentResolver();
        if (fragment.viewType == FileType.FOLDER) {
            // A selected folder stands for all its videos, as in sharing.
            items.clear();
            for (String path : fragment.selectedFolderVideos("_data")) {
                items.add(new FileDirItem(path, MediaUtils.getName(path), false, 0, 0));
            }
        }
        dialog.setTotalFile(String.valueOf(items.size()));
        for (int i = 0; i < items.size(); i++) {
            String path = items.get(i).getPath();
            new File(path).delete();
            resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data = ?", new String[]{path});
            dialog.updateProgress((i + 1) * 100 / items.size(), String.valueOf(i + 1));
        }
        dialog.dismiss();
        fragment.clearSelection();
        fragment.startRefresh();
    }
}
