/*
 * RecyclerView adapter that shows each item as a captioned thumbnail with a selection overlay and
 * check mark. In selection mode, a click in PhotoHolder toggles a position, queues it in
 * selectedPositions and redraws that row; outside selection mode, clicks go to the item click
 * listener. On bind, a newly toggled checked row animates in and leaves the queue, while every
 * other row snaps straight to its state.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualelio.vidplay29.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends CurrentMedia {

    public final MediaListFragment host;
    public final Context context;
    public final GlideRequests imageLoader;
    /**
     * When set, the next checked item that is bound animates into its selected state
     */
    public boolean pendingReveal;

    /**
     * Positions toggled by a click but not yet bound. Repeated toggles before a bind add
     * duplicates, and each animated bind removes one entry of its position.
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    public PhotoAdapter(MediaListFragment host, Context context, GlideRequests imageLoader, List<VideoData> data) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.items = data;
        this.host = host;
        setHasStableIds(true);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Cancels any image request on the recycled view, so a late load cannot draw into a holder
        // that now shows another item.
        super.onViewRecycled(holder);
        try {
            PhotoHolder ph = ((PhotoHolder) holder);
            imageLoader.clear(ph.binding.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list without notifying RecyclerView; the caller must notify, as replaceItems
     * does.
     */
    public void clearItems() {
        items.clear();
    }

    public void addItems(List<VideoData> list) {
        // The count is taken before addAll, so the inserted range starts at the old end: with 8
        // items, adding 4 notifies positions 8 to 11.
        int pos = getItemCount();
        items.addAll(list);
        notifyItemRangeInserted(pos, list.size());
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoItemBinding b = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_photo, parent, false);
        return new PhotoHolder(b);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Returns without binding when position is greater than the item count.
        if (items.size() < position) return;
        try {
            PhotoHolder holder = (PhotoHolder) viewHolder;
            VideoData data = items.get(position);
            boolean isChecked = this.selectedItems.get(position, false);

            // A row animates only when selection mode is on, the row is checked, and it is either
            // the pending reveal or still queued; every other case takes the immediate branch.
            if (isSelecting() && isChecked && (pendingReveal || selectedPositions.indexOf(position) != -1)) {
                //user selected a photo first time, show item with quick zoom in animation
                holder.binding.selectedOverlay.animate().scaleX(1).scaleY(1).alpha(1).setDuration(250);
                holder.binding.checkMark.animate().scaleX(1).scaleY(1).alpha(1).setDuration(250);
                // Clearing the flag and dropping one queued entry stops later binds of this row
                // from replaying the animation. Boxing the position makes remove delete that value
                // rather than the element at that index.
                pendingReveal = false;
                //remove position from list
                selectedPositions.remove(Integer.valueOf(position));
            } else {
                // Holders are reused, so every property is set in both directions to overwrite
                // state left from the previous item.
                holder.binding.selectedOverlay.setAlpha(isChecked ? 1 : 0);
                holder.binding.selectedOverlay.setScaleX(isChecked ? 1 : 0);
                holder.binding.selectedOverlay.setScaleY(isChecked ? 1 : 0);

                holder.binding.checkMark.setAlpha(isChecked ? 1 : 0);
                holder.binding.checkMark.setScaleX(isChecked ? 1 : 0);
                holder.binding.checkMark.setScaleY(isChecked ? 1 : 0);
            }

            holder.binding.caption.setText(data.getTitle());
            GlideRequest<Drawable> request = imageLoader
                    .load(data.getPath());
            // Thumbnails are requested at a 150-pixel override size, with a placeholder shown
            // while loading.
            request.placeholder(R.drawable.ic_placeholder);
            request.apply(GlideOptions.overrideOf(150))
                    .into(holder.binding.image);
        } catch (Exception e) {
            CrashReporter.logException(e);
            e.printStackTrace();
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void replaceItems(List<VideoData> data) {
        // After the clear, addItems reports an insert starting at 0, and the full refresh then
        // covers the rows that clearItems removed without notice.
        clearItems();
        addItems(data);
        notifyDataSetChanged();
    }

    public class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final PhotoItemBinding binding;

        public PhotoHolder(PhotoItemBinding b) {
            super(b.getRoot());
            this.binding = b;
            binding.image.setOnClickListener(this);
            binding.image.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (PhotoAdapter.this.isSelecting()) {
                int adapterPosition = getAdapterPosition();
                //let the host translate the position when there is one
                int pos = host == null ? adapterPosition : host.getPositionResolver().resolve(adapterPosition);
                toggleSelection(pos);
                // Queuing the position makes the next bind of this row animate the change.
                selectedPositions.add(pos);
                PhotoAdapter.this.notifyItemChanged(adapterPosition);
            } else {
                // Outside selection mode, the raw adapter position goes to the listener with no
                // host translation.
                ItemClickListener listener = PhotoAdapter.this.itemClickListener;
                if (listener != null) listener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press toggles selection whenever selectable is set, whether or not selection
            // mode is on.
            if (PhotoAdapter.this.selectable) {
                int adapterPosition = getAdapterPosition();
                //let the host translate the position when there is one
                int pos = host == null ? adapterPosition : host.getPositionResolver().resolve(adapterPosition);
                toggleSelection(pos);
                selectedPositions.add(pos);
                PhotoAdapter.this.notifyItemChanged(adapterPosition);
            }
            // Returning true consumes the long press, so Android does not also deliver a click for
            // it.
            return true;
        }
    }
}
