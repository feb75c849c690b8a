package app.flow

import remote.MovieServiceClient

/** What the details loaders need from their owner: the service client. */
interface MovieServiceOwner {
    val movieService: MovieServiceClient
}
