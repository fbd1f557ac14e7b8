package unnamed;

/** Stand-in for the media engine (no registry serves it): the bandwidth meter; MediaPlayer measures its own bandwidth. */
public class BandwidthMeter {
}
