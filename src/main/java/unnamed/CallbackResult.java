package unnamed;

/** The result a connection callback returns. */
public class CallbackResult {
}
