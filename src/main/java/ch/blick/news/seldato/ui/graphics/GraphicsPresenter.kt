/*
 * Drives the overlay graphics on a video: a captions line and three metadata graphics (headline,
 * name and function, source), each published as a layout value with a visibility flag. Every
 * layout stream is a lazily created BehaviorSubject that starts hidden, so a subscriber receives
 * the current state at once, delivered on uiScheduler. Callers feed cues in through showCaptions
 * and showMetadata and clear them with hideCaptions and resetMetadata, and showMetadata writes all
 * three metadata streams together. The captions text style and the headline background are handled
 * separately, and emitAction sends a one-off action through a PublishSubject.
 */
package ch.blick.news.seldato.ui.graphics

import androidx.annotation.StyleRes
import ch.blick.news.seldato.ui.graphics.GraphicsView.CaptionsLayout
import ch.blick.news.seldato.ui.graphics.GraphicsView.GraphicsLayout
import ch.blick.news.seldato.ui.graphics.GraphicsView.HeadlineLayout
import ch.blick.news.seldato.ui.graphics.GraphicsView.HeadlineStyleLayout
import ch.blick.news.seldato.ui.graphics.GraphicsView.NameAndFunctionLayout
import ch.blick.news.seldato.ui.graphics.GraphicsView.SourceLayout
import ch.blick.news.fr.R
import consent.DefaultProvider
import consent.GraphicsViewModelAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.resources.ResourceProvider
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.seldato.model.CaptionsCueModel
import app.seldato.model.MetadataHeadlineCueModel
import app.seldato.model.MetadataNameAndFunctionCueModel
import app.seldato.model.MetadataSourceCueModel
import app.seldato.model.TimedCue

class GraphicsPresenter(
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler
) {

    /**
     * Resolved once on first read and then cached; if the provider returns null, the color falls
     * back to -1 and the padding to 12.
     */
    val backgroundLayout: HeadlineStyleLayout by lazy { createBackgroundLayout() }
    /**
     * No replay: an action emitted before anyone subscribes is dropped.
     */
    private val actionsSubject: Subject<GraphicsViewModelAction> = PublishSubject.create()

    private val captionsLayoutSubject: Subject<CaptionsLayout> by lazy {
        // Seeded with a hidden, text-less layout so captionsLayout() has a value before any cue
        // arrives.
        BehaviorSubject.createDefault(createCaptions(isVisible = false))
    }

    /**
     * Captions default to null, so every hidden state also clears the text instead of keeping the
     * previous line.
     */
    private fun createCaptions(
        captions: String? = null,
        isVisible: Boolean
    ): CaptionsLayout = CaptionsLayout(
        captions = captions,
        isVisible = isVisible
    )

    /**
     * Starts with the companion's default style; setCaptionsTextAppearance replaces it, and new
     * subscribers get the latest style id.
     */
    private val captionsTextAppearanceSubject: Subject<Int> by lazy {
        BehaviorSubject.createDefault(captionsTextStyle)
    }

    fun emitAction() {
        actionsSubject.onNext(DefaultProvider)
    }

    fun setCaptionsTextAppearance(@StyleRes textAppearance: Int) {
        captionsTextAppearanceSubject.onNext(textAppearance)
    }

    fun showCaptions(captionsCue: CaptionsCueModel) {
        // Each call replaces the whole layout, so the newest cue wins and visibility is forced to
        // true.
        captionsLayoutSubject.onNext(createCaptions(captions = captionsCue.captions, isVisible = true))
    }

    private val headlineLayoutSubject: Subject<HeadlineLayout> by lazy {
        BehaviorSubject.createDefault(createHeadline(isVisible = false))
    }

    private fun createHeadline(
        headline: String? = null,
        isVisible: Boolean
    ): HeadlineLayout =
        HeadlineLayout(
            headline = headline,
            isVisible = isVisible
        )

    private val nameAndFunctionLayoutSubject: Subject<NameAndFunctionLayout> by lazy {
        BehaviorSubject.createDefault(
            createNameAndFunction(isVisible = false)
        )
    }

    private fun createNameAndFunction(
        function: String? = null,
        isVisible: Boolean,
        name: String? = null
    ): NameAndFunctionLayout =
        NameAndFunctionLayout(
            function = function,
            isVisible = isVisible,
            name = name
        )

    private val sourceLayoutSubject: Subject<SourceLayout> by lazy {
        BehaviorSubject.createDefault(
            createSource(isVisible = false)
        )
    }

    private fun createSource(
        isVisible: Boolean,
        source: String? = null
    ): SourceLayout = SourceLayout(
        isVisible = isVisible,
        source = source
    )

    // Only one metadata graphic is shown at a time; the other two are hidden.
    fun showMetadata(metadataCue: TimedCue) {
        // The cue is first turned into a visible layout; the branch on its concrete type then
        // sends it to its own stream and pushes hidden layouts to the other two. For example, a
        // MetadataSourceCueModel emits a hidden headline, a hidden name and function, then the
        // visible source, in that order.
        when (val metadataLayout = createLayoutFor(metadataCue = metadataCue)) {
            is HeadlineLayout -> {
                headlineLayoutSubject.onNext(metadataLayout)
                nameAndFunctionLayoutSubject.onNext(createNameAndFunction(isVisible = false))
                sourceLayoutSubject.onNext(createSource(isVisible = false))
            }
            is NameAndFunctionLayout -> {
                headlineLayoutSubject.onNext(createHeadline(isVisible = false))
                nameAndFunctionLayoutSubject.onNext(metadataLayout)
                sourceLayoutSubject.onNext(createSource(isVisible = false))
            }
            is SourceLayout -> {
                headlineLayoutSubject.onNext(createHeadline(isVisible = false))
                nameAndFunctionLayoutSubject.onNext(createNameAndFunction(isVisible = false))
                sourceLayoutSubject.onNext(metadataLayout)
            }
        }
    }

    /**
     * As an expression, this when must cover every TimedCue case, so it has no fallback branch;
     * each case copies the cue's text fields into a visible layout.
     */
    private fun createLayoutFor(metadataCue: TimedCue): GraphicsLayout = when (metadataCue) {
        is MetadataHeadlineCueModel -> createHeadline(
            headline = metadataCue.headline,
            isVisible = true
        )
        is MetadataNameAndFunctionCueModel -> createNameAndFunction(
            function = metadataCue.function,
            isVisible = true,
            name = metadataCue.name
        )
        is MetadataSourceCueModel -> createSource(
            isVisible = true,
            source = metadataCue.source
        )
    }

    fun actions(): Observable<GraphicsViewModelAction> = actionsSubject.hide().observeOn(uiScheduler)

    fun captionsLayout(): Observable<CaptionsLayout> = captionsLayoutSubject.hide().observeOn(uiScheduler)

    fun captionsTextAppearance(): Observable<Int> = captionsTextAppearanceSubject.hide().observeOn(uiScheduler)

    fun headlineLayout(): Observable<HeadlineLayout> = headlineLayoutSubject.hide().observeOn(uiScheduler)

    private fun createBackgroundLayout(): HeadlineStyleLayout = HeadlineStyleLayout(
        backgroundColor = resourcesProvider.getColorRes(R.color.graphics_headline_background_color) ?: -1,
        padding = resourcesProvider.getDimensionPixels(R.dimen.graphics_headline_padding) ?: 12
    )

    fun nameAndFunctionLayout(): Observable<NameAndFunctionLayout> = nameAndFunctionLayoutSubject.hide().observeOn(uiScheduler)

    fun sourceLayout(): Observable<SourceLayout> = sourceLayoutSubject.hide().observeOn(uiScheduler)

    fun hideCaptions() {
        // Returns captions to their initial state: hidden and without text.
        captionsLayoutSubject.onNext(createCaptions(isVisible = false))
    }

    fun resetMetadata() {
        // Pushes the same hidden states the metadata subjects start with, clearing whichever
        // graphic was showing.
        headlineLayoutSubject.onNext(createHeadline(isVisible = false))
        nameAndFunctionLayoutSubject.onNext(createNameAndFunction(isVisible = false))
        sourceLayoutSubject.onNext(createSource(isVisible = false))
    }

    companion object {

        /**
         * Read when captionsTextAppearanceSubject is first created, giving its initial style.
         */
        val captionsTextStyle: Int = R.style.GraphicsCaptionsInlineTextStyle
            get() = field

    }
}
