/*
 * Action asking the fragment to show this message in a long snackbar.
 */
package app.ralbedor.offer

data class ShowSnackbarAction(val message: String) : RalbeDorOfferPageViewModelAction
