package unnamed;

/** The media list's view modes; the value is what prefs store under SortPrefs.SortKeys.VIEW_MODE. */
public enum FileType {
    FOLDER(0), VIDEOLIST(1), TIMELINE(2), FOLDERITEM(3), SEARCH(4);

    private final int value;

    FileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The mode stored as value, or null when no mode has it. */
    public static FileType fromValue(int value) {
        for (FileType type : values()) {
            if (type.value == value) return type;
        }
        return null;
    }
}
