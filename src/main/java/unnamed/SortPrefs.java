package unnamed;

/** Names of the stored list and player settings. */
public class SortPrefs {
    public enum SortKeys {
        /** 1 resume, 2 start over, 3 ask. */
        RESUME_MODE,
        /** A FileType value. */
        VIEW_MODE,
        /** A SortOrder value: NAME, SIZE, DATE or LENGTH. */
        SORT_BY,
        /** A SortOrder value: ASCENDING or DESCENDING. */
        SORT_ORDER
    }
}
