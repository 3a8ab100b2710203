/*
 * Holds an installed application's icon drawable, name and package name.
 */
package installedapps

import android.graphics.drawable.Drawable

data class InstalledApplicationModel(
        val iconDrawable: Drawable,
        val name: String,
        val packageName: String
)
