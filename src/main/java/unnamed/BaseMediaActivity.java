package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Base of the media screens; context is the activity itself. */
public class BaseMediaActivity extends BaseActivity {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }
}
