package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a point in time (ms) as the day it falls on, the text of a date header. */
public class DurationFormatter {
    public static CharSequence format(long timeMs) {
        return new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new Date(timeMs));
    }
}
