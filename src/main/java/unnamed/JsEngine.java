package unnamed;

/** A loaded JavaScript engine for ads. */
public class JsEngine {
}
