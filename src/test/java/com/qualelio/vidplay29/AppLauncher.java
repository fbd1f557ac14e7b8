/*
 * Runs the app under Robolectric against a media provider filled from one folder on disk. Each
 * video file in that folder becomes one row with its path, title, display name, mime type, size,
 * date and a bucket shared by the whole folder. The print helper runs the main looper until the
 * current fragment's list has rows and has stopped refreshing. It then lays the list out tall and
 * prints each visible row's name and path views.
 */
package com.qualelio.vidplay29;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualelio.vidplay29.ui.activity.MainActivity;
import com.qualelio.vidplay29.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): fills the media-store stand-in with the video files of the folder
 * named by -Dvideos, starts the app as Android does (SplashActivity with storage granted, then
 * MainActivity) and prints what the main screen lists, first as it opens, then in the list view.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws InterruptedException {
        App app = (App) RuntimeEnvironment.getApplication();
        // Registering under the authority "media" routes the resolver's MediaStore inserts and
        // queries to MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File dir = new File(System.getProperty("videos", "."));
        // listFiles returns null when the path is not a directory or cannot be read; the loop then
        // sees no files.
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName();
            // With no dot, lastIndexOf gives -1, so the whole name becomes the extension;
            // "Clip.MP4" gives "mp4", which passes the filter below.
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (!file.isFile() || !ext.matches("mp4|m4v|mkv|webm|3gp|avi|mov|ts")) continue;
            ContentValues v = new ContentValues();
            v.put("_data", file.getAbsolutePath());
            v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            v.put("_display_name", name);
            v.put("mime_type", "video/" + ext);
            v.put("_size", file.length());
            // lastModified is in milliseconds, so dividing by 1000 stores seconds.
            v.put("date_added", file.lastModified() / 1000);
            // Every file gets the same bucket id, built from the folder path's hash, so the folder
            // list shows one folder.
            v.put("bucket_id", String.valueOf(dir.getAbsolutePath().hashCode()));
            v.put("bucket_display_name", dir.getName());
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from the Intent that SplashActivity started, so it receives
        // whatever the splash put there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print("Main screen (" + main.currentMode + ")", main);
        shadowOf(main).clickMenuItem(R.id.action_list_view);
        print("Main screen (" + main.currentMode + ")", main);
    }

    private static void print(String title, MainActivity main) throws InterruptedException {
        RecyclerView list = null;
        // Polls for up to 300 rounds of 10 ms, about three seconds; each round first runs the work
        // queued on the main thread.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (main.currentFragment.getBinding() != null
                    && !main.currentFragment.getBinding().swipeRefreshLayout.isRefreshing()) {
                list = main.currentFragment.getBinding().recyclerView;
                // The query runs on a worker thread: wait for its rows unless the folder is empty.
                if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) break;
            }
            Thread.sleep(10);
        }
        System.out.println(title + ":");
        // list is null only when no finished, non-refreshing binding was seen within those rounds.
        if (list == null) return;
        // A height of four 1920-pixel screens lets the RecyclerView lay out more rows than one
        // screen would hold, so more names get printed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920 * 4);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.name);
            TextView path = row.findViewById(R.id.path);
            // Rows that have no name view and rows that are not visible are skipped; the path is
            // added only when the row has one.
            if (name != null && row.getVisibility() == View.VISIBLE) {
                System.out.println("  " + name.getText() + (path != null ? "  (" + path.getText() + ")" : ""));
            }
        }
    }
}
