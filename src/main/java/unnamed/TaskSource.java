package unnamed;

/** Receives the result of a ResultTask. */
public class TaskSource<T> {
    public T result;

    public void setResult(T result) {
        this.result = result;
    }
}
