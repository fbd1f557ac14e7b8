package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base of the media list adapters: an adapter over rows of several types, each with its own
 * layout (addItemType). Rows register their clickable views through MediaViewHolder: clicks go to
 * the item click listener, long clicks to the selection listener.
 */
public abstract class BaseMediaAdapter<T extends ListEntry, VH extends MediaViewHolder> extends RecyclerView.Adapter<VH> {

    /** A clickable view of a row was clicked; position is the row's adapter position. */
    public interface OnItemClickListener {
        void onItemClick(BaseMediaAdapter<?, ?> adapter, View view, int position);
    }

    public final AppBaseActivity activity;
    private final List<T> data;
    private final SparseIntArray layouts = new SparseIntArray();
    public OnItemClickListener onItemClickListener;
    public SelectionChangeListener selectionChangeListener;

    public BaseMediaAdapter(AppBaseActivity activity, List<T> data) {
        this.activity = activity;
        this.data = data;
    }

    public void addItemType(int viewType, int layoutRes) {
        layouts.put(viewType, layoutRes);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setSelectionChangeListener(SelectionChangeListener listener) {
        selectionChangeListener = listener;
    }

    public List<T> getData() {
        return data;
    }

    /** The row at position, or null when there is none. */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces all rows with items. */
    public void addItems(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).itemType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return (VH) new MediaViewHolder(LayoutInflater.from(activity).inflate(layouts.get(viewType), parent, false), this);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position), position);
    }

    public abstract void convert(VH holder, T item, int position);
}
