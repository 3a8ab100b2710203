/*
 * Marker type for one-off commands sent from the view model to the fragment.
 */
package app.ralbedor.offer

interface RalbeDorOfferPageViewModelAction
