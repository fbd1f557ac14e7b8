/*
 * Binds the video player layout. The constructor maps the layout's 35 view slots into typed
 * fields, with the equalizer panel included as a nested binding, then marks everything dirty and
 * schedules a rebind. Dirty state lives in mDirtyFlags under this object's lock: invalidateAll
 * sets it, hasPendingBindings reads it, and executeBindings takes a snapshot and clears it. No
 * variables are bound in this layout itself, so each pass only runs the included equalizer
 * binding's pending work.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualelio.vidplay29.R;
import com.qualelio.vidplay29.view.DoubleTapSeekView;
import com.qualelio.vidplay29.view.animprogressbar.AnimHorizProgressBar;
import com.qualelio.vidplay29.view.videoplayer.custom.CustomPlayerView;
import com.qualelio.vidplay29.view.videoplayer.wrapper.MoviWrapper;

public class VideoPlayerBinding extends DataBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set, so the binding counts as pending from construction; the
     * constructor's invalidateAll then sets it to 2.
     */
    public long mDirtyFlags = -1L;

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // 35 is the slot count, and it must match sIncludes and cover every index used below, 0
        // through 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35
                , sIncludes, sViewsWithIds));
    }

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index comes from the static tables. For example, R.id.player_view maps to slot 4,
        // read here as CustomPlayerView, and slot 2 holds the included EqualizerPanelBinding. A
        // cast that disagrees with the layout throws ClassCastException at construction.
        super(bindingComponent, root, 1
                , (AnimHorizProgressBar) bindings[6], (View) bindings[24], (DoubleTapSeekView) bindings[34]
                , (DoubleTapSeekView) bindings[33], (EqualizerPanelBinding) bindings[2], (FrameLayout) bindings[1], (FrameLayout) bindings[7]
                , (LinearLayout) bindings[19], (LinearLayout) bindings[32], (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[17], (AppCompatImageView) bindings[18]
                , (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[23]
                , (MoviWrapper) bindings[5], (LinearLayout) bindings[13], (LinearLayout) bindings[29], (LinearLayout) bindings[12]
                , (LinearLayout) bindings[8], (FrameLayout) bindings[3], (ProgressBar) bindings[27], (CustomPlayerView) bindings[4]
                , (View) bindings[25], (RelativeLayout) bindings[10], (RelativeLayout) bindings[9], (CoordinatorLayout) bindings[0]
                , (AppCompatSeekBar) bindings[21], (View) bindings[30], (TextView) bindings[28], (TextView) bindings[26]
                , (Toolbar) bindings[31], (TextView) bindings[20], (TextView) bindings[22]);
        this.equalizerContainer.setTag(null);
        this.rootLayout.setTag(null);
        // setRootTag ties this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // invalidateAll uses includeEqualizer, so it must run after super has assigned the fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that executeBindings uses to read and clear it,
        // so an invalidation is never lost between those two steps.
        synchronized (this) {
            mDirtyFlags = 2;
        }
        includeEqualizer.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's flags are nonzero or the include still has work; the lock is
        // released before the include is asked.
        if (includeEqualizer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so an invalidateAll that arrives
        // afterwards sets new flags and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings, the only view update this pass performs.
        ViewDataBinding.executeBindingsOn(includeEqualizer);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // Slot 1 holds the include's container and slot 2 its layout_equalizer binding, matching
        // the casts in the constructor.
        sIncludes.setIncludes(1
                , new String[]{"layout_equalizer"}
                , new int[]{2}
                , new int[]{R.layout.layout_equalizer});
        sViewsWithIds = new SparseIntArray();
        // View ids map to slots 3 through 34, and mapBindings uses this table to place each view
        // it finds at its index.
        sViewsWithIds.put(R.id.mainview, 3);
        sViewsWithIds.put(R.id.player_view, 4);
        sViewsWithIds.put(R.id.layout_movie_wrapper, 5);
        sViewsWithIds.put(R.id.animate_progress_bar, 6);
        sViewsWithIds.put(R.id.fl_screen, 7);
        sViewsWithIds.put(R.id.llcontroller1, 8);
        sViewsWithIds.put(R.id.rl_rotate, 9);
        sViewsWithIds.put(R.id.rl_lock, 10);
        sViewsWithIds.put(R.id.ic_lock, 11);
        sViewsWithIds.put(R.id.llcontroller, 12);
        sViewsWithIds.put(R.id.ll_play_controller, 13);
        sViewsWithIds.put(R.id.iv_prev, 14);
        sViewsWithIds.put(R.id.iv_bf10, 15);
        sViewsWithIds.put(R.id.iv_play, 16);
        sViewsWithIds.put(R.id.iv_ff10, 17);
        sViewsWithIds.put(R.id.iv_next, 18);
        sViewsWithIds.put(R.id.fullscreen_content_controls, 19);
        sViewsWithIds.put(R.id.txt_current_time, 20);
        sViewsWithIds.put(R.id.sb_progress, 21);
        sViewsWithIds.put(R.id.txt_total_time, 22);
        sViewsWithIds.put(R.id.iv_screen_resize, 23);
        sViewsWithIds.put(R.id.bottomSpace, 24);
        sViewsWithIds.put(R.id.rightSpace, 25);
        sViewsWithIds.put(R.id.text_seekdisplay, 26);
        sViewsWithIds.put(R.id.pb_loading, 27);
        sViewsWithIds.put(R.id.text_seekTime, 28);
        sViewsWithIds.put(R.id.llToolbar, 29);
        sViewsWithIds.put(R.id.statusSpace, 30);
        sViewsWithIds.put(R.id.toolbar, 31);
        sViewsWithIds.put(R.id.group_double_tap, 32);
        sViewsWithIds.put(R.id.double_tap_rw, 33);
        sViewsWithIds.put(R.id.double_tap_ff, 34);
    }
}
