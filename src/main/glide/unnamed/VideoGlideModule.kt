package unnamed

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/** Makes Glide generate the app's GlideApp / GlideRequests API in this package (kapt runs on Kotlin sources). */
@GlideModule
class VideoGlideModule : AppGlideModule()
