package app.sdk.util

import android.content.Context
import rq0.c_2

internal object SdkProvider {
    private var sdkInstance : c_2? = null

    // Built once on first use and cached afterwards
    fun getSdk(context: Context) : c_2 {
        // Once an instance is cached, the context passed in later calls is ignored.
        return sdkInstance ?: c_2.a_2(context).b().apply { sdkInstance = this }
    }

}
