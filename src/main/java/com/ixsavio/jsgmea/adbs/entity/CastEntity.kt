package com.ixsavio.jsgmea.adbs.entity

import com.google.gson.annotations.SerializedName

/**
 * One member of a movie's cast. The service may send a null profile path, so it stays nullable.
 */
data class CastEntity(
    @SerializedName("name")
    var name: String = "",

    @SerializedName("profile_path")
    var profilePath: String? = null,
)
