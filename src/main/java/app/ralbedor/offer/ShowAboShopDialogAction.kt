/*
 * Data-free action that the fragment matches by equality to open the shop dialog.
 */
package app.ralbedor.offer

object ShowAboShopDialogAction : RalbeDorOfferPageViewModelAction
