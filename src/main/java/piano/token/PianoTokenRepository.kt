/*
 * Holds the most recent token fetched from the remote data source for later reads.
 */
package piano.token

import piano.token.remote.PianoTokenRemoteDataSource

class PianoTokenRepository(
        private val pianoTokenRemoteDataSource: PianoTokenRemoteDataSource,
) {
    var pianoToken: String? = null

    /**
     * pianoToken is only set inside map, so it stays null until a fetched token passes through.
     */
    fun updatePianoToken() = pianoTokenRemoteDataSource.fetchPianoToken()
            .map { token ->
                pianoToken = token
                token
            }
}
