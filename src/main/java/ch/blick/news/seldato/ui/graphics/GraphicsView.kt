/*
 * A compound view that inflates its layout through data binding and fills its labels from streams
 * supplied by a GraphicsPresenter. setViewModel stores the presenter and then subscribes to an
 * action stream and five layout streams, collecting every subscription in one CompositeDisposable.
 * Each layout emission writes text and visibility onto a bound label or group; the headline also
 * gets a padded background span. A DefaultProvider action clears every subscription, the action
 * subscription included, so the view stops updating until setViewModel is called again.
 */
package ch.blick.news.seldato.ui.graphics

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.databinding3.SummaryBindingBase
import androidx.databinding.DataBindingUtil
import ch.blick.news.fr.R
import consent.DefaultProvider
import consent.GraphicsViewModelAction
import app.extensions.addTo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import text.span.PaddedBackgroundSpan
import timber.log.Timber

class GraphicsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Set only by setViewModel; the handlers read it, so they depend on that call having happened
     * first.
     */
    private lateinit var viewModel: GraphicsPresenter
    private val disposables = CompositeDisposable()
    /**
     * Attaches the inflated layout to this view at construction, so the bound labels exist before
     * any presenter is set.
     */
    private val binding = DataBindingUtil.inflate<SummaryBindingBase>(LayoutInflater.from(context), R.layout.graphics_view, this, true)

    fun setViewModel(viewModel: GraphicsPresenter) {
        this.viewModel = viewModel
        bindViewModelAction()
        bindCaptions()
        bindCaptionsTextAppearance()
        bindHeadlineLayout()
        bindNameAndFunctionLayout()
        bindSourceLayout()
    }

    private fun handleHeadlineLayoutChange(layout: HeadlineLayout) {
        with(binding.dateLabel) {
            // Reads the colour and padding from the presenter again on every headline emission, so
            // the span always uses its current values.
            applyHeadlineText(this, backgroundColor = viewModel.backgroundLayout.backgroundColor, padding = viewModel.backgroundLayout.padding, layout.headline)
            isVisible = layout.isVisible
        }
    }

    private fun handleViewModelAction(action: GraphicsViewModelAction) {
        // Every action other than DefaultProvider is ignored.
        when (action) {
            is DefaultProvider -> clearDisposables()
        }
    }

    private fun applyHeadlineText(textView: TextView, @ColorInt backgroundColor: Int, padding: Int, text: String?) {
        with(textView) {
            // Uses a fully transparent shadow whose radius equals the padding; for example, a
            // padding of 8 gives a radius of 8f.
            setShadowLayer(padding.toFloat(), 0F, 0F, 0)
            // A null headline sets null text and adds no span.
            this.text = text?.let {
                SpannableString(it).apply {
                    // Covers the whole string, from 0 to its length.
                    setSpan(PaddedBackgroundSpan(backgroundColor, padding), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    private fun sourceLayout(sourceLayout: SourceLayout) {
        with(binding.counterLabel) {
            text = sourceLayout.source
            isVisible = sourceLayout.isVisible
        }

    }

    private fun clearDisposables() {
        // clear() disposes the current subscriptions but keeps the composite usable, so a later
        // setViewModel can add new ones.
        disposables.clear()
    }

    private fun bindCaptions() {
        // An error is logged and ends only this stream; the other subscriptions keep running.
        viewModel.captionsLayout().subscribe(this::setCaptionsLayout, Timber::e).addTo(disposables)
    }

    private fun bindCaptionsTextAppearance() {
        // Each emitted value is passed straight to setTextAppearance on the label that shows the
        // captions.
        viewModel.captionsTextAppearance().subscribe(binding.headlineLabel::setTextAppearance, Timber::e).addTo(disposables)
    }

    private fun bindHeadlineLayout() {
        viewModel.headlineLayout().subscribe(this::handleHeadlineLayoutChange, Timber::e).addTo(disposables)
    }

    private fun bindNameAndFunctionLayout() {
        viewModel.nameAndFunctionLayout().subscribe(this::setNameAndFunctionLayout, Timber::e).addTo(disposables)
    }

    private fun bindSourceLayout() {
        viewModel.sourceLayout().subscribe(this::sourceLayout, Timber::e).addTo(disposables)
    }

    private fun bindViewModelAction() {
        viewModel.actions().subscribe(this::handleViewModelAction, Timber::e).addTo(disposables)
    }

    private fun setCaptionsLayout(captionsLayout: CaptionsLayout) {
        with(binding.headlineLabel) {
            text = captionsLayout.captions
            isVisible = captionsLayout.isVisible
        }
    }

    private fun setNameAndFunctionLayout(nameAndFunctionLayout: NameAndFunctionLayout) {
        with(binding) {
            bylineLabel.text = nameAndFunctionLayout.function
            categoryLabel.text = nameAndFunctionLayout.name
            // Visibility goes to metaGroup, not to the two labels one by one.
            metaGroup.isVisible = nameAndFunctionLayout.isVisible
        }
    }


    data class NameAndFunctionLayout(
        val function: String?,
        val isVisible: Boolean,
        val name: String?,
    ) : GraphicsLayout

    /**
     * A marker with no members, implemented by three of the layout classes here.
     */
    interface GraphicsLayout {
    }

    data class CaptionsLayout(
        val captions: String?,
        val isVisible: Boolean,
    )

    data class HeadlineLayout(
        val headline: String?,
        val isVisible: Boolean,
    ) : GraphicsLayout

    data class HeadlineStyleLayout(
        @ColorInt val backgroundColor: Int,
        val padding: Int,
    )

    data class SourceLayout(
        val isVisible: Boolean,
        val source: String?,
    ) : GraphicsLayout


}
