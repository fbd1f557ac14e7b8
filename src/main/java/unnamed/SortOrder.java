package unnamed;

/**
 * Sort keys (NAME to LENGTH, stored under SORT_BY) and directions (ASCENDING, DESCENDING, stored
 * under SORT_ORDER), with the media-store ORDER BY column each key sorts folders and videos by.
 * Folder rows are grouped by bucket, so their columns aggregate over the bucket's videos.
 */
public enum SortOrder {
    NAME(1, "bucket_display_name", "title"),
    SIZE(2, "SUM(_size)", "_size"),
    DATE(3, "MAX(date_added)", "date_added"),
    LENGTH(4, "SUM(duration)", "duration"),
    ASCENDING(5, null, null),
    DESCENDING(6, null, null);

    private final int value;
    private final String folderColumn;
    private final String videoColumn;

    SortOrder(int value, String folderColumn, String videoColumn) {
        this.value = value;
        this.folderColumn = folderColumn;
        this.videoColumn = videoColumn;
    }

    public int getValue() {
        return value;
    }

    public String folderSortColumn() {
        return folderColumn;
    }

    public String videoSortColumn() {
        return videoColumn;
    }

    /** The order stored as value, or null when no order has it. */
    public static SortOrder fromValue(int value) {
        for (SortOrder order : values()) {
            if (order.value == value) return order;
        }
        return null;
    }
}
