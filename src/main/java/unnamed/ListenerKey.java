package unnamed;

/** Identifies a registered listener; keys compare by identity. */
public final class ListenerKey<T> {
}
