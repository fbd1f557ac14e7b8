package unnamed;

/** Stand-in for the media engine (no registry serves it): adaptive track selection; MediaPlayer plays one track of each kind. */
public class AdaptiveTrackSelection {

    public static class Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
