/*
 * Builds every view of the authors widget from one state object held by the controller. bind casts
 * the controller to AuthorsWidgetMapper and reads its state once, then four steps each fill their
 * own part of the layout: the picture row, the names block with its constraints, the brand image
 * and the role footer. The holder is rebound to other widgets, so each step resets what an earlier
 * bind may have left, such as old pictures, old constraints or an old brand image. Name taps go
 * back to the controller through onAuthorClicked; pictures are loaded through the injected
 * ImageLoader.
 */
package authors

import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.databinding.AuthorsBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import image.loader.ImageLoader
import org.koin.java.KoinJavaComponent.inject

/**
 * The authors of an article: their overlapping round pictures, their names (each name with a
 * link is clickable), the single author's role and the brand of the article's origin.
 */
class AuthorsWidget(
    private val binding: AuthorsBinding
) : WidgetViewHolder(binding.root) {

    /**
     * The whole prepared look of the widget; the holder only applies these values and computes
     * nothing itself.
     */
    data class AuthorsWidgetState(
        val authors: List<AuthorItem>,
        val shouldShowImages: Boolean,
        val imagesState: AuthorImagesState,
        val namesState: AuthorNamesState,
        val brandImageState: BrandImageState,
        val clickableNames: List<ClickableAuthorName>,
        val footerState: FooterState,
    ) {
        /**
         * One author picture; [imagesBorderColor] is a colour resource, [imagesStartMargin] is
         * negative for every picture but the first so that they overlap.
         */
        data class AuthorItem(
            val imagesBorderColor: Int,
            val imagesBorderWidth: Float,
            val imagesSize: Int,
            val imagesStartMargin: Int,
            val imagesInnerMargin: Int,
            val imageUrl: String,
            val imagesSizeOverlay: Int,
        )

        /**
         * Where the names stand relative to the pictures, and their margins there.
         */
        data class AuthorImagesState(
            val layout: AuthorImagesLayout,
            val position: ImagesPosition,
        ) {
            data class AuthorImagesLayout(val startMargin: Int, val topMargin: Int)

            enum class ImagesPosition { BELOW_AUTHORS_IMAGES, NEXT_TO_AUTHORS_IMAGES }
        }

        data class AuthorNamesState(val text: String, val textColor: Int)

        data class BrandImageState(
            val hasBrandImage: Boolean,
            val brandImageMaxHeight: Int,
            val brandImageUrl: String?,
        )

        data class FooterState(
            val isSingleAuthorOnly: Boolean,
            val role: String?,
            val roleTextColor: Int,
        )
    }

    /**
     * Set at the start of bind, so it is always set before a name span can be tapped.
     */
    override lateinit var viewModel: AuthorsWidgetMapper

    private val imageLoader: ImageLoader by inject(ImageLoader::class.java)

    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException if this holder is bound to any other controller type.
        this.viewModel = viewModel as AuthorsWidgetMapper
        with(viewModel.state) {
            bindImages(this)
            bindNames(this)
            bindBrandImage(brandImageState)
            bindFooter(footerState)
        }
    }

    private fun bindImages(state: AuthorsWidgetState) {
        with(binding.authorsImagesContainer) {
            // Removes the pictures of the previous bind first, otherwise they would pile up each
            // time the holder is reused.
            removeAllViews()
            isVisible = state.shouldShowImages
            if (state.shouldShowImages) {
                state.authors.forEach { addView(createAuthorImage(it)) }
            }
        }
    }

    private fun createAuthorImage(item: AuthorsWidgetState.AuthorItem): ImageView {
        val context = binding.root.context
        return ImageView(context).apply {
            // A square of imagesSize pixels. With a size of 40 and a start margin of -10, each
            // later picture begins 10 pixels inside the one before it, so the pictures step by 30.
            layoutParams = LinearLayout.LayoutParams(item.imagesSize, item.imagesSize).apply {
                marginStart = item.imagesStartMargin
            }
            // Insets the picture by imagesInnerMargin on every side, so the oval background with
            // its stroke shows around it as a ring.
            setPadding(item.imagesInnerMargin, item.imagesInnerMargin, item.imagesInnerMargin, item.imagesInnerMargin)
            scaleType = ImageView.ScaleType.CENTER_CROP
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setSize(item.imagesSizeOverlay, item.imagesSizeOverlay)
                // The Float width is truncated, so 2.7 becomes a 2-pixel stroke; the colour
                // resource is resolved against this context.
                setStroke(item.imagesBorderWidth.toInt(), ContextCompat.getColor(context, item.imagesBorderColor))
            }
            imageLoader.fromUrl(item.imageUrl).into(this)
        }
    }

    private fun bindNames(state: AuthorsWidgetState) {
        with(binding.authorsInfoContainer) {
            // Each branch unsets the constraints of the other branch. Otherwise start and top
            // constraints from an earlier bind would stay and pull against the new ones.
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                val imagesId = binding.authorsImagesContainer.id
                when (state.imagesState.position) {
                    AuthorsWidgetState.AuthorImagesState.ImagesPosition.BELOW_AUTHORS_IMAGES -> {
                        startToEnd = ConstraintLayout.LayoutParams.UNSET
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        topToBottom = imagesId
                    }
                    AuthorsWidgetState.AuthorImagesState.ImagesPosition.NEXT_TO_AUTHORS_IMAGES -> {
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        startToEnd = imagesId
                        topToBottom = ConstraintLayout.LayoutParams.UNSET
                        topToTop = imagesId
                    }
                }
                marginStart = state.imagesState.layout.startMargin
                topMargin = state.imagesState.layout.topMargin
            }
        }
        with(binding.authorsNamesText) {
            text = createNamesText(state.namesState.text, state.clickableNames)
            setTextColor(state.namesState.textColor)
            // ClickableSpan only gets taps through LinkMovementMethod; it is left off when there
            // is nothing to click.
            movementMethod = if (state.clickableNames.isEmpty()) null else LinkMovementMethod.getInstance()
        }
    }

    /**
     * Makes each name that has a link clickable where it first stands in the joined names.
     */
    private fun createNamesText(text: String, clickableNames: List<ClickableAuthorName>): CharSequence {
        val spannable = SpannableString(text)
        clickableNames.forEach { name ->
            val start = text.indexOf(name.name)
            if (start >= 0) {
                spannable.setSpan(
                    createAuthorSpan(name.id),
                    start,
                    start + name.name.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    private fun createAuthorSpan(authorId: String) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            viewModel.onAuthorClicked(authorId)
        }
    }

    private fun bindBrandImage(state: AuthorsWidgetState.BrandImageState) {
        with(binding.brandImage) {
            // When hidden, the previous drawable is cleared so that a reused holder shows no stale
            // brand.
            isVisible = state.hasBrandImage
            // Keeps the image's aspect ratio while maxHeight caps its height.
            adjustViewBounds = true
            maxHeight = state.brandImageMaxHeight
            if (state.hasBrandImage) {
                imageLoader.fromUrl(state.brandImageUrl).into(this)
            } else {
                setImageDrawable(null)
            }
        }
    }

    private fun bindFooter(state: AuthorsWidgetState.FooterState) {
        with(binding.authorRoleText) {
            // The role is always written but is shown only when there is a single author.
            text = state.role
            setTextColor(state.roleTextColor)
            isVisible = state.isSingleAuthorOnly
        }
    }
}
