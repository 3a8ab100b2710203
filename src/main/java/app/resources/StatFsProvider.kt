/*
 * Creates a StatFs for a path and lets the constructor's IllegalArgumentException propagate to the
 * caller.
 */
package app.resources

import android.os.StatFs

class StatFsProvider {

    @Throws(IllegalArgumentException::class)
    fun createStatFs(absolutePath: String): StatFs {
        return StatFs(absolutePath)
    }
}
