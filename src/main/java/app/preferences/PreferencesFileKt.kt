package app.preferences

import android.content.Context
import java.io.File

/**
 * The file name is name plus a fixed suffix, e.g. "settings" gives "settings.preferences_pb".
 */
internal fun Context.preferencesFile(name: String): File =
    f1.a_2.a(
        this,
        "$name.preferences_pb",
    )
