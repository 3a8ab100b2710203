/*
 * Turns a MelriVoHeroModel into the HeroViewHolder.Layout, fixing the text and visibility of each
 * part, and relays hide-image requests from the view holder back to it as actions. layout is built
 * once, on first read, by buildHeroLayout, which calls one builder per part. Each builder reads
 * its text and then applies a rule that treats null or blank text as absent. The image credit
 * depends on the image: it shows only with a non-blank URL as well as non-blank text.
 * emitHideImage pushes onto a PublishSubject, and actions() hands those to subscribers on
 * uiScheduler.
 */
package melrivo.hero

import ch.blick.news.fr.R
import app.crop.ImageModel
import app.headline3.MelriVoHeroModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.widget4.WidgetController

class HeroViewModel(
        override val model: MelriVoHeroModel,
        private val imageUrlProvider: ImageUrlBuilder,
        private val resourcesProvider: ResourceProvider,
        private val uiScheduler: Scheduler
) : WidgetController {

    /**
     * Kotlin's default lazy is synchronized, so the layout is built once and every bind of this
     * view model reuses it.
     */
    val layout: HeroViewHolder.Layout by lazy { buildHeroLayout(model) }

    private val actionSubject = PublishSubject.create<MelriVoHeroViewModelAction>()

    private val disposables = CompositeDisposable()

    override fun refresh() {
        disposables.dispose()
    }

    /**
     * Example: with no hero image model the URL is null, so the image is hidden, the credit text
     * is null and the credit is hidden too.
     */
    private fun createImageLayout(
        heroImageModel: MelriVoHeroModel.HeroImageModel?
    ): HeroViewHolder.Layout.Image {
        val imageUrl = getHeroImageUrl(heroImageModel)
        val hasImageUrl = hasImageUrl(imageUrl)
        val creditLayout = buildCreditLayout(
                heroImageModel = heroImageModel,
                isImageVisible = hasImageUrl
        )
        return HeroViewHolder.Layout.Image(creditLayout, hasImageUrl, imageUrl)
    }

    fun emitHideImage() {
        // With no current subscriber the action is dropped.
        actionSubject.onNext(HideImageAction)
    }

    /**
     * observeOn moves delivery to uiScheduler, where the view holder changes view visibility.
     */
    fun actions(): Observable<MelriVoHeroViewModelAction> =
            actionSubject.observeOn(uiScheduler)

    private fun buildHeroLayout(model: MelriVoHeroModel) =
            HeroViewHolder.Layout(
                    catchword = buildCatchwordLayout(model),
                    image = createImageLayout(model.heroImageModel),
                    lead = buildLeadLayout(model),
                    title = buildTitleLayout(model)
            )

    private fun buildCatchwordLayout(model: MelriVoHeroModel): HeroViewHolder.Layout.Catchword {
        val logo = buildLogoLayout(model)
        val catchwordText = getCatchwordText(model)
        val isCatchwordVisible = shouldShowCatchword(logo, catchwordText)
        return HeroViewHolder.Layout.Catchword(
                isVisible = isCatchwordVisible,
                logo = logo,
                text = catchwordText
        )
    }

    /**
     * A logo exists only when isPremiumLogoVisible is set, with fixed drawable and height
     * resources; otherwise null.
     */
    fun buildLogoLayout(model: MelriVoHeroModel): HeroViewHolder.Layout.Catchword.Logo? =
            if (model.isPremiumLogoVisible)
                HeroViewHolder.Layout.Catchword.Logo(
                        drawableResId = R.drawable.ic_blick_plus,
                        heightResId = R.dimen.headline_lead_hero_catchword_logo_height
                )
            else null

    fun getCatchwordText(model: MelriVoHeroModel) = model.catchword

    private fun buildCreditLayout(
            heroImageModel: MelriVoHeroModel.HeroImageModel?,
            isImageVisible: Boolean
    ): HeroViewHolder.Layout.Image.Credit {
        val creditText = getCreditText(heroImageModel)
        val isCreditVisible = shouldShowCredit(creditText, isImageVisible)
        return HeroViewHolder.Layout.Image.Credit(isCreditVisible, creditText)
    }

    /**
     * A present credit is formatted into a string resource; a missing model or credit gives null
     * rather than formatting.
     */
    fun getCreditText(heroImageModel: MelriVoHeroModel.HeroImageModel?) =
            heroImageModel?.credit?.let { resourcesProvider.getString(R.string.headline_lead_hero_credit, it) }

    private fun buildLeadLayout(model: MelriVoHeroModel): HeroViewHolder.Layout.Lead {
        val leadText = getLeadText(model)
        val isLeadVisible = isLeadVisible(leadText)
        return HeroViewHolder.Layout.Lead(isLeadVisible, leadText)
    }

    private fun buildTitleLayout(model: MelriVoHeroModel): HeroViewHolder.Layout.Title {
        val titleText = getTitleText(model)
        val isTitleVisible = isTitleVisible(titleText)
        return HeroViewHolder.Layout.Title(isTitleVisible, titleText)
    }

    fun getLeadText(model: MelriVoHeroModel) = model.lead

    fun getTitleText(model: MelriVoHeroModel) = model.title

    /**
     * Every hero image URL uses the three-by-four ratio at the big image width.
     */
    fun getImageUrl(imageModel: ImageModel) = imageUrlProvider.buildImageUrl(
            imageModel = imageModel,
            ratio = ImageModel.AspectRatio.THREE_BY_FOUR,
            width = ImageUrlBuilder.ImageSize.IMAGE_BIG
    )

    fun getHeroImageUrl(heroImageModel: MelriVoHeroModel.HeroImageModel?) =
            heroImageModel?.imageModel?.let { getImageUrl(it) }

    /**
     * Example: a blank text with a logo shows the catchword; null text and no logo hide it.
     */
    fun shouldShowCatchword(
            logo: HeroViewHolder.Layout.Catchword.Logo?,
            catchwordText: String?
    ): Boolean = !catchwordText.isNullOrBlank() || logo != null

    /**
     * Example: credit text present but no image URL gives false.
     */
    fun shouldShowCredit(
            creditText: String?,
            isImageVisible: Boolean
    ) = !creditText.isNullOrBlank() && isImageVisible

    fun isLeadVisible(leadText: String?): Boolean = !leadText.isNullOrBlank()

    fun isTitleVisible(titleText: String?): Boolean = !titleText.isNullOrBlank()

    fun hasImageUrl(imageUrl: String?) = !imageUrl.isNullOrBlank()
}
