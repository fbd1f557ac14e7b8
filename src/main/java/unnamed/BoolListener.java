package unnamed;

/** Takes a boolean event. */
public interface BoolListener {
    void accept(boolean value);
}
