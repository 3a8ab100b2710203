/*
 * Turns an AuthorHeadLineModel into the Layout the view holder binds, and turns icon taps into
 * widget events. layout is built once, on first access, from the model plus resources. It holds
 * the image URL, name, role and bio with visibility flags, plus one social item for each type
 * whose drawable resolves. Taps come back through onSocialMediaClicked, which pushes an
 * AuthorHeadLineSocialMediaClickEvent onto the shared widget event subject.
 */
package author.headline

import app.crop.ImageModel
import io.reactivex.rxjava3.subjects.Subject
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import author.headline.AuthorHeadLineViewHolder.Layout
import author.headline.AuthorHeadLineViewHolder.Layout.Bio
import author.headline.AuthorHeadLineViewHolder.Layout.Role
import author.headline.AuthorHeadLineViewHolder.Layout.SocialMedia
import author.headline.AuthorHeadLineViewHolder.Layout.SocialMedia.Item
import author.headline.AuthorHeadLineViewHolder.Layout.SocialMedia.Item.Icon
import author.model2.AuthorHeadLineModel
import author.model2.AuthorSocialMediaModel
import author.social.SocialMediaType
import ch.blick.news.fr.R

class AuthorHeadLineViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: AuthorHeadLineModel,
    private val resourcesProvider: ResourceProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    /**
     * Computed on first read and then cached, so rebinding the same view model repeats no resource
     * lookups.
     */
    val layout: Layout by lazy { buildLayout(model) }

    private fun buildLayout(model: AuthorHeadLineModel) : Layout {
        // This is null when the model has no image model.
        val authorImageUrl = model.imageModel?.let { buildAuthorImageUrl(it) }
        val bio = buildBio(model)
        val authorName = getAuthorName(model)
        val role = buildRole(model)
        val socialMedia = buildSocialMedia(model)

        return Layout(
            authorImageUrl = authorImageUrl,
            bio = bio,
            name = authorName,
            role = role,
            socialMedia = socialMedia,
        )
    }

    private fun buildBio(model: AuthorHeadLineModel) : Bio {
        // The bio text comes from getImageUrl, which returns model.bio.
        val text = getImageUrl(model)
        val isVisible = isBioVisible(text)
        return Bio(isVisible, text)
    }


    private fun buildRole(model: AuthorHeadLineModel) : Role {
        val text = getRoleText(model)
        val isVisible = isRoleVisible(text)
        return Role(isVisible, text)
    }

    private fun buildSocialMedia(model: AuthorHeadLineModel) : SocialMedia {
        // Types whose drawable cannot be resolved are dropped. For example, FACEBOOK and MAIL with
        // no MAIL drawable yield one item, and the section stays visible. If every drawable is
        // missing, the list is empty and the section is hidden.
        val items = model.authorSocialMediaModels.mapNotNull { buildSocialMediaItem(it) }
        val isVisible = items.isNotEmpty()
        return SocialMedia(isVisible, items)
    }

    private fun buildSocialMediaItem(model: AuthorSocialMediaModel) : Item? {
        // A null icon skips the whole item. All items share the same margin.
        val icon = buildIcon(model.type) ?: return null
        val marginPx = getIconMargin()
        return Item(icon, marginPx, model.type)
    }

    private fun buildIcon(type: SocialMediaType) : Icon? {
        val backgroundColor = getBackgroundColor()
        val iconRes = getIconRes(type)
        // When getDrawable returns null, the method returns null here and the caller drops this
        // social type.
        val drawable = resourcesProvider.getDrawable(iconRes) ?: return null
        val size = getIconSize()
        val padding = getIconPadding()
        val width = getIconWidth()
        // Arguments are positional: size fills height, padding fills paddingPx and width fills
        // width. Size and width read the same icon size dimension.
        return Icon(backgroundColor, drawable, size, padding, width)
    }

    /**
     * Always requests a 1:1 image at the medium image width.
     */
    private fun buildAuthorImageUrl(authorImageModel: ImageModel) = imageUrlProvider.buildImageUrl(
        imageModel = authorImageModel,
        ratio = ImageModel.AspectRatio.ONE_ONE,
        width = ImageUrlBuilder.ImageSize.IMAGE_MEDIUM,

    )

    /**
     * Null, empty or whitespace-only text hides the view. For example, null and "  " give false,
     * while "Editor" gives true.
     */
    fun isRoleVisible(role: String?) : Boolean = !role.isNullOrBlank()

    fun isBioVisible(bio: String?) : Boolean = !bio.isNullOrBlank()

    fun onSocialMediaClicked(type: SocialMediaType) {
        // Passes this view model along so subscribers can tell which headline the tap came from.
        widgetEventSubject.onNext(AuthorHeadLineSocialMediaClickEvent(type, this))
    }

    fun getImageUrl(model: AuthorHeadLineModel) = model.bio

    fun getAuthorName(model: AuthorHeadLineModel) = model.name

    fun getRoleText(model: AuthorHeadLineModel) = model.role

    fun getBackgroundColor() = resourcesProvider
        .getColorResOrZero(R.color.author_head_line_social_media_image_background_color)

    /**
     * A when expression without else must cover every SocialMediaType, so a new type will not
     * compile until it gets an icon here.
     */
    fun getIconRes(type: SocialMediaType) = when (type) {
        SocialMediaType.BLUESKY -> R.drawable.ic_social_blue_sky
        SocialMediaType.BUZZSUMO -> R.drawable.ic_social_buzzsumo
        SocialMediaType.CRUNCHBASE -> R.drawable.ic_social_crunchbase
        SocialMediaType.FACEBOOK -> R.drawable.ic_social_facebook
        SocialMediaType.INSTAGRAM -> R.drawable.ic_social_instagram
        SocialMediaType.LINKED_IN -> R.drawable.ic_social_linkedin
        SocialMediaType.MAIL -> R.drawable.ic_social_mail
        SocialMediaType.MUCKRACK -> R.drawable.ic_social_muck_rack
        SocialMediaType.TIK_TOK -> R.drawable.ic_social_tiktok
        SocialMediaType.THREADS -> R.drawable.ic_social_threads
        SocialMediaType.TWITTER -> R.drawable.ic_social_x
        SocialMediaType.WHATSAPP_CHANNEL -> R.drawable.ic_social_whatsapp
        SocialMediaType.XING -> R.drawable.ic_social_xing
        SocialMediaType.YOUTUBE -> R.drawable.ic_social_youtube
    }

    fun getIconSize() = resourcesProvider.getDimensionPixels(R.dimen.author_head_line_social_media_icon_size).orZero()

    fun getIconMargin() = resourcesProvider.getDimensionPixels(R.dimen.author_head_line_social_media_icon_margin).orZero()

    fun getIconPadding() = resourcesProvider.getDimensionPixels(R.dimen.author_head_line_social_media_icon_padding).orZero()

    /**
     * Reads the same resource as getIconSize, so width always equals height.
     */
    fun getIconWidth() = resourcesProvider.getDimensionPixels(R.dimen.author_head_line_social_media_icon_size).orZero()

}
