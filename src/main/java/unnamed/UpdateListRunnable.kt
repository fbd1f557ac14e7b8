/*
 * Applies a finished query on the UI thread, but only while the fragment is attached. Non-timeline
 * views rebuild through populateList. The timeline replaces its items with the fragment's videos,
 * adds the section headers, and shows the no-data placeholder when empty. Finally the refresh
 * spinner is stopped.
 */
package unnamed

class UpdateListRunnable(val query: QueryMediaRunnable, val items: ArrayList<TimeTextItem>) : Runnable {

    override fun run() {
        val fragment = query.fragment
        //list and folder adapter
        if (fragment.isAdded) {
            if (fragment.viewType !== FileType.TIMELINE) {
                fragment.populateList()
            } else {
                fragment.timelineAdapter!!.replaceItems(fragment.videos)
                if (fragment.sectionAdapter != null) fragment.sectionAdapter!!.addItems(
                    items.toTypedArray()
                )

                //display text
                fragment.showContent(if (fragment.timelineAdapter!!.getItemCount() > 0) null else fragment.binding!!.PHNoData)
            }

            //turn off spinner
            fragment.binding!!.swipeRefreshLayout.isRefreshing = false
        }
    }
}
