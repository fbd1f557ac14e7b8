package unnamed;

/** App-wide switch MainActivity turns on once its window is set up. */
public class WindowHelper {
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
