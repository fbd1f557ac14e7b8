package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

/** Base of the media list fragments: the host activity, the view mode and its extra. */
public class BaseMediaFragment extends Fragment {
    /** The host, set when the fragment attaches. */
    public BaseActivity activity;
    public FileType viewType;
    /** The bucket id in FOLDERITEM mode, the search text in SEARCH mode. */
    public String extra;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    /** The media-store columns every list query reads, comma-joined and ending in ", ". */
    public String baseProjection() {
        return "_id, _data, title, _size, bucket_display_name, _display_name, bucket_id, date_added, ";
    }

    /** Goes between the ORDER BY column and its direction. */
    public String sortSeparator() {
        return " ";
    }
}
