/*
 * Builds a dialog anchored to the bottom of the window with one coloured row per theme. Each row's
 * background is the colorPrimary that its own theme resolves to. A tap hands that theme's style to
 * the listener and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualelio.vidplay29.R;

/** A sheet with one row per theme; a tap hands the theme to the listener and closes the sheet. */
public class ThemeDialog extends Dialog {
    private static final String[] NAMES = {"Indigo", "Red", "Green", "Grey"};
    private static final int[] STYLES = {R.style.ThemeIndigo, R.style.ThemeRed, R.style.ThemeGreen, R.style.ThemeGrey};

    public ThemeDialog(Context context, int styleRes, final ThemeSelectedListener listener) {
        super(context, styleRes);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        TypedValue color = new TypedValue();
        // The loop bound is STYLES.length, so NAMES needs at least as many entries; row i shows
        // NAMES[i] and applies STYLES[i].
        for (int i = 0; i < STYLES.length; i++) {
            final int style = STYLES[i];
            TextView row = new TextView(context);
            row.setText(NAMES[i]);
            row.setTextColor(Color.WHITE);
            row.setPadding(48, 36, 48, 36);
            // A throwaway ContextThemeWrapper resolves the attribute in that row's theme rather
            // than the dialog's. The shared TypedValue is read into the background at once, before
            // the next pass overwrites it.
            new ContextThemeWrapper(context, style).getTheme().resolveAttribute(R.attr.colorPrimary, color, true);
            row.setBackgroundColor(color.data);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onThemeSelected(style);
                    dismiss();
                }
            });
            list.addView(row);
        }
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
