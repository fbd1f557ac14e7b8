package android.databinding;

/** The per-app binding component that data binding generates; this app's bindings use no adapters. */
public interface DataBindingComponent {
}
