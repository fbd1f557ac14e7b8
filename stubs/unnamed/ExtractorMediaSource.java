package unnamed;

import android.net.Uri;
import android.os.Handler;

/** Stand-in for the media engine (no registry serves it): a media file to play. */
public class ExtractorMediaSource {
    public final Uri               uri;
    public final DataSourceFactory dataSourceFactory;

    public ExtractorMediaSource(Uri uri, DataSourceFactory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
