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
        this(component, root, mapBindings(component, root, 15, null, sViewsWithIds));
    }

    public EqualizerPanelBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root);
        enableSwitch = (CompoundButton) b[1];
        bandLabel1 = (TextView) b[2];
        bandSeek1 = (SeekBar) b[3];
        bandLabel2 = (TextView) b[4];
        bandSeek2 = (SeekBar) b[5];
        bandLabel3 = (TextView) b[6];
        bandSeek3 = (SeekBar) b[7];
        bandLabel4 = (TextView) b[8];
        bandSeek4 = (SeekBar) b[9];
        bandLabel5 = (TextView) b[10];
        bandSeek5 = (SeekBar) b[11];
        presetButton = (Button) b[12];
        cancelButton = (Button) b[13];
        okButton = (Button) b[14];
        ((View) b[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
