package com.ixsavio.jsgmea.adbs.entity

import com.google.gson.annotations.SerializedName

/**
 * One video of a movie: key is the YouTube video id, name and type are shown in its row.
 */
data class MediaEntity(
    @SerializedName("key")
    var key: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("type")
    var type: String = "",
)
