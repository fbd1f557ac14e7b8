package unnamed;

/** Ends the selection after a failed share. */
public class ShareFailureCallback implements Runnable {
    public final MediaListFragment fragment;

    public ShareFailureCallback(MediaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.clearSelection();
    }
}
