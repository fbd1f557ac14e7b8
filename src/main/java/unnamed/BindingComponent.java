package unnamed;

import android.databinding.DataBindingComponent;

/** The binding component the player's bindings take. */
public interface BindingComponent extends DataBindingComponent {
}
