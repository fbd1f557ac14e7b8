package com.qualelio.vidplay29.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The "-10s" / "+10s" label that flashes on the side of the screen that was double tapped. */
public class DoubleTapSeekView extends TextView {

    public enum SeekType { RW, FF }

    public SeekType type     = SeekType.FF;
    public int      interval = 10;

    public DoubleTapSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(20);
        setAlpha(0f);
    }

    public void setType(SeekType type) {
        this.type = type;
        updateText();
    }

    public void setInterval(int seconds) {
        interval = seconds;
        updateText();
    }

    public final void updateText() {
        setText(type == SeekType.RW ? "<< -" + interval + "s" : "+" + interval + "s >>");
    }

    /** Shows the label at once and fades it out. */
    public void animateSeek() {
        animate().cancel();
        setAlpha(1f);
        animate().alpha(0f).setStartDelay(300).setDuration(400);
    }
}
