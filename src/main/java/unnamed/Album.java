/*
 * Album list entry identified by its id: two albums are equal when their ids match, and the hash
 * is the id itself, so equal albums hash alike.
 */
package unnamed;

public class Album extends ListItem {

    public String title, path;
    public int id, count, position;
    public long timestamp = 0;

    public Album(int id, String title, String path, int count, int position) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.count = count;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object obj) {
        // A non-Album argument throws ClassCastException here and null throws NullPointerException
        // at getId; both are caught, printed and fall through to identity comparison, which is
        // false for them.
        try {
            Album other = (Album) obj;
            return id == other.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return id;
    }
}
