package unnamed;

import android.content.DialogInterface;

import com.qualelio.vidplay29.ui.activity.MainActivity;

/** A tap on a resume choice only moves the check; OkListener stores the checked row. */
public class ResumeChoiceListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ResumeChoiceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
