/*
 * Shows a single add-button cell in a RecyclerView that can be removed and reinserted, and
 * switched between normal and error styling. Two flags hold the state. visible drives getItemCount
 * and the insert or remove notifications at position 0. errorEnabled is passed to the view holder
 * on each bind, which swaps the background and tint.
 */
package tallelin.ui2

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getColorResOrZero
import app.extensions.setThrottledFunctionClickListener
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import media.thumbnail.SingleImageViewBinding
import org.koin.core.context.GlobalContext

/**
 * Adapter holding at most one add button, which can be hidden or highlighted as an error.
 */
class AddButtonAdapter(
    private val clickListener: () -> Unit
) : RecyclerView.Adapter<AddButtonAdapter.AddButtonViewHolder>() {

    /**
     * Resolved from Koin's global context when the adapter is constructed, so Koin must already be
     * started; otherwise GlobalContext.get() throws.
     */
    private val resourceProvider: ResourceProvider = GlobalContext.get().get<ResourceProvider>()
    private var visible = true
    private var errorEnabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddButtonViewHolder =
        AddButtonViewHolder(
            SingleImageViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

    override fun onBindViewHolder(holder: AddButtonViewHolder, position: Int) {
        holder.bind(clickListener, errorEnabled)
    }

    fun setErrorEnabled(isErrorEnabled: Boolean) {
        // While the button is hidden the request is dropped: errorEnabled keeps its previous
        // value, and a later setVisible(true) binds with that old value.
        if (visible.not().also { if (it) return }) return
        // Notifies only on a real change; position 0 is the only item, so its holder rebinds with
        // the new style.
        if (isErrorEnabled == errorEnabled) return
        errorEnabled = isErrorEnabled
        notifyItemChanged(0)
    }

    fun setVisible(isVisible: Boolean) {
        // Skipping repeated values keeps notifications consistent with getItemCount; a second
        // notifyItemInserted(0) would announce an item that is already counted.
        if (isVisible == visible) return
        visible = isVisible
        if (visible) notifyItemInserted(0)
        else notifyItemRemoved(0)
    }

    override
    fun getItemCount(): Int = if (visible) 1 else 0

    inner class AddButtonViewHolder(
        private val binding: SingleImageViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Drawables and colors are loaded lazily on the first bind of each holder and reused on
         * later rebinds.
         */
        private val normalBackground: Drawable? by lazy { resourceProvider.getDrawable(R.drawable.tallelin_media_item_add_view_background) }
        private val errorBackground: Drawable? by lazy { resourceProvider.getDrawable(R.drawable.tallelin_media_item_add_view_error_background) }
        private val normalTint: Int by lazy { resourceProvider.getColorResOrZero(R.color.tallelin_media_item_add_view_color) }
        private val errorTint: Int by lazy { resourceProvider.getColorResOrZero(R.color.tallelin_media_item_add_view_error_color) }

        fun bind(
            clickListener: () -> Unit,
            isErrorEnabled: Boolean
        ) = with(binding.imageView) {
            if (isErrorEnabled) {
                background = errorBackground
                imageTintList = ColorStateList.valueOf(errorTint)
            } else {
                background = normalBackground
                imageTintList = ColorStateList.valueOf(normalTint)
            }
            setThrottledFunctionClickListener {
                clickListener()
            }
        }
    }
}
