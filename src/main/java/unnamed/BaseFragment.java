/*
 * Plain base class that imitates a fragment without the platform machinery. onAttach and onDetach
 * set and clear the host context, view creation and destruction set and clear the view, and a few
 * flags record hidden, menu and visibility state for dump to print. The activity-start helpers all
 * go through the stored context, so they work only between onAttach and onDetach, and the
 * for-result variants need that context to be an Activity. Transition, animation and menu hooks
 * return null or false, and the lifecycle callbacks are empty.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * A fragment-like UI part, not the support Fragment: it keeps its host context, view and menu and
 * visibility state; the lifecycle callbacks do nothing by default, every method can be overridden.
 * Activities are started through the host context.
 */
public class BaseFragment {
    /**
     * Handed out by getLifecycle; this class itself never changes its state.
     */
    private final ComponentLifecycle lifecycle = new ComponentLifecycle();
    private Context context;
    private View view;
    private boolean detached;
    private boolean hidden;
    private boolean menuVisible = true;
    private boolean hasOptionsMenu;
    private boolean userVisibleHint = true;

    public void onAttach(Context context) {
        this.context = context;
        detached = false;
    }

    /**
     * With the context dropped, the start helpers throw a NullPointerException until the next
     * onAttach.
     */
    public void onDetach() {
        context = null;
        detached = true;
    }

    public boolean isDetached() {
        return detached;
    }

    public Context getContextCompat() {
        return context;
    }

    /**
     * The host is the attached context itself, and is null while detached.
     */
    public Object getHost() {
        return context;
    }

    public ComponentLifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * No tag name is kept, so this always returns null.
     */
    public String getTagName() {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.view = view;
    }

    public void onDestroyView() {
        view = null;
    }

    public View getView() {
        return view;
    }

    /**
     * Builds the inflater from the attached context, so it must be called while attached.
     */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(context);
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Flips hidden on each call instead of taking a value, so calls must pair one-to-one with real
     * show and hide changes for isHidden to stay right.
     */
    public void onHiddenChanged() {
        hidden = !hidden;
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }

    public void setMenuVisibility(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        hasOptionsMenu = hasMenu;
    }

    /**
     * Like the menu flags, this is stored only for dump; nothing here acts on it.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public void startActivityWithIntent(Intent intent) {
        context.startActivity(intent);
    }

    public void startActivityWithOptions(Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    /**
     * The cast needs an Activity context; any other Context throws a ClassCastException here.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public void startActivityForResultWithOptions(Intent intent, int requestCode, Bundle options) {
        ((Activity) context).startActivityForResult(intent, requestCode, options);
    }

    /**
     * Writes one line: the prefix, then this object's toString and the five flags. fd and args are
     * ignored.
     */
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.println(this + " detached=" + detached + " hidden=" + hidden + " menuVisible=" + menuVisible
                + " hasOptionsMenu=" + hasOptionsMenu + " userVisibleHint=" + userVisibleHint);
    }

    /**
     * This and the following transition and animation hooks return null; a subclass overrides the
     * ones it supplies.
     */
    public Object getEnterTransition() {
        return null;
    }

    public Object getExitTransition() {
        return null;
    }

    public Object getReenterTransition() {
        return null;
    }

    public Object getReturnTransition() {
        return null;
    }

    public Object getSharedElementEnterTransition() {
        return null;
    }

    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /**
     * Returns false, so a menu event is not consumed unless a subclass overrides this.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    /**
     * The callbacks from here to the end do nothing; a subclass overrides only the ones it needs
     * and has no super behaviour to call.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onInflate(Bundle savedInstanceState) {
    }

    public void onInflateWithContext(Context context, AttributeSet attrs, Bundle savedInstanceState) {
    }

    public void onViewStateRestored() {
    }

    public void onInstanceStateRestored(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onStartBackground() {
    }

    public void onStopBackground() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLoadFinished(Cursor cursor) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onAttachFragment(HostedFragment childFragment) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public void onOptionsMenuClosed(Menu menu) {
    }

    public void onDestroyOptionsMenu() {
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
