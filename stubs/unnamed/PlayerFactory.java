package unnamed;

import android.content.Context;

/** Stand-in for the media engine (no registry serves it): makes players. */
public class PlayerFactory {
    public static Player newInstance(Context context, DefaultTrackSelector trackSelector) {
        return new Player(context, trackSelector);
    }
}
