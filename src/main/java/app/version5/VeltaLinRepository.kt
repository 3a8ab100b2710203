package app.version5

import io.reactivex.rxjava3.core.Single
import app.versiondata.VeltaLinRemoteDataSource
import app.versionmodel.VeltaLin

/**
 * Passes calls straight to the remote data source; this layer adds no caching.
 */
class VeltaLinRepository(private val veltaLinRemoteDataSource: VeltaLinRemoteDataSource) {
    fun getVeltaLin(): Single<VeltaLin> =
        veltaLinRemoteDataSource.getVeltaLin()
}
