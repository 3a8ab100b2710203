/*
 * Carries the name and package of an app tapped in the share grid.
 */
package app.share

import app.event.Event

data class ShareBottomSheetAdapterAppClickEvent(
    val applicationName: String,
    val applicationPackageName: String
) : Event
