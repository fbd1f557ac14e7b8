/*
 * Drives MainActivity end to end under Robolectric over a content provider registered for the
 * media authority and filled with four videos, checking the folder, list and timeline views,
 * sorting, playback launch, selection, delete, share and refresh. Each test writes the view mode
 * to prefs before building the activity, so the first fragment opens in that mode. Results arrive
 * asynchronously, so every check of list contents goes through await until the adapters hold the
 * expected values; rows, timeline, headers and row then read or bind those adapters. The default
 * time zone is UTC during each test and restored after it.
 */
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
    /**
     * MB is a long, which keeps products such as 2048 * MB, 2 GiB, from overflowing int.
     */
    private static final long MB = 1024 * 1024;
    /**
     * Captured when the instance is made so tearDown can put the host's zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        // UTC fixes the calendar day each date_added falls on, so date headers read the same on
        // any host.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // MediaStore.Video.Media.EXTERNAL_CONTENT_URI uses the "media" authority, so both the
        // inserts below and the app's queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // title, bucket, bucket id, size, duration ms, date added s (10 Apr / 5 Mar 2021 UTC)
        video("apple", "Movies", "11", 200 * MB, 7_200_000, 1618056000);
        video("avocado", "Movies", "11", 150 * MB, 300_000, 1614949200);
        video("beach", "Clips", "22", 300 * MB, 2_400_000, 1614945600);
        // Lengths: cat 7 h, apple 2 h, beach 40 min, avocado 5 min; cat's 2048 MB is the only size
        // of at least 1 GB. apple and cat were added one hour apart, as were beach and avocado.
        video("cat", "Shows", "33", 2048 * MB, 25_200_000, 1618059600);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Inserts one video row; the path puts it in a folder named after its bucket, and the display
     * name is the title plus ".mp4".
     */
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
        // The mode must be stored before setup creates, starts and resumes the activity, so that
        // the activity opens in it.
        AppHelper.prefs().setInt(SortPrefs.SortKeys.VIEW_MODE, mode.getValue());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper (and frames) until the value is what is expected; the query runs on its own thread. */
    private static <T> void await(T expected, Supplier<T> actual) {
        // Up to 400 rounds, each advancing the looper 20 ms of virtual time and sleeping 5 ms of
        // real time for the query thread; the loop gives up silently and the final assert reports
        // any mismatch.
        for (int i = 0; i < 400 && !expected.equals(actual.get()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        // One more idle after a match lets work posted just after the adapter changed run before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(expected, actual.get());
    }

    /** What the list shows: "name:count" per folder row, the title per video row; ad rows left out. */
    private static List<String> rows(MainActivity a) {
        List<String> rows = new ArrayList<>();
        // Before the first result the adapter may be null, which reads as no rows.
        MediaMultiAdapter adapter = a.currentFragment.getListAdapter();
        if (adapter == null) return rows;
        for (ListEntry e : adapter.getData()) {
            // Other item types, including the type 5 rows that row() skips, add nothing.
            if (e.itemType == 2) rows.add(e.getAlbum().title + ":" + e.getAlbum().count);
            if (e.itemType == 1) rows.add(e.getVideoData().title);
        }
        return rows;
    }

    private static List<String> timeline(MainActivity a) {
        List<String> titles = new ArrayList<>();
        // Its items list holds only videos; header positions are kept by the section adapter.
        PhotoAdapter adapter = (PhotoAdapter) MediaListFragment.getTimelineAdapter(a.currentFragment);
        if (adapter != null) for (VideoData v : adapter.items) titles.add(v.title);
        return titles;
    }

    /** The timeline's headers as "gridPosition=text". */
    private static List<String> headers(MainActivity a) {
        // Positions here are grid positions that count the headers; each header is bound into a
        // fresh holder off screen so its title can be read without scrolling.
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
        // seen starts at -1 so the first non-ad entry counts as 0; the loop has no bound, so an
        // index past the last entry ends in an exception from get.
        for (int seen = -1; ; p++) if (adapter.getData().get(p).itemType != 5 && ++seen == index) break;
        RecyclerView rv = a.currentFragment.getBinding().recyclerView;
        // A holder exists only for laid-out positions, hence the scroll and idle before the
        // lookup.
        rv.scrollToPosition(p);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    /**
     * Titles in descending name order, the order the first query of each mode is expected to give.
     */
    private static final List<String> BY_NAME = Arrays.asList("cat", "beach", "avocado", "apple");

    @Test
    public void browsesFoldersWithCountsThenSwitchesViewsFromTheMenu() {
        MainActivity a = start(FileType.FOLDER);
        // Folder names descend too; row 1 is Movies, whose two videos give the "2 Videos "
        // caption, trailing space included.
        await(Arrays.asList("Shows:1", "Movies:2", "Clips:1"), () -> rows(a));
        assertEquals("2 Videos ", ((TextView) row(a, 1).findViewById(R.id.path)).getText().toString());

        // The menu switches to the timeline and stores the new mode in prefs.
        shadowOf(a).clickMenuItem(R.id.action_time_view);
        await(BY_NAME, () -> timeline(a));
        assertEquals(FileType.TIMELINE.getValue(), AppHelper.prefs().getInt(SortPrefs.SortKeys.VIEW_MODE, 0));
        // Headers by first letter: c at 0, b at 2, and a at 4 above both avocado and apple.
        assertEquals(Arrays.asList("0=c", "2=b", "4=a"), headers(a));

        shadowOf(a).clickMenuItem(R.id.action_list_view);
        await(BY_NAME, () -> rows(a));
        // The list shows the display name, cat.mp4, rather than the title.
        assertEquals("cat.mp4", ((TextView) row(a, 0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void sortMenuStoresPrefsAndRequeries() {
        MainActivity a = start(FileType.VIDEOLIST);
        await(BY_NAME, () -> rows(a));
        // Length sort, still descending: 7 h, 2 h, 40 min, 5 min.
        shadowOf(a).clickMenuItem(R.id.action_sort_length);
        assertEquals(SortOrder.LENGTH.getValue(), AppHelper.prefs().getInt(SortPrefs.SortKeys.SORT_BY, 0));
        await(Arrays.asList("cat", "apple", "beach", "avocado"), () -> rows(a));
        // Ascending reverses the same order; each menu choice stores its pref before the requery.
        shadowOf(a).clickMenuItem(R.id.action_accending);
        assertEquals(SortOrder.ASCENDING.getValue(), AppHelper.prefs().getInt(SortPrefs.SortKeys.SORT_ORDER, 0));
        await(Arrays.asList("avocado", "beach", "apple", "cat"), () -> rows(a));
    }

    @Test
    public void tappingARowPlaysTheListFromItsPosition() {
        MainActivity a = start(FileType.VIDEOLIST);
        await(BY_NAME, () -> rows(a));
        // Row 2 is avocado; the intent carries position 2, and the app's currentVideos holds the
        // list that position indexes.
        row(a, 2).findViewById(R.id.lvmain).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("position", -1));
        assertEquals("avocado", a.app.currentVideos.get(2).title);
    }

    @Test
    public void tappingATimelineCellPlaysTheTimelineFromItsPosition() {
        MainActivity a = start(FileType.TIMELINE);
        await(BY_NAME, () -> timeline(a));
        RecyclerView rv = a.currentFragment.getBinding().recyclerView;
        // headers at 0, 2 and 4 put the third video at grid position 5
        ((PhotoAdapter.PhotoHolder) rv.findViewHolderForAdapterPosition(5)).binding.image.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        // The position sent is the video's index, 2, not its grid position, 5.
        assertEquals(2, started.getIntExtra("position", -1));
        assertEquals("avocado", a.app.currentVideos.get(2).title);
    }

    @Test
    public void longPressSelectsAndTheToolbarCountsTheSelection() {
        MainActivity a = start(FileType.VIDEOLIST);
        await(BY_NAME, () -> rows(a));
        // A long press starts selection and shows the toolbar; while selecting, a plain click adds
        // a row, and select all counts all four videos.
        assertTrue(row(a, 0).findViewById(R.id.lvmain).performLongClick());
        assertEquals(View.VISIBLE, a.binding.selectionToolbar.getVisibility());
        assertEquals("1 item Selected", a.binding.selectionToolbar.getTitle().toString());
        row(a, 1).findViewById(R.id.lvmain).performClick();
        assertEquals("2 item Selected", a.binding.selectionToolbar.getTitle().toString());
        a.binding.selectionToolbar.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        assertEquals("4 item Selected", a.binding.selectionToolbar.getTitle().toString());
        a.binding.selectionToolbar.getMenu().performIdentifierAction(R.id.action_unselect_all, 0);
        assertEquals("0 item Selected", a.binding.selectionToolbar.getTitle().toString());
    }

    @Test
    public void deleteAsksThenDeletesTheSelectedVideos() {
        MainActivity a = start(FileType.VIDEOLIST);
        await(BY_NAME, () -> rows(a));
        // beach, row 1, is selected; the delete action asks first, and OK removes it from the
        // provider before the requery.
        row(a, 1).findViewById(R.id.lvmain).performLongClick();
        a.binding.selectionToolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        await(Arrays.asList("cat", "avocado", "apple"), () -> rows(a));
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, a.binding.selectionToolbar.getVisibility());
        // a selected folder: all its videos
        shadowOf(a).clickMenuItem(R.id.action_folder_view);
        // Clips disappears with its only video.
        await(Arrays.asList("Shows:1", "Movies:2"), () -> rows(a));
        // Here the folder row itself takes the long press; deleting Movies removes both its
        // videos, leaving cat as the only row the provider returns.
        row(a, 1).performLongClick();
        a.binding.selectionToolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        await(Arrays.asList("Shows:1"), () -> rows(a));
        try (Cursor c = a.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title"}, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void shareSendsTheSelectedUrisAndAlertsWithoutSelection() {
        MainActivity a = start(FileType.VIDEOLIST);
        await(BY_NAME, () -> rows(a));
        row(a, 0).findViewById(R.id.lvmain).performLongClick();
        // Selection mode stays on with nothing selected, so share shows the alert and starts no
        // activity.
        a.binding.selectionToolbar.getMenu().performIdentifierAction(R.id.action_unselect_all, 0);
        a.binding.selectionToolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please Select at list one media for this action", message.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Still in selection mode, these clicks select rows 0 and 3, cat and apple.
        row(a, 0).findViewById(R.id.lvmain).performClick();
        row(a, 3).findViewById(R.id.lvmain).performClick();
        a.binding.selectionToolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        // The started intent is a chooser; the wrapped ACTION_SEND_MULTIPLE intent carries one
        // stream per selected video, and sharing ends selection.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals(View.GONE, a.binding.selectionToolbar.getVisibility());
    }

    @Test
    public void refreshFromTheMenuRequeries() {
        MainActivity a = start(FileType.VIDEOLIST);
        await(BY_NAME, () -> rows(a));
        // The new row is added after the first query; only the refresh action makes it appear,
        // first under descending names.
        video("dog", "Shows", "33", MB, 1000, 1618059700);
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        await(Arrays.asList("dog", "cat", "beach", "avocado", "apple"), () -> rows(a));
    }

    // Rules the jobs rest on.

    @Test
    public void folderQueryGroupsByBucketAndSortsByTheBucketAggregate() {
        MainActivity a = start(FileType.FOLDER);
        // Waits on the count alone, since only the folders must have loaded.
        await(3, () -> rows(a).size());
        MediaListFragment f = a.currentFragment;
        f.setSortOrder(SortOrder.SIZE, SortOrder.ASCENDING);
        // The folder query sorts by each bucket's summed size; ascending adds no suffix,
        // descending adds "DESC". Shows' 2048 MB is largest, so it comes last.
        assertEquals("SUM(_size) ", f.buildSortOrder());
        // Movies holds 200 + 150 MB, more than Clips' one 300 MB video
        await(Arrays.asList("Clips:1", "Movies:2", "Shows:1"), () -> rows(a));
        f.setSortOrder(SortOrder.NAME, SortOrder.DESCENDING);
        assertEquals("bucket_display_name DESC ", f.buildSortOrder());
        await(Arrays.asList("Shows:1", "Movies:2", "Clips:1"), () -> rows(a));
        // Folder ids come from bucket_id, "11" for Movies.
        assertEquals("11", String.valueOf(f.getListAdapter().getFolders().get(1).getId()));
    }

    @Test
    public void timelineHeadersFollowTheSort() {
        MainActivity a = start(FileType.TIMELINE);
        await(BY_NAME, () -> timeline(a));
        // 1 Nov and 11 Jan 2022: "1" + "10" and "11" + "0" must not make one day
        video("elk", "Shows", "33", MB, 1000, 1667304000);
        // fox lasts 12 min and elk 1 s; both are 1 MB.
        video("fox", "Shows", "33", MB, 720_000, 1641902400);
        // Size sort, descending: cat alone is big; beach, apple and avocado are medium; elk and
        // fox are tiny, so the headers sit at 0, 2 and 6.
        shadowOf(a).clickMenuItem(R.id.action_sort_size);
        // 150 MB is over the 100 MB bound
        await(Arrays.asList("0=Big Video (>=1GB)", "2=Medium Video (>=100MB)", "6=Tiny Video (<50MB)"), () -> headers(a));
        // cat and apple fall under the first header at 0, beach at 3, fox at 5, and avocado and
        // elk share the last at 7.
        shadowOf(a).clickMenuItem(R.id.action_sort_length);
        // 2 h, 40 min and 12 min
        await(Arrays.asList("0=Big Video (>= 1 Hour)", "3=Medium Video (>= 30 minute)", "5=Small Video (>= 10 minute)",
                "7=Tiny Video (< 10 minute)"), () -> headers(a));
        // Dates descending: elk and fox each head their own day at 0 and 2, then cat and apple
        // share a day at 4, then avocado and beach at 7.
        shadowOf(a).clickMenuItem(R.id.action_sort_date);
        await(Arrays.asList("0=1 Nov 2022", "2=11 Jan 2022", "4=10 Apr 2021", "7=5 Mar 2021"), () -> headers(a));
        // Ascending reverses the groups and so moves each header: 0, 3, 6, 8.
        shadowOf(a).clickMenuItem(R.id.action_accending);
        await(Arrays.asList("0=5 Mar 2021", "3=10 Apr 2021", "6=11 Jan 2022", "8=1 Nov 2022"), () -> headers(a));
    }

    @Test
    public void selectAllLeavesOutAdRowsAndATimelineLongPressStartsSelection() {
        MainActivity a = start(FileType.FOLDER);
        // Folder view holds three folder rows; select all counts only those, not ad rows.
        await(3, () -> rows(a).size());
        a.currentFragment.setSelectAll(true);
        assertEquals(3, a.currentFragment.getListAdapter().getSelectedCount());

        shadowOf(a).clickMenuItem(R.id.action_time_view);
        await(BY_NAME, () -> timeline(a));
        // Grid position 3 is beach; the long press on it starts selection and disables swipe
        // refresh.
        RecyclerView rv = a.currentFragment.getBinding().recyclerView;
        ((PhotoAdapter.PhotoHolder) rv.findViewHolderForAdapterPosition(3)).binding.image.performLongClick();
        assertEquals(View.VISIBLE, a.binding.selectionToolbar.getVisibility());
        assertEquals("1 item Selected", a.binding.selectionToolbar.getTitle().toString());
        assertFalse(a.currentFragment.getBinding().swipeRefreshLayout.isEnabled());
        // Grid position 5 is avocado; the click below adds it as the second selected item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ((PhotoAdapter.PhotoHolder) rv.findViewHolderForAdapterPosition(5)).binding.image.performClick();
        assertEquals("2 item Selected", a.binding.selectionToolbar.getTitle().toString());
        CurrentMedia cells = MediaListFragment.getTimelineAdapter(a.currentFragment);
        assertEquals("avocado", cells.getSelectedItems().get(1).title);
        // a checked cell bound for a pending reveal, though not tapped just now, still shows its title
        PhotoAdapter photos = (PhotoAdapter) cells;
        // Index 1 here is the items index, beach, not a grid position.
        photos.pendingReveal = true;
        PhotoAdapter.PhotoHolder cell = photos.onCreateViewHolder(rv, 0);
        photos.onBindViewHolder(cell, 1);
        assertEquals("beach", cell.binding.caption.getText().toString());
        // Back clears the selection, hides the toolbar and re-enables swipe refresh.
        a.onBackPressed();
        assertEquals(0, cells.getSelectedCount());
        assertEquals(View.GONE, a.binding.selectionToolbar.getVisibility());
        assertTrue(a.currentFragment.getBinding().swipeRefreshLayout.isEnabled());
    }
}
