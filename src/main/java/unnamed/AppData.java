package unnamed;

import android.content.Context;

import com.qualelio.vidplay29.App;

import java.util.List;

/** The player's view of the app's data: the play list, the prefs and the saved positions. */
public class AppData {

    public static List<VideoData> getVideos() {
        return App.getInstance().currentVideos;
    }

    public static Prefs getPrefs() {
        return AppHelper.prefs();
    }

    public static SavedPosition getSavedPositions() {
        return new SavedPosition(App.getInstance().getSharedPreferences("saved_positions", Context.MODE_PRIVATE));
    }
}
