/*
 * Interleaves headers with another adapter's items by mapping positions. Headers are keyed by
 * their final position in this adapter, and every other position is shifted back by the number of
 * headers before it. View types, holder creation, binding and recycling for non-header rows go to
 * the wrapped adapter. Any change in the wrapped adapter is reported as a full refresh, because
 * one inserted item shifts every later header.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Shows the wrapped adapter's items with section headers between them. A header whose id is n
 * stands just before the wrapped item n; in a grid it takes the whole row.
 */
public class SectionHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Integer.MAX_VALUE is reserved for headers; if the wrapped adapter used this view type, its
     * rows would be built as headers.
     */
    private static final int SECTION_TYPE = Integer.MAX_VALUE;

    private final Context context;
    private final int sectionLayout;
    private final int titleId;
    private final RecyclerView.Adapter wrapped;
    /** Headers by their position in this adapter. */
    private final SparseArray<TimeTextItem> sections = new SparseArray<>();

    public SectionHeaderAdapter(Context context, int sectionLayout, int titleId, RecyclerView recyclerView,
                                RecyclerView.Adapter adapter) {
        this.context = context;
        this.sectionLayout = sectionLayout;
        this.titleId = titleId;
        this.wrapped = adapter;
        // Range notifications can't be passed through, because wrapped positions differ from this
        // adapter's positions, so each one becomes a full refresh.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
        // Only a GridLayoutManager already set when this adapter is made gets the full-width
        // header lookup.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isSection(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /** Replaces the headers. */
    public void addItems(TimeTextItem[] items) {
        // Sorting a clone leaves the caller's array in its own order.
        TimeTextItem[] sorted = items.clone();
        Arrays.sort(sorted, new Comparator<TimeTextItem>() {
            @Override
            public int compare(TimeTextItem a, TimeTextItem b) {
                return a.id - b.id;
            }
        });
        sections.clear();
        for (int i = 0; i < sorted.length; i++) {
            // A header with id n lands at n plus the number of headers before it. Ids 0 and 3 give
            // positions 0 and 4: header, items 0 to 2, header, item 3. Equal ids give consecutive
            // positions, both before that item.
            sections.put(sorted[i].id + i, sorted[i]);
        }
        notifyDataSetChanged();
    }

    public boolean isSection(int position) {
        return sections.get(position) != null;
    }

    /** The wrapped adapter's position for this adapter's position, NO_POSITION for a header. */
    public int resolve(int position) {
        if (isSection(position)) return RecyclerView.NO_POSITION;
        int headers = 0;
        // Counts the headers keyed below position; keys come out of keyAt in ascending order, so
        // the loop stops at the first later one. With headers at 0 and 4, position 5 has two
        // headers before it and maps to wrapped item 3.
        for (int i = 0; i < sections.size() && sections.keyAt(i) < position; i++) headers++;
        return position - headers;
    }

    @Override
    public int getItemCount() {
        // Each header adds one row to the wrapped adapter's count.
        return wrapped.getItemCount() + sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? SECTION_TYPE : wrapped.getItemViewType(resolve(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Non-header types are created by the wrapped adapter, so its own holders come back to it
        // when bound.
        if (viewType != SECTION_TYPE) return wrapped.onCreateViewHolder(parent, viewType);
        View view = LayoutInflater.from(context).inflate(sectionLayout, parent, false);
        return new SectionHolder(view, view.findViewById(titleId));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, picks the branch, so headers never reach the
        // wrapped adapter.
        if (holder instanceof SectionHolder) {
            ((SectionHolder) holder).title.setText(sections.get(position).getText());
        } else {
            wrapped.onBindViewHolder(holder, resolve(position));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only wrapped holders are handed back for recycling; header holders need no cleanup.
        if (!(holder instanceof SectionHolder)) wrapped.onViewRecycled(holder);
    }

    /**
     * Holds the title view found by titleId in the inflated header layout.
     */
    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SectionHolder(View view, TextView title) {
            super(view);
            this.title = title;
        }
    }
}
