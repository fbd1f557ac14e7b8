package unnamed;

import android.view.View;

import com.qualelio.vidplay29.R;

/**
 * Clicks in the media list. In selection mode a click toggles the row; otherwise a folder row
 * opens the folder and a video row plays it from its position among the videos.
 */
public class ItemClickListener implements BaseMediaAdapter.OnItemClickListener {
    public final MediaListFragment fragment;

    public ItemClickListener(MediaListFragment fragment) {
        this.fragment = fragment;
    }

    /** A timeline cell at the grid's position was clicked; TimelineItemClickListener plays it. */
    public void onItemClick(int position) {
    }

    @Override
    public void onItemClick(BaseMediaAdapter<?, ?> adapter, View view, int position) {
        MediaMultiAdapter list = fragment.getListAdapter();
        if (list.getSelecting()) {
            list.selectionChangeListener.toggle(position);
        } else if (view.getId() == R.id.fvmain) {
            fragment.getMainActivity().openFolder(list.getItem(position).getAlbum());
        } else {
            list.onItemClick(adapter, view, list.positionWithoutAds(position));
        }
    }
}
