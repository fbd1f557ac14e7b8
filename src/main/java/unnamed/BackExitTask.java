package unnamed;

import com.qualelio.vidplay29.ui.activity.MainActivity;

/** Ends the window in which a second back press exits. */
public class BackExitTask implements Runnable {
    public final MainActivity activity;

    public BackExitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
