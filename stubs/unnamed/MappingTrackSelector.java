package unnamed;

/** Stand-in for the media engine (no registry serves it): maps the player's tracks onto its renderers. */
public class MappingTrackSelector {
    public MappedTrackInfo currentMappedTrackInfo;
    public Player          player;

    /** Null until the player has read the tracks of its source. */
    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    /** Hands a changed selection on to the player. */
    public void invalidate() {
        if (player != null) player.applyTrackSelection();
    }

    /** The track groups of each renderer. Every track MediaPlayer reports is one it can play. */
    public static class MappedTrackInfo {
        public final int               rendererCount;
        public final int[]             rendererTrackTypes;
        public final TrackGroupArray[] trackGroups;

        public MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] trackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.trackGroups = trackGroups;
            rendererCount = trackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }

        /** 3 when a renderer of this type has tracks to play, else 0. */
        public int getTrackTypeRendererSupport(int trackType) {
            int support = 0;
            for (int i = 0; i < rendererCount; i++) {
                if (rendererTrackTypes[i] == trackType && trackGroups[i].length > 0) support = 3;
            }
            return support;
        }

        /** MediaPlayer cannot switch adaptively between tracks: 0. */
        public int getAdaptiveSupport(int rendererIndex, int groupIndex, boolean includeCapabilitiesExceededTracks) {
            return 0;
        }

        /** 4: handled. */
        public int getTrackSupport(int rendererIndex, int groupIndex, int trackIndex) {
            return 4;
        }
    }
}
