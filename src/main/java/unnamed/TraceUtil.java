package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Trace;

/**
 * Wrapper for the {@link Trace} APIs.
 */
public final class TraceUtil {

    /**
     * Identical to {@link Trace#beginSection(String)} on API levels 18 and above. On earlier API
     * levels the call is ignored.
     *
     * @param sectionName The name of the code section to appear in the trace.
     */
    public static void beginSectionIfSupported(String sectionName) {
        // Trace exists only from API 18, so older devices skip the call.
        if (AndroidVersion.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            beginSection(sectionName);
        }
    }

    /**
     * Identical to {@link Trace#endSection()} on API levels 18 and above. On earlier API levels
     * the call is ignored.
     */
    public static void endSectionIfSupported() {
        if (AndroidVersion.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            endSection();
        }
    }

    /**
     * These two methods have no version check, so callers must be on API 18 or later. Each
     * endSection closes the latest beginSection on the same thread.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void endSection() {
        Trace.endSection();
    }

}
