package unnamed;

/** The ad an InterstitialAdAdapter reports for. */
public class AdWrapper {
}
