package unnamed;

/** Sends rewarded-video events to their listeners. */
public class RewardedVideoDispatcher {
}
