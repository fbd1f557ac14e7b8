package unnamed;

/** A task whose result is a boolean. */
public class BooleanTask {
    public interface Callback {
        void onResult(boolean result);
    }
}
