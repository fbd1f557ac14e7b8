package unnamed;

import com.qualelio.vidplay29.ui.activity.MainActivity;

/** Once the scan is done, opens the mode MainActivity was heading to. */
public class ScanCallback {
    public final MainActivity activity;

    public ScanCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onScanCompleted(int count) {
        activity.navigateTo(activity.pendingMode, true);
    }
}
