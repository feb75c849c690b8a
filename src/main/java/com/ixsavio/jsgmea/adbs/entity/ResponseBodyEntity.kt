package com.ixsavio.jsgmea.adbs.entity

import com.google.gson.annotations.SerializedName as JsonField

/**
 * results is generic and nullable, so it stays null when unset.
 */
data class ResponseBodyEntity<T>(
    @JsonField("page")
    var page: Int = 0,
    @JsonField("results")
    var results: T? = null,
)
