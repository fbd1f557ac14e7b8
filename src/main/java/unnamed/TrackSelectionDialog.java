/*
 * Shows a dialog for one renderer's tracks, with rows to disable the renderer, use the default
 * selection, or pick specific tracks. showDialog reads the renderer's groups and the selector's
 * current disabled flag and override into fields, then builds the view from them, so it must run
 * before buildView. Clicks on rows edit only these fields and then refresh the checkmarks. The OK
 * button writes the fields back to the selector, while Cancel just closes the dialog and leaves
 * the selector as it was.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.qualelio.vidplay29.R;

import java.util.Arrays;

/**
 * A dialog for choosing the tracks of one renderer, or for disabling it.
 */
public class TrackSelectionDialog implements View.OnClickListener, DialogInterface.OnClickListener {

    public final DefaultTrackSelector mSelector;
    public int mRendererIndex;
    public MappingTrackSelector.MappedTrackInfo mMappedTrackInfo;
    public TrackGroupArray mTrackGroups;
    public boolean mIsRendererDisabled;
    public DefaultTrackSelector.SelectionOverride mSelectionOverride;
    /**
     * One flag per track group, true when that group uses checkboxes instead of radio rows.
     */
    public boolean[] mMultipleChoiceGroups;
    /**
     * Indexed by group and then by track, in the same order as mTrackGroups.
     */
    public CheckedTextView[][] mCheckedViews;
    public CheckedTextView mDisableView;
    public CheckedTextView mDefaultView;

    public TrackSelectionDialog(DefaultTrackSelector selector) {
        mSelector = selector;
    }

    /**
     * The track must be among the first length entries of override.tracks. The loop covers length entries and fills
     * length - 1 slots. Example: tracks = {0, 2, 3}, length = 3, track 2 gives {0, 3}. If the track is absent,
     * the last copy writes past the end and throws.
     */
    public static int[] getTracksWithout(DefaultTrackSelector.SelectionOverride override, int track) {
        // Copy the tracks of "override", leaving out "track".
        int[] tracks = new int[override.length - 1];
        // n is the next slot to write, and it advances only for tracks that are kept.
        int n = 0;
        for (int i = 0; i < tracks.length + 1; i++) {
            if (override.tracks[i] != track) {
                tracks[n++] = override.tracks[i];
            }
        }
        return tracks;
    }

    public void showDialog(Activity activity, CharSequence title, MappingTrackSelector.MappedTrackInfo info, int renderer) {
        mRendererIndex = renderer;
        mMappedTrackInfo = info;
        mTrackGroups = mMappedTrackInfo.getTrackGroups(mRendererIndex);
        mMultipleChoiceGroups = new boolean[mTrackGroups.length];
        for (int i = 0; i < mTrackGroups.length; i++) {
            // Multiple choice only where the track info allows it and the group has more than one track.
            mMultipleChoiceGroups[i] = mMappedTrackInfo.getAdaptiveSupport(mRendererIndex, i, false) != 0
                    && mTrackGroups.get(i).length > 1;
        }
        // Working copies of the selector's state, edited by row clicks and written back only in
        // the OK handler.
        mIsRendererDisabled = mSelector.getRendererDisabled(mRendererIndex);
        mSelectionOverride = mSelector.getSelectionOverride(mRendererIndex, mTrackGroups);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Only the OK button has a listener, this, which leads to onClick(DialogInterface). Cancel
        // with a null listener simply dismisses.
        builder.setTitle(title).setView(buildView(builder.getContext()))
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }

    // DialogInterface.OnClickListener
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The disabled flag is always written. The override is either set or cleared for the
        // renderer, so choosing default in the dialog removes any earlier override.
        mSelector.setRendererDisabled(mRendererIndex, mIsRendererDisabled);
        if (mSelectionOverride != null) {
            mSelector.setSelectionOverride(mRendererIndex, mTrackGroups, mSelectionOverride);
        } else {
            mSelector.clearSelectionOverrides(mRendererIndex);
        }
    }

    // View.OnClickListener
    @Override
    public void onClick(View v) {
        // The disable and default rows both drop the override and differ only in the disabled
        // flag.
        if (v == mDisableView) {
            mIsRendererDisabled = true;
            mSelectionOverride = null;
        } else if (v == mDefaultView) {
            mIsRendererDisabled = false;
            mSelectionOverride = null;
        } else {
            mIsRendererDisabled = false;
            // Only supported track rows carry a (group, track) tag and a listener, so any other
            // view that reaches this branch is one of them.
            Pair tag = (Pair) v.getTag();
            int group = (Integer) tag.first;
            int track = (Integer) tag.second;
            if (mMultipleChoiceGroups[group]) {
                // Multiple tracks can be selected.
                if (mSelectionOverride == null || mSelectionOverride.groupIndex != group) {
                    // A click in a different group, or with no override yet, starts a new override
                    // holding only this track, which replaces the selection in any other group.
                    setOverride(group, track);
                } else {
                    // The group being modified is currently selected.
                    boolean isEnabled = ((CheckedTextView) v).isChecked();
                    int trackCount = mSelectionOverride.length;
                    // isChecked still shows the state from before this click, because
                    // updateViewStates runs only at the end. An unchecked track is appended, so
                    // {1, 4} plus 2 becomes {1, 4, 2}.
                    if (!isEnabled) {
                        setOverride(group, appendTrack(mSelectionOverride, track));
                    } else if (trackCount == 1) {
                        // The last track is being removed, so the override becomes empty.
                        mSelectionOverride = null;
                        // Removing the only selected track disables the renderer instead of
                        // falling back to the default selection.
                        mIsRendererDisabled = true;
                    } else {
                        // Example: with override {0, 2, 3}, clicking the checked track 2 leaves
                        // {0, 3}.
                        setOverride(group, getTracksWithout(mSelectionOverride, track));
                    }
                }
            } else {
                // Single-selection only.
                setOverride(group, track);
            }
        }
        // Every branch ends here, so the checkmarks always match the fields after a click.
        updateViewStates();
    }

    @SuppressLint("InflateParams")
    public final View buildView(Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View layout = inflater.inflate(R.layout.track_selection_dialog, null);
        ViewGroup root = layout.findViewById(R.id.root);
        // Resolve the theme's selectable item background.
        TypedArray ta = ctx.getTheme().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        // A resource id of 0 is returned when the theme does not define the attribute.
        int selectableItemBackground = ta.getResourceId(0, 0);
        ta.recycle();
        // Rows are added in this order: disable, a divider, default, and then for each group a
        // divider followed by its tracks.
        mDisableView = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice, root, false);
        mDisableView.setBackgroundResource(selectableItemBackground);
        mDisableView.setText(R.string.selection_disabled);
        mDisableView.setFocusable(true);
        mDisableView.setOnClickListener(this);
        root.addView(mDisableView);
        mDefaultView = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice, root, false);
        mDefaultView.setBackgroundResource(selectableItemBackground);
        mDefaultView.setText(R.string.selection_default);
        mDefaultView.setFocusable(true);
        mDefaultView.setOnClickListener(this);
        root.addView(inflater.inflate(R.layout.list_divider, root, false));
        root.addView(mDefaultView);
        mCheckedViews = new CheckedTextView[mTrackGroups.length][];
        for (int i = 0; i < mTrackGroups.length; i++) {
            TrackGroup group = mTrackGroups.get(i);
            boolean enableMultipleChoice = mMultipleChoiceGroups[i];
            mCheckedViews[i] = new CheckedTextView[group.length];
            for (int j = 0; j < group.length; j++) {
                // The divider goes before the first track only, so each group, including an empty
                // one, gets at most one divider.
                if (j == 0) {
                    root.addView(inflater.inflate(R.layout.list_divider, root, false));
                }
                int trackViewLayoutId = enableMultipleChoice
                        ? android.R.layout.simple_list_item_multiple_choice
                        : android.R.layout.simple_list_item_single_choice;
                CheckedTextView trackView =
                        (CheckedTextView) inflater.inflate(trackViewLayoutId, root, false);
                trackView.setBackgroundResource(selectableItemBackground);
                trackView.setText(TrackNameFormatter.format(group.getFormat(j)));
                // Only tracks with support level 4 can be chosen.
                if (mMappedTrackInfo.getTrackSupport(mRendererIndex, i, j) == 4) {
                    trackView.setFocusable(true);
                    trackView.setTag(Pair.create(i, j));
                    trackView.setOnClickListener(this);
                } else {
                    trackView.setFocusable(false);
                    // An unsupported track row has no tag and no listener, so it can never enter
                    // onClick.
                    trackView.setEnabled(false);
                }
                mCheckedViews[i][j] = trackView;
                root.addView(trackView);
            }
        }
        // The initial checkmarks show the state captured in showDialog.
        updateViewStates();
        return layout;
    }

    public final void updateViewStates() {
        mDisableView.setChecked(mIsRendererDisabled);
        // Default is checked only when the renderer is enabled and no override exists.
        mDefaultView.setChecked(!mIsRendererDisabled && mSelectionOverride == null);
        for (int i = 0; i < mCheckedViews.length; i++) {
            for (int j = 0; j < mCheckedViews[i].length; j++) {
                CheckedTextView view = mCheckedViews[i][j];
                // Only tracks in the override's group can be checked, so at most one group shows
                // checkmarks at a time.
                view.setChecked(mSelectionOverride != null
                        && mSelectionOverride.groupIndex == i
                        && mSelectionOverride.containsTrack(j));
            }
        }
    }

    public final void setOverride(int group, int... tracks) {
        // With a single int argument, the varargs form gives a one-element track array.
        mSelectionOverride = new DefaultTrackSelector.SelectionOverride(group, tracks);
    }

    /**
     * Uses override.tracks.length, not override.length. Duplicates are not checked. Example: {1, 4} plus 2 gives
     * {1, 4, 2}. Arrays.copyOf leaves override.tracks unchanged.
     */
    public static int[] appendTrack(DefaultTrackSelector.SelectionOverride override, int track) {
        // Append "track" to the tracks in "override".
        int[] tracks = override.tracks;
        tracks = Arrays.copyOf(tracks, tracks.length + 1);
        tracks[tracks.length - 1] = track;
        return tracks;
    }

}
