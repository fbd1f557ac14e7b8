/*
 * Callbacks for the phases of a scroll: start, drag, end and reset.
 */
package unnamed;

public interface ScrollListener {

    void onScrollStarted();

    void onScrollReset();

    void onScrollDragged();

    void onScrollEnded();
}
