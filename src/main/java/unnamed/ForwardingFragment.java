/*
 * Fragment subclass in which each override calls the BaseFragment method of the same name with the
 * same arguments and, where there is a return value, returns it unchanged. It holds no fields and
 * adds no steps, so lifecycle order, menu handling, transitions and activity launches behave
 * exactly as BaseFragment defines them. Any override added or changed here should keep its super
 * call, because that call is the whole of each method's behaviour.
 */
package unnamed;

import android.animation.Animator;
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

public class ForwardingFragment extends BaseFragment {

    @Override
    public Object getReturnTransition() {
        return super.getReturnTransition();
    }

    @Override
    public boolean isDetached() {
        return super.isDetached();
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewStateRestored() {
        super.onViewStateRestored();
    }

    @Override
    public void onLoadFinished(Cursor cursor) {
        super.onLoadFinished(cursor);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        // Whatever animator BaseFragment builds for this transit, enter flag and nextAnim value is
        // returned as is, including none.
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bundle is forwarded as received, including null, so BaseFragment alone decides how
        // restored state is read.
        super.onCreate(savedInstanceState);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is written to outState here, so whatever BaseFragment stores is all that a later
        // onCreate or onInstanceStateRestored will see.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean isMenuVisible() {
        return super.isMenuVisible();
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }

    @Override
    public boolean isHidden() {
        return super.isHidden();
    }

    @Override
    public void onHiddenChanged() {
        super.onHiddenChanged();
    }

    @Override
    public String getTagName() {
        return super.getTagName();
    }

    @Override
    public void onStartBackground() {
        super.onStartBackground();
    }

    @Override
    public void onStopBackground() {
        super.onStopBackground();
    }

    @Override
    public void onInstanceStateRestored(Bundle savedInstanceState) {
        super.onInstanceStateRestored(savedInstanceState);
    }

    @Override
    public Object getHost() {
        return super.getHost();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public Object getEnterTransition() {
        return super.getEnterTransition();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public Object getExitTransition() {
        return super.getExitTransition();
    }

    @Override
    public Object getReenterTransition() {
        return super.getReenterTransition();
    }

    @Override
    public Object getSharedElementEnterTransition() {
        return super.getSharedElementEnterTransition();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onInflate(Bundle savedInstanceState) {
        super.onInflate(savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public Context getContextCompat() {
        return super.getContextCompat();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        super.setHasOptionsMenu(hasMenu);
    }

    @Override
    public ComponentLifecycle getLifecycle() {
        // Observers added through the returned lifecycle see BaseFragment's events, and the
        // overrides here do nothing before or after them.
        return super.getLifecycle();
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // BaseFragment's boolean is returned unchanged, so whether a menu item counts as handled
        // is decided there, not here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startActivityWithIntent(Intent intent) {
        super.startActivityWithIntent(intent);
    }

    @Override
    public void startActivityWithOptions(Intent intent, Bundle options) {
        // Both option-taking launch methods hand their options bundle to BaseFragment untouched,
        // including a null bundle.
        super.startActivityWithOptions(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResultWithOptions(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResultWithOptions(intent, requestCode, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code, result code and data intent pass through untouched, so any matching
        // against codes sent by startActivityForResult happens in BaseFragment.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permissions and grantResults arrays are forwarded as the same references, so
        // BaseFragment sees them index-aligned exactly as delivered.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onInflateWithContext(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflateWithContext(context, attrs, savedInstanceState);
    }

    @Override
    public void onAttachFragment(HostedFragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu items are added only by BaseFragment, and onPrepareOptionsMenu and
        // onOptionsItemSelected likewise defer to it.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // The same prefix, descriptor, writer and args are forwarded, so this class adds no lines
        // of its own to the dump.
        super.dump(prefix, fd, writer, args);
    }
}
