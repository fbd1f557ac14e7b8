/*
 * Event callback that tells the holder's listener a rewarded video has started, and does nothing
 * when no listener is set.
 */
package unnamed;

public final class RewardedVideoStartListener implements RewardedVideoEventCallback {
    public RewardedVideoStartListener(RewardedVideoDispatcher dispatcher) {
    }

    @Override
    public final void dispatch(RewardedVideoListenerHolder holder) {
        RewardedVideoEventListener listener = holder.listener;
        if (listener != null) {
            listener.onRewardedVideoStarted();
        }
    }
}
