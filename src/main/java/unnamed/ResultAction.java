package unnamed;

/** An action applied to a result sink. */
public interface ResultAction {
    Object apply(ResultSink sink);
}
