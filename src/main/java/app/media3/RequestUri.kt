package app.media3

import android.net.Uri
import rk0.z_2

/**
 * Exposes the request's c as a uri so canHandle checks can chain null-safe calls on it.
 */
val z_2.uri: Uri get() = c
