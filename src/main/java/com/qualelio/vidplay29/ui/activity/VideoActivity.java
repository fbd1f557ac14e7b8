/*
 * Plays a playlist of video Uris full screen, built either from an incoming view or share intent
 * or from the app's own video list with a starting position. onCreate builds the playlist, binds
 * views and listeners and creates the equalizer panel. The player itself is created in onResume
 * through preparePlayer, attachPlayerView and initControlsTimer, and every change of item repeats
 * that sequence after releasePlayer. Touch gestures, the control bar, the options menu and player
 * callbacks all share the same fields: player, playlist, currentIndex and the playing, locked and
 * resumeOnReady flags. onPause saves the playback position, and onPlayerStateChanged later uses it
 * to decide whether and where to start.
 */
package com.qualelio.vidplay29.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qualelio.vidplay29.R;
import com.qualelio.vidplay29.view.DoubleTapSeekView;
import com.qualelio.vidplay29.view.videoplayer.custom.CustomPlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdaptiveTrackSelection;
import unnamed.AndroidVersion;
import unnamed.AppBaseActivity;
import unnamed.AppData;
import unnamed.BandPresets;
import unnamed.BandwidthMeter;
import unnamed.ControlsTimer;
import unnamed.ControlsHandler;
import unnamed.ControllerVisibilityListener;
import unnamed.CrashReporter;
import android.databinding.DataBindingUtil;
import unnamed.DataBindingBase;
import unnamed.DataSourceFactory;
import unnamed.DefaultTrackSelector;
import unnamed.EqualizerHelper;
import unnamed.EqualizerPanelBinding;
import unnamed.ExtractorMediaSource;
import unnamed.ExtractorsFactory;
import unnamed.FileUtils;
import unnamed.GestureTouchListener;
import unnamed.HideControlsListener;
import unnamed.HideControlsTask;
import unnamed.LayoutUpdateTask;
import unnamed.LockShowListener;
import unnamed.ControlsShowListener;
import unnamed.ListDialog;
import unnamed.MappingTrackSelector;
import unnamed.PlaybackError;
import unnamed.PlaybackParameters;
import unnamed.Player;
import unnamed.PlayerEvents;
import unnamed.PlayerFactory;
import unnamed.PlayerStateListener;
import unnamed.PopupHelper;
import unnamed.PopupListener;
import unnamed.PopupTrackListener;
import unnamed.PostHideTask;
import unnamed.ProgressListener;
import unnamed.SavedPosition;
import unnamed.SortPrefs;
import unnamed.TextBuilder;
import unnamed.Timeline;
import unnamed.TimerCallback;
import unnamed.TintHelper;
import unnamed.TrackGroupArray;
import unnamed.TrackSelectionArray;
import unnamed.TrackSelectionDialog;
import unnamed.UiUpdateTask;
import unnamed.VideoData;

/**
 * Handles clicks on the control bar and receives player events once preparePlayer registers it
 * with addListener.
 */
public class VideoActivity extends AppBaseActivity implements View.OnClickListener, PlayerEvents.Listener
{
	/**
	 * Null until preparePlayer succeeds and again after releasePlayer; updateTrackSelection checks
	 * for null, but most other callers assume a player exists.
	 */
	public Player					player;
	public CustomPlayerView		playerView;
	public AudioManager			audioManager;
	public EqualizerHelper			equalizerHelper;
	public EqualizerPanel			equalizerPanel;
	public PopupHelper				popupWindow;
	public TrackSelectionDialog	trackDialogHelper;
	public DefaultTrackSelector	trackSelector;
	public TrackGroupArray			lastTrackGroups;
	public DataBindingBase			binding;
	public ControlsTimer			controlsTimer;
	public boolean			scrubbing;
	/**
	 * Holds the play state the user asked for and is mirrored in the play button icon;
	 * togglePlayPause copies it into resumeOnReady.
	 */
	public Boolean			playing        = false;
	public Boolean			landscape      = false;
	public Boolean			locked         = false;
	public int				maxVolume;
	public int				screenWidth;
	public AudioManager	audioService   = null;
	/**
	 * One of the values 0 to 4, cycled by the resize button and passed to
	 * playerView.setResizeMode.
	 */
	public int				resizeMode     = 0;
	/**
	 * Index into playlist; the previous and next buttons are enabled only when a step would keep
	 * it in range.
	 */
	public int				currentIndex   = 0;
	public List<Uri>		playlist       = new ArrayList<>();
	/**
	 * Stores the id of the checked repeat menu item, and onPlayerStateChanged compares against
	 * those ids when an item ends.
	 */
	public int				repeatMode     = R.id.action_repeat_none;
	/**
	 * -1 means updateTrackSelection found no renderer of that type; the audio and subtitle menu
	 * items stay hidden while their value is -1.
	 */
	public int				audioTrack     = -1;
	public int				videoTrack     = -1;
	public int				subtitleTrack  = -1;
	/**
	 * When false, a ready player is not started automatically, so a pause made by the user is not
	 * overridden.
	 */
	public boolean			resumeOnReady  = true;
	public boolean			controlsVisible= true;
	public long startTime;
	/**
	 * brightness and savedVolume hold the level at the start of the current vertical swipe, with
	 * -1 meaning not captured yet; scheduleSeekUpdate resets both.
	 */
	public float			brightness     = -1;
	public int				savedVolume    = -1;
	/**
	 * Position in ms picked by a horizontal swipe, or -1 when no swipe seek is pending.
	 */
	public long			seekTarget     = -1;
	/**
	 * Runs on the main looper; scheduleSeekUpdate posts message codes 3 and 4 to it, and
	 * showControls removes pending hideControlsRunnable callbacks from it.
	 */
	public Handler			handler        = new ControlsHandler(VideoActivity.this, Looper.getMainLooper());
	public PopupHelper.Listener	popupListener  = new PopupListener(VideoActivity.this);
	public Runnable		hideControlsRunnable   = new HideControlsTask(VideoActivity.this);

	/**
	 * Must run after equalizerHelper is created, because bindViews returns early without it and
	 * the sliders would stay unbound; onCreate keeps that order.
	 */
	public final void initEqualizerPanel()
	{
		equalizerPanel = new EqualizerPanel();
		equalizerPanel.setBinding(binding.includeEqualizer);
	}

	/**
	 * Maps slider progress 0 to 100 linearly onto band levels -1500 to 1500 in both directions,
	 * and applies changes live through equalizerHelper.
	 */
	public class EqualizerPanel implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener
	{
		public EqualizerPanelBinding	binding;
		public BandPresets				presets;
		public final int				minBandLevel = -1500;
		public final int				maxBandLevel = 1500;
		public int						bandCount    = 0;
		/**
		 * The layout provides five sliders and five labels, so at most five bands can be shown.
		 */
		public final int				maxBands     = 5;
		public SeekBar[]				bandSliders  = new SeekBar[maxBands];
		public TextView[]				bandLabels   = new TextView[maxBands];

		public void setBinding(EqualizerPanelBinding binding)
		{
			this.binding = binding;
			bindViews();
		}

		/**
		 * Runs from setBinding, show and applyCurrentLevels, so it re-registers listeners and
		 * re-reads levels each time; it does nothing when no Equalizer is available.
		 */
		public final void bindViews()
		{
			if (equalizerHelper == null || equalizerHelper.getEqualizer() == null) return;
			bandSliders[0] = binding.bandSeek1;
			bandSliders[1] = binding.bandSeek2;
			bandSliders[2] = binding.bandSeek3;
			bandSliders[3] = binding.bandSeek4;
			bandSliders[4] = binding.bandSeek5;
			bandLabels[0] = binding.bandLabel1;
			bandLabels[1] = binding.bandLabel2;
			bandLabels[2] = binding.bandLabel3;
			bandLabels[3] = binding.bandLabel4;
			bandLabels[4] = binding.bandLabel5;
			// The band count reported by the Equalizer can differ from five; initBandSliders caps
			// its loop at maxBands.
			bandCount = equalizerHelper.getEqualizer().getNumberOfBands();
			initBandSliders();
			presets = new BandPresets(activityContext);
			binding.enableSwitch.setOnCheckedChangeListener(this);
			binding.cancelButton.setOnClickListener(this);
			binding.presetButton.setOnClickListener(this);
			binding.okButton.setOnClickListener(this);
			refreshSwitch();
		}

		/**
		 * The Equalizer reports each band's range in milliHertz; a failure for one band is printed
		 * and the loop moves on to the next band.
		 */
		public final void initBandSliders()
		{
			boolean enabled = equalizerHelper.isEnabled();
			binding.enableSwitch.setChecked(enabled);
			for (int i = 0; i < bandCount && i < maxBands; i++)
			{
				try
				{
					int[] range = equalizerHelper.getEqualizer().getBandFreqRange((short) i);
					bandSliders[i].setOnSeekBarChangeListener(this);
					bandLabels[i].setText(formatRange(range));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		/**
		 * Does nothing until setBinding has stored a binding, and refreshes all sliders before the
		 * panel appears.
		 */
		public void show()
		{
			if (binding == null)
			{
				return;
			}
			bindViews();
			binding.getRoot()
			       .setVisibility(View.VISIBLE);
		}

		/**
		 * Called after a preset is applied: reads each band level back from the Equalizer and
		 * pushes it through equalizerHelper.setBandLevel so the helper's levels match, then
		 * bindViews redraws the sliders through refreshSwitch.
		 */
		public final void applyCurrentLevels()
		{
			Equalizer eq = equalizerHelper.getEqualizer();
			for (int i = 0; i < bandCount; i++)
			{
				short band = (short) i;
				short level = eq.getBandLevel(band);
				equalizerHelper.setBandLevel(band, level);
			}
			bindViews();
		}

		public final void refreshSwitch()
		{
			setBandProgress(equalizerHelper.getBandLevels());
			binding.enableSwitch.setChecked(equalizerHelper.isEnabled());
		}

		/**
		 * Turns a level into progress as level * 100 / 3000 + 50, so 1500 gives 100, 0 gives 50
		 * and -600 gives 30. Element 0 of levels is skipped, and element i drives slider i - 1.
		 */
		public final void setBandProgress(int[] levels)
		{
			for (int i = 1; i < levels.length; i++)
			{
				int val = (levels[i] * 100) / (maxBandLevel - minBandLevel);
				val += 50;
				int index = i - 1;
				// SeekBar fires its listener only when progress changes, so resetting to 0 first
				// makes the next call fire even when the value is unchanged. That writes the level
				// back to equalizerHelper, after a brief pass through -1500 for the 0.
				bandSliders[index].setProgress(0);
				bandSliders[index].setProgress(val);
			}
		}

		public final String formatRange(int[] range)
		{
			return formatFrequency(range[0]) + "-" + formatFrequency(range[1]);
		}

		/**
		 * Frequencies arrive in milliHertz, so integer division by 1000 gives Hz and by 1000000
		 * gives kHz. For example, 60000 gives "60Hz", 3600000 gives "3kHz", and anything under
		 * 1000 gives an empty string.
		 */
		public final String formatFrequency(int frequency)
		{
			if (frequency < 1000)
			{
				return "";
			}
			else if (frequency < 1000000)
			{
				return frequency / 1000 + "Hz";
			}
			return frequency / 1000000 + "kHz";
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			equalizerHelper.setEnabled(isChecked);
		}

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				// OK hides the panel and persists the bands through saveBands. Cancel only hides
				// it, leaving in place the levels that slider moves already applied.
				case R.id.eqOk:
				{
					hide();
					equalizerHelper.saveBands();
				}
				break;
				case R.id.eqCancel:
				{
					hide();
				}
				break;
				case R.id.eqPreset:
				{
					// Preset names are listed in Equalizer index order, so the index chosen in the
					// ListDialog maps straight back to usePreset.
					ArrayList<String> items = new ArrayList<>();
					for (short i = 0; i < equalizerHelper.getEqualizer()
					                                     .getNumberOfPresets(); i++)
					{
						items.add(equalizerHelper.getEqualizer()
						                         .getPresetName(i));
					}
					new ListDialog(activityContext, items, (item, index) ->
					{
						equalizerHelper.getEqualizer().usePreset((short) index);
						applyCurrentLevels();
					}).show();
				}
				break;
			}
		}

		public void hide()
		{
			if (binding == null)
			{
				return;
			}
			binding.getRoot()
			       .setVisibility(View.GONE);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			// Inverse of setBandProgress: progress 0 gives -1500, 50 gives 0 and 75 gives 750. It
			// also runs for programmatic changes made by setBandProgress.
			int       val      = minBandLevel + progress * (maxBandLevel - minBandLevel) / 100;
			for (int i = 0; i < bandCount; i++)
			{
				if (bandSliders[i] == seekBar)
				{
					equalizerHelper.setBandLevel(i, val);
					break;
				}
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
		}
	}

	/**
	 * onDown sets gestureStarted, so the first onScroll of each touch chooses seek, volume or
	 * brightness, and that choice holds for the rest of the touch.
	 */
	private class GestureHandler extends GestureDetector.SimpleOnGestureListener
	{
		public boolean gestureStarted;
		public boolean horizontal;
		public boolean rightslide;

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			try
			{
				if (locked)
				{
					return super.onScroll(e1, e2, distanceX, distanceY);
				}
				// e1 is the down event, so dx and dy are the total movement since touch start
				// rather than the last step; the adjust methods add them to a base captured once
				// per gesture.
				float  dy       = e1.getY() - e2.getY();
				float  dx       = e1.getX() - e2.getX();
				float  startX   = e1.getX();
				if (gestureStarted)
				{
					// The direction comes from the deltas of the first scroll step, and a tie
					// counts as horizontal. The side comes from where the finger went down
					// compared with half of screenWidth.
					horizontal = Math.abs(distanceX) >= Math.abs(distanceY);
					rightslide = startX > screenWidth * 0.5f;
					gestureStarted = false;
				}
				if (horizontal)
				{
					// Dragging right gives a positive fraction; 540 px right on a 1080 px wide
					// view gives 0.5.
					float r = -dx / playerView.getWidth();
					seekByFraction(r);
				}
				else if (playerView != null)
				{
					// Dragging up gives a positive fraction. It raises the volume on the right
					// half and the brightness on the left half.
					float r = dy / playerView.getHeight();
					if (rightslide)
					{
						adjustVolume(r);
					}
					else
					{
						adjustBrightness(r);
					}
				}
			} catch (Exception e){
				e.printStackTrace();
			}
			// Exceptions, for example before playerView exists, are printed, and the event goes to
			// the superclass either way.
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onDown(MotionEvent e)
		{
			gestureStarted = true;
			return super.onDown(e);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			// Splits on the raw X against half the display width: the left half rewinds 10 s and
			// the right half skips forward 10 s, each with its seek view animation.
			if (e.getRawX() < ((getWindowManager().getDefaultDisplay()
			                                      .getWidth() / 2)))
			{
				binding.rewindSeekView.animateSeek();
				seekBySeconds(-10);
			}
			else
			{
				binding.forwardSeekView.animateSeek();
				seekBySeconds(10);
			}
			hideControls();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			// Toggles the controls; while locked, showControls only reveals the lock button.
			if (controlsVisible)
			{
				hideControls();
			}
			else
			{
				showControls();
			}
			return true;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_screen_resize:
				// Cycles through 0, 3, 4, 1, 2 and back to 0; modes 1 and 2 share an icon, and so
				// do 4 and 0.
				switch (resizeMode)
				{
					case 0:
						resizeMode = 3;
						binding.resizeButton.setImageResource(R.drawable.player_screen_origin);
						break;
					case 3:
						resizeMode = 4;
						binding.resizeButton.setImageResource(R.drawable.player_screen_fit);
						break;
					case 4:
						resizeMode = 1;
						binding.resizeButton.setImageResource(R.drawable.player_screen_adaptive);
						break;
					case 1:
						resizeMode = 2;
						binding.resizeButton.setImageResource(R.drawable.player_screen_adaptive);
						break;
					case 2:
						resizeMode = 0;
						binding.resizeButton.setImageResource(R.drawable.player_screen_fit);
						break;
				}
				playerView.setResizeMode(resizeMode);
				player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
				break;
			case R.id.iv_play:
				togglePlayPause();
				break;
			case R.id.iv_prev:
				// The enabled check matters because updateNavButtons disables the button at either
				// end of the playlist, which keeps currentIndex in range.
				if (binding.prevButton.isEnabled()) { playPrevious(); }
				break;
			case R.id.iv_next:
				if (binding.nextButton.isEnabled()) { playNext(); }
				break;
			case R.id.rl_lock:
				// While locked, scroll gestures and togglePlayPause are ignored, and Back shows
				// the lock button instead of leaving.
				locked = !locked;
				if (locked)
				{
					hideControls();
				}
				else
				{
					showControls();
				}
				binding.lockIcon.setImageResource(locked ? R.drawable.lock : R.drawable.unlock);
				break;
			case R.id.rl_rotate:
				// Tells movieWrapper the new orientation before requesting it; sensor landscape
				// allows either landscape direction.
				landscape = !landscape;
				if (landscape)
				{
					binding.movieWrapper.setScreenOrientation(Configuration.ORIENTATION_LANDSCAPE);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				}
				else
				{
					binding.movieWrapper.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				break;
			case R.id.iv_ff10:
				seekBySeconds(+10);
				break;
			case R.id.iv_bf10:
				seekBySeconds(-10);
				break;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	public final void setupGestures()
	{
		// Touches on touchLayer pass through GestureTouchListener together with this detector,
		// which wraps GestureHandler.
		GestureDetector detector = new GestureDetector(this, new VideoActivity.GestureHandler());
		binding.touchLayer.setOnTouchListener(new GestureTouchListener(VideoActivity.this, detector));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come first, because every later step reads views from binding.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_video);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Posting defers LayoutUpdateTask until rootLayout has been laid out.
		updateLayout();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		popupWindow = new PopupHelper(this);
		startTime = System.currentTimeMillis();
		// The buttons start disabled; loadIntentItems enables the right ones through
		// updateNavButtons once the playlist is non-empty.
		disableNavButtons();
		// Only the playlist is built here. onResume sees player is null and calls preparePlayer,
		// attachPlayerView and initControlsTimer.
		loadIntentItems();
		setSupportActionBar(binding.toolbar);
		setupListeners();
		audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		setupGestures();
		equalizerHelper = (new EqualizerHelper(this));
		setupSeekViews();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		initEqualizerPanel();
		refreshUi();
	}

	/**
	 * Creates a new timer on each call; releasePlayer stops the previous one before a reload
	 * creates the next.
	 */
	public final void initControlsTimer()
	{
		controlsTimer = new ControlsTimer();
		controlsTimer.setCallback(new TimerCallback(VideoActivity.this));
		controlsTimer.start();
	}

	public final void disableNavButtons()
	{
		binding.prevButton.setEnabled(false);
		binding.prevButton.setAlpha(0.4f);
		binding.nextButton.setEnabled(false);
		binding.nextButton.setAlpha(0.4f);
	}

	public final void setupListeners()
	{
		binding.seekBar.setOnSeekBarChangeListener(new ProgressListener(VideoActivity.this));
		binding.rotateLayout.setOnClickListener(this);
		binding.lockLayout.setOnClickListener(this);
		binding.nextButton.setOnClickListener(this);
		binding.prevButton.setOnClickListener(this);
		binding.resizeButton.setOnClickListener(this);
		binding.playButton.setOnClickListener(this);
		binding.rewindButton.setOnClickListener(this);
		binding.forwardButton.setOnClickListener(this);
	}

	public final void updateLayout()
	{
		binding.rootLayout.post(new LayoutUpdateTask(VideoActivity.this));
	}

	public final void setupSeekViews()
	{
		binding.rewindSeekView.setType(DoubleTapSeekView.SeekType.RW);
		binding.rewindSeekView.setInterval(10);
		binding.forwardSeekView.setType(DoubleTapSeekView.SeekType.FF);
		binding.forwardSeekView.setInterval(10);
	}

	/**
	 * An empty playlist finishes the activity with a toast. Otherwise a player is built for
	 * playlist[currentIndex] with playWhenReady false; playing is set true and the pause icon
	 * shown, but onPlayerStateChanged decides whether playback actually starts once the player is
	 * ready.
	 */
	public final void preparePlayer()
	{
		if (playlist.size() < 1)
		{
			finish();
			Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT)
			     .show();
			return;
		}
		Uri selectedVideoUri = playlist.get(currentIndex);
		try
		{
			// If the display name cannot be resolved, the activity finishes without a toast.
			if (getSupportActionBar() != null)
			{
				getSupportActionBar().setTitle(FileUtils.displayName(this, selectedVideoUri));
			}
		}
		catch (Exception ex)
		{
			finish();
			return;
		}
		try
		{
			BandwidthMeter              bandwidthMeter   = new BandwidthMeter();
			AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
			trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
			trackDialogHelper = new TrackSelectionDialog(trackSelector);
			BandwidthMeter           dataSourceBandwidthMeter              = new BandwidthMeter();
			String                   userAgent                    = AndroidVersion.userAgent(this, getString(R.string.app_name));
			DataSourceFactory         dataSourceFactory = new DataSourceFactory(this, userAgent, dataSourceBandwidthMeter);
			ExtractorsFactory        extractorsFactory            = new ExtractorsFactory();
			ExtractorMediaSource     videoSource                  = new ExtractorMediaSource(playlist.get(currentIndex), dataSourceFactory, extractorsFactory, null, null);
			player = PlayerFactory.newInstance(this, trackSelector);
			player.prepare(videoSource);
			player.setPlayWhenReady(false);
			playing = true;
			binding.playButton.setImageResource(R.drawable.player_pause);
			// Routes onPlayerStateChanged, onTracksChanged and onPlayerError to this activity,
			// alongside PlayerStateListener.
			player.addListener(this);
			player.addListener(new PlayerStateListener(VideoActivity.this));
		}
		catch (Exception e)
		{
			finish();
			Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT)
			     .show();
		}
		// Runs even after a failure; updateTrackSelection returns when player is null.
		refreshTracks();
	}

	public final void refreshTracks()
	{
		updateTrackSelection();
	}

	/**
	 * Needs the player that preparePlayer just created. The view fills movieWrapper, and
	 * releasePlayer removes it again before the next item.
	 */
	public final void attachPlayerView()
	{
		playerView = new CustomPlayerView(this);
		playerView.setPlayer(player);
		LinearLayout.LayoutParams lp =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		playerView.setLayoutParams(lp);
		binding.movieWrapper.addView(playerView);
		playerView.setVisibilityListener(new ControllerVisibilityListener(VideoActivity.this));
	}

	public final void loadIntentItems()
	{
		try
		{
			// A non-null action means another app launched the player; otherwise the list comes
			// from AppData.
			if (getIntent()
					.getAction() != null)
			{
				currentIndex = 0;
				// ACTION_VIEW takes the single data Uri. Other actions with a video/ MIME type
				// take every ClipData item. A null type makes startsWith throw, which the outer
				// catch turns into a toast and finish.
				if (getIntent().getAction()
				               .equalsIgnoreCase(Intent.ACTION_VIEW))
				{
					Uri videoUri = getIntent().getData();
					playlist.add(videoUri);
				}
				else if (getIntent().getType()
				                    .startsWith("video/"))
				{
					// ClipData is read only on API 16 and later, so older devices get an empty
					// playlist on this path.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					{
						ClipData clip = getIntent().getClipData();
						if (clip != null)
						{
							for (int i = 0; i < clip.getItemCount(); i++)
							{
								Uri videoUri = clip.getItemAt(i)
								                   .getUri();
								playlist.add(videoUri);
							}
						}
					}
				}
				CrashReporter.reportMessage("VideoPlayed External");
			}
			else
			{
				try
				{
					List<VideoData> videos = AppData.getVideos();
					if (videos.size() > 0)
					{
						// The "position" extra, default 0, selects the starting entry in AppData's
						// list.
						int index = getIntent().getIntExtra("position", 0);
						for (int x = 0; x < videos.size(); x++)
						{
							VideoData    item     = videos.get(x);
							String       path     = item.path;
							Uri          mediaUri = null;
							try
							{
								// Tries a FileProvider content Uri with authority package name
								// plus ".provider", falls back to a file Uri, and skips the entry
								// if both throw.
								mediaUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(path));
								playlist.add(mediaUri);
							}
							catch (Exception e)
							{
								e.printStackTrace();
								try
								{
									playlist.add(Uri.fromFile(new File(path)));
								}
								catch (Exception e1)
								{
								}
							}
							// Uses the playlist size rather than x, so the index still points at
							// the right Uri when earlier entries were skipped: with position 3 and
							// entry 1 skipped, currentIndex becomes 2.
							if (index == x)
							{
								currentIndex = playlist.size() - 1;
							}
						}
						CrashReporter.reportMessage("VideoPlayed Internal");
					}
					else
					{
						CrashReporter.reportMessage(getString(R.string.File_Playing_error));
						Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT)
						     .show();
						finish();
					}
				}
				catch (Exception e)
				{
					CrashReporter.logException(e);
					e.printStackTrace();
				}
			}
		}
		catch (Exception e)
		{
			Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT)
			     .show();
			CrashReporter.logException(e);
			finish();
			e.printStackTrace();
		}
		// An empty playlist only shows a toast here; preparePlayer finishes the activity when it
		// runs.
		if (playlist == null || playlist.size() <= 0)
		{
			Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT)
			     .show();
		}
		else
		{
			updateNavButtons();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_video, menu);
		tintMenuItem(menu, R.id.action_equalizer, Color.WHITE);
		tintMenuItem(menu, R.id.action_audio, Color.WHITE);
		tintMenuItem(menu, R.id.action_subtitle, Color.WHITE);
		// Audio and subtitle entries appear only once updateTrackSelection has found such
		// renderers; it calls invalidateOptionsMenu so this method runs again.
		menu.findItem(R.id.action_audio)
		    .setVisible(audioTrack != -1);
		menu.findItem(R.id.action_subtitle)
		    .setVisible(subtitleTrack != -1);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_open_with:
				try
				{
					// Hands the current Uri to another app with read permission granted, since it
					// may be a FileProvider content Uri; failures such as no matching app are
					// printed.
					Uri videoUri = playlist.get(currentIndex);
					Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setDataAndType(videoUri, "video/*");
					startActivity(intent);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case R.id.action_repeat_none:
				repeatMode = R.id.action_repeat_none;
				item.setChecked(true);
				break;
			case R.id.action_repeat_once:
				repeatMode = R.id.action_repeat_once;
				item.setChecked(true);
				break;
			case R.id.action_repeat_all:
				repeatMode = R.id.action_repeat_all;
				item.setChecked(true);
				break;
			case R.id.action_audio:
				// Track info is null until the player has mapped its tracks, and in that case the
				// item does nothing.
				MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
				if (mappedTrackInfo != null)
				{
					trackDialogHelper.showDialog(this, "Audio", mappedTrackInfo, audioTrack);
				}
				break;
			case R.id.action_subtitle:
				mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
				if (mappedTrackInfo != null)
				{
					trackDialogHelper.showDialog(this, "Subtitle", mappedTrackInfo, subtitleTrack);
				}
				break;
			case R.id.action_speed_m_2:
				// The values 10 to 30 go to equalizerHelper.rateForIndex, which supplies the
				// actual rate; 20 is the normal speed item.
				setPlaybackSpeed(10);
				item.setChecked(true);
				break;
			case R.id.action_speed_m_1:
				setPlaybackSpeed(15);
				item.setChecked(true);
				break;
			case R.id.action_speed_normal:
				setPlaybackSpeed(20);
				item.setChecked(true);
				break;
			case R.id.action_speed_p_1:
				setPlaybackSpeed(25);
				item.setChecked(true);
				break;
			case R.id.action_speed_p_2:
				setPlaybackSpeed(30);
				item.setChecked(true);
				break;
			case R.id.action_equalizer:
				equalizerPanel.show();
				hideControls();
				break;
			case android.R.id.home:
				finish();
		}
		// Every item, including the handled ones, is also passed to the superclass.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A missing item is skipped, and a tint failure is printed.
	 */
	public final void tintMenuItem(Menu menu, int  id, int  color)
	{
		MenuItem item = menu.findItem(id);
		if (item != null)
		{
			try
			{
				TintHelper.tint(this, item, color);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onTimelineChanged(Timeline timeline, Object manifest, int reason)
	{
	}

	@Override
	public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections)
	{
		updateTrackSelection();
		// Compares references, so the block runs once per new TrackGroupArray instance, and
		// lastTrackGroups remembers that instance.
		if (trackGroups != lastTrackGroups)
		{
			MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
			if (mappedTrackInfo != null)
			{
				mappedTrackInfo.getTrackTypeRendererSupport(2);
				mappedTrackInfo.getTrackTypeRendererSupport(1);
			}
			lastTrackGroups = trackGroups;
		}
	}

	@Override
	public void onLoadingChanged(boolean isLoading)
	{
	}

	/**
	 * Records the index of each renderer that has track groups under its type, and the last one of
	 * a type wins. Renderers without groups, a null player or missing track info leave the stored
	 * values unchanged.
	 */
	public final void updateTrackSelection()
	{
		if (player == null)
		{
			return;
		}
		MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
		if (mappedTrackInfo == null)
		{
			return;
		}
		for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.rendererCount; rendererIndex++)
		{
			if (mappedTrackInfo.getTrackGroups(rendererIndex).length == 0)
			{
			}
			else
			{
				// renderer types: 1 audio, 2 video, 3 text
				switch (player.getRendererType(rendererIndex))
				{
					case 1:
						audioTrack = rendererIndex;
						// Rebuilds the menu so onCreateOptionsMenu can show the audio or subtitle
						// item.
						invalidateOptionsMenu();
						break;
					case 2:
						videoTrack = rendererIndex;
						break;
					case 3:
						subtitleTrack = rendererIndex;
						invalidateOptionsMenu();
						break;
				}
			}
		}
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
	{
		// The Uri string is the same key onPause uses to store positions.
		String filepath = playlist.get(currentIndex)
		                          .toString();
		// states: 1 idle, 2 buffering, 3 ready, 4 ended
		switch (playbackState)
		{
			case 1:
				break;
			case 2:
				// Fades the loading view in over 100 ms while buffering, and out again when ready.
				binding.loadingView.animate()
				         .alpha(1.0f)
				         .setDuration(100);
				break;
			case 3:
				binding.loadingView.animate()
				         .alpha(0.0f)
				         .setDuration(100);
				// Auto-start happens only when the player is not already set to play, the paused
				// flag is clear and resumeOnReady is true.
				if (playWhenReady || paused || !resumeOnReady) { break; }
				// Items without a saved position start at once. Otherwise the RESUME_MODE
				// preference (default 3) decides: 3 asks through a popup, 2 plays without seeking,
				// 1 seeks to the saved position, and any other value leaves the player paused.
				boolean hasSeen = AppData.getSavedPositions()
				                         .contains(filepath);
				if (!hasSeen)
				{
					player.setPlayWhenReady(true);
				}
				else
				{
					int resumePref = AppData.getPrefs()
					                        .getInt(SortPrefs.SortKeys.RESUME_MODE, 3);
					switch (resumePref)
					{
						case 3:
							// Builds a fresh PopupHelper only when none is showing, wires both
							// listeners and uses the current toolbar title.
							if (popupWindow != null && !popupWindow.isShowing())
							{
								popupWindow = new PopupHelper(this);
								popupWindow.setTrackListener(new PopupTrackListener(VideoActivity.this));
								popupWindow.setListener(popupListener);
								popupWindow.setTitle(getSupportActionBar().getTitle());
								popupWindow.show();
							}
							break;
						case 2:
							// play
							player.setPlayWhenReady(true);
							break;
						case 1:
							// resume
							resumeSavedPosition();
							break;
					}
				}
				break;
			case 4:
				// Drops the saved position so the finished item starts from the beginning next
				// time.
				AppData.getSavedPositions()
				       .remove(filepath);
				// Repeat-once reloads the same item every time it ends while that mode is
				// selected. Otherwise playback moves to the next item, wraps to the first item
				// under repeat-all, or closes the activity.
				if (repeatMode == R.id.action_repeat_once)
				{
					reloadPlayer();
				}
				else if (binding.nextButton.isEnabled())
				{
					playNext();
				}
				else if (repeatMode == R.id.action_repeat_all)
				{
					currentIndex = 0;
					reloadPlayer();
				}
				else
				{
					finish();
				}
				break;
		}
	}

	/**
	 * On API 19 and later, reads the system dimension "status_bar_height" from the android
	 * package. If that throws, it uses the top of the decor view's visible frame; otherwise it
	 * returns 0.
	 */
	public int getStatusBarHeight()
	{
		int result = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			try
			{
				int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
				if (resourceId > 0)
				{
					result = getResources().getDimensionPixelSize(resourceId);
				}
			}
			catch (Exception e)
			{
				try
				{
					Rect  rectangle    = new Rect();
					Window window     = getWindow();
					window.getDecorView()
					      .getWindowVisibleDisplayFrame(rectangle);
					int statusBarHeight      = rectangle.top;
					int contentViewTop       = window.findViewById(Window.ID_ANDROID_CONTENT)
					                                 .getTop();
					return statusBarHeight;
				}
				catch (Exception ignore)
				{
				}
			}
		}
		return result;
	}

	public final void hideControls()
	{
		// Cleared first so the next single tap shows the controls. Only alpha changes here, and
		// HideControlsListener receives the end of the rotateLayout fade.
		controlsVisible = false;
		// The thin bottom progress bar fades in as the full controls fade out, and showControls
		// reverses this.
		binding.bottomProgress.animate()
		         .alpha(1.0f);
		binding.lockLayout.animate()
		         .alpha(0.0f);
		binding.topControls.animate()
		         .alpha(0.0f);
		binding.toolbar.animate()
		          .alpha(0.0f);
		binding.bottomControls.animate()
		         .alpha(0.0f);
		binding.rotateLayout.animate()
		         .alpha(0.0f)
		         .setListener(new HideControlsListener(VideoActivity.this));
		postHideControls();
	}

	public final void showControls()
	{
		if (locked)
		{
			// While locked, only the lock button is shown. The pending hide callback is removed so
			// it does not cut the fade short, and LockShowListener receives the end.
			handler.removeCallbacks(hideControlsRunnable);
			binding.lockLayout.setVisibility(View.VISIBLE);
			binding.lockLayout.animate()
			         .alpha(1.0f)
			         .setListener(new LockShowListener(VideoActivity.this));
			return;
		}
		binding.bottomProgress.animate()
		         .alpha(0.0f);
		// Views are made visible before fading in, because an alpha animation alone does not make
		// a hidden view appear.
		binding.lockLayout.setVisibility(View.VISIBLE);
		binding.topControls.setVisibility(View.VISIBLE);
		binding.toolbar.setVisibility(View.VISIBLE);
		binding.bottomControls.setVisibility(View.VISIBLE);
		binding.rotateLayout.setVisibility(View.VISIBLE);
		controlsVisible = true;
		binding.lockLayout.animate()
		         .alpha(1.0f);
		binding.topControls.animate()
		         .alpha(1.0f);
		binding.toolbar.animate()
		          .alpha(1.0f);
		binding.bottomControls.animate()
		         .alpha(1.0f);
		binding.rotateLayout.animate()
		         .alpha(1.0f)
		         .setListener(new ControlsShowListener(VideoActivity.this));
		postUiUpdate();
	}

	public final void postHideControls()
	{
		// runOnUiThread runs the task at once when already on the UI thread and posts it
		// otherwise; postUiUpdate behaves the same way.
		runOnUiThread(new PostHideTask(VideoActivity.this));
	}

	public final void postUiUpdate()
	{
		runOnUiThread(new UiUpdateTask(VideoActivity.this));
	}

	/**
	 * Only sets seekTarget and updates the label; the seek is left to scheduleSeekUpdate. With pos
	 * 60000, duration 600000 and fraction 0.5, the offset is min(100000, 540000) * 0.5 = 50000, so
	 * the target is 110000 and the label shows "+50s" and "01:50".
	 */
	public void seekByFraction(float fraction)
	{
		binding.seekInfoText.setAlpha(1.0f);
		long pos = player.getCurrentPosition();
		long duration = player.getDuration();
		long offsetLimit = 100000L;
		long offset = (long) (Math.min(offsetLimit, duration - pos) * fraction);
		seekTarget = pos + offset;
		if (seekTarget > duration)
		{
			seekTarget = duration;
		}
		else if (seekTarget <= 0)
		{
			offset = -pos;
			seekTarget = 0;
		}
		// The cast applies to offset before the division; a jump under 1 s in size gives 0 and
		// leaves the label unchanged.
		int showDelta = (int) offset / 1000;
		if (showDelta != 0)
		{
			String text = showDelta > 0 ? ("+" + showDelta) : "" + showDelta;
			TextBuilder str = new TextBuilder(this);
			str.append(text + "s");
			str.append("\n");
			TextBuilder.Span span = str.span();
			span.setSize(18.0f);
			span.end()
			    .append(" " + formatTime(seekTarget) + " / " + FileUtils.formatDuration(duration) + " ");
			binding.seekInfoText.setText(str.build());
		}
	}

	/**
	 * 3723000 ms gives "01:02:03", and 83000 ms gives "01:23" because the hours field is dropped
	 * when it is 0.
	 */
	public final String formatTime(long position)
	{
		int seconds = (int) (position / 1000) % 60;
		int minutes = (int) (position / (1000 * 60) % 60);
		int hours = (int) (position / (1000 * 60 * 60));
		return hours > 0 ? String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
	}

	@SuppressLint("SetTextI18n")
	public void adjustVolume(float fraction)
	{
		// Captured once per swipe, so the fraction, which is measured from touch start, is added
		// to a fixed base. With maxVolume 15, base 5 and fraction 0.4, the volume is 5 + 6 = 11,
		// shown as 73%.
		if (savedVolume == -1)
		{
			savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (savedVolume < 0)
			{
				savedVolume = 0;
			}
		}
		binding.levelInfoText.setAlpha(1.0f);
		// fraction * maxVolume is truncated toward zero before being clamped to 0..maxVolume.
		int volume = savedVolume + (int) (fraction * maxVolume);
		if (volume > maxVolume)
		{
			volume = maxVolume;
		}
		else if (volume < 0)
		{
			volume = 0;
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		double vol = volume * 1.0 / maxVolume * 100;
		binding.levelInfoText.setText(getString(R.string.Volume) + ":" + (int) vol + "%");
	}

	@SuppressLint("SetTextI18n")
	public void adjustBrightness(float fraction)
	{
		binding.levelInfoText.setAlpha(1.0f);
		WindowManager.LayoutParams lp;
		if (brightness < 0)
		{
			// A window that follows the system setting reports a negative brightness; that value
			// and 0 are treated as a 0.5 base.
			brightness = getWindow().getAttributes().screenBrightness;
			if (brightness <= 0.00f)
			{
				brightness = 0.50f;
			}
			else if (brightness < 0.01f)
			{
				brightness = 0.01f;
			}
		}
		lp = getWindow().getAttributes();
		// Base 0.5 plus fraction 0.3 gives 0.8, shown as "80%". The result is clamped to
		// 0.01..1.0.
		lp.screenBrightness = brightness + fraction;
		if (lp.screenBrightness > 1.0f)
		{
			lp.screenBrightness = 1.0f;
		}
		else if (lp.screenBrightness < 0.01f)
		{
			lp.screenBrightness = 0.01f;
		}
		int per = (int) (lp.screenBrightness * 100);
		// The 0.01 floor reads as 1%, and it is displayed as 0%.
		per = per == 1 ? 0 : per;
		binding.levelInfoText.setText(getString(R.string.Brightness) + ":" + per + "%");
		getWindow().setAttributes(lp);
	}

	public void seekBySeconds(int seconds)
	{
		// Jumps relative to the current position without clamping here. Clearing seekTarget stops
		// scheduleSeekUpdate from posting an old swipe target.
		long now = player.getCurrentPosition();
		try
		{
			player.seekTo(now + seconds * 1000);
			seekTarget = -1;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void scheduleSeekUpdate()
	{
		// Resets the per-swipe bases. Message 3 goes out only when a swipe target is pending, and
		// message 4 is always rescheduled 500 ms ahead; removeMessages first keeps at most one of
		// each pending.
		savedVolume = -1;
		brightness = -1;
		if (seekTarget >= 0)
		{
			handler.removeMessages(3);
			handler.sendEmptyMessage(3);
		}
		handler.removeMessages(4);
		handler.sendEmptyMessageDelayed(4, 500);
	}

	@Override
	public void onSeekProcessed()
	{
	}

	/**
	 * Replays currentIndex. playNext and playPrevious use the same sequence, where
	 * attachPlayerView and the track helpers depend on the new player from preparePlayer.
	 */
	public void reloadPlayer()
	{
		binding.seekBar.setProgress(0);
		binding.bottomProgress.setProgress(0);
		releasePlayer();
		preparePlayer();
		attachPlayerView();
		initControlsTimer();
		updateNavButtons();
	}

	/**
	 * onPause stores the value as a string of milliseconds. A missing entry or a bad number falls
	 * into the catch, which starts playback without seeking.
	 */
	public final void resumeSavedPosition()
	{
		try
		{
			String                 filepath = playlist.get(currentIndex)
			                                          .toString();
			SavedPosition.Entry entry    = AppData.getSavedPositions()
			                                              .get(filepath);
			player.seekTo(Long.parseLong(entry.getValue()));
			player.setPlayWhenReady(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			player.setPlayWhenReady(true);
		}
	}

	public void playPrevious()
	{
		binding.seekBar.setProgress(0);
		binding.bottomProgress.setProgress(0);
		// Called only while prev is enabled, which keeps currentIndex at 0 or above.
		currentIndex--;
		releasePlayer();
		preparePlayer();
		attachPlayerView();
		initControlsTimer();
		updateNavButtons();
	}

	/**
	 * Removes the player view, stops the timer, releases the player and drops the track selector
	 * and dialog helper built for it. Everything sits in one try, so an exception skips the
	 * remaining steps and is printed.
	 */
	public final void releasePlayer()
	{
		try
		{
			((ViewGroup) findViewById(R.id.layout_movie_wrapper)).removeAllViews();
			controlsTimer.stop();
			playerView = null;
			if (player != null)
			{
				player.stop();
				player.release();
				player = null;
				trackSelector = null;
				trackDialogHelper = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void playNext()
	{
		binding.seekBar.setProgress(0);
		binding.bottomProgress.setProgress(0);
		currentIndex++;
		releasePlayer();
		preparePlayer();
		attachPlayerView();
		initControlsTimer();
		updateNavButtons();
	}

	/**
	 * Next is enabled while the index is below the last entry, and prev while it is above 0. With
	 * size 3 and index 2, next is disabled and prev is enabled; a single item disables both.
	 */
	public final void updateNavButtons()
	{
		if (playlist.size() == 1)
		{
			binding.prevButton.setEnabled(false);
			binding.prevButton.setAlpha(0.40f);
			binding.nextButton.setEnabled(false);
			binding.nextButton.setAlpha(0.40f);
		}
		else
		{
			if (playlist.size() - 1 > currentIndex)
			{
				binding.nextButton.setEnabled(true);
				binding.nextButton.setAlpha(1.0f);
			}
			else
			{
				binding.nextButton.setEnabled(false);
				binding.nextButton.setAlpha(0.4f);
			}
			if (playlist.size() > 1 && currentIndex > 0)
			{
				binding.prevButton.setEnabled(true);
				binding.prevButton.setAlpha(1.0f);
			}
			else
			{
				binding.prevButton.setEnabled(false);
				binding.prevButton.setAlpha(0.40f);
			}
		}
	}

	/**
	 * Ignored while locked. Exceptions, such as a null player, are swallowed.
	 */
	public void togglePlayPause()
	{
		try
		{
			if (locked)
			{
				return;
			}
			playing = !playing;
			resumeOnReady = playing;
			player.setPlayWhenReady(playing);
			binding.playButton.setImageResource(playing ? R.drawable.player_pause : R.drawable.player_play);
		} catch (Exception e){

		}
	}

	/**
	 * The first resume builds the player. Later resumes toggle, which restarts playback because
	 * onPause cleared playing and locked.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		try
		{
			if (player != null)
			{
				togglePlayPause();
			}
			else
			{
				preparePlayer();
				attachPlayerView();
				initControlsTimer();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * When not finishing, it unlocks and pauses. The position is saved, finishing or not, once
	 * playback is past 2 s and the state is not ended (4).
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		if (!isFinishing())
		{
			locked = false;
			if (player != null)
			{
				playing = false;
				player.setPlayWhenReady(false);
				binding.playButton.setImageResource(playing ? R.drawable.player_pause : R.drawable.player_play);
			}
		}
		try
		{
			if (player != null && player.playbackState != 4 && player.getCurrentPosition() > 2000)
			{
				String filepath = playlist.get(currentIndex).toString();
				AppData.getSavedPositions().put(filepath, String.valueOf(player.getCurrentPosition()));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Releases the player, then stops the timer and clears its pending message 0 if one was
	 * created.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try
		{
			releasePlayer();
			if (controlsTimer != null)
			{
				controlsTimer.stop();
				controlsTimer.removeMessages(0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This callback runs only for changes the activity handles itself, so the views stay in place
	 * and are only laid out again.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		updateLayout();
	}

	public final void setPlaybackSpeed(int progress)
	{
		try
		{
			player.setPlaybackParameters(new PlaybackParameters(equalizerHelper.rateForIndex(progress), 1.0f));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed()
	{
		// While locked, Back shows the lock button instead of leaving.
		if (locked)
		{
			showControls();
		}
		else
		{
			finish();
		}
	}

	public void refreshUi()
	{
		postUiUpdate();
	}

	@Override
	public void onPlayerError(PlaybackError error)
	{
		// Any playback error shows a toast and closes the activity.
		try
		{
			Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT)
			     .show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finish();
	}

	@Override
	public void onPositionDiscontinuity(int reason)
	{
	}

	@Override
	public void onPlaybackParametersChanged(PlaybackParameters playbackParameters)
	{
	}

	/**
	 * Returns the size available to apps, which excludes system decorations such as a navigation
	 * bar.
	 */
	public static Point getDisplaySize(Context context)
	{
		Display d = ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		Point   p = new Point();
		d.getSize(p);
		return p;
	}

	/**
	 * Returns the full display size. Below API 17 it uses the raw width and height methods by
	 * reflection, and leaves 0,0 if they fail.
	 */
	public static Point getRealDisplaySize(Context context)
	{
		Display d = ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		Point   p = new Point();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			d.getRealSize(p);
		}
		else
		{
			// For < 4.2 use undocumented methods.
			try
			{
				p.x = (Integer) Display.class.getMethod("getRawWidth")
				                             .invoke(d);
				p.y = (Integer) Display.class.getMethod("getRawHeight")
				                             .invoke(d);
			}
			catch (Exception e)
			{
			}
		}
		return p;
	}

	/**
	 * A gap in width means a side bar, and a gap in height a bottom bar. With real size 1080x2340
	 * and standard size 1080x2214, the result is 1080x126; with no gap, it is 0,0.
	 */
	public static Point getNavigationBarSize(Context context)
	{
		Point standardSize = getDisplaySize(context);
		Point realSize     = getRealDisplaySize(context);
		if (standardSize.x < realSize.x)
		{
			return new Point(realSize.x - standardSize.x, standardSize.y);
		}
		else if (standardSize.y < realSize.y)
		{
			return new Point(standardSize.x, realSize.y - standardSize.y);
		}
		else
		{
			return new Point();
		}
	}
}
