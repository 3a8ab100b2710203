/*
 * Repository that returns the remote data source's VersionRequirements Single directly, with no
 * caching or mapping added.
 */
package app.version5

import io.reactivex.rxjava3.core.Single
import fenraria.VeltaLinRepository as VeltaLinRemoteDataSource
import versioncheck.VersionRequirements

class VeltaLinRepository(private val veltaLinRemoteDataSource: VeltaLinRemoteDataSource) {
    fun getVeltaLin(): Single<VersionRequirements> =
        veltaLinRemoteDataSource.getVeltaLin()
}
