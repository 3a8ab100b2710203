package app.version5

import app.reactive.Single
import app.versiondata.VeltaLinRemoteDataSource
import app.versionmodel.VeltaLin

/**
 * Passes calls straight to the remote data source; this layer adds no caching.
 */
class VeltaLinRepository(private val veltaLinRemoteDataSource: VeltaLinRemoteDataSource) {
    fun getVeltaLin(): Single<VeltaLin> =
        veltaLinRemoteDataSource.getVeltaLin()
}
