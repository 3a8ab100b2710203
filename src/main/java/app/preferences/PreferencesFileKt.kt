/*
 * Maps a store name to its DataStore file, so "settings" becomes "settings.preferences_pb".
 */
package app.preferences

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

internal fun Context.preferencesFile(name: String): File =
    this.dataStoreFile(
        "$name.preferences_pb",
    )
