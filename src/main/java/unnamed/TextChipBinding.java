/*
 * Binds the text_chip layout, whose single bound view is the TextView that mapBindings puts in
 * slot 0; the id table stays empty, so no slot is filled from an id entry.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualelio.vidplay29.R;

/** Binding of layout/text_chip. */
public class TextChipBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    public final TextView textView;

    public TextChipBinding(DataBindingComponent component, View root) {
        // One slot is requested because the chip has just one bound view, so bindings[0] is the
        // only entry the constructor reads.
        this(component, root, mapBindings(component, root, 1, null, sViewsWithIds));
    }

    private TextChipBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        textView = (TextView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public static TextChipBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.text_chip, null, false);
    }
}
