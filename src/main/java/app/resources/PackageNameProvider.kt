/*
 * Exposes the app's package name, read from the Context once on first access.
 */
package app.resources

import android.content.Context

class PackageNameProvider(private val context: Context) {

    val packageName: String by lazy { context.packageName }
}
