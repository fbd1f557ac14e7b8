package unnamed;

import android.media.MediaFormat;

/** A track's name for the track dialog: its language and its mime type. */
public class TrackNameFormatter {
    public static CharSequence format(MediaFormat format) {
        StringBuilder name = new StringBuilder();
        if (format != null) {
            for (String key : new String[]{MediaFormat.KEY_LANGUAGE, MediaFormat.KEY_MIME}) {
                if (!format.containsKey(key)) continue;
                if (name.length() > 0) name.append(", ");
                name.append(format.getString(key));
            }
        }
        return name.length() > 0 ? name : "Unknown";
    }
}
