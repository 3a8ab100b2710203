/*
 * Builds a row of title, subtitle and message texts beside a switch. A tap anywhere on the row
 * flips the switch and reports the new state, with the view id, to a single listener. The texts
 * start hidden, and each shows only when set to a non-blank value. State can also be pushed in
 * from an Observable through connect, which sets the switch without calling the listener.
 */
package ch.blick.news.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import timber.log.Timber
import binding.SwitchViewBinding
import app.extensions.setThrottledFunctionClickListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class SwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is declared before the init block, so the layout is inflated and attached to this view
     * before init reads the binding.
     */
    private val binding: SwitchViewBinding =
        SwitchViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var onToggleClickListener: ((isChecked: Boolean, resourceId: Int) -> Unit)? = null

    var title: String?
        get() = binding.switchTitleText.text?.toString()
        set(value) {
            binding.switchTitleText.text = value
            // Null or blank hides the text: for example, "  " is stored but the view goes GONE, so
            // the row collapses around it.
            setTitleVisible(!value.isNullOrBlank())
        }

    var subtitle: String?
        get() = binding.switchSubtitleText.text?.toString()
        set(value) {
            binding.switchSubtitleText.text = value
            setSubtitleVisible(!value.isNullOrBlank())
        }

    var message: String?
        get() = binding.switchMessageText.text?.toString()
        set(value) {
            binding.switchMessageText.text = value
            setMessageVisible(!value.isNullOrBlank())
        }

    fun setOnToggleClickListener(onToggleClickListener: ((isChecked: Boolean, resourceId: Int) -> Unit)?) {
        this.onToggleClickListener = onToggleClickListener
    }

    fun setTitleVisible(show: Boolean) {
        binding.switchTitleText.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setSubtitleVisible(show: Boolean) {
        binding.switchSubtitleText.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setMessageVisible(show: Boolean) {
        binding.switchMessageText.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setChecked(isChecked: Boolean) {
        binding.switchToggle.isChecked = isChecked
    }

    fun isChecked(): Boolean {
        return binding.switchToggle.isChecked
    }

    fun connect(isCheckedObservable: Observable<Boolean>): Disposable {
        // The caller owns the returned Disposable and must dispose it. Errors are logged with
        // Timber, and an error ends the subscription.
        return isCheckedObservable.subscribe(
            { isChecked -> setChecked(isChecked) },
            Timber::e
        )
    }

    override fun setEnabled(isEnabled: Boolean) {
        isFocusable = isEnabled
        isClickable = isEnabled
        binding.switchToggle.alpha = if (isEnabled) 1.0f else 0.5f
    }

    init {
        binding.apply {
            setMessageVisible(false)
            setSubtitleVisible(false)
            setTitleVisible(false)
            // The inner switch ignores touches, so only the row's throttled listener changes its
            // state.
            switchToggle.isClickable = false
            switchToggle.isFocusable = false
        }

        // The whole view handles clicks and toggles the switch itself.
        isClickable = true
        isFocusable = true
        setThrottledFunctionClickListener(500) {
            // This reads the current state and flips it, so false becomes true. It then passes the
            // flipped value and this view's id to the listener.
            var isChecked = !isChecked()
            setChecked(isChecked)
            onToggleClickListener?.invoke(isChecked, id)
        }
    }

    companion object
}
