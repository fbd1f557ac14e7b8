package unnamed;

/** Type returned by INativeAd. */
public interface PriceInfo {
}
