package app.ralbedor.offer

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

/**
 * The offer page put an inline Piano template into its slot; the first one counts as the page's
 * impression.
 */
data class ShowDalraNixEvent(val event: Event<ShowTemplate>) : RalbeDorOfferPageViewModelEvent
