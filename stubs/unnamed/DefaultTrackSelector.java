/*
 * Each setter, and clearSelectionOverrides, calls invalidate, which has the attached Player apply
 * the choices to MediaPlayer at once.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the media engine (no registry serves it): per renderer, whether it is disabled and which tracks override the default choice. */
public class DefaultTrackSelector extends MappingTrackSelector {
    public final SparseBooleanArray                                   rendererDisabledFlags = new SparseBooleanArray();
    public final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides    = new SparseArray<>();

    /**
     * The factory is ignored here, whereas the library's selector uses it to build adaptive
     * selections.
     */
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }

    public boolean getRendererDisabled(int rendererIndex) {
        return rendererDisabledFlags.get(rendererIndex);
    }

    public void setRendererDisabled(int rendererIndex, boolean disabled) {
        rendererDisabledFlags.put(rendererIndex, disabled);
        invalidate();
    }

    public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
        Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
        return overrides == null ? null : overrides.get(groups);
    }

    public void setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
        if (overrides == null) selectionOverrides.put(rendererIndex, overrides = new HashMap<>());
        overrides.put(groups, override);
        invalidate();
    }

    public void clearSelectionOverrides(int rendererIndex) {
        selectionOverrides.remove(rendererIndex);
        invalidate();
    }

    /** The chosen tracks of one group. */
    public static final class SelectionOverride {
        public final int   groupIndex;
        public final int[] tracks;
        public final int   length;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
            length = tracks.length;
        }

        public boolean containsTrack(int track) {
            for (int t : tracks) {
                if (t == track) return true;
            }
            return false;
        }
    }
}
