package unnamed;

/** The ad task executor WorkerThreadFactory makes threads for. */
public class ScionTaskExecutor {
}
