package com.ixsavio.jsgmea.vs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixsavio.jsgmea.R

/** A vertical list of rows added one by one (the details screen's videos); [requestOptions] serve their images. */
class MediaListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs) {
    val requestOptions: RequestOptions =
        RequestOptions().placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    init {
        orientation = VERTICAL
    }
}
