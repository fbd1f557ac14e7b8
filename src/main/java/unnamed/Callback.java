package unnamed;

/** Takes a value and returns a result. */
public interface Callback {
    Object invoke(Object value);
}
