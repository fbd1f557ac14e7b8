package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualelio.vidplay29.R;
import com.qualelio.vidplay29.ui.activity.MainActivity;
import com.qualelio.vidplay29.ui.activity.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The media list as MainActivity shows it, over the media-store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediaListTest {
    private static final long MB = 1024 * 1024;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // title, bucket, bucket id, size, duration ms, date added s (5 Mar 2021 / 10 Apr 2021 UTC)
        video("apple", "Movies", "11", 150 * MB, 300_000, 1614945600);
        video("avocado", "Movies", "11", 200 * MB, 2_400_000, 1614949200);
        video("beach", "Clips", "22", 300 * MB, 7_200_000, 1618056000);
        video("cat", "Shows", "33", 2048 * MB, 25_200_000, 1618059600);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private static void video(String title, String bucket, String bucketId, long size, long duration, long added) {
        ContentValues v = new ContentValues();
        v.put("_data", "/sdcard/" + bucket + "/" + title + ".mp4");
        v.put("title", title);
        v.put("_display_name", title + ".mp4");
        v.put("mime_type", "video/mp4");
        v.put("_size", size);
        v.put("duration", duration);
        v.put("date_added", added);
        v.put("bucket_id", bucketId);
        v.put("bucket_display_name", bucket);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
    }

    private static MainActivity start(FileType mode) {
        AppHelper.prefs().setInt(SortPrefs.SortKeys.VIEW_MODE, mode.getValue());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper (and frames) until the value is what is expected; the query runs on its own thread. */
    private static <T> void await(T expected, Supplier<T> actual) {
        for (int i = 0; i < 400 && !expected.equals(actual.get()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(expected, actual.get());
    }

    /** What the list shows: "name:count" per folder row, the title per video row; ad rows left out. */
    private static List<String> rows(MainActivity a) {
        List<String> rows = new ArrayList<>();
        MediaMultiAdapter adapter = a.currentFragment.getListAdapter();
        if (adapter == null) return rows;
        for (ListEntry e : adapter.getData()) {
            if (e.itemType == 2) rows.add(e.getAlbum().title + ":" + e.getAlbum().count);
            if (e.itemType == 1) rows.add(e.getVideoData().title);
        }
        return rows;
    }

    private static List<String> timeline(MainActivity a) {
        List<String> titles = new ArrayList<>();
        PhotoAdapter adapter = (PhotoAdapter) MediaListFragment.getTimelineAdapter(a.currentFragment);
        if (adapter != null) for (VideoData v : adapter.items) titles.add(v.title);
        return titles;
    }

    /** The timeline's headers as "gridPosition=text". */
    private static List<String> headers(MainActivity a) {
        SectionHeaderAdapter sections = a.currentFragment.getSectionAdapter();
        RecyclerView rv = a.currentFragment.getBinding().recyclerView;
        List<String> headers = new ArrayList<>();
        for (int p = 0; p < sections.getItemCount(); p++) {
            if (!sections.isSection(p)) continue;
            RecyclerView.ViewHolder holder = sections.onCreateViewHolder(rv, sections.getItemViewType(p));
            sections.onBindViewHolder(holder, p);
            headers.add(p + "=" + ((TextView) holder.itemView.findViewById(R.id.title)).getText());
        }
        return headers;
    }

    /** The bound row of the index-th non-ad entry. */
    private static View row(MainActivity a, int index) {
        MediaMultiAdapter adapter = a.currentFragment.getListAdapter();
        int p = 0;
        for (int seen = -1; ; p++) if (adapter.getData().get(p).itemType != 5 && ++seen == index) break;
        RecyclerView rv = a.currentFragment.getBinding().recyclerView;
        rv.scrollToPosition(p);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    @Test
    public void browsesFoldersWithCountsThenSwitchesViewsFromTheMenu() {
        MainActivity a = start(FileType.FOLDER);
        await(Arrays.asList("Shows:1", "Movies:2", "Clips:1"), () -> rows(a));
        assertEquals("2 Videos ", ((TextView) row(a, 1).findViewById(R.id.path)).getText().toString());

        shadowOf(a).clickMenuItem(R.id.action_time_view);
        await(Arrays.asList("cat", "beach", "avocado", "apple"), () -> timeline(a));
        assertEquals(FileType.TIMELINE.getValue(), AppHelper.prefs().getInt(SortPrefs.SortKeys.VIEW_MODE, 0));

        shadowOf(a).clickMenuItem(R.id.action_list_view);
        await(Arrays.asList("cat", "beach", "avocado", "apple"), () -> rows(a));
        assertEquals("cat.mp4", ((TextView) row(a, 0).findViewById(R.id.name)).getText().toString());
    }
}
