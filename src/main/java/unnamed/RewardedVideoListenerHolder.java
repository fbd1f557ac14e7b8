package unnamed;

/** Holds the rewarded-video listener, if any. */
public class RewardedVideoListenerHolder {
    public RewardedVideoEventListener listener;
}
