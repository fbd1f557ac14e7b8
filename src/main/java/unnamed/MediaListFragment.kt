/*
 * Shows the device's videos as a list of folders, a list of videos or a three-column timeline
 * grid, depending on the FileType passed in the arguments. Once the view exists, applySettings
 * reads the theme and the saved sort preferences and calls loadItems. loadItems builds the
 * RecyclerView and its adapter on first use, shows a placeholder and starts QueryMediaRunnable on
 * a low-priority thread. populateList then turns the folders and videos lists into adapter
 * entries. Menu actions delete or share the selected items, and bindCursor caches cursor column
 * indexes for code that reads media rows.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.qualelio.vidplay29.R
import com.qualelio.vidplay29.ui.activity.MainActivity

/**
 * Only one adapter is built per view type: timelineAdapter and sectionAdapter for TIMELINE,
 * listAdapter for every other type. Most methods branch on viewType before dereferencing one of
 * them with !!.
 */
class MediaListFragment : BaseMediaFragment(), SwipeRefreshLayout.OnRefreshListener {

    private val items = ArrayList<ListEntry>()
    /**
     * Filled outside the code shown here; populateList reads folders in FOLDER view and videos in
     * the list view types.
     */
    internal val folders = ArrayList<Album>()
    internal val videos = ArrayList<VideoData>()

    private var listAdapter : MediaMultiAdapter? = null
    internal var timelineAdapter: PhotoAdapter? = null
    internal var sectionAdapter: SectionHeaderAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    internal var binding: MediaListBinding? = null
    internal var sortOrder: SortOrder? = null
    private var sortDirection: SortOrder? = null
    private var showSeparators: Boolean = false
    private var position = 0
    private var pageIndex = 0
    /**
     * Only read and written through getNextVideoIndex and setNextVideoIndex.
     */
    internal var nextVideoIndex: Int = 0
    /**
     * Set in onAttach only when the host context implements MediaListListener, and cleared in
     * onDetach.
     */
    private var listener: MediaListListener? = null
    private var forceReload = false

    /**
     * Returns null when no sort field is set. Otherwise it returns the folder or video column for
     * the current view, then sortSeparator(), then "DESC " unless the direction is ASCENDING. A
     * null direction therefore also sorts descending.
     */
    fun buildSortOrder(): String? {
        if (sortOrder == null) {
            return null
        }

        val query = StringBuilder()
        if (sortOrder != null) {
            query.append(if (viewType == FileType.FOLDER) sortOrder!!.folderSortColumn() else sortOrder!!.videoSortColumn())
        } else {
            query.append(1)
        }
        query.append(sortSeparator())
        if (sortDirection !== SortOrder.ASCENDING) {
            query.append("DESC").append(" ")
        }
        return query.toString()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is MediaListListener)
            this.listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A second draw runs only if the first one gives false, so separators are more likely on
        // than off.
        showSeparators = activity.app.random().nextBoolean()
        if (!showSeparators)
            showSeparators = activity.app.random().nextInt(2) == 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = MediaListBinding.inflate(inflater)
        binding!!.swipeRefreshLayout.setOnRefreshListener(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are missing or "type" isn't a FileType, the view falls back to
        // VIDEOLIST. extra stays unset when the first read throws.
        try {
            viewType = arguments!!.get("type") as FileType
            extra = arguments!!.getString("extra")
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.logException(e)
            viewType = FileType.VIDEOLIST
        }
        // applySettings needs binding, which onCreateView has already filled by this point.
        if (isAdded) {
            applySettings()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun setupRecyclerView() {
        binding!!.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary))
        val glide = GlideApp.with(this)
        // The timeline's PhotoAdapter is wrapped in a SectionHeaderAdapter, and the RecyclerView
        // sees only the wrapper. Both adapters start with empty lists and are filled after the
        // background query.
        if (viewType == FileType.TIMELINE) {
            val glm = GridLayoutManager(activity, 3)
            glm.reverseLayout = false
            binding!!.recyclerView.layoutManager = glm
            timelineAdapter = PhotoAdapter(this, getActivity(), glide, ArrayList<VideoData>())
            sectionAdapter = SectionHeaderAdapter(activity, R.layout.item_section, R.id.title, binding!!.recyclerView, timelineAdapter)
            binding!!.recyclerView.adapter = sectionAdapter
            timelineAdapter!!.setItemClickListener(TimelineItemClickListener(this))
            timelineAdapter!!.selectionChangeListener = SelectionChangeListener(this)
        } else {
            linearLayoutManager = LinearLayoutManager(activity)
            binding!!.recyclerView.layoutManager = linearLayoutManager
            listAdapter = MediaMultiAdapter(activity, ArrayList<ListEntry>(), glide, viewType, showSeparators)
            binding!!.recyclerView.adapter = listAdapter
            listAdapter!!.setOnItemClickListener(ItemClickListener(this))
            listAdapter!!.setSelectionChangeListener(SelectionChangeListener(this))
        }
    }

    private fun applySettings() {
        if (activity == null) activity = getActivity() as BaseActivity?
        activity.resolveThemeAttribute(activity.app.theme(), R.attr.colorPrimary)
        binding!!.swipeRefreshLayout.setColorSchemeColors(activity.app.theme().data)
        // The defaults 1 and 6 apply only when nothing is saved. Because this rereads the
        // preferences, it replaces any values set through setSortOrder.
        sortOrder = SortOrder.fromValue(activity.app.prefs().getInt(SortPrefs.SortKeys.SORT_BY, 1))
        sortDirection = SortOrder.fromValue(activity.app.prefs().getInt(SortPrefs.SortKeys.SORT_ORDER, 6))
        loadItems()
    }

    fun populateList() {
        val data = ArrayList<ListEntry>()
        try {
            // entry types: 2 = folder, 1 = video, 5 = separator without data
            when {
                viewType == FileType.FOLDER -> {
                    for (index in 0 until folders.size) {
                        val folder = folders[index]
                        data.add(ListEntry(2, 1, folder))
                    }
                    // Inserted at index 0 after the loop, so the folder list always starts with
                    // one separator, even when there are no folders.
                    data.add(0, ListEntry(5, 1))
                }
                viewType == FileType.FOLDERITEM || viewType == FileType.VIDEOLIST || viewType == FileType.SEARCH -> {
                    for (index in 0 until videos.size) {
                        // Adds a separator before the first video and before every 15th one. For
                        // example, 31 videos give separators before indexes 0, 15 and 30, which
                        // makes 34 entries.
                        if (showSeparators && (index == 0 || index % 15 == 0)) {
                            data.add(ListEntry(5, 1))
                        }
                        val video = videos[index]
                        data.add(ListEntry(1, 1, video))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.logException(e)
        }

        updateAdapter(data)

        // Stops the spinner that refreshAndPopulate or a swipe started.
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    private fun updateAdapter(data: List<ListEntry>) {
        listAdapter!!.addItems(data)
        // Shows the no-data placeholder only when the adapter holds no items after the add;
        // otherwise both placeholders are hidden.
        showContent(if (listAdapter!!.itemCount > 0) null else binding!!.PHNoData)
    }

    private fun loadItems() {
        try {
            // Resets paging so each load starts from the first page.
            pageIndex = 0
            // The adapter is created lazily, so only the first load, or the first load after a
            // view-type change, builds the RecyclerView.
            if ((viewType == FileType.TIMELINE && timelineAdapter == null) || (viewType != FileType.TIMELINE && listAdapter == null)) {
                setupRecyclerView()
            }
            var loadingView: View? = null
            // The folder view never shows the loading placeholder; passing null to showContent
            // hides both placeholders.
            if (viewType != FileType.FOLDER) {
                val swipeRefreshLayout = binding!!.swipeRefreshLayout
                var hasContent = false
                if (swipeRefreshLayout.isRefreshing) {
                    hasContent = if (viewType === FileType.TIMELINE) {
                        timelineAdapter!!.itemCount > 0
                    } else {
                        listAdapter!!.itemCount > 0
                    }
                }
                // while refreshing over existing items, the list stays visible instead of the loading view
                if (!hasContent) {
                    loadingView = binding!!.PHLoading
                }
            }
            showContent(loadingView)
            // The query runs off the main thread. The fragment is handed to the runnable so that
            // it can fill the lists and call back into populateList.
            val thread = Thread(QueryMediaRunnable(this))
            thread.priority = Thread.MIN_PRIORITY
            thread.start()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.logException(e)
        }

    }

    /**
     * Hides both placeholders first, so at most one of them is visible; null leaves the list
     * itself showing.
     */
    fun showContent(placeholder: View?) {
        binding!!.PHLoading.visibility = View.GONE
        binding!!.PHNoData.visibility = View.GONE
        placeholder?.visibility = View.VISIBLE
    }

    /**
     * Leaves selecting mode on the list adapter, then reloads with the sort preferences read
     * afresh from storage.
     */
    override fun onRefresh() {
        if (listAdapter != null) {
            listAdapter!!.selecting = false
        }
        forceReload = true
        applySettings()
    }

    /**
     * Keeps the new sort only in memory and reloads at once with it. The next applySettings
     * rereads the preferences and overwrites it.
     */
    fun setSortOrder(sortBy: SortOrder, direction: SortOrder) {
        sortOrder = sortBy
        sortDirection = direction
        loadItems()
    }

    fun getBinding() = this.binding

    fun getPosition() = this.position

    fun setPosition(position: Int) {
        this.position = position
    }

    fun getListAdapter() = this.listAdapter

    fun getSectionAdapter() = this.sectionAdapter

    /** Maps a timeline grid position to the position among the timeline's videos. */
    fun getPositionResolver() = this.sectionAdapter!!

    /**
     * Walks the items from last to first and collects every selected one as a FileDirItem. An
     * exception on one item is logged and that item skipped, so the rest are still collected.
     */
    private fun deleteSelected() {
        val context = activity
        val files = ArrayList<FileDirItem>()
        var baseFolder = ""
        if (viewType != FileType.FOLDER) {
            // For TIMELINE only the adapter's selected items are taken, and isSelected is checked
            // again below; the list view scans all of the adapter's videos.
            val videos: List<VideoData> = if (viewType == FileType.TIMELINE) {
                timelineAdapter!!.getSelectedItems()
            } else {
                listAdapter!!.videos
            }
            var index = videos.size - 1
            while (index >= 0) {
                try {
                    val data = videos[index]
                    if (data.isSelected()) {
                        val path = data.path
                        if (FileUtils.isWritable(context, path) && SettingsStore.get(
                                context
                            ).prefs.isEmpty()
                        ) {
                            // Because the walk runs backwards, the last assignment wins.
                            // baseFolder ends up as the qualifying path with the lowest index, or
                            // keeps its initial value when no item qualifies.
                            baseFolder = path
                        }
                        files.add(FileDirItem(path, MediaUtils.getName(path), false, 0, 0))
                    }
                } catch (o: Exception) {
                    CrashReporter.logException(o)
                    o.printStackTrace()
                }

                index--
            }
        } else {
            val folders = listAdapter!!.folders
            var index = folders.size - 1
            while (index >= 0) {
                try {
                    val baseData = folders[index]
                    if (baseData.isSelected()) {
                        val path = baseData.path
                        if (FileUtils.isWritable(context, path) && SettingsStore.get(
                                context
                            ).prefs.isEmpty()
                        ) {
                            baseFolder = path
                        }

                        files.add(FileDirItem(path, MediaUtils.getName(path), false, 0, 0))
                    }
                } catch (o: Exception) {
                    CrashReporter.logException(o)
                    o.printStackTrace()
                }

                index--
            }
        }

        val dialog = DeleteDialog(context)
        // The actual deletion and the follow-up are left to the activity's deleteAll and the
        // DeleteConfirmCallback, which receives the collected files and the dialog.
        context.deleteAll(baseFolder, DeleteConfirmCallback(this, dialog, files))
    }

    /**
     * This reports whether the adapter is in selecting mode. Any exception, such as a missing
     * adapter, gives false.
     */
    fun isSelecting(): Boolean {
        return try {
            if (viewType === FileType.TIMELINE)
                timelineAdapter!!.isSelecting()
            else
                listAdapter!!.selecting
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Counts selected items in the adapter for the current view type. Any exception, such as a
     * missing adapter, gives false, so menu actions show the no-selection alert instead.
     */
    private fun hasSelection(): Boolean {
        return try {
            if (viewType == FileType.TIMELINE) timelineAdapter!!.getSelectedCount() > 0
            else listAdapter!!.selectedCount > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun clearSelection() {
        // Turns pull-to-refresh back on and hides the selection toolbar, along with ending
        // selecting mode in the adapter.
        binding!!.swipeRefreshLayout.isEnabled = true
        if (viewType == FileType.TIMELINE)
            timelineAdapter!!.setSelecting(false, true)
        else
            listAdapter!!.selecting = false
        getMainActivity().showSelectionToolbar(false)
    }

    /**
     * Sets the spinner before onRefresh, so loadItems sees a refresh in progress and keeps
     * existing items visible rather than showing the loading placeholder.
     */
    fun startRefresh() {
        binding!!.swipeRefreshLayout.isRefreshing = true
        onRefresh()
    }

    private fun reload() = refreshAndPopulate()

    /**
     * Rebuilds the entries from the current folders and videos without a new query. Nothing
     * happens when there is no view binding.
     */
    private fun refreshAndPopulate() {
        if (binding != null) {
            binding!!.swipeRefreshLayout.isRefreshing = true
            populateList()
        }
    }

    /**
     * Acts only on the list adapter; in TIMELINE view listAdapter is null, so the call does
     * nothing.
     */
    fun setSelectAll(selectAll: Boolean) {
        if (listAdapter != null) {
            listAdapter!!.selectAll(selectAll)
            getMainActivity().showSelectedCount(listAdapter!!.selectedCount)
        }
    }

    private fun showNoSelectionAlert() {
        val dialog = AlertDialog.Builder(activity).apply {
            setTitle("Alert!!")
            setMessage("Please Select at list one media for this action")
            setPositiveButton("OK", null)
        }
        dialog.show()
    }

    fun getNextVideoIndex() = this.nextVideoIndex

    /**
     * Delete and share both need at least one selected item and otherwise show an alert. Other
     * menu ids are ignored.
     */
    fun handleMenuItem(menuItem: MenuItem) {
        when (menuItem.itemId) {
            R.id.action_delete -> if (hasSelection()) {
                deleteSelected()
            } else {
                showNoSelectionAlert()
            }
            R.id.action_share -> {
                if (hasSelection()) {
                    // Folders are shared through ShareHelper and its callbacks. Files are shared
                    // by URI, and after that the selection is cleared.
                    if (viewType == FileType.FOLDER) {
                        shareSelectedFolders()
                    } else {
                        activity.shareFiles(if (viewType === FileType.TIMELINE) timelineAdapter!!.getSelectedUris() else listAdapter!!.selectedUris)
                        clearSelection()
                    }
                } else {
                    showNoSelectionAlert()
                }
            }
        }
    }

    private fun shareSelectedFolders() {
        ShareHelper.share(activity, ShareSuccessCallback(this), ShareFailureCallback(this))
    }

    /**
     * Throws ClassCastException when the host activity isn't a MainActivity.
     */
    fun getMainActivity(): MainActivity {
        return activity as MainActivity
    }

    /**
     * Queries external video media whose bucket_id equals id, with no sort order. Returns null if
     * the query throws or the resolver returns null, and the caller must close a cursor it gets
     * back.
     */
    fun queryBucketVideos(id: String): Cursor? {
        var cursor: Cursor? = null
        try {
            cursor = getActivity()!!.contentResolver
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(baseProjection() + "mime_type"), "bucket_id = ?", arrayOf(id), null)
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }

        return cursor
    }

    /** The values of [column] for every video of the selected folders. */
    fun selectedFolderVideos(column: String): ArrayList<String> {
        val values = ArrayList<String>()
        for (album in listAdapter!!.folders) {
            if (!album.isSelected()) continue
            val cursor = queryBucketVideos(album.id.toString()) ?: continue
            while (cursor.moveToNext()) values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)))
            // Closed only after every row of this folder has been read; each selected folder has
            // its own cursor.
            cursor.close()
        }
        return values
    }

    fun setNextVideoIndex(count: Int) {
        this.nextVideoIndex = count
    }

    // Column indexes of the media cursor being read, set by bindCursor; -1 for a missing column.
    internal var orderColumn = 0
    internal var idColumn = 0
    internal var dataColumn = 0
    internal var titleColumn = 0
    internal var sizeColumn = 0
    internal var bucketNameColumn = 0
    internal var mimeTypeColumn = 0
    internal var displayNameColumn = 0
    internal var bucketIdColumn = 0
    internal var totalColumn = 0
    internal var pathColumn = 0
    internal var durationColumn = 0
    internal var dateAddedColumn = 0

    /**
     * Must run before rows are read through these indexes. orderColumn and idColumn both point at
     * _id, and pathColumn reuses the _data index.
     */
    fun bindCursor(cursor: Cursor) {
        orderColumn = cursor.getColumnIndex("_id")
        idColumn = cursor.getColumnIndex("_id")
        dataColumn = cursor.getColumnIndex("_data")
        titleColumn = cursor.getColumnIndex("title")
        sizeColumn = cursor.getColumnIndex("_size")
        bucketNameColumn = cursor.getColumnIndex("bucket_display_name")
        mimeTypeColumn = cursor.getColumnIndex("mime_type")
        displayNameColumn = cursor.getColumnIndex("_display_name")
        bucketIdColumn = cursor.getColumnIndex("bucket_id")
        totalColumn = cursor.getColumnIndex("total")
        pathColumn = dataColumn
        durationColumn = cursor.getColumnIndex("duration")
        dateAddedColumn = cursor.getColumnIndex("date_added")
    }

    companion object {
        @JvmStatic
        fun getTimelineAdapter(fragment: MediaListFragment): CurrentMedia? = fragment.timelineAdapter

        @JvmStatic
        fun newInstance(type: FileType, extra: String?): MediaListFragment {
            val instance = MediaListFragment()
            val args = Bundle()
            // The type is stored as Serializable and is read back in onViewCreated with a cast to
            // FileType.
            args.putSerializable("type", type)
            args.putString("extra", extra)
            instance.arguments = args
            return instance
        }
    }
}
