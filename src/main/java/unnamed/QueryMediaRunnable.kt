/*
 * Queries MediaStore for the fragment's current view type and turns each cursor row into a
 * VideoData and an Album. For the timeline view it also builds section header items keyed by date,
 * first letter, size band or length band. It shares state with the fragment: it resets and
 * advances nextVideoIndex, reads the column index fields after bindCursor, and replaces the
 * fragment's videos and folders lists. The order is: build the projection and selection, query,
 * bind, read all rows, close the cursor, swap the lists, then post UpdateListRunnable to the UI
 * thread with the headers.
 */
package unnamed

import android.database.Cursor
import android.provider.MediaStore
import java.util.Calendar

class QueryMediaRunnable(val fragment: MediaListFragment) : Runnable {

    override fun run() {
        try {
            val videos = arrayListOf<VideoData>()
            val itemList = arrayListOf<TimeTextItem>()
            val album = arrayListOf<Album>()
            // When the activity is paused, nothing is queried or updated and no UI update is
            // posted.
            if (fragment.activity.paused) return

            //position of the next item in the list
            fragment.nextVideoIndex = 0

            //query variable1
            var projection: Array<String?>? = null
            // The projection is a single entry whose text joins the base columns, mime_type, and
            // either a COUNT(*) aliased total or duration.
            try {
                projection = arrayOf(
                    fragment.baseProjection() + "mime_type" + if (fragment.viewType === FileType.FOLDER) ", COUNT(*) AS  total" else ", duration"
                )
            } catch (e: Exception) {
                CrashReporter.logException(e)
                e.printStackTrace()
            }
            //query variable2
            var selection: String? = null
            var selectionArgs: Array<String?>? = null
            // The folder view reads the Files table, which holds every media kind, hence the
            // media_type filter below. Other views read the video table directly.
            val uri = if (fragment.viewType === FileType.FOLDER)
                MediaStore.Files.getContentUri("external")
            else
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            //set selection
            if (fragment.viewType === FileType.FOLDERITEM || fragment.viewType === FileType.SEARCH && fragment.extra != null) {
                // This branch runs for every folder-item view, because && binds tighter than ||,
                // but for a search only when extra is set. A search with null extra and the
                // timeline get no selection, so every video is returned.
                try {
                    selection =
                        if (fragment.viewType === FileType.FOLDERITEM) {
                            "bucket_id = ?"
                        } else "title Like ?"
                } catch (e: Exception) {
                    CrashReporter.logException(e)
                    e.printStackTrace()
                }

                try {
                    //add extra argument
                    val args = arrayListOf<String?>()
                    // Search wraps the term in % wildcards so that LIKE matches it anywhere in the
                    // title. For example, "cat" becomes "%cat%" and matches "My cat clip".
                    if (fragment.viewType === FileType.FOLDERITEM)
                        args.add(fragment.extra)
                    else
                        args.add("%${fragment.extra}%")

                    selectionArgs = args.toTypedArray()
                } catch (e: Exception) {
                    CrashReporter.logException(e)
                    e.printStackTrace()
                }
            } else if (fragment.viewType === FileType.FOLDER) {
                try {
                    // When the provider wraps the selection as WHERE (...), the unbalanced
                    // parentheses close into WHERE ((media_type=?) AND _size>0) GROUP BY
                    // (bucket_id). That gives one row per folder, with COUNT(*) counting its
                    // non-empty videos.
                    selection = "(media_type=?) AND _size>0) GROUP BY (bucket_id"
                    //ad extra argument
                    val args = arrayListOf<String?>()
                    args.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                    selectionArgs = args.toTypedArray()
                } catch (e: Exception) {
                    CrashReporter.logException(e)
                    e.printStackTrace()
                }
            }
            //build query
            var cursor: Cursor? = null
            //query content
            try {
                // If the query fails, the cursor stays null and the block below is skipped,
                // leaving the fragment's lists and views unchanged.
                cursor = fragment.activity!!.contentResolver.query(
                    uri, projection,
                    selection, selectionArgs, fragment.buildSortOrder()
                )
            } catch (e: Exception) {
                CrashReporter.logException(e)
                cursor = null
            }

            if (cursor != null) {
                var previousItem: String? = null
                var previousSize: String? = null
                var previousLength: String? = null
                var previousGroup = 0L
                // Runs before the loop, which reads every row value through the fragment's column
                // index fields.
                fragment.bindCursor(cursor)
                //iterate over cursor
                val calendar = Calendar.getInstance()
                while (cursor.moveToNext()) {
                    //get the column data
                    val order = cursor.getInt(fragment.orderColumn)
                    val displayedId = cursor.getInt(fragment.idColumn)
                    val photoPath = cursor.getString(fragment.dataColumn)
                    val photoTitle = cursor.getString(fragment.titleColumn)
                    val size = cursor.getLong(fragment.sizeColumn)
                    val bucketName = cursor.getString(fragment.bucketNameColumn)
                    val mimeType = cursor.getString(fragment.mimeTypeColumn)
                    val displayName = cursor.getString(fragment.displayNameColumn)
                    val bucketId = cursor.getInt(fragment.bucketIdColumn)

                    // Only folder rows carry a count, so in other views each Album gets 0.
                    var count = 0
                    if (fragment.viewType === FileType.FOLDER)
                        count = cursor.getInt(fragment.totalColumn)

                    //get row data
                    val videoFile = VideoData(
                        displayedId, order, bucketName,
                        size, photoTitle, mimeType, displayName,
                        cursor.getLong(fragment.bucketIdColumn)
                    )

                    // One Album is added per row: in the folder view each row is a folder, and in
                    // other views each video adds its own entry.
                    album.add(
                        Album(
                            bucketId,
                            bucketName,
                            photoPath,
                            count,
                            displayedId
                        )
                    )
                    //bindView
                    try {
                        // Failures in bind or setTimestamp are ignored, and the video is still
                        // added below.
                        videoFile.bind(cursor, fragment.pathColumn, fragment.durationColumn)

                        if (!cursor.isNull(fragment.dateAddedColumn))
                            videoFile.setTimestamp(cursor.getLong(fragment.dateAddedColumn))
                    } catch (e: Exception) { }

                    try {
                        //write separator
                        if (fragment.viewType === FileType.TIMELINE) {

                            when {
                                fragment.sortOrder === SortOrder.DATE -> {
                                    // date_added is stored in seconds, hence the factor of 1000
                                    // for Calendar milliseconds.
                                    calendar.timeInMillis = videoFile.dateAdded * 1000

                                    // Day, zero-based month times 100 and year times 10000 add
                                    // up to one number per day. For example, 5 March 2021 gives
                                    // 5 + 200 + 20210000 = 20210205. A new header is added
                                    // whenever this key changes from the previous row.
                                    val groupId =
                                        (calendar.get(Calendar.DAY_OF_MONTH) + calendar.get(
                                            Calendar.MONTH
                                        ) * 100 + calendar.get(Calendar.YEAR) * 10000).toLong()

                                    if (previousGroup == 0L || previousGroup != groupId) {
                                        // nextVideoIndex is the index the next video will take, so
                                        // the header is placed just before it.
                                        itemList.add(
                                            TimeTextItem(
                                                fragment.nextVideoIndex,
                                                videoFile.dateAdded * 1000
                                            )
                                        )
                                        //update date group
                                        previousGroup = groupId
                                    }
                                }

                                fragment.sortOrder === SortOrder.NAME -> {
                                    // The header key is the title's first character, compared
                                    // without case, so "apple" followed by "Avocado" shares one
                                    // header "a". An empty title throws here, and the catch below
                                    // logs it while the video is still listed without a header.
                                    val currentItem = videoFile.title.substring(0, 1)
                                    if (previousItem == null || previousItem.compareTo(
                                            currentItem,
                                            ignoreCase = true
                                        ) != 0
                                    ) {
                                        itemList.add(
                                            TimeTextItem(
                                                fragment.nextVideoIndex,
                                                currentItem
                                            )
                                        )
                                        previousItem = currentItem
                                    }
                                }

                                fragment.sortOrder === SortOrder.SIZE -> {
                                    // Sizes are in bytes: 1073741824 is 1024³, 104857600 is 100 ×
                                    // 1024² and 52428800 is 50 × 1024². A 200,000,000-byte video
                                    // falls under the medium label.
                                    val currentSize
                                            : String? = if (videoFile.size >= 1073741824) {
                                        "Big Video (>=1GB)"
                                    } else if (videoFile.size >= 104857600) {
                                        "Medium Video (>=100MB)"
                                    } else if (videoFile.size >= 52428800) {
                                        "Small Video (>=50MB)"
                                    } else if (videoFile.size < 52428800) {
                                        "Tiny Video (<50MB)"
                                    } else null

                                    // A header is added for the first row, and after that only
                                    // when the label differs from the previous row's label.
                                    if (previousSize == null || currentSize != null && currentSize.compareTo(
                                            previousSize, ignoreCase = true
                                        ) != 0
                                    ) {
                                        itemList.add(
                                            TimeTextItem(
                                                fragment.nextVideoIndex,
                                                currentSize
                                            )
                                        )
                                        previousSize = currentSize
                                    }
                                }

                                fragment.sortOrder === SortOrder.LENGTH -> {
                                    // Durations are in milliseconds: 3600000 is one hour, 1800000
                                    // is thirty minutes and 600000 is ten minutes. A 45-minute
                                    // video (2,700,000) gets the medium label.
                                    val currentLength
                                            : String? = if (videoFile.duration >= 3600000) {
                                        "Big Video (>= 1 Hour)"
                                    } else if (videoFile.duration >= 1800000) {
                                        "Medium Video (>= 30 minute)"
                                    } else if (videoFile.duration >= 600000) {
                                        "Small Video (>= 10 minute)"
                                    } else if (videoFile.duration < 600000) {
                                        "Tiny Video (< 10 minute)"
                                    } else null

                                    if (previousLength == null || currentLength != null && currentLength.compareTo(
                                            previousLength,
                                            ignoreCase = true
                                        ) != 0
                                    ) {
                                        itemList.add(
                                            TimeTextItem(
                                                fragment.nextVideoIndex,
                                                currentLength
                                            )
                                        )
                                        previousLength = currentLength
                                    }
                                }
                            }
                        }

                    } catch (e: Exception) {
                        CrashReporter.logException(e)
                        e.printStackTrace()
                    }
                    //add to list
                    videos.add(videoFile)
                    // The counter advances for every row, including rows whose header step failed,
                    // so each header's index matches the video's position in videos.
                    fragment.nextVideoIndex++
                }
                //when it finishes, close the cursor
                cursor.close()
                //update list and view
                fragment.videos.clear()
                // The lists are replaced only after every row is read, so an exception escaping
                // the loop skips both this and the UI update.
                fragment.videos.addAll(videos)
                //update the folders
                fragment.folders.clear()
                fragment.folders.addAll(album)
                // The headers travel with UpdateListRunnable, which reads videos back from the
                // fragment on the UI thread.
                fragment.activity.runOnUiThread(UpdateListRunnable(this, itemList))
            }

        } catch (e: Exception) {
            // Any other failure is logged, and the run ends without updating the fragment.
            CrashReporter.logException(e)
            e.printStackTrace()
        }
    }
}
