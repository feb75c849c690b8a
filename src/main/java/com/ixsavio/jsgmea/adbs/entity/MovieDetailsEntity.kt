package com.ixsavio.jsgmea.adbs.entity

import com.google.gson.annotations.SerializedName as JsonName

data class MovieDetailsEntity
    (
    @field:JsonName("id")
    var id: Long = 0L,

    @field:JsonName("adult")
    var adult: Boolean = false,

    @field:JsonName("backdrop_path")
    var backdropPath: String = "",

    @field:JsonName("budget")
    var budget: Long = 0L,

    @field:JsonName("homepage")
    var homepage: String = "",

    @field:JsonName("imdb_id")
    var imdbId: String = "",

    @field:JsonName("origin_country")
    var originCountry: List<String> = emptyList(),

    @field:JsonName("original_language")
    var originalLanguage: String = "",

    @field:JsonName("original_title")
    var originalTitle: String = "",

    @field:JsonName("overview")
    var overview: String = "",

    @field:JsonName("popularity")
    var popularity: Float = 0.0f,

    @field:JsonName("poster_path")
    var posterPath: String = "",

    @field:JsonName("release_date")
    var releaseDate: String = "",

    @field:JsonName("revenue")
    var revenue: Long = 0L,

    @field:JsonName("runtime")
    var runtime: Int = 0,

    @field:JsonName("status")
    var status: String = "",

    @field:JsonName("tagline")
    var tagline: String = "",

    @field:JsonName("title")
    var title: String = "",

    @field:JsonName("video")
    var video: Boolean = false,

    @field:JsonName("vote_average")
    var voteAverage: Float = 0.0f,

    @field:JsonName("vote_count")
    var voteCount: Int = 0
)
