package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

/** What a custom-rendered ad offers its renderer (CustomRenderedAdStub codes 1 to 5). */
public interface CustomAdContent {
    String getText();

    String getContent();

    void setObjectWrapper(IObjectWrapper wrapper);

    void recordClick();

    void recordImpression();
}
