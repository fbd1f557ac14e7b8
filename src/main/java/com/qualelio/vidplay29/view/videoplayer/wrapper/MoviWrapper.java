package com.qualelio.vidplay29.view.videoplayer.wrapper;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the player view. In landscape the player fills the wrapper; in portrait it is laid out
 * as a row across the middle of the screen.
 */
public class MoviWrapper extends LinearLayout {

    public MoviWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenOrientation(int orientation) {
        setOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? VERTICAL : HORIZONTAL);
        requestLayout();
    }
}
