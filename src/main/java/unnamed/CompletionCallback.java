package unnamed;

/** Told the outcome of an asynchronous call: its result or its failure. */
public interface CompletionCallback {
    void onFailure(Throwable throwable);

    void onSuccess(Object result);
}
