package com.qualelio.vidplay29;

import android.app.Application;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.Prefs;
import unnamed.VideoData;

/** The application: holds the app-wide prefs, theme colour, random source and current play list. */
public class App extends Application {

    private static App instance;

    /** The list the player opens; set by the media list before VideoActivity starts. */
    public List<VideoData> currentVideos = new ArrayList<>();

    private final Random random = new Random();
    private final TypedValue theme = new TypedValue();
    private Prefs prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = new Prefs(getSharedPreferences("settings", MODE_PRIVATE));
    }

    public static App getInstance() {
        return instance;
    }

    public void setMediaList(List<VideoData> list) {
        currentVideos = list;
    }

    public Random random() {
        return random;
    }

    /** The resolved theme colour; filled by BaseActivity.resolveThemeAttribute. */
    public TypedValue theme() {
        return theme;
    }

    public Prefs prefs() {
        return prefs;
    }
}
