package com.ixsavio.jsgmea.adbs.entity

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every property has a default, so the class can be built with no arguments, and unset fields read
 * as empty, zero or false rather than null.
 */
data class MovieListEntity(

    @JsonField("adult")
    var adult: Boolean = false,

    @JsonField("backdrop_path")
    var backdropPath: String = "",

    @JsonField("genre_ids")
    var genreIds: List<Int> = listOf(),

    @JsonField("id")
    var movieId: Long = 0,

    @JsonField("original_language")
    var originalLanguage: String = "",

    @JsonField("original_title")
    var originalTitle: String = "",

    @JsonField("overview")
    var overview: String = "",

    @JsonField("popularity")
    var popularity: Float = 0.0f,

    @JsonField("poster_path")
    var posterPath: String = "",

    @JsonField("release_date")
    var releaseDate: String = "",

    @JsonField("title")
    var title: String = "",

    @JsonField("video")
    var video: Boolean = false,

    @JsonField("vote_average")
    var voteAverage: Float = 0f,

    @JsonField("vote_count")
    var voteCount: Int = 0,

    var viewType: Int = CONTENT_TYPE,
) {

    companion object {
        const val CONTENT_TYPE = 1

        const val LOADING_TYPE = 2

        const val OTHER_TYPE = 3
    }
}
