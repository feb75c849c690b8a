/*
 * Holds one movie's detail record as Gson maps it from JSON. Each property is tied to a snake_case
 * key, such as backdrop_path or vote_average, through @field:SerializedName, which puts the
 * annotation on the backing field that Gson reads and writes.
 */
package com.ixsavio.jsgmea.adbs.entity

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can use. A key missing from the JSON then keeps its default; for example, a response
 * without "runtime" leaves runtime at 0 and title at "".
 */
data class MovieDetailsEntity
    (
    @field:SerializedName("id")
    var id: Long = 0L,

    @field:SerializedName("adult")
    var adult: Boolean = false,

    @field:SerializedName("backdrop_path")
    var backdropPath: String = "",

    @field:SerializedName("budget")
    var budget: Long = 0L,

    @field:SerializedName("homepage")
    var homepage: String = "",

    @field:SerializedName("imdb_id")
    var imdbId: String = "",

    @field:SerializedName("origin_country")
    var originCountry: List<String> = emptyList(),

    @field:SerializedName("original_language")
    var originalLanguage: String = "",

    @field:SerializedName("original_title")
    var originalTitle: String = "",

    @field:SerializedName("overview")
    var overview: String = "",

    @field:SerializedName("popularity")
    var popularity: Float = 0.0f,

    @field:SerializedName("poster_path")
    var posterPath: String = "",

    @field:SerializedName("release_date")
    var releaseDate: String = "",

    @field:SerializedName("revenue")
    var revenue: Long = 0L,

    @field:SerializedName("runtime")
    var runtime: Int = 0,

    @field:SerializedName("status")
    var status: String = "",

    @field:SerializedName("tagline")
    var tagline: String = "",

    @field:SerializedName("title")
    var title: String = "",

    @field:SerializedName("video")
    var video: Boolean = false,

    @field:SerializedName("vote_average")
    var voteAverage: Float = 0.0f,

    @field:SerializedName("vote_count")
    var voteCount: Int = 0
)
