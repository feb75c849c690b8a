package app.flow

import remote.MovieServiceClient

/** What the details loaders need from their owner: the service client. */
interface ProfileRepository {
    val loginManager: MovieServiceClient
}
