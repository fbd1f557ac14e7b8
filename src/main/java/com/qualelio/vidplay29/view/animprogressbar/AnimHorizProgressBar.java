/*
 * Forces the horizontal style through the default-style attribute. Progress changes are animated
 * on API 24 and later, and jump at once on older platforms.
 */
package com.qualelio.vidplay29.view.animprogressbar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A thin horizontal progress bar whose progress moves smoothly to each new value. */
public class AnimHorizProgressBar extends ProgressBar {

    public AnimHorizProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * The two-argument animated overload exists only from Android N, hence the version check; it
     * stays synchronized like the method it overrides.
     */
    @Override
    public synchronized void setProgress(int progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.setProgress(progress, true);
        } else {
            super.setProgress(progress);
        }
    }
}
