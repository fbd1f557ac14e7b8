/*
 * Drives VideoActivity through Robolectric the way intents and the app's list would start it, with
 * MediaPlayer and Equalizer replaced by shadows that report fixed tracks, a 1280x720 picture and a
 * five-band equalizer. Each test registers its media with ShadowMediaPlayer and starts the
 * activity through start, which first tears down any earlier one through close. It then acts
 * through views, menus, touch events or direct calls and runs the main looper so posted and
 * delayed work happens. State shared between calls lives in the shadows' static fields, reset
 * before every test, and in the controller.
 */
package com.qualelio.vidplay29;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import unnamed.AppData;
import unnamed.DataBindingBase;
import unnamed.DefaultTrackSelector;
import unnamed.MappingTrackSelector;
import unnamed.MediaStoreProvider;
import unnamed.SortPrefs;
import unnamed.TrackGroup;
import unnamed.TrackGroupArray;
import unnamed.TrackSelectionDialog;
import unnamed.VideoData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VideoActivity as the app starts it; MediaPlayer and the equalizer answer as a device's would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VideoActivityTest.DeviceMediaPlayer.class, VideoActivityTest.DeviceEqualizer.class})
public class VideoActivityTest {
    // Ten minutes in milliseconds, which is why the labels below read "10:00" as the total time
    // and the seek bar's maximum equals it.
    static final int DURATION = 600_000;

    /** The tracks and 1280x720 picture the decoder finds in every file; track selections are recorded. */
    @Implements(MediaPlayer.class)
    public static class DeviceMediaPlayer extends ShadowMediaPlayer {
        /**
         * Static because the shadow instance is created inside the player, so the test sets the
         * tracks before starting the activity; noTracks resets it to an empty array before every
         * test.
         */
        static MediaPlayer.TrackInfo[] tracks;
        /**
         * Selections are stored as the track index and deselections as its bitwise complement, so
         * deselecting track 3 records ~3 (-4) and the two kinds never collide with a non-negative
         * index.
         */
        static final List<Integer> selected = new ArrayList<>();

        @Implementation
        protected MediaPlayer.TrackInfo[] getTrackInfo() {
            return tracks;
        }

        @Implementation
        protected int getVideoWidth() {
            return 1280;
        }

        @Implementation
        protected int getVideoHeight() {
            return 720;
        }

        @Implementation
        protected void selectTrack(int index) {
            selected.add(index);
        }

        @Implementation
        protected void deselectTrack(int index) {
            // The complement keeps index 0 distinguishable: deselecting it records -1, not 0.
            selected.add(~index);
        }
    }

    /** A five-band equalizer with band ranges, flat levels and two presets; Rock sets ROCK's levels. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        static final int[] EDGES = {30_000, 120_000, 460_000, 1_800_000, 7_000_000, 20_000_000};
        static final short[] ROCK = {600, 300, -300, 300, 600};

        @Implementation
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            // Reads the parameter id from the first four bytes in native order; only a request to
            // switch to preset 1 takes this branch.
            if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt() == Equalizer.PARAM_CURRENT_PRESET
                    && AudioEffect.byteArrayToShort(value) == 1) {
                // Before the preset itself is stored, each band level is written with ROCK's
                // value, so reading band 2 afterwards gives -300 and band 1 gives 300.
                for (int band = 0; band < ROCK.length; band++) {
                    // The band-level key is eight bytes: the parameter id followed by the band
                    // index, both in native order, matching what getDefaultParameter reads back at
                    // offsets 0 and 4.
                    byte[] key = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
                            .putInt(Equalizer.PARAM_BAND_LEVEL).putInt(band).array();
                    super.native_setParameter(8, key, 2, AudioEffect.shortToByteArray(ROCK[band]));
                }
            }
            // The original call is always forwarded, so the current preset is stored whatever
            // branch was taken.
            return super.native_setParameter(psize, param, vsize, value);
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            // A duplicate is read so the caller's buffer position is left untouched; absolute
            // getInt calls do not move it anyway.
            ByteBuffer k = key.duplicate().order(ByteOrder.nativeOrder());
            int param = k.getInt(0);
            ByteBuffer v = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
            if (param == Equalizer.PARAM_BAND_FREQ_RANGE) {
                // Equalizer band ranges are in milliHertz, so band 0 answers 30,000 to 120,000,
                // which the panel shows as "30Hz-120Hz", and band 4 answers 7,000,000 to
                // 20,000,000, shown as "7kHz-20kHz".
                v.putInt(EDGES[k.getInt(4)]).putInt(EDGES[k.getInt(4) + 1]);
            } else if (param == Equalizer.PARAM_GET_NUM_OF_PRESETS) {
                // Two presets: index 0 is named "Normal" and index 1 "Rock".
                return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 2)));
            } else if (param == Equalizer.PARAM_GET_PRESET_NAME) {
                // The names end in a NUL byte, as native string parameters are returned.
                return Optional.of(ByteBuffer.wrap((k.getInt(4) == 0 ? "Normal\0" : "Rock\0").getBytes()));
            } else if (param == Equalizer.PARAM_BAND_LEVEL) {
                // Every band starts at level 0 until set, so the equalizer begins flat.
                return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 0)));
            } else {
                return super.getDefaultParameter(key);
            }
            // After the two puts the position sits at 8; rewinding lets the caller read the pair
            // from the start.
            v.rewind();
            return Optional.of(v);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    // The activity currently alive; close drives it through pause, stop and destroy, which the
    // saved-position tests rely on.
    ActivityController<VideoActivity> controller;

    @Before
    public void noTracks() {
        DeviceMediaPlayer.tracks = new MediaPlayer.TrackInfo[0];
        DeviceMediaPlayer.selected.clear();
    }

    // Registers a ten-minute file with no preparation delay under the Movies folder; the title the
    // activity shows for it is the file name.
    Uri media(String name) {
        return register(Uri.parse("file:///sdcard/Movies/" + name), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    // ShadowMediaPlayer looks up a source's duration and scheduled events by data source, so every
    // URI the activity will open has to be registered here first.
    Uri register(Uri uri, ShadowMediaPlayer.MediaInfo info) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), info);
        return uri;
    }

    // Closes any previous activity first so only one is live; setup runs create through resume,
    // and idle then lets posted work such as preparation finish before the caller asserts.
    VideoActivity start(Intent intent) {
        close();
        controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    void close() {
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    // Starts the activity the way another app's VIEW intent with a video type would.
    VideoActivity view(Uri uri) {
        return start(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*"));
    }

    // Builds a SEND intent whose clip data holds every URI in order; at least one URI is required
    // since the first builds the clip.
    VideoActivity send(Uri... uris) {
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
        Intent intent = new Intent(Intent.ACTION_SEND).setType("video/*");
        intent.setClipData(clip);
        return start(intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Moves the main looper's clock forward, so delayed runnables such as hiding controls or
    // fading labels fire and the shadow player's position advances.
    static void advance(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    // Identifies the image by the resource id its drawable was created from, which lets tests
    // compare against R.drawable values.
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    // Fires a toolbar menu item by id as if tapped, then runs the looper so the handler's posted
    // work is done.
    static void menu(VideoActivity a, int id) {
        a.binding.toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    // The view is asked to handle a single-pointer event at the given time; the event is recycled
    // after dispatch.
    static void touch(View v, int action, long time, float x, float y) {
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    // A down and up 50 ms apart, then 500 ms of looper time, so two taps in a row are handled as
    // separate single taps, as the controls test expects.
    static void tap(View v, float x) {
        long t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, t, x, 100);
        touch(v, MotionEvent.ACTION_UP, t + 50, x, 100);
        advance(500);
    }

    // Down, one move straight to the end point, and up, 100 ms apart, so the whole distance
    // arrives in one move.
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, t, x0, y0);
        touch(v, MotionEvent.ACTION_MOVE, t + 100, x1, y1);
        touch(v, MotionEvent.ACTION_UP, t + 200, x1, y1);
        idle();
    }

    static String title(VideoActivity a) {
        return a.getSupportActionBar().getTitle().toString();
    }

    // TrackInfo has no public constructor, so the (type, MediaFormat) one is opened by reflection
    // to build tracks with a chosen mime type and language.
    static MediaPlayer.TrackInfo track(int type, String mime, String language) throws Exception {
        Constructor<MediaPlayer.TrackInfo> c = MediaPlayer.TrackInfo.class.getDeclaredConstructor(int.class, MediaFormat.class);
        c.setAccessible(true);
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        format.setString(MediaFormat.KEY_LANGUAGE, language);
        return c.newInstance(type, format);
    }

    // ---- One test per job ----

    @Test
    public void opensFromViewSendAndTheAppList() {
        // A file URI is titled by its last path segment and plays for the registered ten minutes.
        VideoActivity a = view(media("a.mp4"));
        assertEquals("a.mp4", title(a));
        assertEquals(DURATION, a.player.getDuration());

        // Three rows are inserted in order, and the content URI ending in 3 is expected to resolve
        // to the third row's display name, m3.mp4.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (String name : new String[]{"m1.mp4", "m2.mp4", "m3.mp4"}) {
            ContentValues row = new ContentValues();
            row.put("_display_name", name);
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        }
        a = view(register(Uri.parse("content://media/external/video/media/3"), new ShadowMediaPlayer.MediaInfo(DURATION, 0)));
        assertEquals("m3.mp4", title(a));

        // All three shared URIs become the playlist, and playback starts at the first.
        a = send(media("s1.mp4"), media("s2.mp4"), media("s3.mp4"));
        assertEquals(3, a.playlist.size());
        assertEquals("s1.mp4", title(a));

        List<VideoData> videos = new ArrayList<>();
        for (String name : new String[]{"l1.mp4", "l2.mp4"}) {
            VideoData v = new VideoData(videos.size(), 0, "Movies", 1, name, "video/mp4", name, 1);
            v.path = "/sdcard/Movies/" + name;
            videos.add(v);
            // For a list started from the app, the activity is expected to open each file through
            // the FileProvider URI built from its path, so that URI is registered rather than the
            // file path.
            register(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", new File(v.path)),
                    new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        }
        App.getInstance().setMediaList(videos);
        // The "position" extra picks the list entry, here the second, which then plays.
        a = start(new Intent(app, VideoActivity.class).putExtra("position", 1));
        assertEquals(1, a.currentIndex);
        assertEquals("l2.mp4", title(a));
        assertTrue(a.player.mediaPlayer.isPlaying());

        // With an empty list there is nothing to play, so the activity finishes and shows the
        // playing-error toast.
        App.getInstance().setMediaList(new ArrayList<>());
        a = start(new Intent(app, VideoActivity.class));
        assertTrue(a.isFinishing());
        assertEquals(app.getString(R.string.File_Playing_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void controlsPlayNavigateSeekAndHide() {
        VideoActivity   a = send(media("c1.mp4"), media("c2.mp4"));
        DataBindingBase b = a.binding;
        // The touch goes to the play button's parent, which is expected to toggle playback just as
        // the button does; playback starts on its own, so this first toggle pauses.
        View play = (View) b.playButton.getParent();
        touch(play, MotionEvent.ACTION_DOWN, 0, play.getWidth() / 2f, play.getHeight() / 2f);
        touch(play, MotionEvent.ACTION_UP, 0, play.getWidth() / 2f, play.getHeight() / 2f);
        idle();
        assertFalse(a.player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.player_play, icon(b.playButton));
        b.playButton.performClick();
        assertTrue(a.player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.player_pause, icon(b.playButton));

        long p = a.player.getCurrentPosition();
        // Forward moves ten seconds; rewind then returns to the same point.
        b.forwardButton.performClick();
        idle();
        assertEquals(p + 10_000, a.player.getCurrentPosition());
        b.rewindButton.performClick();
        idle();
        assertEquals(p, a.player.getCurrentPosition());

        // The seek bar listener is driven by hand: a seek only happens after tracking stops, at
        // the last progress reported, here five minutes.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(b.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(b.seekBar);
        drag.onProgressChanged(b.seekBar, 300_000, true);
        drag.onStopTrackingTouch(b.seekBar);
        idle();
        assertEquals(300_000, a.player.getCurrentPosition());
        assertEquals("05:00", text(b.currentTimeText));
        // Playback continues, so after 1.5 s of looper time the label has moved one whole second,
        // from 05:00 to 05:01.
        advance(1500);
        assertEquals("05:01", text(b.currentTimeText));
        assertEquals("10:00", text(b.totalTimeText));
        assertEquals(DURATION, b.seekBar.getMax());

        // At index 0 of the two-item playlist, previous is disabled; after moving to the last
        // item, next is disabled.
        assertFalse(b.prevButton.isEnabled());
        b.nextButton.performClick();
        idle();
        assertEquals("c2.mp4", title(a));
        assertFalse(b.nextButton.isEnabled());
        b.prevButton.performClick();
        idle();
        assertEquals("c1.mp4", title(a));

        // Five seconds without input hides the controls and the toolbar; one tap shows them, a
        // second tap hides them again.
        advance(5000);
        assertFalse(a.controlsVisible);
        assertEquals(View.GONE, b.toolbar.getVisibility());
        tap(b.touchLayer, 100);
        assertTrue(a.controlsVisible);
        assertEquals(View.VISIBLE, b.toolbar.getVisibility());
        tap(b.touchLayer, 100);
        assertFalse(a.controlsVisible);
    }

    @Test
    public void gesturesSeekSetVolumeAndBrightnessAndDoubleTap() {
        VideoActivity a = view(media("g.mp4"));
        a.binding.playButton.performClick();
        a.player.seekTo(60_000);
        idle();
        View layer = a.binding.touchLayer;
        // An 80-pixel drag to the right from 01:00 seeks 25 s forward; the label shows the signed
        // delta, then the new and total times.
        drag(layer, 100, 200, 180, 200);
        assertEquals("+25s\n 01:25 / 10:00 ", text(a.binding.seekInfoText));
        assertEquals(85_000, a.player.getCurrentPosition());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int   max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float h   = layer.getHeight();
        // A drag up over half the height at x=240 raises the volume by half the maximum,
        // truncated: with a maximum of 15 that is 5+7=12, shown as 12*100/15 = "Volume:80%".
        drag(layer, 240, h, 240, h - h / 2);
        int volume = 5 + (int) (0.5f * max);
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume:" + volume * 100 / max + "%", text(a.binding.levelInfoText));
        // A drag up over a quarter of the height at x=80 sets window brightness to 0.75, so the
        // left side is expected to control brightness and the right side volume.
        drag(layer, 80, h, 80, h - h / 4);
        assertEquals(0.75f, a.getWindow().getAttributes().screenBrightness, 1e-6);
        assertEquals("Brightness:75%", text(a.binding.levelInfoText));
        // The level label fades out completely within a second.
        advance(1000);
        assertEquals(0f, a.binding.levelInfoText.getAlpha(), 0);

        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart at the left edge count as a double tap: the rewind indicator shows
        // at once and, once the looper runs, playback moves from 01:25 back ten seconds to 01:15.
        for (int i = 0; i < 2; i++) {
            touch(layer, MotionEvent.ACTION_DOWN, t + 100 * i, 50, 100);
            touch(layer, MotionEvent.ACTION_UP, t + 100 * i + 50, 50, 100);
        }
        assertEquals(1f, a.binding.rewindSeekView.getAlpha(), 0);
        idle();
        assertEquals(75_000, a.player.getCurrentPosition());
        assertEquals("<< -10s", text(a.binding.rewindSeekView));
        // A second of looper time separates the pairs, so the right-hand pair is seen as a new
        // double tap and moves ten seconds forward again.
        advance(1000);
        t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            touch(layer, MotionEvent.ACTION_DOWN, t + 100 * i, 300, 100);
            touch(layer, MotionEvent.ACTION_UP, t + 100 * i + 50, 300, 100);
        }
        assertEquals(1f, a.binding.forwardSeekView.getAlpha(), 0);
        idle();
        assertEquals(85_000, a.player.getCurrentPosition());
    }

    @Test
    public void lockAndRotate() {
        VideoActivity   a = view(media("l.mp4"));
        DataBindingBase b = a.binding;
        // Locking swaps the lock icon and hides the lock button after a second of looper time.
        b.lockLayout.performClick();
        advance(1000);
        assertTrue(a.locked);
        assertEquals(R.drawable.lock, icon(b.lockIcon));
        assertEquals(View.GONE, b.lockLayout.getVisibility());
        // A direct click on the play button still works while locked; only touch on the layer is
        // limited.
        b.playButton.performClick();
        assertTrue(a.player.mediaPlayer.isPlaying());
        // While locked a tap brings back only the lock button, not the toolbar, and the lock
        // button stays fully opaque past the five-second hide delay.
        tap(b.touchLayer, 100);
        assertEquals(View.VISIBLE, b.lockLayout.getVisibility());
        assertEquals(View.GONE, b.toolbar.getVisibility());
        advance(5000);
        assertEquals(1f, b.lockLayout.getAlpha(), 0);
        // Back is ignored while locked, so the activity stays open.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        b.lockLayout.performClick();
        advance(1000);
        assertTrue(a.controlsVisible);
        assertEquals(View.VISIBLE, b.toolbar.getVisibility());

        // Each press of rotate alternates the requested orientation, starting with sensor
        // landscape.
        b.rotateLayout.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        b.rotateLayout.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    @Test
    public void endOfPlaybackDropsTheSavedPosition() {
        Uri uri = media("e.mp4");
        // A saved position of 30 s exists before start; resume mode 2 starts from zero, as the
        // saved-position test shows.
        AppData.getSavedPositions().put(uri.toString(), "30000");
        AppData.getPrefs().setInt(SortPrefs.SortKeys.RESUME_MODE, 2);
        VideoActivity a = view(uri);
        a.player.seekTo(DURATION - 1000);
        // Two seconds of looper time from one second before the end finishes the single-item
        // playlist; close then runs teardown, after which the saved entry is gone.
        advance(2000);
        assertTrue(a.isFinishing());
        close();
        assertFalse(AppData.getSavedPositions().contains(uri.toString()));
    }

    @Test
    public void speedItemsSetThePlaybackSpeed() {
        VideoActivity a = view(media("sp.mp4"));
        menu(a, R.id.action_speed_m_2);
        // Each speed item sets the player's speed and checks its own menu item.
        assertEquals(0.5f, a.player.playbackParameters.speed, 0);
        assertTrue(a.binding.toolbar.getMenu().findItem(R.id.action_speed_m_2).isChecked());
        menu(a, R.id.action_speed_p_2);
        assertEquals(1.5f, a.player.playbackParameters.speed, 0);
    }

    @Test
    public void equalizerPanel() {
        VideoActivity a = view(media("eq.mp4"));
        menu(a, R.id.action_equalizer);
        unnamed.EqualizerPanelBinding eq = a.binding.includeEqualizer;
        assertEquals(View.VISIBLE, eq.getRoot().getVisibility());
        assertEquals("30Hz-120Hz", text(eq.bandLabel1));
        assertEquals("7kHz-20kHz", text(eq.bandLabel5));

        eq.enableSwitch.performClick();
        assertTrue(a.equalizerHelper.getEqualizer().getEnabled());
        // The two progress checks agree with a scale of 30 level units per step around progress
        // 50: 50+600/30 = 70 and 50-300/30 = 40.
        eq.bandSeek2.setProgress(70);
        assertEquals(600, a.equalizerHelper.getEqualizer().getBandLevel((short) 1));

        eq.presetButton.performClick();
        AlertDialog presets = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rock", presets.getListView().getAdapter().getItem(1).toString());
        // Choosing Rock stores preset 1, and the shadow's override fills the band levels, so band
        // 3's seek bar moves to match -300.
        shadowOf(presets).clickOnItem(1);
        assertEquals(1, a.equalizerHelper.getEqualizer().getCurrentPreset());
        assertEquals(40, eq.bandSeek3.getProgress());

        eq.okButton.performClick();
        assertEquals(View.GONE, eq.getRoot().getVisibility());
        // OK hides the panel and saves band levels by zero-based band index, so "band1" holds
        // Rock's second level, 300.
        assertEquals(300, app.getSharedPreferences("equalizer", 0).getInt("band1", 0));
        menu(a, R.id.action_equalizer);
        eq.cancelButton.performClick();
        assertEquals(View.GONE, eq.getRoot().getVisibility());
    }

    @Test
    public void trackItemsAndTheTrackDialog() throws Exception {
        // Track indexes as the player sees them: 0 video, 1 English audio, 2 French audio, 3
        // English subtitles.
        DeviceMediaPlayer.tracks = new MediaPlayer.TrackInfo[]{
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO, "video/avc", "und"),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "audio/mp4a-latm", "en"),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "audio/mp4a-latm", "fr"),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE, "text/vtt", "en")};
        VideoActivity a    = view(media("t.mp4"));
        Menu          menu = a.binding.toolbar.getMenu();
        assertTrue(menu.findItem(R.id.action_audio).isVisible());
        assertTrue(menu.findItem(R.id.action_subtitle).isVisible());

        menu(a, R.id.action_audio);
        // The French audio sits in group 1 of the audio renderer's rows; choosing it and
        // confirming is expected to set an override on group 1 and ask the player to select track
        // 2.
        CheckedTextView fr = a.trackDialogHelper.mCheckedViews[1][0];
        assertEquals("fr", fr.getText().toString());
        fr.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        MappingTrackSelector.MappedTrackInfo info = a.trackSelector.getCurrentMappedTrackInfo();
        assertEquals(1, a.trackSelector.getSelectionOverride(1, info.getTrackGroups(1)).groupIndex);
        assertTrue(DeviceMediaPlayer.selected.contains(2));

        menu(a, R.id.action_subtitle);
        // Disabling subtitles disables renderer 2, and the last call the player received is a
        // deselect of track 3, recorded as ~3.
        a.trackDialogHelper.mDisableView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.trackSelector.getRendererDisabled(2));
        assertEquals(~3, (int) DeviceMediaPlayer.selected.get(DeviceMediaPlayer.selected.size() - 1));
    }

    @Test
    public void savedPositionStoredAndResumedByPreference() {
        Uri    uri = media("p.mp4");
        String key = uri.toString();
        view(uri);
        // After three seconds of playback, closing saves the position under the URI string, so it
        // exceeds two seconds.
        advance(3000);
        close();
        assertTrue(Long.parseLong(AppData.getSavedPositions().get(key).getValue()) > 2000);

        // The saved value is reset before each start because playing and closing overwrites it.
        AppData.getSavedPositions().put(key, "120000");
        AppData.getPrefs().setInt(SortPrefs.SortKeys.RESUME_MODE, 1);
        VideoActivity a = view(uri);
        // Mode 1 resumes at the saved two minutes and plays; the one-second tolerance covers
        // playback moving on.
        assertEquals(120_000, a.player.getCurrentPosition(), 1000);
        assertTrue(a.player.mediaPlayer.isPlaying());
        close();

        AppData.getSavedPositions().put(key, "120000");
        AppData.getPrefs().setInt(SortPrefs.SortKeys.RESUME_MODE, 2);
        a = view(uri);
        assertEquals(0, a.player.getCurrentPosition(), 1000);
        assertTrue(a.player.mediaPlayer.isPlaying());
        close();

        AppData.getSavedPositions().put(key, "120000");
        // Mode 3 holds playback and asks in a dialog titled with the file name; its first item
        // resumes at the saved point and starts playing.
        AppData.getPrefs().setInt(SortPrefs.SortKeys.RESUME_MODE, 3);
        a = view(uri);
        assertFalse(a.player.mediaPlayer.isPlaying());
        ShadowAlertDialog popup = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("p.mp4", popup.getTitle().toString());
        popup.clickOnItem(0);
        idle();
        assertEquals(120_000, a.player.getCurrentPosition(), 1000);
        assertTrue(a.player.mediaPlayer.isPlaying());
    }

    @Test
    public void openWithHomeBackAndPlayerError() {
        Uri           uri = media("o.mp4");
        VideoActivity a   = view(uri);
        // Open-with hands the same URI and video type to another app through a VIEW intent.
        menu(a, R.id.action_open_with);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(uri, open.getData());
        assertEquals("video/*", open.getType());
        ArrayList<View> found = new ArrayList<>();
        a.binding.toolbar.findViewsWithText(found, "o.mp4", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(Color.WHITE, ((TextView) found.get(0)).getCurrentTextColor());
        found.clear();
        // The navigation button has no id here, so it is found through its content description;
        // clicking it finishes the activity.
        a.binding.toolbar.findViewsWithText(found, a.binding.toolbar.getNavigationContentDescription(),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        assertTrue(a.isFinishing());

        a = view(uri);
        a.onBackPressed();
        assertTrue(a.isFinishing());

        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(DURATION, 0);
        // The registered media raises an I/O error one second into playback, so the activity is
        // still open at start and finishes with the error toast once 1.5 s have passed.
        broken.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        a = view(register(Uri.parse("file:///sdcard/Movies/broken.mp4"), broken));
        assertFalse(a.isFinishing());
        advance(1500);
        assertTrue(a.isFinishing());
        assertEquals(app.getString(R.string.File_Playing_error), ShadowToast.getTextOfLatestToast());
    }

    // ---- The rules the jobs rest on ----

    @Test
    public void seekByFractionClampsToTheMedia() {
        VideoActivity a = view(media("f.mp4"));
        a.binding.playButton.performClick();
        // From 9:50 a fraction of 0.5 targets 9:55, and a fraction of 2 is held at the ten-minute
        // end while the label still shows the requested +20s.
        a.player.seekTo(590_000);
        idle();
        a.seekByFraction(0.5f);
        assertEquals(595_000, a.seekTarget);
        a.seekByFraction(2f);
        assertEquals(DURATION, a.seekTarget);
        assertEquals("+20s\n 10:00 / 10:00 ", text(a.binding.seekInfoText));
        a.player.seekTo(5_000);
        idle();
        // Near the start a negative fraction is held at zero; the label shows -5s and 00:00.
        a.seekByFraction(-0.5f);
        assertEquals(0, a.seekTarget);
        assertEquals("-5s\n 00:00 / 10:00 ", text(a.binding.seekInfoText));
        // A tiny fraction moves the target to 5,100 ms but leaves the label as it was.
        a.seekByFraction(0.001f);
        assertEquals(5_100, a.seekTarget);
        assertEquals("-5s\n 00:00 / 10:00 ", text(a.binding.seekInfoText));
    }

    @Test
    public void formatTimeShowsHoursOnlyFromOneHour() {
        VideoActivity a = view(media("ft.mp4"));
        // Under an hour the time reads minutes and seconds; 3,725,000 ms is one hour, two minutes
        // and five seconds, so the hour field appears.
        assertEquals("02:05", a.formatTime(125_000));
        assertEquals("01:02:05", a.formatTime(3_725_000));
    }

    @Test
    public void volumeAndBrightnessAreClamped() {
        VideoActivity a     = view(media("vb.mp4"));
        AudioManager  audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // A change past the top stops at the stream maximum, shown as 100%; a change past the
        // bottom stops at 0.
        a.adjustVolume(1f);
        assertEquals(a.maxVolume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume:100%", text(a.binding.levelInfoText));
        a.scheduleSeekUpdate();
        a.adjustVolume(-2f);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume:0%", text(a.binding.levelInfoText));

        // Brightness is held between 0.01 and 1; the lower bound is shown as 0%.
        a.adjustBrightness(2f);
        assertEquals(1f, a.getWindow().getAttributes().screenBrightness, 0);
        assertEquals("Brightness:100%", text(a.binding.levelInfoText));
        a.scheduleSeekUpdate();
        a.adjustBrightness(-2f);
        assertEquals(0.01f, a.getWindow().getAttributes().screenBrightness, 0);
        assertEquals("Brightness:0%", text(a.binding.levelInfoText));
    }

    @Test
    public void resizeCyclesThroughFiveModes() {
        VideoActivity a        = view(media("rs.mp4"));
        int[]         modes    = {3, 4, 1, 2, 0};
        int[]         icons    = {R.drawable.player_screen_origin, R.drawable.player_screen_fit,
                R.drawable.player_screen_adaptive, R.drawable.player_screen_adaptive, R.drawable.player_screen_fit};
        // The 1280x720 picture on the 320x470 screen, as each mode sizes it.
        int[][]       sizes    = {{320, 470}, {835, 470}, {320, 180}, {835, 470}, {320, 180}};
        for (int i = 0; i < modes.length; i++) {
            // Each click advances to the next mode, and the view and the button icon follow; the
            // fifth click returns to mode 0.
            a.binding.resizeButton.performClick();
            assertEquals(modes[i], a.resizeMode);
            assertEquals(modes[i], a.playerView.resizeMode);
            assertEquals(icons[i], icon(a.binding.resizeButton));
            idle();
            assertArrayEquals(sizes[i], new int[]{a.playerView.surfaceView.getWidth(), a.playerView.surfaceView.getHeight()});
        }
    }

    @Test
    public void navButtonsFollowThePlaylistPosition() {
        Uri           u = media("n.mp4");
        VideoActivity a = send(u, u, u);
        // {playlist size, index, previous enabled, next enabled}
        int[][] cases = {{1, 0, 0, 0}, {3, 0, 0, 1}, {3, 1, 1, 1}, {3, 2, 1, 0}, {0, 0, 0, 0}};
        for (int[] c : cases) {
            // A fresh empty list of the same element type replaces the playlist, so each case
            // starts with exactly c[0] entries.
            a.playlist = new ArrayList<>(a.playlist.subList(0, 0));
            for (int i = 0; i < c[0]; i++) a.playlist.add(u);
            a.currentIndex = c[1];
            a.updateNavButtons();
            assertEquals(c[2] == 1, a.binding.prevButton.isEnabled());
            assertEquals(c[3] == 1, a.binding.nextButton.isEnabled());
        }
    }

    @Test
    public void endOfPlaybackFollowsTheRepeatMode() {
        VideoActivity a     = send(media("r1.mp4"), media("r2.mp4"));
        Object        first = a.player;
        // Repeat-once restarts the same item on a new player; with no repeat the next item plays;
        // repeat-all wraps from the last item to the first; with no repeat on the last item the
        // activity finishes.
        menu(a, R.id.action_repeat_once);
        a.onPlayerStateChanged(true, 4);
        assertEquals(0, a.currentIndex);
        assertNotSame(first, a.player);
        menu(a, R.id.action_repeat_none);
        a.onPlayerStateChanged(true, 4);
        assertEquals(1, a.currentIndex);
        menu(a, R.id.action_repeat_all);
        a.onPlayerStateChanged(true, 4);
        assertEquals(0, a.currentIndex);
        menu(a, R.id.action_repeat_none);
        a.onPlayerStateChanged(true, 4);
        assertEquals(1, a.currentIndex);
        assertFalse(a.isFinishing());
        a.onPlayerStateChanged(true, 4);
        assertTrue(a.isFinishing());
    }

    @Test
    public void trackDialogEditsOverrides() {
        // The override for group 0 with tracks {0, 2, 3} loses track 2, leaving {0, 3}; appending
        // keeps order and adds at the end, so {1, 4} plus 2 gives {1, 4, 2}.
        assertArrayEquals(new int[]{0, 3},
                TrackSelectionDialog.getTracksWithout(new DefaultTrackSelector.SelectionOverride(0, 0, 2, 3), 2));
        assertArrayEquals(new int[]{1, 4, 2},
                TrackSelectionDialog.appendTrack(new DefaultTrackSelector.SelectionOverride(0, 1, 4), 2));

        DefaultTrackSelector selector = new DefaultTrackSelector(null);
        MediaFormat          f        = new MediaFormat();
        TrackGroupArray      groups   = new TrackGroupArray(new TrackGroup(new int[]{0, 1, 2}, new MediaFormat[]{f, f, f}));
        TrackSelectionDialog dialog   = new TrackSelectionDialog(selector);
        dialog.showDialog(Robolectric.buildActivity(Activity.class).setup().get(), "Audio",
                new MappingTrackSelector.MappedTrackInfo(new int[]{1}, new TrackGroupArray[]{groups}), 0);
        CheckedTextView[] v = dialog.mCheckedViews[0];
        // In multiple-choice mode clicks toggle single tracks, and clearing the last one removes
        // the override and checks the disable view.
        dialog.mMultipleChoiceGroups[0] = true;
        v[1].performClick();
        v[2].performClick();
        assertArrayEquals(new int[]{1, 2}, dialog.mSelectionOverride.tracks);
        assertTrue(v[1].isChecked() && v[2].isChecked() && !v[0].isChecked());
        v[1].performClick();
        assertArrayEquals(new int[]{2}, dialog.mSelectionOverride.tracks);
        v[2].performClick();
        assertNull(dialog.mSelectionOverride);
        assertTrue(dialog.mDisableView.isChecked());
        dialog.mDefaultView.performClick();
        assertTrue(dialog.mDefaultView.isChecked() && !dialog.mDisableView.isChecked());

        // In single-choice mode a click replaces the selection, so clicking track 0 then track 2
        // leaves just {2}.
        dialog.mMultipleChoiceGroups[0] = false;
        v[0].performClick();
        v[2].performClick();
        assertArrayEquals(new int[]{2}, dialog.mSelectionOverride.tracks);
        // Edits stay in the dialog until the positive button is handled, which then writes the
        // override to the selector.
        assertNull(selector.getSelectionOverride(0, groups));
        dialog.onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new int[]{2}, selector.getSelectionOverride(0, groups).tracks);
        // With disable checked, confirming disables the renderer and clears its override.
        dialog.mDisableView.performClick();
        dialog.onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertTrue(selector.getRendererDisabled(0));
        assertNull(selector.getSelectionOverride(0, groups));
    }
}
