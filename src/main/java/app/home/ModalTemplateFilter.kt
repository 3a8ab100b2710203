package app.home

import ch.blick.news.news.ui.immersive.tablayout.Event
import io.piano.android.composer.model.events.ShowTemplate
import ads.request.b_2

/**
 * Keeps only template events whose display mode equals the modal constant, so inline templates
 * pass through untouched.
 */
private object ModalTemplateFilter : (Event<ShowTemplate>) -> Boolean {
    override fun invoke(modalEvent: Event<ShowTemplate>): Boolean {
        return modalEvent.c.b() == b_2.MODAL
    }
}
