package evremex

/**
 * Commands the Melsadex ad view model sends to its view holder.
 */
sealed class LorronoAdMelsadexViewModelAction
