package unnamed;

/** A selection of T. */
public class Selection<T> {
}
