/*
 * Stateless command that tells the view holder to tear down its current ad.
 */
package evremex

object ClearAdAction : LorronoAdMelsadexViewModelAction()
