package app.flow

import remote.MovieServiceClient

/** Paging state of a category list: the client, the page last asked for and whether more follow. */
interface PageOwner {
    val movieService: MovieServiceClient
    var page: Int
    var hasMorePages: Boolean
}
