/*
 * Hosts the video library screen. It swaps media list fragments in one container, keeps a search
 * view, a main toolbar and a selection toolbar, and saves view mode and sort choices in
 * preferences. navigateTo is the one path that builds fragments: it updates currentMode and
 * previousMode, sets the title and refreshes the options menu. onBackPressed walks those same
 * fields back in a fixed order, and onCreateOptionsMenu reads them to show or hide items.
 * currentFragment must be set, by a first navigateTo from openSavedView, before back presses or
 * sort changes reach it.
 */
package com.qualelio.vidplay29.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.qualelio.vidplay29.App;
import com.qualelio.vidplay29.R;

import java.util.ArrayList;

import android.support.v7.app.ActionBar;
import unnamed.ActionMenuClickListener;
import unnamed.ActivityMainBinding;
import unnamed.AdManager;
import android.support.v7.app.AlertDialog;
import unnamed.AppActions;
import unnamed.AppHelper;
import unnamed.Album;
import unnamed.BackExitTask;
import unnamed.BackStackListener;
import unnamed.BaseMediaActivity;
import unnamed.CancelListener;
import android.support.v4.widget.CircularProgressDrawable;
import unnamed.CrashReporter;
import android.databinding.DataBindingUtil;
import unnamed.FieldsDialog;
import unnamed.FileType;
import android.support.v4.app.FragmentTransaction;
import unnamed.MaterialSearchView;
import unnamed.MediaListFragment;
import unnamed.MediaListListener;
import unnamed.MediaScanner;
import unnamed.NavigationClickListener;
import unnamed.OkListener;
import unnamed.QueryListener;
import unnamed.ResumeChoiceListener;
import unnamed.ScanCallback;
import unnamed.ScanMode;
import unnamed.SearchViewListener;
import unnamed.SortOrder;
import unnamed.SortPrefs;
import unnamed.ThemeDialog;
import unnamed.ThemeSelectedListener;

public class MainActivity extends BaseMediaActivity implements MediaListListener {

    /**
     * When true, openFolder usually opens the folder list directly. Otherwise it goes through a
     * media scan first.
     */
    public boolean showInterstitial;
    public int unusedCount = 0;

    /**
     * The mode openFolder wants to show. It is kept in a field so work that runs later can still
     * read it.
     */
    public FileType pendingMode;
    /**
     * The folder being viewed. navigateTo(FOLDERITEM) and the back handling read its id and title,
     * so it must be set before either runs.
     */
    public Album currentFolder;
    /**
     * Set by search before navigateTo(SEARCH), which passes it to the new fragment and shows it as
     * the title.
     */
    public String searchQuery;

    public ActivityMainBinding binding;

    public MediaListFragment folderFragment;
    public MediaListFragment videoListFragment;
    public MediaListFragment timelineFragment;
    public MediaListFragment folderItemFragment;
    public MediaListFragment searchFragment;
    /**
     * Whichever list navigateTo last built. Back presses, refresh and sort changes act on it.
     */
    public MediaListFragment currentFragment;


    /**
     * currentMode and previousMode are shifted by changeMode and rewritten by onBackPressed, so a
     * back press from a search opened inside a folder can restore the folder.
     */
    public FileType currentMode;
    public FileType previousMode;
    /**
     * Set by the first back press on a top-level view, so that a second press closes the activity.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the setup calls below, since each one reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        binding.toolbar.setTitle("Video Player");
        setSupportActionBar(binding.toolbar);
        CrashReporter.reportScreen(CrashReporter.Screen.START);

        // Reads the saved view mode and builds the first fragment, which also replaces the fixed
        // toolbar title with the app name.
        openSavedView();
        setupSearchView();
        setupSelectionToolbar();
        binding.progressBar.setIndeterminateDrawable(new CircularProgressDrawable(App.getInstance()));

        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));
    }

    /**
     * Tints the back arrow and the delete and share icons white, and routes every selection menu
     * item through one shared listener.
     */
    public final void setupSelectionToolbar() {
        Drawable upArrow =getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        binding.selectionToolbar.setNavigationIcon(upArrow);
        binding.selectionToolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        binding.selectionToolbar.inflateMenu(R.menu.menu_selection);
        Menu menu = binding.selectionToolbar.getMenu();
        menu.findItem(R.id.action_delete).setOnMenuItemClickListener(selectionMenuListener);
        menu.findItem(R.id.action_delete).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        menu.findItem(R.id.action_select_all).setOnMenuItemClickListener(selectionMenuListener);
        menu.findItem(R.id.action_share).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        menu.findItem(R.id.action_share).setOnMenuItemClickListener(selectionMenuListener);
        menu.findItem(R.id.action_copy).setOnMenuItemClickListener(selectionMenuListener);
        menu.findItem(R.id.action_move).setOnMenuItemClickListener(selectionMenuListener);
        menu.findItem(R.id.action_unselect_all).setOnMenuItemClickListener(selectionMenuListener);
    }

    public final void setupSearchView() {
        binding.searchView.setVoiceSearch(true);
        binding.searchView.setCursorDrawable(R.drawable.color_cursor_white);
        binding.searchView.setSuggestions(new String[]{"demo"});
        binding.searchView.setOnQueryTextListener(new QueryListener(this));
        binding.searchView.setOnSearchViewListener(new SearchViewListener(this));
    }

    @Override
    public void setTitle(CharSequence title) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(title);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        AppHelper.windowHelper().setEnabled(true);
    }

    /**
     * Starts a media scan with the base activity's context. Its callback receives this activity.
     */
    public void loadFolderItems() {
        MediaScanner.scan(context, 0, ScanMode.BOTH, true, new ScanCallback(this));
    }


    /**
     * The stored resume mode counts from 1 and the list index from 0. The default 3 gives index 2,
     * so "Ask at Startup" is preselected.
     */
    public final void showResumeDialog() {
        final CharSequence[] items = {"Resume", "Start Over", "Ask at Startup"};
        int selectedValue = AppHelper.prefs().getInt(SortPrefs.SortKeys.RESUME_MODE, 3) - 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Resume Video");
        builder.setSingleChoiceItems(items, selectedValue, new ResumeChoiceListener(this));
        builder.setPositiveButton(R.string.OK, new OkListener(this));
        builder.setNegativeButton(R.string.CANCEL, new CancelListener(this));
        builder.show();
    }

    /**
     * Only the FOLDER, TIMELINE and VIDEOLIST values build a fragment. Any other stored value
     * leaves the container as it is.
     */
    public final void openSavedView() {
        switch (FileType.fromValue(AppHelper.prefs().getInt(SortPrefs.SortKeys.VIEW_MODE, 0))) {
            case FOLDER:
                showFolderView();
                break;
            case TIMELINE:
                showTimelineView();
                break;
            case VIDEOLIST:
                showVideoListView();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the new mode and rebuilds only if it differs from the saved one, so picking the
     * current view again does nothing.
     */
    public final void setViewMode(FileType mode) {
        int oldMode = AppHelper.prefs().getInt(SortPrefs.SortKeys.VIEW_MODE, 0);
        if (oldMode != mode.getValue()) {
            AppHelper.prefs().setInt(SortPrefs.SortKeys.VIEW_MODE, mode.getValue());
            openSavedView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A voice search result puts its first non-empty match into the search box without
        // submitting it. It returns early, so super never sees this request code.
        if (requestCode == MaterialSearchView.REQUEST_VOICE && resultCode == RESULT_OK) {
            ArrayList<String> matches = intent
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            if (matches != null && matches.size() > 0) {
                String searchWord = matches.get(0);
                if (!TextUtils.isEmpty(searchWord)) {
                    binding.searchView.setQuery(searchWord, false);
                }
            }
            return;
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    public final void setHomeButtonEnabled(boolean enabled) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * FOLDER and TIMELINE replace the container's contents without a back stack entry. VIDEOLIST
     * adds its fragment and pushes only when addToBackStack is true. FOLDERITEM and SEARCH always
     * add and push, so a back press pops them and shows the list underneath again.
     */
    public void navigateTo(FileType mode, Boolean addToBackStack) {
        // The up arrow shows only for the two pushed sub-views.
        setHomeButtonEnabled(mode == FileType.SEARCH || mode == FileType.FOLDERITEM);

        // Runs before the switch, so previousMode already holds the view being left.
        changeMode(mode);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (mode) {
            case FOLDER:
                folderFragment = MediaListFragment.newInstance(mode, null);
                transaction.replace(R.id.container, folderFragment);
                currentFragment = folderFragment;
                break;
            case TIMELINE:
                timelineFragment = MediaListFragment.newInstance(mode, null);
                transaction.replace(R.id.container, timelineFragment);
                currentFragment = timelineFragment;
                break;
            case VIDEOLIST:
                videoListFragment = MediaListFragment.newInstance(mode, null);
                transaction.add(R.id.container, videoListFragment);
                if (addToBackStack) {
                    transaction.addToBackStack(null);
                }

                currentFragment = videoListFragment;
                break;
            case FOLDERITEM:
                // Needs currentFolder to be non-null, as openFolder ensures.
                folderItemFragment = MediaListFragment.newInstance(mode, String.valueOf(currentFolder.getId()));
                transaction.add(R.id.container, folderItemFragment);
                transaction.addToBackStack(null);
                currentFragment = folderItemFragment;
                break;
            case SEARCH:
                searchFragment = MediaListFragment.newInstance(mode, searchQuery);
                transaction.add(R.id.container, searchFragment);
                transaction.addToBackStack(null);
                currentFragment = searchFragment;
                break;
            default:
                break;
        }

        if (mode == FileType.FOLDERITEM) {
            setTitle(currentFolder.getTitle());
        } else if (mode == FileType.SEARCH) {
            setTitle(searchQuery);
        } else {
            setTitle(getString(R.string.app_name));
        }

        // An exception from commit is printed and swallowed. The title and the menu refresh still
        // happen, even if the fragment did not change.
        try {
            transaction.commit();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        invalidateOptionsMenu();
    }

    public void openFolder(Album folder) {
        this.currentFolder = folder;
        pendingMode = FileType.FOLDERITEM;

        // nextInt(4) returns 0 to 3. Three of the four values, all but 1, navigate at once. The
        // value 1 scans first.
        if (showInterstitial && AppHelper.random().nextInt(4) != 1) {
            navigateTo(pendingMode, true);
        } else {
            loadFolderItems();
        }
    }

    public void search(String query) {
        this.searchQuery = query;
        navigateTo(FileType.SEARCH, true);
    }

    public final void changeMode(FileType mode) {
        previousMode = currentMode;
        currentMode = mode;
    }

    /**
     * Order matters: an open search box closes first, then an active selection is cleared, then a
     * sub-view is popped, and only then does the double-press exit apply. While the ad container
     * is visible, a back press on a top-level view does nothing.
     */
    @Override
    public void onBackPressed() {
        if (binding.searchView.isSearchOpen()) {
            binding.searchView.closeSearch();
        } else {
            if (currentFragment.isSelecting()) {
                currentFragment.clearSelection();
            } else {
                if (currentMode == FileType.FOLDERITEM || currentMode == FileType.SEARCH) {
                    if (currentMode == FileType.SEARCH && previousMode == FileType.FOLDERITEM) {
                        // The pop below shows the folder's own list again, under the search.
                        currentMode = FileType.FOLDERITEM;
                        setTitle(currentFolder.getTitle());
                        previousMode = FileType.fromValue(AppHelper.prefs().getInt(SortPrefs.SortKeys.VIEW_MODE, 0));
                    } else {
                        // Any other pop returns to a top-level list. The mode is recorded as
                        // FOLDER whatever view lies below.
                        setTitle(getString(R.string.app_name));
                        currentMode = FileType.FOLDER;
                    }
                    // Pops the back stack entry that navigateTo pushed for the sub-view.
                    super.onBackPressed();
                    invalidateOptionsMenu();
                } else if (binding.adContainer.getVisibility() != View.VISIBLE) {
                    if (backPressedOnce) {
                        super.onBackPressed();
                        return;
                    } else {
                        backPressedOnce = true;
                        Snackbar.make(binding.rootLayout, "Press BACK again to exit", Snackbar.LENGTH_SHORT).show();
                    }
                    // Reset the exit flag after two seconds
                    AppHelper.handler().postDelayed(new BackExitTask(this), 2000);
                }
            }
        }
    }


    /**
     * Checks the menu items that match the stored view mode and sort key. select stays -1 when a
     * stored value matches no item, so nothing is checked. The view switcher is hidden in folder
     * and search sub-views.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem searchViewItem = menu.findItem(R.id.action_search);
        binding.searchView.setMenuItem(searchViewItem);

        int select = -1;
        switch (FileType.fromValue(AppHelper.prefs().getInt(SortPrefs.SortKeys.VIEW_MODE, 0))) {
            case FOLDER:
                select = R.id.action_folder_view;
                break;
            case VIDEOLIST:
                select = R.id.action_list_view;
                break;
            case TIMELINE:
                select = R.id.action_time_view;
                break;
        }
        if (select != -1)
            menu.findItem(select).setChecked(true);
        select = -1;
        switch (SortOrder.fromValue(AppHelper.prefs().getInt(SortPrefs.SortKeys.SORT_BY, 1))) {
            case NAME:
                select = R.id.action_sort_name;
                break;
            case SIZE:
                select = R.id.action_sort_size;
                break;
            case DATE:
                select = R.id.action_sort_date;
                break;
            case LENGTH:
                select = R.id.action_sort_length;
                break;
        }

        if (select != -1)
            menu.findItem(select).setChecked(true);
        // The ascending checkbox is on only when the stored direction equals ASCENDING. The
        // default is 6.
        menu.findItem(R.id.action_accending).setChecked(SortOrder.fromValue(AppHelper.prefs().getInt(SortPrefs.SortKeys.SORT_ORDER, 6)) == SortOrder.ASCENDING);
        menu.findItem(R.id.action_view).setVisible(currentMode != FileType.FOLDERITEM && currentMode != FileType.SEARCH);
        menu.findItem(R.id.action_search).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_resumevideo:
                showResumeDialog();
                break;
            case R.id.action_sort_name:
                applySort(SortOrder.NAME, item);
                break;
            case R.id.action_sort_size:
                applySort(SortOrder.SIZE, item);
                break;
            case R.id.action_sort_date:
                applySort(SortOrder.DATE, item);
                break;
            case R.id.action_sort_length:
                applySort(SortOrder.LENGTH, item);
                break;
            // The check state is flipped before applySort, which reads it to pick the direction.
            case R.id.action_accending:
                item.setChecked(!item.isChecked());
                applySort(SortOrder.ASCENDING, item);
                break;
            case R.id.action_theme:
                ThemeDialog dialog = new ThemeDialog(this, R.style.MaterialDialogSheet, new ThemeSelectedListener(this));
                dialog.show();
                break;
            case R.id.action_fields:
                FieldsDialog.show(this);
                break;
            case R.id.action_refresh:
                if (currentFragment != null)
                    currentFragment.startRefresh();
                break;
            case R.id.action_folder_view:
                setViewMode(FileType.FOLDER);
                break;
            case R.id.action_list_view:
                setViewMode(FileType.VIDEOLIST);
                break;
            case R.id.action_time_view:
                setViewMode(FileType.TIMELINE);
                break;
            case R.id.action_rate_app:
                AppActions.rateApp(this);
                break;
            case R.id.action_share_app:
                AppActions.shareApp(this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ASCENDING stands for the direction toggle and not for a sort key: a checked item stores
     * ASCENDING and an unchecked one stores DESCENDING. Any other order is stored as the sort key.
     * Both values are then read back from preferences, so the fragment always gets the full pair.
     */
    public final void applySort(SortOrder sortOrder, MenuItem item) {
        if (sortOrder == SortOrder.ASCENDING) {
            SortOrder direction = SortOrder.ASCENDING;
            if (item.isChecked())
                direction = SortOrder.ASCENDING;
            else
                direction = SortOrder.DESCENDING;

            AppHelper.prefs().setInt(SortPrefs.SortKeys.SORT_ORDER, direction.getValue());
        } else {
            int oldSortBy = AppHelper.prefs().getInt(SortPrefs.SortKeys.SORT_BY, 1);
            if (oldSortBy != sortOrder.getValue()) {
                AppHelper.prefs().setInt(SortPrefs.SortKeys.SORT_BY, sortOrder.getValue());
            }
        }

        currentFragment.setSortOrder(SortOrder.fromValue(AppHelper.prefs().getInt(SortPrefs.SortKeys.SORT_BY, 1)),
                SortOrder.fromValue(AppHelper.prefs().getInt(SortPrefs.SortKeys.SORT_ORDER, 6)));
        invalidateOptionsMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.release();
    }

    public final void showFolderView() {
        navigateTo(FileType.FOLDER, true);
    }

    public final void showTimelineView() {
        navigateTo(FileType.TIMELINE, true);
    }

    public final void showVideoListView() {
        navigateTo(FileType.VIDEOLIST, false);
    }

    /**
     * Shows exactly one of the two toolbars. The visibility changes at once, and only the alpha is
     * animated.
     */
    public void showSelectionToolbar(boolean visible) {
        binding.selectionToolbar.animate().alpha(visible ? 1f : 0f);
        binding.selectionToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.toolbar.animate().alpha(visible ? 0f : 1f);
        binding.toolbar.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void showSelectedCount(int count) {
        binding.selectionToolbar.setTitle(count+" item Selected");
    }

    /**
     * This field initializer runs when the object is constructed, before onCreate, so
     * setupSelectionToolbar can attach the listener.
     */
    public MenuItem.OnMenuItemClickListener selectionMenuListener = new ActionMenuClickListener(this);
    public int lastSelectionCount = 0;
}
