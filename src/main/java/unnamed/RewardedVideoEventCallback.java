package unnamed;

/** One rewarded-video event, delivered to a listener holder. */
public interface RewardedVideoEventCallback {
    void dispatch(RewardedVideoListenerHolder holder);
}
