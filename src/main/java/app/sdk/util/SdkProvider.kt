package app.sdk.util

import android.content.Context
import coil.ImageLoader

internal object SdkProvider {
    private var sdkInstance : ImageLoader? = null

    // Built once on first use and cached afterwards
    fun getSdk(context: Context) : ImageLoader {
        // Once an instance is cached, the context passed in later calls is ignored.
        return sdkInstance ?: ImageLoader.Builder(context).build().apply { sdkInstance = this }
    }

}
