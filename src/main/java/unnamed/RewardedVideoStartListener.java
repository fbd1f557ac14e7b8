package unnamed;

public final class RewardedVideoStartListener implements RewardedVideoEventCallback {
    public RewardedVideoStartListener(RewardedVideoDispatcher mapper) {
    }

    /**
     * Forwards the start event only when the holder has a listener. Otherwise nothing happens.
     */
    @Override
    public final void dispatch(RewardedVideoListenerHolder wrapper) {
        RewardedVideoEventListener listener = wrapper.listener;
        if (listener != null) {
            listener.onRewardedVideoStarted();
        }
    }
}
