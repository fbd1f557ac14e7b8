package unnamed;

/**
 * Selection in the media list: a long press starts selection mode (selection toolbar shown,
 * swipe refresh off) and toggles the row; every toggle updates the selected count shown.
 */
public class SelectionChangeListener {
    public final MediaListFragment fragment;

    public SelectionChangeListener(MediaListFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onLongClick(int position) {
        MediaMultiAdapter adapter = fragment.getListAdapter();
        if (!adapter.getSelecting()) {
            adapter.setSelecting(true);
            fragment.getBinding().swipeRefreshLayout.setEnabled(false);
            fragment.getMainActivity().showSelectionToolbar(true);
        }
        toggle(position);
        return true;
    }

    public void toggle(int position) {
        MediaMultiAdapter adapter = fragment.getListAdapter();
        adapter.toggleSelection(position);
        fragment.getMainActivity().showSelectedCount(adapter.getSelectedCount());
    }

    /** A toggle in the timeline: selection mode as a long press starts it in the list, and the count. */
    public void onTimelineToggle(int count) {
        fragment.getBinding().swipeRefreshLayout.setEnabled(false);
        fragment.getMainActivity().showSelectionToolbar(true);
        fragment.getMainActivity().showSelectedCount(count);
    }
}
