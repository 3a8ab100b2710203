/*
 * Runs the ad asset work from AdAssetsSource on the IO dispatcher so callers suspend instead of
 * blocking; loadAdAssets extracts, while the two load methods read one fixed file name for the
 * given asset version.
 */
package ads.assets

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AdAssetLoader {
    /**
     * forceOverride defaults to false and is passed unchanged to extract; the result is whatever
     * extract returns.
     */
    suspend fun loadAdAssets(context: Context, forceOverride: Boolean = false) = withContext(Dispatchers.IO) {
        AdAssetsSource.extract(context, forceOverride)
    }

    suspend fun loadPlayerHtml(
        assetVersion: String,
        context: Context
    ): String = withContext(Dispatchers.IO) {
        AdAssetsSource.load(
            context,
            assetVersion,
            "adplayer.min.html"
        )
    }

    suspend fun loadCoreScript(
        assetVersion: String,
        context: Context
    ): String = withContext(Dispatchers.IO) {
        AdAssetsSource.load(
            context,
            assetVersion,
            "adcore.min.js"
        )
    }
}
