/*
 * Listeners hear of state only through setState, which is fed by MediaPlayer's prepared, buffering
 * and completion callbacks; the library's player also announces the states and flags it sets
 * itself.
 */
package unnamed;

import android.content.Context;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the media engine (no registry serves it): the player. It hands playback on to
 * android.media.MediaPlayer and reports its states (2 buffering, 3 ready, 4 ended), errors and
 * tracks to its listeners. Renderers: 0 video (type 2), 1 audio (type 1), 2 text (type 3).
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener {

    public static final int[] RENDERER_TYPES = {2, 1, 3};

    public final Context                        context;
    public final DefaultTrackSelector           trackSelector;
    public final MediaPlayer                    mediaPlayer = new MediaPlayer();
    public final List<PlayerEvents.Listener>    listeners   = new CopyOnWriteArrayList<>();
    public       boolean                        playWhenReady;
    public       int                            playbackState = 1;
    public       boolean                        prepared;
    public       boolean                        released;
    public       long                           pendingSeek = -1;
    public       PlaybackParameters             playbackParameters = new PlaybackParameters(1f, 1f);

    public Player(Context context, DefaultTrackSelector trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
        trackSelector.player = this;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    /**
     * Unlike the library's prepare, this throws IOException when MediaPlayer cannot take the
     * source.
     */
    public void prepare(ExtractorMediaSource source) throws IOException {
        mediaPlayer.setDataSource(context, source.uri, source.dataSourceFactory.headers());
        // Buffering is set without telling listeners, where the library's player reports it.
        playbackState = 2;
        mediaPlayer.prepareAsync();
    }

    public void addListener(PlayerEvents.Listener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // A changed play flag is not reported to listeners here, unlike the library, which calls
        // onPlayerStateChanged for it.
        this.playWhenReady = playWhenReady;
        if (!prepared || playbackState == 4) return;
        if (playWhenReady) {
            mediaPlayer.start();
            applyPlaybackParameters();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public long getCurrentPosition() {
        if (!prepared) return Math.max(pendingSeek, 0);
        return mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /** Positions outside the media are clamped to its start and, once known, its end. */
    public void seekTo(long positionMs) {
        long position = Math.max(0, positionMs);
        if (!prepared) {
            pendingSeek = position;
            return;
        }
        long duration = getDuration();
        mediaPlayer.seekTo((int) (duration > 0 ? Math.min(position, duration) : position));
        for (PlayerEvents.Listener l : listeners) l.onPositionDiscontinuity(1);
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        playbackParameters = parameters;
        // MediaPlayer starts playing when given a speed, so a paused player takes it on start.
        if (prepared && mediaPlayer.isPlaying()) applyPlaybackParameters();
        for (PlayerEvents.Listener l : listeners) l.onPlaybackParametersChanged(parameters);
    }

    public final void applyPlaybackParameters() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(playbackParameters.speed)
                                                              .setPitch(playbackParameters.pitch));
        }
    }

    public void setVideoScalingMode(int mode) {
        mediaPlayer.setVideoScalingMode(mode);
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        if (!released) mediaPlayer.setDisplay(holder);
    }

    /** Width over height of the video, or 0 while unknown. */
    public float getVideoAspectRatio() {
        if (!prepared || mediaPlayer.getVideoHeight() == 0) return 0;
        return (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
    }

    public int getRendererType(int rendererIndex) {
        return RENDERER_TYPES[rendererIndex];
    }

    public void stop() {
        if (prepared) mediaPlayer.stop();
        prepared = false;
        // Idle is set silently, whereas the library's player tells its listeners when stop moves
        // it to idle.
        playbackState = 1;
    }

    public void release() {
        released = true;
        listeners.clear();
        mediaPlayer.release();
    }

    public final void setState(int state) {
        playbackState = state;
        for (PlayerEvents.Listener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        readTracks();
        if (pendingSeek >= 0) seekTo(pendingSeek);
        pendingSeek = -1;
        setPlayWhenReady(playWhenReady);
        setState(3);
    }

    /** Sorts MediaPlayer's tracks onto the renderers and tells the listeners. */
    public final void readTracks() {
        List<List<TrackGroup>> groups = new ArrayList<>();
        for (int i = 0; i < RENDERER_TYPES.length; i++) groups.add(new ArrayList<>());
        MediaPlayer.TrackInfo[] infos = mediaPlayer.getTrackInfo();
        for (int i = 0; i < infos.length; i++) {
            int type = infos[i].getTrackType();
            int renderer = type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO ? 0
                    : type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO ? 1
                    : type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
                      || type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE ? 2 : -1;
            // MediaPlayer gives the format of text tracks only; the others get their language.
            MediaFormat format = infos[i].getFormat();
            if (format == null) {
                format = new MediaFormat();
                format.setString(MediaFormat.KEY_LANGUAGE, infos[i].getLanguage());
            }
            if (renderer >= 0) groups.get(renderer).add(new TrackGroup(new int[]{i}, new MediaFormat[]{format}));
        }
        TrackGroupArray[] arrays = new TrackGroupArray[RENDERER_TYPES.length];
        List<TrackGroup> all = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            arrays[i] = new TrackGroupArray(groups.get(i).toArray(new TrackGroup[0]));
            all.addAll(groups.get(i));
        }
        trackSelector.currentMappedTrackInfo = new MappingTrackSelector.MappedTrackInfo(RENDERER_TYPES, arrays);
        TrackGroupArray allGroups = new TrackGroupArray(all.toArray(new TrackGroup[0]));
        for (PlayerEvents.Listener l : listeners) l.onTracksChanged(allGroups, new TrackSelectionArray());
    }

    /**
     * Applies the selector's choices: an override selects its track; a disabled or default text
     * renderer shows no text; a disabled audio renderer is muted.
     */
    public void applyTrackSelection() {
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (!prepared || info == null) return;
        for (int r = 0; r < info.rendererCount; r++) {
            TrackGroupArray                        groups   = info.getTrackGroups(r);
            DefaultTrackSelector.SelectionOverride override = trackSelector.getSelectionOverride(r, groups);
            boolean                                disabled = trackSelector.getRendererDisabled(r);
            try {
                if (RENDERER_TYPES[r] == 1) mediaPlayer.setVolume(disabled ? 0f : 1f, disabled ? 0f : 1f);
                if (override != null && !disabled) {
                    // MediaPlayer plays one track of a kind: the last one chosen.
                    for (int t : override.tracks) mediaPlayer.selectTrack(groups.get(override.groupIndex).trackIndexes[t]);
                } else if (RENDERER_TYPES[r] == 3) {
                    for (TrackGroup group : groups.trackGroups) {
                        for (int index : group.trackIndexes) mediaPlayer.deselectTrack(index);
                    }
                }
            } catch (RuntimeException e) {
                Log.w("Player", "track selection not applied", e);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(4);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        PlaybackError error = new PlaybackError(what, extra);
        for (PlayerEvents.Listener l : listeners) l.onPlayerError(error);
        // The state stays as it was after an error, whereas the library's player drops to idle (1)
        // on a fatal error.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setState(2);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setState(3);
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        for (PlayerEvents.Listener l : listeners) l.onSeekProcessed();
    }
}
