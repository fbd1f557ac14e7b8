package unnamed;

/** Tracks the tasks of a client connection. */
public class TaskTracker {
}
