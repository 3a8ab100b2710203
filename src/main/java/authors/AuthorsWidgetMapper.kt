/*
 * Turns an AuthorsModel into the AuthorsWidgetState a view renders, and turns author clicks into
 * widget events. The state is built once, on the first read of state, by buildState. buildState
 * calls one builder per part: image items, image visibility and layout, the joined names text,
 * brand image, clickable names and footer. Dimensions and colors come from resourcesProvider and
 * image URLs from imageUrlProvider. Clicks go the other way: onAuthorClicked pushes an event onto
 * the shared widgetEventSubject.
 */
package authors

import androidx.annotation.Px
import app.author.ClickedAuthorModel
import app.crop.ImageModel
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.extensions.toNonBreakingSpaces
import ch.blick.news.fr.R
import app.modules.ThemeMode
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import authors.AuthorsWidget.AuthorsWidgetState
import authors.AuthorsWidget.AuthorsWidgetState.AuthorImagesState
import authors.AuthorsWidget.AuthorsWidgetState.AuthorImagesState.AuthorImagesLayout
import authors.AuthorsWidget.AuthorsWidgetState.AuthorImagesState.ImagesPosition
import authors.AuthorsWidget.AuthorsWidgetState.AuthorItem
import authors.AuthorsWidget.AuthorsWidgetState.AuthorNamesState
import authors.AuthorsWidget.AuthorsWidgetState.BrandImageState
import authors.AuthorsWidget.AuthorsWidgetState.FooterState
import author.model.AuthorItemModel
import author.model.AuthorsModel
import io.reactivex.rxjava3.subjects.Subject

/**
 * Acts as the WidgetController for model, and this same instance is passed as the source inside
 * each click event it emits.
 */
class AuthorsWidgetMapper(
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: AuthorsModel,
    private val resourcesProvider: ResourceProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {

    /**
     * Lazy, so the state is built from the constructor model only on the first read of state and
     * then reused. buildState itself stays public and builds a fresh state for whatever model is
     * passed in.
     */
    private val stateLazy = lazy { buildState(model) }
    val state: AuthorsWidgetState
        get() = stateLazy.value

    // region Top-level

    fun buildState(model: AuthorsModel): AuthorsWidgetState {
        val authors = model.authors
        // Author items must be built first: shouldShowImages needs the kept items, and the images
        // layout in turn needs shouldShowImages.
        val authorItems = buildAuthorItems(model)
        val shouldShowImages = shouldShowImages(authors, authorItems)
        val imagesState = buildImagesState(shouldShowImages, model)
        val namesState = buildNamesState(model)
        val brandImageState = buildBrandState(model)
        val clickableNames = buildClickableNames(authors)
        val footerState = buildFooterState(model)

        return AuthorsWidgetState(
            authors = authorItems,
            shouldShowImages = shouldShowImages,
            imagesState = imagesState,
            namesState = namesState,
            brandImageState = brandImageState,
            clickableNames = clickableNames,
            footerState = footerState,
        )
    }

    // endregion

    // region Authors & images

    fun createAuthorItem(
        authorModel: AuthorItemModel,
        isFirstAuthor: Boolean,
        style: ThemeMode,
    ): AuthorItem? {
        // An author with no image model, or whose built URL is blank, yields null.
        // buildAuthorItems drops these, so the item list can be shorter than model.authors.
        val authorImageUrl = authorModel.imageModel?.let { loadAuthorImageUrl(it) }
        if (authorImageUrl.isNullOrBlank()) return null

        return AuthorItem(
            imagesBorderColor = getImageBorderColor(style),
            imagesBorderWidth = getImageStrokeWidth(),
            imagesSize = getImageSize(),
            imagesStartMargin = getImageMarginStart(isFirstAuthor),
            imagesInnerMargin = getImagePadding(),
            imageUrl = authorImageUrl,
            imagesSizeOverlay = getImageSizeOverlay(),
        )
    }

    /**
     * Only authors with a non-null link become clickable. Order follows model.authors, and each id
     * is kept alongside its display name.
     */
    private fun buildClickableNames(authors: List<AuthorItemModel>): List<ClickableAuthorName> {
        return authors
            .filter { it.link != null }
            .map {
                ClickableAuthorName(
                    id = it.id,
                    name = it.name.toNonBreakingSpaces(),
                )
            }
    }

    private fun buildAuthorNamesText(authors: List<AuthorItemModel>): String {
        val authorNames = authors.map { it.name.toNonBreakingSpaces() }

        // Zero names give an empty string and one name is returned as is. More names are joined by
        // joinNames, e.g. A, B and C become "A, B, C".
        return when (authorNames.size) {
            0 -> ""
            1 -> authorNames[0]
            else -> joinNames(authorNames)
        }
    }

    /**
     * Author images are requested square (1:1) at logo-medium size, while the brand image uses a
     * free ratio at image-medium size.
     */
    private fun loadAuthorImageUrl(authorImageModel: ImageModel): String {
        return imageUrlProvider.buildImageUrl(
            authorImageModel,
            ImageModel.AspectRatio.ONE_ONE,
            ImageUrlBuilder.ImageSize.LOGO_MEDIUM,
        )
    }

    // endregion

    // region Images

    fun getImageSizeOverlay(): Int {
        return resourcesProvider.getDimensionPixels(R.dimen.authors_image_size).orZero()
    }

    // Returns the color resource id, not a resolved color
    fun getImageBorderColor(style: ThemeMode): Int {
        val colorRes =
            when (style) {
                ThemeMode.DARK -> R.color.authors_image_border_style_dark_color
                ThemeMode.LIGHT -> R.color.authors_image_border_style_light_color
            }
        return colorRes
    }

    fun getImageStrokeWidth(): Float {
        return resourcesProvider.getDimensionPixels(R.dimen.authors_image_stroke_width).orZero().toFloat()
    }

    fun getImageSize(): Int {
        return resourcesProvider.getDimensionPixels(R.dimen.authors_image_size).orZero()
    }

    fun getImageMarginStart(isFirstAuthor: Boolean): Int {
        // Each image after the first gets the margin negated, e.g. a 6 px dimension gives -6,
        // which pulls it back toward the previous image. The first image starts at 0.
        return if (isFirstAuthor)
            0
        else
            -resourcesProvider.getDimensionPixels(R.dimen.authors_image_margin_start).orZero()
    }

    fun getImagePadding(): Int {
        return resourcesProvider.getDimensionPixels(R.dimen.authors_image_padding).orZero()
    }

    // endregion

    // region Names positioning & style

    fun getNamesTextColor(style: ThemeMode): Int {
        val colorRes =
            when (style) {
                ThemeMode.DARK -> R.color.authors_names_text_style_dark_color
                ThemeMode.LIGHT -> R.color.authors_names_text_style_light_color
            }
        // Unlike getImageBorderColor, this resolves the resource id to a color through
        // getColorResOrZero.
        return getColorResOrZero(resourcesProvider, colorRes)
    }

    @Px
    fun zeroOffset(): Int = 0

    @Px
    fun getNamesMarginStartNextToImages(isAuthorsImagesContainerVisible: Boolean): Int {
        // Names get a start margin only when the images container is visible beside them;
        // otherwise they start at 0.
        return if (isAuthorsImagesContainerVisible) {
            resourcesProvider
                .getDimensionPixels(R.dimen.authors_names_margin_start_next_to_authors_images)
                .orZero()
        } else {
            0
        }
    }

    @Px
    fun authorsNamesMarginTopBelowImages(): Int {
        return resourcesProvider.getDimensionPixels(R.dimen.authors_names_margin_top_below_authors_images).orZero()
    }

    fun noMargin(): Int = 0

    // endregion

    // region Brand image

    fun hasBrandImage(brandImageUrl: String?): Boolean = !brandImageUrl.isNullOrEmpty()

    private fun loadBrandImageUrl(brandImageModel: ImageModel): String {
        return imageUrlProvider.buildImageUrl(
            brandImageModel,
            ImageModel.AspectRatio.FREE,
            ImageUrlBuilder.ImageSize.IMAGE_MEDIUM,
        )
    }

    fun getRoleTextColor(style: ThemeMode): Int {
        val colorRes =
            when (style) {
                ThemeMode.DARK -> R.color.authors_role_text_style_dark_color
                ThemeMode.LIGHT -> R.color.authors_role_text_style_light_color
            }
        return getColorResOrZero(resourcesProvider, colorRes)
    }

    fun getBrandImageMaxHeight(model: AuthorsModel): Int {
        return resourcesProvider.getDimensionPixels(getBrandImageMaxHeightRes(model.contentOrigin)).orZero()
    }

    fun getBrandImageMaxHeightRes(contentOrigin: String?): Int {
        // One specific content origin selects the taller max-height dimension; null or any other
        // origin gets the default one.
        return if (contentOrigin == "schweizerillustrierte") {
            R.dimen.authors_brand_image_max_height_big
        } else {
            R.dimen.authors_brand_image_max_height
        }
    }

    fun getBrandImageUrl(model: AuthorsModel): String? {
        return model.brandImage?.let { loadBrandImageUrl(it) }
    }

    fun buildBrandState(model: AuthorsModel): AuthorsWidgetState.BrandImageState {
        // The max height is resolved even when there is no brand image. hasBrandImage is false for
        // a null or empty URL, which includes the case where model.brandImage is null.
        val brandImageMaxHeight = getBrandImageMaxHeight(model)
        val brandImageUrl = getBrandImageUrl(model)

        return BrandImageState(
            hasBrandImage = hasBrandImage(brandImageUrl),
            brandImageMaxHeight = brandImageMaxHeight,
            brandImageUrl = brandImageUrl,
        )
    }

    // endregion

    // region Footer

    fun getFirstAuthorId(authors: List<AuthorItemModel>): String? {
        // Reads the role of the first author, or null for an empty list; buildFooterState carries
        // this value as the footer role.
        return authors.getOrNull(0)?.role
    }

    fun isSingleAuthorWithoutRole(numberOfAuthors: Int, role: String?): Boolean {
        return numberOfAuthors == 1 && !role.isNullOrBlank()
    }

    fun buildFooterState(model: AuthorsModel): FooterState {
        val authors = model.authors
        val numberOfAuthors = authors.size
        val role = getFirstAuthorId(authors)
        val roleTextColor = getRoleTextColor(model.style)
        val isSingleAuthorOnly = isSingleAuthorWithoutRole(numberOfAuthors, role)

        return FooterState(
            isSingleAuthorOnly = isSingleAuthorOnly,
            role = role,
            roleTextColor = roleTextColor,
        )
    }

    // endregion

    // region Rules & helpers

    fun joinNames(authorNames: List<String>): String = authorNames.joinToString(", ")

    fun shouldShowImages(authors: List<AuthorItemModel>, authorsImages: List<AuthorItem>): Boolean {
        // True only when at least one author has a usable image and the total author count,
        // including authors without images, is at most MAX_AUTHORS_IN_IMAGES. For example, six
        // authors that all have images still give false.
        return authorsImages.isNotEmpty() && authors.size <= MAX_AUTHORS_IN_IMAGES
    }

    fun hasManyAuthors(authors: List<AuthorItemModel>): Boolean {
        return authors.size > AUTHORS_MANY
    }

    fun getImagesPosition(model: AuthorsModel): ImagesPosition {
        // More than AUTHORS_MANY authors put the names below the images: 3 authors give NEXT_TO
        // and 4 give BELOW. The check counts all authors in the model, not only the kept image
        // items.
        return if (hasManyAuthors(model.authors)) {
            ImagesPosition.BELOW_AUTHORS_IMAGES
        } else {
            ImagesPosition.NEXT_TO_AUTHORS_IMAGES
        }
    }

    private fun createImagesLayout(
        isAuthorsImagesContainerVisible: Boolean,
        imagesPosition: ImagesPosition,
    ): AuthorImagesLayout {
        // BELOW ignores the visibility flag: it always uses the top margin and no start offset.
        // NEXT_TO uses no top margin, and a start margin only when images are visible.
        return when (imagesPosition) {
            ImagesPosition.BELOW_AUTHORS_IMAGES ->
                AuthorImagesLayout(
                    startMargin = zeroOffset(),
                    topMargin = authorsNamesMarginTopBelowImages(),
                )
            ImagesPosition.NEXT_TO_AUTHORS_IMAGES ->
                AuthorImagesLayout(
                    startMargin = getNamesMarginStartNextToImages(isAuthorsImagesContainerVisible),
                    topMargin = noMargin(),
                )
        }
    }

    fun buildAuthorItems(model: AuthorsModel): List<AuthorItem> =
        model.authors.mapIndexedNotNull { index, authorModel ->
            createAuthorItem(authorModel, isFirstAuthor = index == 0, style = model.style)
        }

    fun buildImagesState(isAuthorsImagesContainerVisible: Boolean, model: AuthorsModel): AuthorImagesState {
        // The position is chosen independently of visibility, so with six or more authors the
        // images are hidden yet the position is still BELOW.
        val imagesPosition = getImagesPosition(model)
        return AuthorImagesState(
            layout = createImagesLayout(
                isAuthorsImagesContainerVisible = isAuthorsImagesContainerVisible,
                imagesPosition = imagesPosition,
            ),
            position = imagesPosition,
        )
    }

    fun buildNamesState(model: AuthorsModel): AuthorsWidgetState.AuthorNamesState {
        return AuthorNamesState(
            text = buildAuthorNamesText(model.authors),
            textColor = getNamesTextColor(model.style),
        )
    }

    fun onAuthorClicked(authorId: String) {
        // Sends a ClickedAuthorModel carrying the id and this controller through
        // widgetEventSubject to any of its subscribers.
        val event = ClickedAuthorModel(authorId, this)
        widgetEventSubject.onNext(event)
    }

    // endregion

    companion object {
        /**
         * With more authors than this, all images are hidden (see shouldShowImages).
         */
        private const val MAX_AUTHORS_IN_IMAGES = 5
        /**
         * With more authors than this, the names move below the images.
         */
        private const val AUTHORS_MANY = 3
    }
}
