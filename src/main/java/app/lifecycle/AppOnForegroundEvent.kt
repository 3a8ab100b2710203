/*
 * Foreground event carrying whether a background event preceded it.
 */
package app.lifecycle

data class AppOnForegroundEvent(val didAppWentToBackground: Boolean)
