package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the media engine (no registry serves it): where media is read from; its user agent goes to MediaPlayer with each network source. */
public class DataSourceFactory {
    public final String  userAgent;

    public DataSourceFactory(Context context, String userAgent, BandwidthMeter bandwidthMeter) {
        this.userAgent = userAgent;
    }

    public Map<String, String> headers() {
        return Collections.singletonMap("User-Agent", userAgent);
    }
}
