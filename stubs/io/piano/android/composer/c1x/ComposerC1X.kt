// Stand-in for Piano's C1X module (ComposerC1X): keeps the site the app sets it up for, contacts no server.
package io.piano.android.composer.c1x

import android.content.Context
import io.piano.android.composer.Composer

object ComposerC1X {
    private var siteId: String? = null

    @JvmStatic
    fun init(context: Context, siteId: String, aid: String, endpoint: Composer.Endpoint) {
        this.siteId = siteId
    }
}
