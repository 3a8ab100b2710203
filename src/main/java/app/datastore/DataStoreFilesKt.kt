/*
 * Builds a file path inside the datastore subfolder of applicationContext.filesDir.
 */
package app.datastore

import android.content.Context
import java.io.File

public fun Context.createDataStoreFile(fileName: String): File = File(
    applicationContext.filesDir,
    "datastore/$fileName"
)
