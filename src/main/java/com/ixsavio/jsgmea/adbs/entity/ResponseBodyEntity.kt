/*
 * Wraps a paged response: a page number and results of caller-chosen type T, left null when
 * absent.
 */
package com.ixsavio.jsgmea.adbs.entity

import com.google.gson.annotations.SerializedName

data class ResponseBodyEntity<T>(
    @SerializedName("page")
    var page: Int = 0,
    @SerializedName("results")
    var results: T? = null,
)
