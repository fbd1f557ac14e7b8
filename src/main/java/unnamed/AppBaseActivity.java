package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.qualelio.vidplay29.App;

/** Base of the app's activities: the App, this activity as a Context, and whether it is paused. */
public class AppBaseActivity extends AppCompatActivity {
    public App app;
    public Context activityContext;
    public boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (App) getApplication();
        activityContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }
}
