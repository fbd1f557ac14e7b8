/*
 * Binds the equalizer panel's fourteen id-bearing views into typed fields. The static table gives
 * each view id an array slot, mapBindings fills a slot array from the inflated root, and the
 * constructor casts each slot into its field.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qualelio.vidplay29.R;

/** Binding for layout_equalizer, the equalizer panel included in the video player. */
public class EqualizerPanelBinding extends PlainBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Order matters here: an id's index plus one is its slot, so enableSwitch lands in slot 1
        // and eqOk in slot 14. Inserting an id shifts every later slot and breaks the casts below.
        int[] ids = {R.id.enableSwitch, R.id.bandLabel1, R.id.bandSeek1, R.id.bandLabel2, R.id.bandSeek2,
                R.id.bandLabel3, R.id.bandSeek3, R.id.bandLabel4, R.id.bandSeek4, R.id.bandLabel5, R.id.bandSeek5,
                R.id.eqPreset, R.id.eqCancel, R.id.eqOk};
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    public final CompoundButton enableSwitch;
    public final TextView       bandLabel1, bandLabel2, bandLabel3, bandLabel4, bandLabel5;
    public final SeekBar        bandSeek1, bandSeek2, bandSeek3, bandSeek4, bandSeek5;
    public final Button         presetButton, cancelButton, okButton;

    public EqualizerPanelBinding(DataBindingComponent component, View root) {
        // 15 is the slot count: the fourteen ids fill slots 1 to 14, plus slot 0, which has no
        // entry in the id table.
        this(component, root, mapBindings(component, root, 15, null, sViewsWithIds));
    }

    public EqualizerPanelBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        enableSwitch = (CompoundButton) bindings[1];
        bandLabel1 = (TextView) bindings[2];
        bandSeek1 = (SeekBar) bindings[3];
        bandLabel2 = (TextView) bindings[4];
        bandSeek2 = (SeekBar) bindings[5];
        bandLabel3 = (TextView) bindings[6];
        bandSeek3 = (SeekBar) bindings[7];
        bandLabel4 = (TextView) bindings[8];
        bandSeek4 = (SeekBar) bindings[9];
        bandLabel5 = (TextView) bindings[10];
        bandSeek5 = (SeekBar) bindings[11];
        presetButton = (Button) bindings[12];
        cancelButton = (Button) bindings[13];
        okButton = (Button) bindings[14];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
