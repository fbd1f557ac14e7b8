package unnamed;

/** A row of the media list: its type (1 video, 2 folder, 5 ad) and the data it shows. */
public class ListEntry {
    public int itemType;
    public Object data;

    public ListEntry(int itemType, int span) {
        this(itemType, span, null);
    }

    public ListEntry(int itemType, int span, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public VideoData getVideoData() {
        return data instanceof VideoData ? (VideoData) data : null;
    }

    public Album getAlbum() {
        return data instanceof Album ? (Album) data : null;
    }

    public ListItem getBaseMediaData() {
        return (ListItem) data;
    }
}
