package unnamed;

/** Controls a native ad; clickHandler, when set, handles its clicks. */
public class NativeAdController {
    public AdClickHandler clickHandler;
}
