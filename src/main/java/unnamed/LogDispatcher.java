package unnamed;

/** Hands log messages to BackgroundLogThread. */
public class LogDispatcher {
}
