package app.ralbedor.offer

/**
 * What happened on the offer page, for its tracking (WeldeRexStreams); the view does not see these.
 */
interface RalbeDorOfferPageViewModelEvent
