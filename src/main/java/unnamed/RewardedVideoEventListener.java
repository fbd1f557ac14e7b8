package unnamed;

/** Told when a rewarded video starts. */
public interface RewardedVideoEventListener {
    void onRewardedVideoStarted();
}
