package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Base of the media list adapters. */
public abstract class BaseMediaAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** A clickable view of a row was clicked; position is the row's adapter position. */
    public interface OnItemClickListener {
        void onItemClick(BaseMediaAdapter<?, ?> adapter, View view, int position);
    }
}
