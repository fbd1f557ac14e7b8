/*
 * Appends strings to one growing spannable text. A Span, once ended, is held as pending, sizes
 * only the next appended string and is then dropped. Span sizes are given in sp and converted to
 * pixels with the display metrics at append time.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;

/** Builds styled text: a span's style applies to the text appended right after its end(). */
public class TextBuilder {
    public final Context                context;
    public final SpannableStringBuilder text = new SpannableStringBuilder();
    public       Span                   pending;

    public TextBuilder(Context context) {
        this.context = context;
    }

    public TextBuilder append(String s) {
        int start = text.length();
        text.append(s);
        if (pending != null) {
            // For example, size 12 at a scaled density of 2 gives 24 px; the float result is
            // truncated to int.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pending.size,
                    context.getResources().getDisplayMetrics());
            // Exclusive bounds at both ends keep text appended later outside the span.
            text.setSpan(new AbsoluteSizeSpan(px), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pending = null;
        }
        return this;
    }

    public Span span() {
        return new Span();
    }

    /**
     * Returns the live builder itself, so text appended after build also shows in the returned
     * value.
     */
    public CharSequence build() {
        return text;
    }

    public class Span {
        public float size;

        /** Text size in sp. */
        public void setSize(float size) {
            this.size = size;
        }

        public TextBuilder end() {
            // A second end before any append replaces the first, so only the last ended span
            // applies.
            pending = this;
            return TextBuilder.this;
        }
    }
}
