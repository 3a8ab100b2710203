/*
 * Renders an author headline with a portrait, name, role, bio and a grid of tappable social media
 * icons. bind reads the view model's precomputed Layout, so text, visibility flags, pixel sizes
 * and drawables arrive ready-made and this holder only applies them to views. Social icons are
 * created in code, one per Layout item, and appended to socialGrid, which onRecycled empties
 * again. Taps are forwarded to the view model, which turns them into events.
 */
package author.headline

import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.AuthorHeadLineBinding
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener
import app.ui.util.setHtmlText
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import author.social.SocialMediaType
import ch.blick.news.fr.R
import com.google.android.material.imageview.ShapeableImageView

class AuthorHeadLineViewHolder(private val binding: AuthorHeadLineBinding) : WidgetViewHolder(binding.root) {

    /**
     * Set on each bind. Click listeners read this property when tapped, so they reach the most
     * recently bound view model.
     */
    override lateinit var viewModel: AuthorHeadLineViewModel

    override fun onRecycled() {
        // bindSocialMedia only appends icons, so without this a reused holder would keep the
        // previous author's icons next to the new ones.
        binding.socialGrid.removeAllViews()
    }

    override fun bind(viewModel: WidgetController) {
        // Throws ClassCastException for any other controller type.
        this.viewModel = viewModel as AuthorHeadLineViewModel
        val layout = this.viewModel.layout

        bindAuthorImage(layout.authorImageUrl)
        bindAuthorName(layout.name)
        bindRole(layout.role)
        bindBio(layout.bio)
        bindSocialMedia(layout.socialMedia)
    }

    /**
     * The context is wrapped in the CircleImageView style so the view takes that style's
     * attributes from the theme. defStyleAttr 0 means no default style attribute is looked up.
     */
    private fun createSocialMediaIcon(item: Layout.SocialMedia.Item): ShapeableImageView {
        val imageView = ShapeableImageView(
            ContextThemeWrapper(binding.root.context, R.style.CircleImageView),
            null,
            0
        )
        imageView.layoutParams = createIconLayoutParams(item)
        imageView.setBackgroundColor(item.icon.backgroundColor)
        imageView.setImageDrawable(item.icon.drawable)
        // Sends only the item's type to the bound view model through the throttled click helper.
        imageView.setThrottledFunctionClickListener { viewModel.onSocialMediaClicked(item.type) }
        return imageView
    }

    private fun createIconLayoutParams(item: Layout.SocialMedia.Item) =
        ViewGroup.MarginLayoutParams(item.icon.width, item.icon.height).apply {
            setMargins(item.marginPx, item.marginPx, item.marginPx, item.marginPx)
        }

    private fun bindAuthorImage(authorImageUrl: String?) {
        binding.authorImage.loadImage(url = authorImageUrl)
    }

    private fun bindAuthorName(name: String) {
        binding.nameText.text = name
    }

    private fun bindBio(layout: Layout.Bio) {
        binding.bioText.setHtmlText(layout.text, null, null)
        binding.bioText.isVisible = layout.isVisible
    }

    private fun bindRole(layout: Layout.Role) {
        binding.roleText.text = layout.text
        binding.roleText.isVisible = layout.isVisible
    }

    private fun bindSocialMedia(socialMedia: Layout.SocialMedia) {
        binding.socialGrid.isVisible = socialMedia.isVisible
        // Adds one icon per item, in list order. An empty list adds nothing, and isVisible is
        // already false for that case.
        socialMedia.items.forEach {
            val icon = createSocialMediaIcon(it)
            binding.socialGrid.addView(icon)
            // Apply the icon padding on all four sides once the view is attached
            icon.post {
                icon.setPadding(
                    it.icon.paddingPx,
                    it.icon.paddingPx,
                    it.icon.paddingPx,
                    it.icon.paddingPx,
                )
            }
        }

    }

    /**
     * Fully resolved display state built by AuthorHeadLineViewModel. It holds pixel sizes and
     * drawables rather than resource ids, so binding needs no resource lookups.
     */
    data class Layout(
        val authorImageUrl: String?,
        val bio: Bio,
        val name: String,
        val role: Role,
        val socialMedia: SocialMedia
    ) {

        data class Bio(val isVisible: Boolean, val text: String?)
        data class Role(val isVisible: Boolean, val text: String?)

        data class SocialMedia(val isVisible: Boolean, val items: List<Item>) {

            data class Item(
                val icon: Icon,
                val marginPx: Int,
                val type: SocialMediaType
            ) {
                /**
                 * All sizes are in pixels. The view model fills height and width from the same
                 * dimension resource.
                 */
                data class Icon(
                    val backgroundColor: Int,
                    val drawable: Drawable,
                    val height: Int,
                    val paddingPx: Int,
                    val width: Int
                )
            }
        }
    }

}
