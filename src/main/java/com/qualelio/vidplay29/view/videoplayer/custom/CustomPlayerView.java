/*
 * Hosts a SurfaceView that shows a Player's video and sizes that surface, not itself, to the
 * video's aspect ratio. setPlayer creates the surface once and registers the view as a player
 * listener. The surface callbacks hand the holder to the player while the surface exists and clear
 * it when the surface is destroyed. When playback reaches state 3 the view requests a new layout,
 * so onMeasure can use the aspect ratio that is now known. Visibility changes are passed on to an
 * optional listener.
 */
package com.qualelio.vidplay29.view.videoplayer.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ControllerVisibilityListener;
import unnamed.Player;
import unnamed.PlayerEvents;

/**
 * Shows the player's video on a surface, sized to the video's aspect ratio by the resize mode:
 * 0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom. The view itself keeps its layout size.
 */
public class CustomPlayerView extends FrameLayout implements SurfaceHolder.Callback, PlayerEvents.Listener {

    public       SurfaceView                  surfaceView;
    public       Player                       player;
    public       int                          resizeMode;
    public       ControllerVisibilityListener visibilityListener;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
        // The surface is made only for a view that plays, so an unused view adds no surface.
        if (surfaceView == null) {
            surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(this);
            // Index 0 puts the surface beneath any children already added, so controls stay drawn
            // on top of the video.
            addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        if (player != null) player.addListener(this);
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    public void setVisibilityListener(ControllerVisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityListener != null) visibilityListener.onVisibilityChange(visibility);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Once ready the video size is known.
        if (playbackState == 3) requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float videoAspect = player == null ? 0 : player.getVideoAspectRatio();
        int   width       = getMeasuredWidth();
        int   height      = getMeasuredHeight();
        // Nothing is resized while the aspect ratio is unknown or not positive, or before the view
        // has a size. Mode 3 (fill) keeps the surface at the full view size.
        if (videoAspect <= 0 || width == 0 || height == 0 || resizeMode == 3) return;
        // wider is true when the video is relatively wider than the view, e.g. aspect 2.0 in a
        // 1080x1920 view (0.5625).
        boolean wider = videoAspect > (float) width / height;
        // Fixed width, or fit with a wider video: keep the width and derive the height, e.g. 1080
        // wide at aspect 2.0 gives 540 high, leaving bars above and below.
        if (resizeMode == 1 || (resizeMode == 0 && wider)) {
            height = (int) (width / videoAspect);
        } else if (resizeMode == 2 || resizeMode == 0 || resizeMode == 4 && wider) {
            width = (int) (height * videoAspect);
        } else {
            height = (int) (width / videoAspect);
        }
        // Only the surface is measured again; the FrameLayout keeps its own measured size and
        // places the surface by its centre gravity.
        surfaceView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player has a target to render into only after this callback.
        if (player != null) player.setVideoSurfaceHolder(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder here stops the player from drawing into a surface that is going
        // away.
        if (player != null) player.setVideoSurfaceHolder(null);
    }
}
