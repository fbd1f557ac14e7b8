/*
 * Drives the main screen under Robolectric from a launch that mirrors the app's own: a media
 * provider holding three videos, storage granted, SplashActivity, then MainActivity built from the
 * splash's Intent. Each test opens a menu, dialog or back press, then checks MainActivity's state,
 * the stored prefs or the Intents it started. waitFor handles asynchronous loads by alternating
 * short sleeps with runs of the main looper. waitForList also lays the list out so that its child
 * rows exist to be read.
 */
package com.qualelio.vidplay29;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.qualelio.vidplay29.ui.activity.MainActivity;
import com.qualelio.vidplay29.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.DisplayPrefs;
import unnamed.FileType;
import unnamed.MediaStoreProvider;
import unnamed.SortPrefs.SortKeys;
import unnamed.ThemeDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's shell jobs, started as the app starts: SplashActivity, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.facebook.ads") // its classes carry no stack maps; instrumenting adds them
public class MainScreenTest {
    /**
     * start grants both permissions before launching; permissionGate grants them only after a
     * refusal.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private App app;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // Each test gets a fresh provider under the "media" authority, so the rows inserted below
        // are all that MediaStore queries see.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Two videos share bucket "1" (Movies) and one is in bucket "2" (Camera), giving two
        // folders; two titles contain "beach" and one contains "walk".
        addVideo("/sdcard/Movies/beach.mp4", "beach", "1", "Movies");
        addVideo("/sdcard/Movies/party.mp4", "party", "1", "Movies");
        addVideo("/sdcard/Camera/beach walk.mp4", "beach walk", "2", "Camera");
    }

    /**
     * Every row has the same size, duration and date_added; only the path, title, display name and
     * bucket differ.
     */
    private void addVideo(String path, String title, String bucketId, String bucket) {
        ContentValues v = new ContentValues();
        v.put("_data", path);
        v.put("title", title);
        v.put("_display_name", title + ".mp4");
        v.put("mime_type", "video/mp4");
        v.put("_size", 1000);
        v.put("duration", 60000);
        v.put("date_added", 1000);
        v.put("bucket_id", bucketId);
        v.put("bucket_display_name", bucket);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
    }

    /**
     * Storage is granted first so SplashActivity moves straight on and finishes. MainActivity then
     * runs its full lifecycle from the splash's Intent, and the method returns once the first list
     * has rows.
     */
    private MainActivity start() {
        shadowOf(app).grantPermissions(STORAGE);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitForList(main);
        return main;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls at most 300 times at 10 ms, about three seconds; each poll sleeps so worker
        // threads can finish, then idles so their posted results reach the views.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // This final check fails the test if the condition never held within those polls.
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the shown list has rows, then lays it out. */
    private static RecyclerView waitForList(MainActivity main) {
        // The list counts as ready only when the adapter has rows and the refresh spinner has
        // stopped, so a half-finished load is not read.
        waitFor(() -> main.currentFragment.getBinding() != null
                && main.currentFragment.getBinding().recyclerView.getAdapter() != null
                && main.currentFragment.getBinding().recyclerView.getAdapter().getItemCount() > 0
                && !main.currentFragment.getBinding().swipeRefreshLayout.isRefreshing());
        RecyclerView list = main.currentFragment.getBinding().recyclerView;
        // Until it is measured and laid out, the RecyclerView has no child views and names would
        // find none; 1080 by 1920 lays out one screen of rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Reads the laid-out children in order, so only rows inside the 1920-pixel viewport count, and
     * rows with no name view are left out.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static void menu(MainActivity main, int id) {
        // clickMenuItem passes the item to the activity's menu handling; idle then runs anything
        // that handling posted, such as showing a dialog.
        shadowOf(main).clickMenuItem(id);
        idle();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private static AlertDialog latestAlert() {
        // The cast assumes the newest dialog is an AlertDialog; the theme test reads its
        // ThemeDialog through ShadowDialog directly instead.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String startedClass(android.app.Activity activity) {
        // This consumes the next started Intent, so a second call returns the one after it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // Job 1: denied storage shows the Allow dialog; Allow opens the app settings; back, it checks again.
    @Test
    public void permissionGate() {
        // setup runs the splash through resume with no permission granted, which makes it request
        // storage.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        String[] asked = shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions;
        // Only the write permission is requested, not the read permission as well.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
        // Draining the permission-request Intent here keeps it from being taken for the settings
        // Intent read below.
        shadowOf(splash.get()).getNextStartedActivity(); // the system's permission request
        // Request code 1 with a result of -1, which is PackageManager.PERMISSION_DENIED, acts as
        // the user refusing.
        splash.get().onRequestPermissionsResult(1, asked, new int[]{-1});
        AlertDialog dialog = latestAlert();
        assertEquals("Allow", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's own details page.
        assertEquals("package:com.qualelio.vidplay29", settings.getDataString());
        shadowOf(app).grantPermissions(STORAGE);
        // Pausing and resuming after the grant makes the splash check again, and this time it
        // starts MainActivity.
        splash.pause().resume();
        assertEquals(MainActivity.class.getName(), startedClass(splash.get()));
    }

    // Job 4: a submitted search lists only matching titles; a voice result fills in the query.
    @Test
    public void searchAndVoice() {
        MainActivity main = start();
        // performIdentifierAction triggers the toolbar's search item as a tap would.
        main.binding.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertTrue(main.binding.searchView.isSearchOpen());
        // Child 0 of the search view is used as its text field, and child 1, clicked below, as its
        // voice button.
        EditText input = (EditText) main.binding.searchView.getChildAt(0);
        // the white cursor and text on the primary colour
        assertEquals(0xFF3F51B5, ((ColorDrawable) main.binding.searchView.getBackground()).getColor());
        assertEquals(Color.WHITE, input.getCurrentTextColor());
        input.setText("beach");
        // The search IME action submits the query, which closes the search bar and switches the
        // mode to SEARCH.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(main.binding.searchView.isSearchOpen());
        assertEquals(FileType.SEARCH, main.currentMode);
        // Of the three titles, only the two that contain "beach" are listed.
        assertEquals(Arrays.asList("beach walk.mp4", "beach.mp4"), names(waitForList(main)));

        main.binding.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        main.binding.searchView.getChildAt(1).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // 9999 is the request code the voice search is started with, and the result below is
        // delivered under it.
        assertEquals(9999, asked.requestCode);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        ArrayList<String> spoken = new ArrayList<>(Arrays.asList("party"));
        // receiveResult hands the recognizer's result list to the activity as if speech had
        // returned "party".
        shadowOf(main).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, spoken));
        // The spoken text replaces the contents of the query field.
        assertEquals("party", input.getText().toString());
    }

    // Job 8: the resume dialog stores the checked choice (1 resume, 2 start over, 3 ask).
    @Test
    public void resumeDialogStoresChoice() {
        MainActivity main = start();
        menu(main, R.id.action_resumevideo);
        AlertDialog dialog = latestAlert();
        // Nothing is stored yet, so position 2 is checked, which matches the default mode 3 (ask):
        // the position is the mode minus one.
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        // Ticking position 1 and confirming stores mode 2 (start over), which the next check reads
        // back.
        dialog.getListView().performItemClick(null, 1, 1);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, app.prefs().getInt(SortKeys.RESUME_MODE, 3));
    }

    // Job 9: the theme dialog applies the chosen theme's primary colour.
    @Test
    public void themeDialogAppliesTheme() {
        MainActivity main = start();
        menu(main, R.id.action_theme);
        ThemeDialog dialog = (ThemeDialog) ShadowDialog.getLatestDialog();
        // android.R.id.content is the dialog's content frame; its first child is the vertical row
        // list that setContentView installed.
        android.view.ViewGroup rows = (android.view.ViewGroup) dialog.findViewById(android.R.id.content);
        android.view.ViewGroup list = (android.view.ViewGroup) rows.getChildAt(0);
        // Row 1 is "Red", built from ThemeRed, so tapping it calls onThemeSelected with that
        // style.
        list.getChildAt(1).performClick();
        // The tap dismisses the dialog before the colour checks run.
        assertFalse(dialog.isShowing());
        TypedValue primary = new TypedValue();
        main.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        // The same colour must appear in three places: the activity theme, the app's shared value
        // and the toolbar's ColorDrawable.
        assertEquals(0xFFF44336, primary.data);
        assertEquals(0xFFF44336, app.theme().data);
        assertEquals(0xFFF44336, ((android.graphics.drawable.ColorDrawable) main.binding.toolbar.getBackground()).getColor());
    }

    // Job 10: the fields dialog sets the bits that choose the row chips.
    @Test
    public void fieldsDialogSetsBits() {
        MainActivity main = start();
        menu(main, R.id.action_fields);
        AlertDialog dialog = latestAlert();
        // Each performItemClick toggles that row's check; rows 0 and 3 are ticked here.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(0), 0, 0);
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(3), 3, 3);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The test expects these two ticks to set bits 0x10 and 0x20, so the stored flags total
        // 0x30.
        assertEquals(0x10 | 0x20, DisplayPrefs.instance.fileInfoFlags());
    }

    // With no view stored yet, the list view picked from the menu is stored and shown.
    @Test
    public void viewMenuWithNoStoredView() {
        MainActivity main = start();
        // Picking the list view switches the mode to VIDEOLIST and writes its value under
        // VIEW_MODE.
        menu(main, R.id.action_list_view);
        assertEquals(FileType.VIDEOLIST, main.currentMode);
        // The default of 0 would come back if nothing had been written.
        assertEquals(FileType.VIDEOLIST.getValue(), app.prefs().getInt(SortKeys.VIEW_MODE, 0));
    }

    // Job 12: rate app opens the store page; share app shares the store link.
    @Test
    public void rateAndShareApp() {
        MainActivity main = start();
        menu(main, R.id.action_rate_app);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.qualelio.vidplay29", rate.getDataString());
        menu(main, R.id.action_share_app);
        // The share Intent is wrapped in a chooser, so the SEND Intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the ending is checked, the link's package query; the start of the text is not fixed
        // here.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.qualelio.vidplay29"));
    }

    // Job 13 and back-press order: search first, then selection, then folder/search, then exit.
    @Test
    public void backClosesSearchThenClearsSelectionBeforeLeaving() {
        // Storing the list view before launch makes the main screen open on video rows rather than
        // folders.
        app.prefs().setInt(SortKeys.VIEW_MODE, FileType.VIDEOLIST.getValue());
        MainActivity main = start();
        RecyclerView list = waitForList(main);
        View row = null;
        // Scans the children until one holds an lvmain view, which skips rows of other types at
        // the top.
        for (int i = 0; row == null; i++) row = list.getChildAt(i).findViewById(R.id.lvmain);
        // A long press on a video row turns selection mode on.
        row.performLongClick();
        main.binding.searchView.showSearch();
        // The first back press only closes the search bar; the selection stays on.
        main.onBackPressed();
        assertFalse(main.binding.searchView.isSearchOpen());
        assertTrue(main.currentFragment.isSelecting());
        // The second back press clears the selection and hides the selection toolbar.
        main.onBackPressed();
        assertFalse(main.currentFragment.isSelecting());
        assertEquals(View.GONE, main.binding.selectionToolbar.getVisibility());
        // Neither press counted toward exiting: the exit flag is still unset and the activity
        // keeps running.
        assertFalse(main.backPressedOnce);
        assertFalse(main.isFinishing());
    }

    // Job 5: a folder row lists the folder's videos; back pops a folder or search.
    @Test
    public void backPopsFolderAndSearch() {
        MainActivity main = start();
        RecyclerView folders = waitForList(main);
        View row = null;
        // Finds the first row holding an fvmain view, the Movies folder row, since Movies is
        // listed before Camera.
        for (int i = 0; row == null; i++) row = folders.getChildAt(i).findViewById(R.id.fvmain);
        row.performClick();
        idle();
        assertEquals(FileType.FOLDERITEM, main.currentMode);
        // Opening Movies lists its two videos and not the one in Camera.
        assertEquals(Arrays.asList("party.mp4", "beach.mp4"), names(waitForList(main)));
        // The search starts from inside the folder, so the back press that follows returns to that
        // folder rather than to the folder list.
        main.search("walk");
        idle();
        main.onBackPressed();
        idle();
        // a search started in a folder returns to that folder
        assertEquals(FileType.FOLDERITEM, main.currentMode);
        assertEquals(main.folderItemFragment, main.currentFragment);
        // The folder remains as one back-stack entry, and its name is still the title.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Movies", main.getSupportActionBar().getTitle().toString());
        // A second back press pops the folder and returns to the folder list under the app title.
        main.onBackPressed();
        idle();
        assertEquals(FileType.FOLDER, main.currentMode);
        assertEquals("Video Player", main.getSupportActionBar().getTitle().toString());

        // Clears the whole back stack so that the next search starts from the top level.
        main.getSupportFragmentManager().popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        main.search("walk");
        idle();
        main.onBackPressed();
        idle();
        assertEquals(FileType.FOLDER, main.currentMode);
        assertEquals(main.folderFragment, main.currentFragment);
        // A search started from the top level leaves nothing on the back stack, and back returns
        // to the folder list.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backAtTopLevelExitsOnlyOnSecondPressWithinTwoSeconds() {
        MainActivity main = start();
        // At the top level, the first back press only arms the exit flag.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertTrue(main.backPressedOnce);
        // Running two seconds of main-looper time fires the delayed reset, which clears the flag.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(main.backPressedOnce);
        // After the reset, this press arms the flag again instead of exiting; the next press,
        // inside the window, finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // Job 14: with no ad loaded, ad rows hide and the list still shows its rows.
    @Test
    public void adRowsHideWithoutAds() {
        MainActivity main = start();
        RecyclerView list = waitForList(main);
        // Position 0 holds view type 5, the ad row, ahead of the folder rows.
        assertEquals(5, list.getAdapter().getItemViewType(0));
        // With no ad loaded, the ad row's card view is GONE.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.cardView).getVisibility());
        assertEquals(Arrays.asList("Movies", "Camera"), names(list));
        // the hidden ad row on top leaves the pull to refresh working
        SwipeRefreshLayout pull = main.currentFragment.getBinding().swipeRefreshLayout;
        // A touch down at y 50, then moves in 40-pixel steps to 890 and a lift at 900, drags about
        // 850 pixels down from the top of the list.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 50, 0));
        for (int y = 90; y <= 900; y += 40) pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 900, 0));
        // The refresh starting shows that the drag reached the refresh layout even with the hidden
        // row at the top.
        assertTrue(pull.isRefreshing());
    }
}
