package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holder of a BaseMediaAdapter row. */
public class MediaViewHolder extends RecyclerView.ViewHolder {
    private final BaseMediaAdapter<?, ?> adapter;

    public MediaViewHolder(View itemView, BaseMediaAdapter<?, ?> adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    /** Clicks on the view viewId go to the adapter's item click listener. */
    public MediaViewHolder addOnClickListener(int viewId) {
        itemView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.onItemClickListener != null)
                    adapter.onItemClickListener.onItemClick(adapter, v, getAdapterPosition());
            }
        });
        return this;
    }

    /** Long clicks on the view viewId go to the adapter's selection listener. */
    public MediaViewHolder addOnLongClickListener(int viewId) {
        itemView.findViewById(viewId).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return adapter.selectionChangeListener != null
                        && adapter.selectionChangeListener.onLongClick(getAdapterPosition());
            }
        });
        return this;
    }
}
