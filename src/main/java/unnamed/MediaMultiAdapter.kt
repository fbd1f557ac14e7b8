/*
 * Drives a list that mixes video rows, folder rows and native ad rows, and convert picks a binder
 * by view type. Ad rows draw at random from a shared pool, nativeAds. The constructor registers
 * the view types, builds two theme-colored rounded backgrounds, subscribes to AdManager and seeds
 * the pool; onAdsLoaded later prunes that pool, appends newly loaded ads and rebinds every row.
 * Selection lives on each entry's baseMediaData, selectedCount is kept in step by toggleSelection
 * and selectAll, and switching selecting off clears every selection. Type-5 entries are skipped by
 * the folders, videos and selectedUris getters and by positionWithoutAds.
 */
package unnamed

import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeBannerAd
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.qualelio.vidplay29.R
import com.qualelio.vidplay29.ui.activity.VideoActivity
import java.io.File
import java.util.Random

/**
 * Acts as its own item-click listener and as an AdManager listener; the listener is registered in
 * init, so every adapter created here receives later ad loads.
 */
class MediaMultiAdapter(activity: AppBaseActivity,
                        data: List<ListEntry>,
                        val requestImageBuilder: GlideRequests,
                        val fType: FileType,
                        flag: Boolean)
    : BaseMediaAdapter<ListEntry, MediaViewHolder>(activity, data),
    BaseMediaAdapter.OnItemClickListener,
    AdManager.AdsLoadedListener {


    /**
     * Setting false calls selectAll(false), which clears the flag on every non-ad entry, resets
     * selectedCount to 0 and redraws the whole list; setting true changes nothing else.
     */
    var selecting = false
        set(value) {
            field = value
            if (!value) {
                selectAll(false)
            }
        }

    /**
     * Never recomputed from data; only toggleSelection (plus or minus one) and selectAll (count of
     * non-ad entries, or 0) change it.
     */
    var selectedCount = 0

    /**
     * Holds a mix of NativeBannerAd and UnifiedNativeAd objects, whose type is checked at bind
     * time; when it is empty, ad rows hide their card.
     */
    val nativeAds = ArrayList<Any>()

    var topCornerBackground: Drawable? = null
    var cornerBackground: Drawable? = null


    init {
        // item types: 1 = video, 2 = folder, 5 = native ad
        addItemType(1, R.layout.item_list_view)
        addItemType(2, R.layout.item_folder_view)
        addItemType(5, R.layout.item_native_ad)


        AdManager.addListener(this)

        try {
            val gradientDrawable = GradientDrawable()
            val radius = activity.resources.getDimension(R.dimen.len_5)
            // Radii come as (x, y) pairs for top-left, top-right, bottom-right and bottom-left;
            // only the top-left pair has both values non-zero.
            gradientDrawable.cornerRadii = floatArrayOf(radius, radius, radius, 0f, 0f, 0f, 0f, radius)
            gradientDrawable.setColor(ThemeUtils.resolveAttrColor(activity, R.attr.colorPrimary))
            topCornerBackground = gradientDrawable
        } catch (e: Exception) {
            // If the dimension or theme-color lookup throws, the error is logged and a bundled
            // drawable is used, so the field still ends up set.
            CrashReporter.logException(e)
            topCornerBackground = ContextCompat.getDrawable(activity, R.drawable.ic_native_time)
        }

        try {
            val gradientDrawable = GradientDrawable()
            // Unlike topCornerBackground, this one gets the same radius on all four corners.
            gradientDrawable.cornerRadius = activity.resources.getDimension(R.dimen.len_5)
            gradientDrawable.setColor(ThemeUtils.resolveAttrColor(activity, R.attr.colorPrimary))
            cornerBackground = gradientDrawable
        } catch (e: Exception) {
            CrashReporter.logException(e)
            cornerBackground = ContextCompat.getDrawable(activity, R.drawable.ic_native_cta)
        }

        setOnItemClickListener(this)
        try {

            // Banner ads join the pool only once loaded. An invalidated banner is still added
            // while a reload is requested, and onAdsLoaded removes it later. An exception stops
            // seeding partway but keeps the ads already added.
            val bannerAd1 = AdManager.firstNativeBannerAd()
            if (bannerAd1 != null) {
                if (bannerAd1.isAdLoaded) {
                    nativeAds.add(bannerAd1)
                    if (bannerAd1.isAdInvalidated) {
                        AdManager.reloadFirstNativeBannerAd(activity)
                    }
                }
            }
            val bannerAd2 = AdManager.secondNativeBannerAd()
            if (bannerAd2 != null) {
                if (bannerAd2.isAdLoaded) {
                    nativeAds.add(bannerAd2)
                    if (bannerAd2.isAdInvalidated) {
                        AdManager.reloadSecondNativeBannerAd(activity)
                    }
                }
            }
            val uAd1 = AdManager.firstUnifiedNativeAd()
            if (uAd1 != null) {
                nativeAds.add(uAd1)
            }
            val uAd2 = AdManager.secondUnifiedNativeAd()
            if (uAd2 != null) {
                nativeAds.add(uAd2)
            }
        } catch (ignored: Exception) {
        }


    }

    /**
     * Binds a video row; if the entry has no videoData or the view cannot be bound, the row is
     * left as it was.
     */
    fun bindVideoItem(holder: MediaViewHolder, item: ListEntry, position: Int) {
        val binding: VideoItemBinding? = DataBindingUtil.bind(holder.itemView)
        val videoData = item.videoData
        if (videoData != null &&
            binding != null
        ) {
            // Cleared first because a recycled holder still carries the chips of the item it
            // showed before.
            binding.fileInfo.removeAllViews()
            // bit flags choosing which info chips are shown
            if ((DisplayPrefs.instance.fileInfoFlags() and 0x10) != 0) {
                addInfoView(binding.fileInfo, File(videoData.path).parent, true, true)
            }
            if ((DisplayPrefs.instance.fileInfoFlags() and 8) != 0) {
                addInfoView(binding.fileInfo, videoData.info, false, false)
            }
            if ((DisplayPrefs.instance.fileInfoFlags() and 0x20) != 0) {
                addInfoView(binding.fileInfo, FormatUtils.formatSize(videoData.size), false, false)
            }
            if ((DisplayPrefs.instance.fileInfoFlags() and 0x40) != 0) {
                addInfoView(binding.fileInfo, FormatUtils.formatDate(videoData.date, "d MMM"), false, false)
            }


            binding.name.text = videoData.name

            binding.time.text = FileUtils.formatDuration(videoData.duration)

            // The thumbnail is loaded from the video uri, its corners are rounded to the card's
            // radius, it is sized through overrideOf(200), and it uses a placeholder and no
            // animation.
            val request = requestImageBuilder.load(videoData.uri)
            request.transform(CornerTransform(binding.cardview.radius.toInt(), 0, CornerTransform.Corners.ALL))
            val thumbnailRequest = request.apply(GlideOptions.overrideOf(200))
            thumbnailRequest.placeholder(R.drawable.ic_place_holder)
            thumbnailRequest.dontAnimate()
            thumbnailRequest.into(binding.thumbnail)

            binding.overlay
                .setBackgroundColor(
                    if (videoData.isSelected)
                        ContextCompat.getColor(activity, R.color.transparent_black_percent_10)
                    else Color.WHITE
                )

            // Registering lvmain for both gestures is what lets onItemClick receive clicks
            // carrying the lvmain id.
            holder.addOnClickListener(binding.lvmain.id)
            holder.addOnLongClickListener(binding.lvmain.id)
        }
    }

    /**
     * Subtracts the number of type-5 entries before i. For types [1,5,1,1,5,1] and i = 3, one ad
     * precedes it, so the result is 2. The entry at i itself is not counted, so an ad at i maps to
     * the same index as the next content row.
     */
    fun positionWithoutAds(i: Int): Int {
        var nPos = 0
        for (l in 0 until i) {
            val data = getItem(l)
            if (data!!.itemType == 5) {
                nPos += 1
            }
        }
        return i - nPos
    }

    /**
     * Flips the entry's flag, adjusts selectedCount by one and redraws only that row; the !!
     * throws if getItem returns null.
     */
    fun toggleSelection(i: Int) {
        val data = getItem(i)
        val baseData = data!!.baseMediaData
        baseData.isSelected = !baseData.isSelected
        if (baseData.isSelected) {
            selectedCount++
        } else {
            selectedCount--
        }
        notifyItemChanged(i)
    }

    /**
     * Returns the album of each non-ad entry in list order; if an exception occurs, it returns
     * whatever was collected up to that point.
     */
    val folders: List<Album>
        get() {
            val folders = ArrayList<Album>()
            try {
                for (mediaItem in data) {
                    if (mediaItem.itemType != 5) {
                        folders.add(mediaItem.album)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return folders
        }

    /**
     * Only selected entries of type 1 contribute, so selected folders add no uri.
     */
    val selectedUris: ArrayList<Uri>
        get() {
            val uris = ArrayList<Uri>()
            try {
                for (mediaItem in data) {
                    if (mediaItem.itemType != 5) {
                        val baseData = mediaItem.baseMediaData
                        if (baseData.isSelected && mediaItem.itemType == 1) {
                            uris.add(mediaItem.videoData.uri)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return uris
        }

    /**
     * The videoData of every non-ad entry, in list order; onItemClick hands this list to the app
     * as currentVideos.
     */
    val videos: List<VideoData>
        get() {
            val videos = ArrayList<VideoData>()
            try {
                for (mediaItem in data) {
                    if (mediaItem.itemType != 5) {
                        videos.add(mediaItem.videoData)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return videos
        }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    /**
     * Binds a folder row with its title, a count label such as "12 Videos ", and a darker card
     * when the album is selected.
     */
    fun bindFolderItem(holder: MediaViewHolder, item: ListEntry, position: Int) {
        val binding: FolderItemBinding? = DataBindingUtil.bind(holder.itemView)
        val album = item.album
        if (album != null && binding != null) {
            binding.name.text = album.title
            binding.path.text = "${album.count} Videos "
            binding.cardView.setBackgroundColor(
                if (album.isSelected)
                    ContextCompat.getColor(activity, R.color.transparent_black_percent_10)
                else Color.WHITE
            )
            holder.addOnClickListener(binding.fvmain.id)
            holder.addOnLongClickListener(binding.fvmain.id)
        }
    }

    /**
     * Dispatches on the view types registered in init; any other type is left unbound.
     */
    override fun convert(helper: MediaViewHolder, item: ListEntry, position: Int) {
        when (helper.itemViewType) {
            1 -> bindVideoItem(helper, item, position)
            2 -> bindFolderItem(helper, item, position)
            5 -> bindAdItem(helper, item, position)
        }
    }

    /**
     * Picks a pool entry at random on every bind, so a notifyDataSetChanged can show a different
     * ad in the same row. An empty pool hides the card.
     */
    fun bindAdItem(holder: MediaViewHolder, item: ListEntry, position: Int) {
        val binding: AdCardBinding? = DataBindingUtil.bind(holder.itemView)
        if (binding != null) {
            if (nativeAds.size <= 0) {
                ViewUtils.hide(binding.cardView)
            } else {
                ViewUtils.show(binding.cardView)
                try {
                    val fad = nativeAds[Random().nextInt(nativeAds.size)]

                    if (fad is NativeBannerAd) {
                        // Calling unregisterView before registering detaches the ad from the views
                        // it was last bound to, since a pooled ad can be shown in several rows
                        // over time.
                        binding.cardView.strokeWidth = 2
                        binding.cardView.strokeColor = Color.parseColor("#4286F4")
                        fad.unregisterView()
                        val medium = ItemNativeAdMedium1Binding.inflate(LayoutInflater.from(activity), binding.nativeAdLayout, false)
                        // Cleared so the container holds only the freshly inflated ad layout.
                        if (binding.nativeAdLayout.childCount > 0) {
                            binding.nativeAdLayout.removeAllViews()
                        }
                        binding.nativeAdLayout.addView(medium.root)
                        val adOptionsView = AdOptionsView(activity, fad, binding.nativeAdLayout)
                        medium.adChoicesContainer.removeAllViews()
                        medium.adChoicesContainer.addView(adOptionsView)
                        medium.nativeAdCallToAction.text = fad.adCallToAction
                        medium.nativeAdCallToAction.visibility = if (fad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                        medium.nativeAdTitle.text = fad.advertiserName
                        medium.nativeAdSocialContext.text = fad.adBodyText
                        medium.nativeAdSponsoredLabel.text = fad.sponsoredTranslation
                        val clickableViews = ArrayList<View>()
                        clickableViews.add(medium.nativeAdTitle)
                        clickableViews.add(medium.nativeAdCallToAction)
                        // Only the title and the call-to-action button are passed as clickable
                        // views; the root and the icon view are given as the ad's view and icon.
                        fad.registerViewForInteraction(medium.root, medium.nativeAdIcon, clickableViews)
                    } else if (fad is UnifiedNativeAd) {
                        // Inflates a fresh ad view on each bind and maps its asset views before
                        // filling them. A missing asset hides its view; invisible keeps the view's
                        // space, while gone drops it.
                        val adContainer = activity.layoutInflater.inflate(R.layout.item_list_admob_ads, null) as UnifiedNativeAdView
                        adContainer.setHeadlineView(adContainer.findViewById(R.id.ad_headline))
                        adContainer.setCallToActionView(adContainer.findViewById(R.id.ad_call_to_action))
                        adContainer.setIconView(adContainer.findViewById(R.id.ad_app_icon))
                        adContainer.setPriceView(adContainer.findViewById(R.id.ad_price))
                        adContainer.setStarRatingView(adContainer.findViewById(R.id.ad_stars))
                        adContainer.setStoreView(adContainer.findViewById(R.id.ad_store))
                        adContainer.setBodyView(adContainer.findViewById(R.id.ad_body))
                        adContainer.setAdvertiserView(adContainer.findViewById(R.id.ad_advertiser))
                        (adContainer.headlineView as TextView).text = fad.headline
                        ViewUtils.invisibleIf(adContainer.callToActionView, fad.callToAction == null)
                        (adContainer.callToActionView as AppCompatButton).text = fad.callToAction ?: ""

                        // A missing icon gets a gray placeholder and a missing rating falls back
                        // to 5, but both views are hidden in those cases.
                        ViewUtils.goneIf(adContainer.iconView, fad.icon == null)
                        (adContainer.iconView as ImageView).setImageDrawable(fad.icon?.drawable ?: ColorDrawable(Color.GRAY))

                        ViewUtils.invisibleIf(adContainer.priceView, fad.price == null)
                        (adContainer.priceView as TextView).text = fad.price ?: ""

                        ViewUtils.invisibleIf(adContainer.storeView, fad.store == null)
                        (adContainer.storeView as TextView).text = fad.store ?: ""

                        ViewUtils.goneIf(adContainer.starRatingView, fad.starRating == null)
                        (adContainer.starRatingView as RatingBar).rating = fad.starRating?.toFloat() ?: 5F

                        // The body is shown only when there is no star rating, and the advertiser
                        // is shown only when there is no price and an advertiser exists.
                        ViewUtils.visibleIf(adContainer.bodyView, fad.starRating == null)
                        (adContainer.bodyView as TextView).text = fad.body

                        ViewUtils.visibleIf(adContainer.advertiserView, fad.price == null && fad.advertiser != null)
                        (adContainer.advertiserView as TextView).text = fad.advertiser

                        // Called after every asset view is set and filled.
                        adContainer.setNativeAd(fad)

                        // Replaces whatever the card held before with the new ad view.
                        binding.cardView.removeAllViews()
                        binding.cardView.addView(adContainer)

                    }

                } catch (e: Exception) {
                    // Any failure while building either ad kind hides the card and logs the error.
                    ViewUtils.hide(binding.cardView)
                    CrashReporter.logException(e)
                }
            }
        }
    }

    fun addInfoView(layout: FlexboxLayout, status: String?,
                    topRounded: Boolean = false, topSecondRounded: Boolean = false) {
        // A null or blank status adds no chip.
        if (status == null || status.trim().isEmpty()) { return }
        val itemInfo = TextChipBinding.inflate(activity.layoutInflater)
        itemInfo.textView.text = status
        layout.addView(itemInfo.root)

        val params = itemInfo.textView.layoutParams as FlexboxLayout.LayoutParams
        // The top chip has a transparent background, 11sp text, no margins and a flex basis of
        // 100%, so it fills its own line. It allows 1 line when topSecondRounded is set and 2
        // otherwise. Other chips get 8 px side margins.
        if (topRounded) {
            itemInfo.textView.setBackgroundColor(0)

            if (topSecondRounded) {
                itemInfo.textView.maxLines = 1
            } else {
                itemInfo.textView.maxLines = 2
            }
            itemInfo.textView.textSize = 11F
            params.setMargins(0, 0, 0, 0)
            params.flexGrow = 1F
            params.flexBasisPercent = 100F
        } else {
            params.setMargins(8, 0, 8, 0)
        }
    }

    override fun onItemClick(adapter: BaseMediaAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // Stores the non-ad videos on the app before opening VideoActivity with the clicked
            // adapter position as "position"; if the activity fails to start, the error is printed
            // and nothing else happens.
            R.id.lvmain -> {
                activity.app.currentVideos = videos
                val intent = Intent(activity, VideoActivity::class.java)
                intent.putExtra("position", position)
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A folder click only updates currentVideos.
            R.id.fvmain -> {
                activity.app.currentVideos = videos
            }
        }
    }

    /**
     * Sets every non-ad entry to select, redraws the list, then sets the count; for example, 10
     * entries including 2 ads give 8.
     */
    fun selectAll(select: Boolean) {
        for (i in data) {
            if (i.itemType != 5) {
                val baseData = i.baseMediaData
                baseData.isSelected = select
            }
        }
        notifyDataSetChanged()
        selectedCount = if (select) data.count { it.itemType != 5 } else 0
    }

    override fun onAdsLoaded(first: NativeBannerAd?, second: UnifiedNativeAd?) {
        try {
            // Walks backwards so that removeAt does not shift entries that have not been visited
            // yet. Only invalidated banner ads are removed; unified ads stay in the pool.
            var i = nativeAds.size - 1
            while (i >= 0) {
                val ad = nativeAds[i]
                if (ad is NativeBannerAd && ad.isAdInvalidated) {
                    nativeAds.removeAt(i)
                }
                --i
            }
        } catch (ignored: Exception) {

        }

        // Appends each non-null argument, and then a full refresh rebinds every ad row so it picks
        // again from the updated pool.
        if (first != null) {
            nativeAds.add(first)
        }
        if (second != null) {
            nativeAds.add(second)
        }

        notifyDataSetChanged()
    }
}
