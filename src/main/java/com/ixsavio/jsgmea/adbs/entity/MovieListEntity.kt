/*
 * Holds one movie item decoded by Gson, where each annotated property reads the JSON key named in
 * its @SerializedName, plus a viewType tag that marks the item as content, loading or other.
 */
package com.ixsavio.jsgmea.adbs.entity

import com.google.gson.annotations.SerializedName

data class MovieListEntity(

    @SerializedName("adult")
    var adult: Boolean = false,

    @SerializedName("backdrop_path")
    var backdropPath: String = "",

    @SerializedName("genre_ids")
    var genreIds: List<Int> = listOf(),

    @SerializedName("id")
    var movieId: Long = 0,

    @SerializedName("original_language")
    var originalLanguage: String = "",

    @SerializedName("original_title")
    var originalTitle: String = "",

    @SerializedName("overview")
    var overview: String = "",

    @SerializedName("popularity")
    var popularity: Float = 0.0f,

    @SerializedName("poster_path")
    var posterPath: String = "",

    @SerializedName("release_date")
    var releaseDate: String = "",

    @SerializedName("title")
    var title: String = "",

    @SerializedName("video")
    var video: Boolean = false,

    @SerializedName("vote_average")
    var voteAverage: Float = 0f,

    @SerializedName("vote_count")
    var voteCount: Int = 0,

    var viewType: Int = CONTENT_TYPE,
) {

    /**
     * Distinct values for viewType: an item built with defaults is CONTENT_TYPE, so LOADING_TYPE
     * or OTHER_TYPE must be set explicitly.
     */
    companion object {
        const val CONTENT_TYPE = 1

        const val LOADING_TYPE = 2

        const val OTHER_TYPE = 3
    }
}
