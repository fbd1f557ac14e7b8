package unnamed;

/** Where mapped results go. */
public interface ResultSink {
}
