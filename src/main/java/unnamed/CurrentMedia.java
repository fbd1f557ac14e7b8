package unnamed;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/** Adapter over the current videos, with a selection by position. */
public abstract class CurrentMedia extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<VideoData> items = new ArrayList<>();
    public SparseBooleanArray selectedItems = new SparseBooleanArray();
    public ItemClickListener itemClickListener;
    /** Whether a long click may start a selection. */
    public boolean selectable = true;
    /** Told of every toggle, so the host shows selection mode and its count. */
    public SelectionChangeListener selectionChangeListener;
    private boolean selecting;

    public boolean isSelecting() {
        return selecting;
    }

    /** Flips the selection of the video at position; the first selected video starts selecting. */
    public void toggleSelection(int position) {
        boolean selected = !selectedItems.get(position, false);
        if (selected) selectedItems.put(position, true);
        else selectedItems.delete(position);
        items.get(position).setSelected(selected);
        if (selected) selecting = true;
        if (selectionChangeListener != null) selectionChangeListener.onTimelineToggle(getSelectedCount());
    }

    /** clear drops the whole selection. */
    public void setSelecting(boolean selecting, boolean clear) {
        this.selecting = selecting;
        if (clear) {
            for (VideoData video : getSelectedItems()) video.setSelected(false);
            selectedItems.clear();
            notifyDataSetChanged();
        }
    }

    public List<VideoData> getSelectedItems() {
        List<VideoData> selected = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.keyAt(i) < items.size()) selected.add(items.get(selectedItems.keyAt(i)));
        }
        return selected;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public ArrayList<Uri> getSelectedUris() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (VideoData video : getSelectedItems()) uris.add(video.getUri());
        return uris;
    }

    public List<VideoData> getMediaList() {
        return items;
    }
}
