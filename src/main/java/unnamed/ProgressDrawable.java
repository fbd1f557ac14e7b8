package unnamed;

import android.support.v4.widget.CircularProgressDrawable;

import com.qualelio.vidplay29.App;

/** The support library's circular progress spinner, made with the application as its context. */
public class ProgressDrawable extends CircularProgressDrawable {
    public ProgressDrawable() {
        super(App.getInstance());
    }
}
