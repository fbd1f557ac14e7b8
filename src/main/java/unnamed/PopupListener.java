package unnamed;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** The resume popup's choice: resume from the saved position, or start over. */
public class PopupListener implements PopupHelper.Listener {
    public final VideoActivity activity;

    public PopupListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int which) {
        if (which == 0) {
            activity.resumeSavedPosition();
        } else {
            activity.player.seekTo(0);
            activity.player.setPlayWhenReady(true);
        }
    }
}
