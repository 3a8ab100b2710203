/*
 * Drives a top-list widget of recommended teasers. loadData fetches items by list type, turns an
 * empty result into an error, keeps at most five and pushes them into a BehaviorSubject, while a
 * second subject tracks whether the loading indicator shows. Views observe itemLayouts and
 * loadingVisible, which turn each emitted list into numbered layout items and deliver them on
 * uiScheduler. The header and accent color are computed lazily once from the model. Load failures
 * and user clicks go out as widget events carrying this presenter, and refresh clears the load
 * subscription.
 */
package app.toplist2

import app.article.SectionHeaderModel
import app.content.TeaserModel
import app.extensions.addTo
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.format2.HtmlTextFormatter
import app.resources.ResourceProvider
import app.toplist.TopListModel
import app.toplist.TopListModel.TopListType
import app.widget4.CommentedItemsRepository
import app.widget4.WidgetEvent
import app.widget4.WidgetPresenter
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class RecommendationsWidgetPresenter(
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: TopListModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: io.reactivex.rxjava3.subjects.Subject<in WidgetEvent>,
    private val widgetRecommendationRepository: CommentedItemsRepository
) : WidgetPresenter {

    /**
     * Holds the loadData subscription; clear disposes an in-flight load but leaves the container
     * usable for the next loadData call.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Lazy, so the color is resolved on first use by the header or the first mapped list and then
     * reused for every item.
     */
    private val accentColor: Int by lazy { resolveAccentColor(model) }

    private val isLoadingVisibleSubject: io.reactivex.rxjava3.subjects.Subject<Boolean> by lazy { io.reactivex.rxjava3.subjects.BehaviorSubject.create<Boolean>() }

    /**
     * Replays the latest list to each new itemLayouts subscriber, and its value backs
     * currentRecommendationModels, which stays null until a load succeeds.
     */
    private val recommendationModelsSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<List<TeaserModel>> by lazy {
        io.reactivex.rxjava3.subjects.BehaviorSubject.create<List<TeaserModel>>()
    }

    /**
     * Built on first access only, from the accent color and the model's title and section header
     * logo.
     */
    val uiState: Header by lazy { createHeader(model) }

    private val currentRecommendationModels: List<TeaserModel>?
        get() = recommendationModelsSubject.value

    /**
     * Each access builds a new chain; mapping runs on the thread that calls
     * setRecommendationModels, and only delivery moves to uiScheduler.
     */
    val itemLayouts: Observable<List<TopListViewHolder.LayoutItem>>
        get() = recommendationModelsSubject
            .map(::mapToItemLayouts)
            .observeOn(uiScheduler)

    val loadingVisible: Observable<Boolean>
        get() = isLoadingVisibleSubject
            .observeOn(uiScheduler)


    override fun refresh() {
        disposables.clear()
    }

    /**
     * doOnSubscribe shows loading before the fetch starts. The empty check runs before take, so an
     * empty list becomes an error that reaches doOnError and emits a load error event. doFinally
     * hides loading after success, error or disposal. Errors end in Timber logging rather than
     * being rethrown. For example, eight items are cut to five, while three pass through
     * unchanged.
     */
    override fun loadData() {
        fetchItemsForMode(model)
            .doOnSubscribe { showLoading() }
            .doOnSuccess(::checkRecommendationsAreNotEmpty)
            // only the first five recommendations are shown
            .map { it.take(5) }
            .doOnError { emitLoadError() }
            .doFinally { hideLoading() }
            .subscribe(
                ::setRecommendationModels,
                timber.log.Timber::e)
            .addTo(disposables)
    }

    fun getArticleId(model: TopListModel): String? {
        return model.articleId
    }

    fun getTitle(model: TopListModel): String? {
        return model.title
    }

    /**
     * Returns the offer ids of the current list rather than titles, skipping teasers without an
     * id; it is empty before any successful load.
     */
    fun getRecommendationTitles(): List<String> {
        return getAureusOfferIds(currentRecommendationModels)
    }

    fun getAureusOfferIds(recommendationModels: List<TeaserModel>?): List<String> {
        return recommendationModels?.mapNotNull { getAureusOfferId(it) }.orEmpty()
    }

    fun getAureusOfferId(item: TeaserModel): String? = item.aureusOfferId

    /**
     * The title is formatted once and used both for the visibility flag and the text. For example,
     * index 0 yields a number item showing "1" in the accent color.
     */
    fun createItemLayout(accentColor: Int, index: Int, item: TeaserModel): TopListViewHolder.LayoutItem {
        val formattedTitle = formatTitle(item)
        return TopListViewHolder.LayoutItem(
            getAureusOfferId(item),
            createCatchwordLayout(item),
            createCommentsLayout(item),
            getImageUrl(item),
            hasFormattedTitle(formattedTitle),
            createAccentLayout(accentColor, index),
            formattedTitle
        )
    }

    private fun mapToItemLayouts(items: List<TeaserModel>): List<TopListViewHolder.LayoutItem> {
        return items.mapIndexed { index, recommendationModel ->
            createItemLayout(
                accentColor = accentColor,
                index = index,
                item = recommendationModel
            )
        }
    }

    fun getCommentsCountText(commentsCount: Int): String {
        return resourcesProvider.getString(R.string.top_list_item_comments, commentsCount)
    }

    fun getPartnerLogoUrl(partnerLogo: SectionHeaderModel.Logo?): String? {
        return partnerLogo?.imageUrl?.toString()
    }

    fun getImageUrl(item: TeaserModel): String = item.link.href

    /**
     * Converts the zero-based list position into a one-based display rank.
     */
    fun formatIndex(index: Int): String = (index + 1).toString()

    fun formatTitle(item: TeaserModel): String =
        htmlTextFormatter.unescapeHtml(item.title)

    fun formatCatchword(item: TeaserModel): String =
        htmlTextFormatter.unescapeHtml(item.catchword)

    /**
     * The catchword row shows when there is non-blank text or a plus logo, so a plus teaser with a
     * blank catchword still shows it.
     */
    fun hasCatchword(logo: TopListViewHolder.LayoutItem.Catchword.Logo?, text: String?): Boolean =
        !text.isNullOrBlank() || logo != null

    /**
     * Null or zero comments hide the comments row.
     */
    fun hasComments(commentsCount: Int?): Boolean = commentsCount != null && commentsCount > 0

    fun isPlus(item: TeaserModel): Boolean = item.isPlus

    fun hasFormattedTitle(formattedTitle: String): Boolean = formattedTitle.isNotBlank()

    fun getCommentsCount(item: TeaserModel): Int = item.commentsCount.orZero()

    fun emitLoadError() {
        widgetEventSubject.onNext(TopListLoadErrorEvent(this))
    }

    fun emitItemClick(itemLayout: TopListViewHolder.LayoutItem) {
        widgetEventSubject.onNext(TopListItemClickEvent(itemLayout.aureusOfferId, itemLayout.href, this))
    }

    fun emitMoreClick() {
        widgetEventSubject.onNext(TopListMoreClickEvent(this))
    }

    fun setRecommendationModels(recommendationModels: List<TeaserModel>) {
        recommendationModelsSubject.onNext(recommendationModels)
    }

    fun showLoading() {
        isLoadingVisibleSubject.onNext(true)
    }

    fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }

    fun createCatchwordLayout(item: TeaserModel): TopListViewHolder.LayoutItem.Catchword {
        val catchwordLogo = createPlusLogo(isPlus(item))
        val catchwordText = formatCatchword(item)
        return TopListViewHolder.LayoutItem.Catchword(
            hasCatchword(catchwordLogo, catchwordText),
            catchwordLogo,
            catchwordText
        )
    }

    /**
     * The text is always built, with a null count passed as zero through orZero, even when the row
     * is hidden.
     */
    fun createCommentsLayout(item: TeaserModel): TopListViewHolder.LayoutItem.Comments {
        return TopListViewHolder.LayoutItem.Comments(
            hasComments(item.commentsCount),
            getCommentsCountText(getCommentsCount(item))
        )
    }

    /**
     * A hex color from the model is resolved through the resource provider; without one, the
     * default color resource is used via getColorResOrZero.
     */
    fun resolveAccentColor(model: TopListModel): Int {
        return model.accentColorHex
            ?.let(resourcesProvider::getColor)
            ?: resourcesProvider.getColorResOrZero(DEFAULT_ACCENT_COLOR_RES)
    }

    private fun createHeader(model: TopListModel) = Header(
        accentColor,
        hasTitle(getTitle(model)),
        getPartnerLogoUrl(model.sectionHeaderLogo),
        getTitle(model)
    )

    fun getPartnerLogoDetails() = model.sectionHeaderLogo?.link

    private fun createAccentLayout(accentColor: Int, index: Int) =
        TopListViewHolder.LayoutItem.Number(formatIndex(index), accentColor)

    /**
     * Only plus teasers get a logo; null here leaves the catchword visibility to the text alone.
     */
    fun createPlusLogo(isPlus: Boolean): TopListViewHolder.LayoutItem.Catchword.Logo? {
        return if (isPlus) {
            TopListViewHolder.LayoutItem.Catchword.Logo(
                R.drawable.ic_blick_plus,
                R.dimen.top_list_item_catchword_logo_height
            )
        } else null
    }

    fun hasTitle(title: String?): Boolean = title != null && title.isNotBlank()

    /**
     * The when is exhaustive over both list types, so a new type must be handled here.
     */
    fun fetchItemsForMode(model: TopListModel): Single<List<TeaserModel>> {
        return when (model.type) {
            TopListType.MOST_COMMENTED -> widgetRecommendationRepository.getMostCommentedItems()
            TopListType.MOST_READ -> fetchMostRead(model)
        }
    }

    /**
     * A null or blank article id yields an error Single without calling the repository, which
     * loadData turns into a load error event.
     */
    fun fetchMostRead(model: TopListModel): Single<List<TeaserModel>> {
        val articleId = getArticleId(model)
        return if (articleId.isNullOrBlank()) {
            Single.error(MissingArticleIdException())
        } else {
            fetchItemsForArticle(articleId)
        }
    }

    fun fetchItemsForArticle(articleId: String): Single<List<TeaserModel>> {
        return widgetRecommendationRepository.getCommentedItems(articleId)
    }

    class MissingArticleIdException :
        Exception("Unable to fetch most read recommendations because the articleId is missing")

    /**
     * Throwing inside doOnSuccess turns the stream into an error, so the same event path handles
     * empty results and failed fetches.
     */
    fun checkRecommendationsAreNotEmpty(recommendationModels: List<TeaserModel>) {
        if (recommendationModels.isEmpty()) {
            throw MostCommentedEmptyException()
        }
    }

    class MostCommentedEmptyException : Exception("Most commented recommendations are empty!")

    companion object {
        private val DEFAULT_ACCENT_COLOR_RES = R.color.color_primary
    }

}
