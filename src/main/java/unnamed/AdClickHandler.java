package unnamed;

/** Handles a click on an ad. */
public interface AdClickHandler {
    void handleClick();
}
