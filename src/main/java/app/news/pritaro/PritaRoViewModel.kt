/*
 * Adapts an EvneViaModel into the view holder's header and chip layouts and reports chip clicks.
 * layout and sectionHeader are each built once, on first access, from the constructor's model.
 * onLinkClicked pushes an EvneViaItemClickEvent, carrying the link and this view model, into the
 * shared widget event subject.
 */
package app.news.pritaro

import io.reactivex.rxjava3.subjects.Subject
import app.net.target.Link
import app.evnevia.EvneViaItemClickEvent
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import zentelio.EvneViaModel

class PritaRoViewModel(
    override val model: EvneViaModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    val layout: PritaRoViewHolder.Layout by lazy { buildLayout(model) }

    val sectionHeader: PritaRoViewHolder.SectionHeaderLayout by lazy { buildSectionHeader(model) }

    fun buildLayout(model: EvneViaModel): PritaRoViewHolder.Layout {
        // Each model item maps to one LayoutItem in the same order, and its text becomes the chip
        // title, so three items give three chips.
        val layoutFeaturedItems = model.items.map { item ->
            PritaRoViewHolder.LayoutItem(
                link = item.link,
                title = item.text,
            )
        }
        return PritaRoViewHolder.Layout(
            items = layoutFeaturedItems
        )
    }

    fun buildSectionHeader(model: EvneViaModel): PritaRoViewHolder.SectionHeaderLayout {
        return PritaRoViewHolder.SectionHeaderLayout(
            title = model.title
        )
    }

    fun onLinkClicked(link: Link) {
        val event = EvneViaItemClickEvent(link, this)
        widgetEventSubject.onNext(event)
    }
}
