package unnamed;

/** Marks the activity that hosts MediaListFragment. */
public interface MediaListListener {
}
