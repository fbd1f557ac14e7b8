package unnamed;

/** An ad request waiting to be sent. */
public class PendingAdRequest {
}
