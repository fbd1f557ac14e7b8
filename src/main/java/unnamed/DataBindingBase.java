/*
 * Abstract base for the video player screen's binding: a subclass passes the screen's views to the
 * protected constructor, which keeps them in public final fields. Other code reaches those views
 * through these fields; for example, ControlsHandler fades seekInfoText and levelInfoText. It
 * declares no variables and binds no observable fields, so it only holds view references and never
 * updates a view by itself.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualelio.vidplay29.view.DoubleTapSeekView;
import com.qualelio.vidplay29.view.animprogressbar.AnimHorizProgressBar;
import com.qualelio.vidplay29.view.videoplayer.custom.CustomPlayerView;
import com.qualelio.vidplay29.view.videoplayer.wrapper.MoviWrapper;

/** The views of activity_video (the video player), in the order of their ids. */
public abstract class DataBindingBase extends ViewDataBinding {
    public final AnimHorizProgressBar  bottomProgress;
    public final View                  bottomSpace;
    /**
     * forwardSeekView and rewindSeekView have the same type, so swapping them in the constructor
     * call would compile and silently swap the two sides.
     */
    public final DoubleTapSeekView     forwardSeekView;
    public final DoubleTapSeekView     rewindSeekView;
    /**
     * This is a binding of an included layout, not a view; the equalizer panel's views are reached
     * through its own fields.
     */
    public final EqualizerPanelBinding includeEqualizer;
    public final FrameLayout           equalizerContainer;
    public final AppCompatImageView    lockIcon;
    /**
     * Six AppCompatImageView buttons follow in a row, so the compiler cannot catch an argument
     * placed in the wrong slot; the order here must match the constructor's parameters.
     */
    public final AppCompatImageView    rewindButton;
    public final AppCompatImageView    forwardButton;
    public final AppCompatImageView    nextButton;
    public final AppCompatImageView    playButton;
    public final AppCompatImageView    prevButton;
    public final AppCompatImageView    resizeButton;
    public final MoviWrapper           movieWrapper;
    public final LinearLayout          topControls;
    public final LinearLayout          bottomControls;
    public final FrameLayout           touchLayer;
    public final ProgressBar           loadingView;
    public final View                  rightSpace;
    public final RelativeLayout        lockLayout;
    public final RelativeLayout        rotateLayout;
    public final CoordinatorLayout     rootLayout;
    public final AppCompatSeekBar      seekBar;
    public final View                  statusSpace;
    /**
     * Faded by ControlsHandler message 4 together with levelInfoText. They are hidden by alpha,
     * not by visibility.
     */
    public final TextView              seekInfoText;
    public final TextView              levelInfoText;
    public final Toolbar               toolbar;
    public final TextView              currentTimeText;
    public final TextView              totalTimeText;

    /**
     * Each stored argument goes into the field of the same name as it is, with no null check, so a
     * null argument leaves its field null. Several parameters share a type, so callers must keep
     * the declared order.
     */
    protected DataBindingBase(DataBindingComponent component, View root, int localFieldCount,
                              AnimHorizProgressBar bottomProgress, View bottomSpace, DoubleTapSeekView forwardSeekView,
                              DoubleTapSeekView rewindSeekView, EqualizerPanelBinding includeEqualizer,
                              FrameLayout equalizerContainer, FrameLayout screenFrame, LinearLayout seekControls,
                              LinearLayout doubleTapGroup, AppCompatImageView lockIcon, AppCompatImageView rewindButton,
                              AppCompatImageView forwardButton, AppCompatImageView nextButton,
                              AppCompatImageView playButton, AppCompatImageView prevButton,
                              AppCompatImageView resizeButton, MoviWrapper movieWrapper, LinearLayout playControls,
                              LinearLayout topControls, LinearLayout bottomControls, LinearLayout sideControls,
                              FrameLayout touchLayer, ProgressBar loadingView, CustomPlayerView playerView,
                              View rightSpace, RelativeLayout lockLayout, RelativeLayout rotateLayout,
                              CoordinatorLayout rootLayout, AppCompatSeekBar seekBar, View statusSpace,
                              TextView seekInfoText, TextView levelInfoText, Toolbar toolbar,
                              TextView currentTimeText, TextView totalTimeText) {
        // The superclass keeps the root view and the number of observable local fields the binding
        // tracks.
        super(component, root, localFieldCount);
        this.bottomProgress = bottomProgress;
        this.bottomSpace = bottomSpace;
        this.forwardSeekView = forwardSeekView;
        this.rewindSeekView = rewindSeekView;
        this.includeEqualizer = includeEqualizer;
        this.equalizerContainer = equalizerContainer;
        this.lockIcon = lockIcon;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.prevButton = prevButton;
        this.resizeButton = resizeButton;
        this.movieWrapper = movieWrapper;
        this.topControls = topControls;
        this.bottomControls = bottomControls;
        this.touchLayer = touchLayer;
        this.loadingView = loadingView;
        this.rightSpace = rightSpace;
        this.lockLayout = lockLayout;
        this.rotateLayout = rotateLayout;
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.statusSpace = statusSpace;
        this.seekInfoText = seekInfoText;
        this.levelInfoText = levelInfoText;
        this.toolbar = toolbar;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
