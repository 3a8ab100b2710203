/*
 * Command carrying everything the view holder needs to request one ad.
 */
package evremex

data class LoadAdAction(
    val isLoggingEnabled: Boolean,
    val placementId: Int,
    val slotUrl: String
) : LorronoAdMelsadexViewModelAction()
