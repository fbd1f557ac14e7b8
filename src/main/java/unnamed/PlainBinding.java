/*
 * Gives view-only bindings a base in which every data-binding hook does nothing: no variable is
 * accepted, no field change triggers a rebind, and nothing is ever pending.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Base of the bindings that have views only: no variables and nothing to observe. */
public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(DataBindingComponent component, View root) {
        // 0 observed local fields, in line with onFieldChange never reporting a change.
        super(component, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // false tells the caller this binding has no variable with that id.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; since executeBindings is empty, the views are not touched.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
