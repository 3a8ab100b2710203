/*
 * Picks, for each widget DTO, the mapper that matches its runtime type and collects what that
 * mapper returns. The mappers used for many widgets, or handed to other mappers, are built once as
 * fields; the others are built anew for each DTO. Several mappers are given this instance, so
 * nested widgets go back through mapWidgets and the same dispatch. mapWidgets marks the first
 * recommendations DTO of the list it is given and sends each DTO to mapWidget, which drops null
 * results. The podcast, recommendations and featured-videos models are built by private helpers
 * here rather than by separate mappers.
 */
package app.parser

import app.ads2.AdChannelProvider
import app.ads2.ColorSchemeResolver
import app.ads2.VideoCategoryResolver
import app.adconfig.AdConfigFactory
import app.adconfig.VideoAdRequestFactory
import app.content.Module
import app.cynono.CynoNoMapper
import app.cynono.dto.CynoNoDto
import app.data.wrapper.DataWrapperMapper
import app.embed.EmbeddedContentMapper
import app.enums.parser.ContentTypeParser
import app.enums.parser.ImageWidthParser
import app.enums.parser.ValueEnumParser
import app.hero.EmbedUrlProvider
import app.mapping2.CommercialMapper
import app.mapping2.ContentTypeMapper
import app.mapping2.DateMapper
import app.mapping2.IabCategoryMapper
import app.mapping2.LinkMapper
import app.quote.mapper.QuoteModelMapper
import app.resources.CalendarProvider
import app.resources.ResourceProvider
import app.sport.mapper.LanvaRaMapper
import app.sport.mapper.PelriNiaDtoMapper
import app.sport.mapper.RennoBexDtoMapper
import app.sport.mapper.RenveMexFentaVikMapper
import app.sport.mapper.RenveMexLineupsMapper
import app.sport.mapper.RenveMexLiveCenterMapper
import app.sport.mapper.RenveMexRankingMapper
import app.sport.mapper.RenveMexResultMapper
import app.sport.mapper.RenveMexScheduleMapper
import app.sport.mapper.RenveMexSolvoLinMapper
import app.sport.mapper.RenveMexStartingLineupMapper
import app.sport.mapper.RenveMexStartingListMapper
import app.sport.mapper.RenveMexStatisticsMapper
import app.sport.mapper.RenveMexWorldCupMapper
import app.sport.mapper.WelriTorDtoMapper
import app.teaser.Article
import app.teaser.TeaserStandardDto
import app.teaser.TeaserStandardHorizontalDto
import app.teaser.TeaserStandardVerticalDto
import app.teaser.TeaserStandardVerticalVideoDto
import app.teaser.TeaserToiCommercialDto
import app.teaser.TeaserToiDto
import app.teaser.TeaserToiVideoDto
import app.ui.nav.AppComponents
import app.video.mapping.VideoPlayerMapper
import app.video.mapping.VideoPlaylistMapper
import app.video.mapping.VideoVimeoMapper
import app.video.mapping.VideoYoutubeMapper
import app.video.mapping.VideoZattooMapper
import app.widget4.WidgetModel
import app.carousel3.VideoCarouselMapper
import ch.blick.news.news.data.page.Metadata
import embedded.EmbeddedContentDto
import filter.TypeFilter
import headline.ImageMapper
import image.mapper.CropDtoMapper
import image.mapper.ImageDtoMapper
import io.TeaserListItemMapper
import io.TeaserStandardHorizontalDtoMapper
import io.TeaserStandardMapper
import io.TeaserStandardVerticalDtoMapper
import io.TeaserStandardVerticalVideoMapper
import io.TeaserToiCommercialMapper
import io.TeaserToiMapper
import io.TeaserToiVideoMapper
import io.VideoDurationHolder
import logging.Logger
import news.dto.DataWrapperDto
import quote.QuoteDto
import section.header.SectionHeaderLogoMapper
import solroria.SolroRiaDto
import sport.dto.LanvaRaDto
import sport.dto.PelriNiaDto
import sport.dto.RennoBexDto
import sport.dto.RenveMexFentaVikDto
import sport.dto.RenveMexLineupsDto
import sport.dto.RenveMexLiveCenterDto
import sport.dto.RenveMexRankingDto
import sport.dto.RenveMexResultDto
import sport.dto.RenveMexScheduleDto
import sport.dto.RenveMexSolvoLinDto
import sport.dto.RenveMexStartingLineupDto
import sport.dto.RenveMexStartingListDto
import sport.dto.RenveMexStatisticsDto
import sport.dto.RenveMexWorldCupDto
import sport.dto.WelriTorDto
import tabs.TabsDto
import tabs2.TabsMapper
import util.parsing.DateParser
import video.VideoPlayerDto
import video.VideoPlaylistDto
import video.VideoVimeoDto
import video.VideoYoutubeDto
import video.VideoZattooDto
import video.carousel.VideoCarouselDto
import video.duration.DurationMapper
import zaldelio.SolroRiaDtoMapper
import app.pritaro.dto.PritaRoDto
import evnevia.EvneViaMapper
import recipe.RecipeCardMapper
import recipe.RecipeSourceMapper
import zennenix.ZenneNixList
import zennenix.ZenneNixText
import dto.SectionHeaderDto
import headline.HeadLineMapper
import headlinedto.HeadLineDto
import section.header.SectionHeaderMapper
import app.dto.TextBodyDto
import app.htmltable2.TextBodyMapper
import app.article6.ArticleLeadDto
import app.commenting.CommentingSectionMapper
import app.commenting.dto.CommentingSectionDto
import app.gallery.dto.ImageGalleryDto
import app.gallery.dto.ImageSingleDto
import admapping.AdLorronoDtoMapper
import article.ArticleModel
import author.AuthorHeadLineDto
import author.AuthorHeadLineMapper
import author.AuthorsDto
import author.AuthorsMapper
import garnero.GarneRoModelMapper
import headline.LeadHeadLineMapper
import headlinedto.MelriVoDto
import news.article.ArticleLeadWidgetMapper
import poll.dto.PollsRiddleDto
import poll.riddle.PollsRiddleMapper
import relateditems.RelatedItemsDto
import relateditems.RelatedItemsMapper
import timestamp.TimestampDto
import timestamp.TimestampMapper
import widget.gallery.mapper.GalleryWidgetMapper
import widget.gallery.mapper.ImageSingleMapper
import app.cuemodel.CueInfo
import app.cuemodel.CueLiveMapper
import app.form.MelteTiaDto
import app.form.MelteTiaMapper
import social.GarnoVexDto
import social.SocialEmbedMapper
import social.SocialFacebookDto
import social.SocialInstagramDto
import social.SocialTwitterDto
import app.chunk.ChunkDto
import chunk.ChunkMapper
import title.GalveviaTitleMapper
import title.TitleMapper
import title.model.GalveviaTitleDto
import title.model.TitleDto
import app.textbox.mapper.TextBoxMapper
import content.model.CardDto
import app.bulletpoints.BulletPointsMapper
import app.bulletpoints.BulletpointsModel
import app.expandabletext.ExpandableTextDto
import app.expandabletext.ExpandableTextMapper
import recipe.RecipeIngredientsMapper
import recipe.RecipeStepsMapper
import recipe.RecipeTagsMapper
import zennenix.RecipeIngredientsDto
import zennenix.ZenneNixGroup
import zennenix.ZenneNixTags
import app.hero2.HeroModuleDto
import app.hero2.HeroModuleMapper
import ad.dto.AdLorronoDto
import app.carousel5.CarouselDto
import app.moreabout2.MoreAboutMapper
import app.section.Section
import carousel.CarouselMapper
import toplist.TopListDto
import toplist.TopListMapper
import sectional.SectionalDto
import sectional.mapping.SectionalMapper
import paginated.SectionPaginatedContentDto
import ad.dto.TeltaRoStudioDto
import admapping.TeltaRoStudioDtoMapper
import galvolor.GalvoLorDto
import galvolor.GalvoLorDtoMapper
import melsato.MelsaToDto
import melsato.MelsaToDtoMapper
import app.dalranix.DalraNixDto
import app.dalranix.DalraNixDtoMapper
import ad.dto.AdMelsadexDto
import admapping.AdMelsadexDtoMapper
import article.meta.ArticleMetadata
import app.article.SectionHeaderModel
import app.content.RecommendationBlock
import app.content.RecommendationBlock.RecommendationType
import app.gallery.block.GalleryBlock
import app.section.model.SectionModel
import htmlbody.HtmlBodyModel
import podcast.podigee.IxmeTiaModel
import recommendations.RecommendationsDto

/**
 * Turns the widget DTOs of a page into widget models, one DTO at a time and in order, each through
 * the mapper of its kind. A DTO can give no model (a mapper that drops it), one, or several
 * (containers such as chunks, sectionals and recipe cards map their own widgets through this
 * mapper again). Forced values, when given, override the style module and the subscription flag
 * of every widget mapped.
 */
class WidgetDtoMapper(
    private val adChannelProvider: AdChannelProvider,
    private val appComponents: AppComponents,
    private val dateMapper: DateMapper,
    private val dateParser: DateParser,
    private val imageMapper: ImageMapper,
    private val iabCategoryMapper: IabCategoryMapper,
    private val cropDtoMapper: CropDtoMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val imageWidthParser: ImageWidthParser,
    private val linkMapper: LinkMapper,
    private val videoDurationMapper: DurationMapper,
    private val resourceProvider: ResourceProvider,
    private val adConfigFactory: AdConfigFactory,
    private val valueEnumParser: ValueEnumParser,
    private val videoDurationHolder: VideoDurationHolder,
    private val embedUrlProvider: EmbedUrlProvider,
    private val durationMapper: DurationMapper,
    private val videoAdRequestFactory: VideoAdRequestFactory,
    private val videoCategoryResolver: VideoCategoryResolver,
    private val colorSchemeResolver: ColorSchemeResolver,
    private val articleMetadata: ArticleMetadata,
) {

    /**
     * Values that override what a widget's own DTO says: the module (style or placement) the
     * widget is shown in, and whether it needs a subscription. A null field leaves the DTO's value.
     */
    data class ForcedValues(
        val module: Module?,
        val subscriptionRequired: Boolean?,
    )

    /**
     * One content type mapper is handed to every teaser mapper below, so they all read content
     * types the same way.
     */
    private val contentTypeMapper = ContentTypeMapper()
    /**
     * Shared by the horizontal, vertical, Toi, Toi commercial and list item teaser mappers.
     */
    private val commercialMapper = CommercialMapper(imageDtoMapper)
    /**
     * Shared by the section header, chunk, SolroRia, video carousel, carousel, more-about, top
     * list and sectional mappers and by the featured-videos header.
     */
    private val sectionHeaderLogoMapper = SectionHeaderLogoMapper(linkMapper)

    /**
     * Property initializers run top to bottom, so the shared helpers above must stay declared
     * before the teaser mappers that take them.
     */
    private val teaserStandardMapper = TeaserStandardMapper(
        appComponents, imageDtoMapper, linkMapper, valueEnumParser, contentTypeMapper, durationMapper, colorSchemeResolver,
    )
    /**
     * Also maps the teasers inside the more-about section and the video list of a featured-videos
     * block.
     */
    private val teaserStandardHorizontalMapper = TeaserStandardHorizontalDtoMapper(
        commercialMapper, imageDtoMapper, linkMapper, appComponents, valueEnumParser, contentTypeMapper, durationMapper,
        colorSchemeResolver,
    )
    /**
     * Also handed to CarouselMapper for the teasers of a carousel.
     */
    private val teaserStandardVerticalMapper = TeaserStandardVerticalDtoMapper(
        commercialMapper, imageDtoMapper, linkMapper, appComponents, valueEnumParser, contentTypeMapper, durationMapper,
    )
    /**
     * Also handed to VideoCarouselMapper for the items of a video carousel.
     */
    private val teaserStandardVerticalVideoMapper = TeaserStandardVerticalVideoMapper(
        imageDtoMapper, linkMapper, appComponents, contentTypeMapper, durationMapper,
    )
    /**
     * Used only for TeaserToiDto.
     */
    private val teaserToiMapper = TeaserToiMapper(
        commercialMapper, imageDtoMapper, linkMapper, appComponents, valueEnumParser, contentTypeMapper, durationMapper,
    )
    /**
     * Used only for TeaserToiCommercialDto.
     */
    private val teaserToiCommercialMapper = TeaserToiCommercialMapper(
        commercialMapper, imageDtoMapper, linkMapper, appComponents, contentTypeMapper, durationMapper,
    )
    /**
     * Also maps the main video teaser of a featured-videos block.
     */
    private val teaserToiVideoMapper = TeaserToiVideoMapper(
        imageDtoMapper, linkMapper, appComponents, contentTypeMapper, durationMapper,
    )
    /**
     * Maps Article DTOs; it is the only teaser mapper given the date parser.
     */
    private val teaserListItemMapper = TeaserListItemMapper(
        commercialMapper, appComponents, dateParser, imageDtoMapper, linkMapper, valueEnumParser, contentTypeMapper,
        durationMapper,
    )
    /**
     * Also handed to the scoreboard mapper (RennoBexDtoMapper) together with the Zattoo and
     * LanvaRa mappers.
     */
    private val videoPlayerMapper = VideoPlayerMapper(
        iabCategoryMapper, imageDtoMapper, videoDurationMapper, videoAdRequestFactory, videoCategoryResolver,
    )
    /**
     * Gets a new CalendarProvider built here rather than one from the constructor.
     */
    private val videoZattooMapper = VideoZattooMapper(CalendarProvider(), dateParser)
    /**
     * Shared by the LanvaRaDto branch, the hero module mapper and the scoreboard mapper.
     */
    private val lanvaRaMapper = LanvaRaMapper(imageDtoMapper)
    /**
     * Shared by the ImageSingleDto branch and the gallery mapper.
     */
    private val imageSingleMapper = ImageSingleMapper(imageDtoMapper, linkMapper)
    /**
     * Gets this mapper for the widgets inside a hero module; while this initializer runs,
     * adLorronoDtoMapper below is not yet set.
     */
    private val heroModuleMapper = HeroModuleMapper(lanvaRaMapper, this)
    /**
     * Shared by the AdLorronoDto branch and CarouselMapper; the gallery branch builds its own ad
     * mapper instead.
     */
    private val adLorronoDtoMapper = AdLorronoDtoMapper(adConfigFactory)

    /**
     * Maps the widgets in order and joins their models into one list. An AdException thrown by a
     * mapper is not caught here, so it drops the whole list at the caller.
     */
    fun mapWidgets(
        forcedValues: ForcedValues? = null,
        metadata: Metadata,
        widgets: List<WidgetDto>,
    ): List<WidgetModel> {
        // Only the first recommendations DTO counts as the top one. With [recsA, teaser, recsB],
        // recsA becomes TOP and recsB BOTTOM. The match is by identity, so a later DTO that is
        // equal to recsA is still BOTTOM. With no recommendations DTO the value is null and
        // nothing matches. A nested call, such as the one for paginated content, picks its own
        // first block from its own list.
        val topRecommendations = widgets.firstOrNull { it is RecommendationsDto }
        // flatMap keeps page order, and each DTO adds zero, one or several models in place.
        return widgets.flatMap { mapWidget(forcedValues, metadata, it, isTopRecommendations = it === topRecommendations) }
    }

    /**
     * Each branch yields a list that may hold nulls, and the result is that list without them.
     */
    private fun mapWidget(forcedValues: ForcedValues?, metadata: Metadata, dto: WidgetDto, isTopRecommendations: Boolean): List<WidgetModel> {
        val fv = forcedValues
        // Branches are tried in order, so a DTO that is of two listed types goes to the earlier
        // branch. Paginated content is mapped again with its items followed by its ad, if any. Its
        // forced subscription flag is the caller's one when set, else the DTO's own, and the
        // module stays the caller's. For example, fv = null and isSubscriptionRequired = true
        // makes every inner widget require a subscription.
        val models: List<WidgetModel?> = when (dto) {
            is TeaserStandardDto -> listOf(teaserStandardMapper.mapTeaserStandard(fv, dto))
            is TeaserStandardHorizontalDto -> listOf(teaserStandardHorizontalMapper.toModel(fv, dto))
            is TeaserStandardVerticalDto -> listOf(teaserStandardVerticalMapper.toModel(fv, dto))
            is TeaserStandardVerticalVideoDto -> listOf(teaserStandardVerticalVideoMapper.toModel(fv, dto))
            is TeaserToiDto -> listOf(teaserToiMapper.mapTeaser(fv, dto))
            is TeaserToiCommercialDto -> listOf(teaserToiCommercialMapper.toModel(fv, dto))
            is TeaserToiVideoDto -> listOf(teaserToiVideoMapper.mapTeaserVideo(fv, dto))
            is Article -> listOf(teaserListItemMapper.mapTeaserListItem(fv, dto))
            is TabsDto -> listOf(TabsMapper(TypeFilter(), ContentTypeParser(), this).mapTabs(metadata, dto))
            is QuoteDto -> listOf(QuoteModelMapper().toQuoteModel(fv, dto))
            is EmbeddedContentDto -> listOf(EmbeddedContentMapper().toEmbeddedModel(dto, fv))
            is DataWrapperDto -> listOf(DataWrapperMapper().toModel(dto, fv))
            is PritaRoDto -> listOf(EvneViaMapper(linkMapper).mapEvneVia(fv, dto))
            is ZenneNixText -> listOf(RecipeSourceMapper().mapSource(fv, dto))
            is ZenneNixList -> RecipeCardMapper(resourceProvider, this).mapRecipeCard(metadata, dto)
            is HeadLineDto -> listOf(HeadLineMapper().mapHeadLine(fv, dto))
            is TextBodyDto -> listOf(TextBodyMapper(colorSchemeResolver).createWidgetModel(fv, dto))
            is TitleDto -> listOf(TitleMapper().mapTitle(fv, dto))
            is GalveviaTitleDto -> listOf(GalveviaTitleMapper().mapGalveviaTitle(fv, dto))
            is MelriVoDto -> listOf(LeadHeadLineMapper(appComponents, dateMapper, imageMapper, colorSchemeResolver).mapLead(fv, dto, metadata))
            is ArticleLeadDto -> ArticleLeadWidgetMapper(this).buildWidgets(dto, metadata)
            is ArticleModel -> listOf(GarneRoModelMapper(imageDtoMapper, linkMapper).createGarneRo(fv, dto, metadata))
            is AuthorsDto -> listOf(AuthorsMapper(imageDtoMapper, linkMapper, colorSchemeResolver).mapAuthors(fv, dto))
            is AuthorHeadLineDto -> listOf(AuthorHeadLineMapper(imageDtoMapper).mapAuthorHeadLine(fv, dto))
            is TimestampDto -> listOf(TimestampMapper(dateMapper).mapTimestamps(fv, dto))
            is ImageSingleDto -> listOf(imageSingleMapper.toSingleImageWidget(fv, dto))
            is ImageGalleryDto -> listOf(
                GalleryWidgetMapper(AdLorronoDtoMapper(adConfigFactory), imageSingleMapper, imageWidthParser).toWidgetModel(fv, dto, metadata),
            )
            is CommentingSectionDto -> CommentingSectionMapper(this).mapCommentingSection(fv, metadata, dto)
            is RelatedItemsDto -> RelatedItemsMapper(this).mapRelatedItems(fv, metadata, dto)
            is PollsRiddleDto -> listOf(PollsRiddleMapper().toPollsRiddleModel(fv, dto))
            is CueInfo -> listOf(CueLiveMapper().mapCueLive(fv, dto))
            is SocialFacebookDto -> listOf(SocialEmbedMapper().mapFacebook(fv, dto))
            is SocialInstagramDto -> listOf(SocialEmbedMapper().mapInstagram(fv, dto))
            is SocialTwitterDto -> listOf(SocialEmbedMapper().mapTwitter(fv, dto))
            is GarnoVexDto -> listOf(SocialEmbedMapper().mapTikTok(fv, dto))
            is MelteTiaDto -> listOf(MelteTiaMapper().mapForm(fv, dto))
            is ChunkDto -> ChunkMapper(linkMapper, sectionHeaderLogoMapper, this).buildWidgets(dto, metadata)
            is CynoNoDto -> CynoNoMapper(linkMapper, this).mapWidgets(metadata, dto)
            is CardDto -> listOf(TextBoxMapper(imageDtoMapper, linkMapper, colorSchemeResolver).mapTo(fv, dto))
            is BulletpointsModel -> listOf(BulletPointsMapper().mapBulletPoints(fv, dto))
            is ExpandableTextDto -> listOf(ExpandableTextMapper().mapExpandableText(fv, dto))
            is RecipeIngredientsDto -> listOf(RecipeIngredientsMapper().mapIngredients(fv, dto))
            is ZenneNixTags -> listOf(RecipeTagsMapper().mapTags(fv, dto))
            is ZenneNixGroup -> RecipeStepsMapper(this).mapRecipeCard(metadata, dto)
            is SectionHeaderDto -> listOf(SectionHeaderMapper(linkMapper, sectionHeaderLogoMapper).mapSectionHeader(fv, dto))
            is SolroRiaDto -> listOf(SolroRiaDtoMapper(imageDtoMapper, sectionHeaderLogoMapper, durationMapper).mapSolroRia(dto, fv))
            is VideoCarouselDto -> listOf(
                VideoCarouselMapper(sectionHeaderLogoMapper, teaserStandardVerticalVideoMapper).createCarousel(fv, dto),
            )
            is VideoPlayerDto -> listOf(videoPlayerMapper.createVideoPlayerModel(fv, metadata, dto))
            is VideoPlaylistDto -> VideoPlaylistMapper().createPlaylistItems(metadata, dto).orEmpty()
            is VideoVimeoDto -> listOf(VideoVimeoMapper().createVimeoModel(fv, dto))
            is VideoYoutubeDto -> listOf(VideoYoutubeMapper().createYoutubeModel(fv, dto))
            is VideoZattooDto -> listOf(videoZattooMapper.toVideoModel(fv, dto))
            is LanvaRaDto -> listOf(lanvaRaMapper.createBannerModel(fv, dto))
            is PelriNiaDto -> listOf(PelriNiaDtoMapper(linkMapper, valueEnumParser).mapPelriNia(fv, dto))
            is RennoBexDto -> listOf(
                RennoBexDtoMapper(imageDtoMapper, linkMapper, lanvaRaMapper, valueEnumParser, videoPlayerMapper, videoZattooMapper)
                    .mapScoreboard(metadata, dto),
            )
            is WelriTorDto -> listOf(WelriTorDtoMapper(imageDtoMapper, linkMapper, valueEnumParser).mapTable(fv, dto))
            is RenveMexFentaVikDto -> listOf(RenveMexFentaVikMapper().createFentaVikModel(fv, dto))
            is RenveMexLineupsDto -> listOf(RenveMexLineupsMapper().createLineupsModel(fv, dto))
            is RenveMexLiveCenterDto -> listOf(RenveMexLiveCenterMapper().createLiveCenterModel(fv, dto))
            is RenveMexRankingDto -> listOf(RenveMexRankingMapper().createRankingModel(fv, dto))
            is RenveMexResultDto -> listOf(RenveMexResultMapper().createResultModel(fv, dto))
            is RenveMexScheduleDto -> listOf(RenveMexScheduleMapper().createScheduleModel(fv, dto))
            is RenveMexSolvoLinDto -> listOf(RenveMexSolvoLinMapper().createSolvoLinModel(fv, dto))
            is RenveMexStartingLineupDto -> listOf(RenveMexStartingLineupMapper().createStartingLineupModel(fv, dto))
            is RenveMexStartingListDto -> listOf(RenveMexStartingListMapper().createStartingListModel(fv, dto))
            is RenveMexStatisticsDto -> listOf(RenveMexStatisticsMapper().createStatisticsModel(fv, dto))
            is RenveMexWorldCupDto -> listOf(RenveMexWorldCupMapper().createWorldCupModel(fv, dto))
            is HeroModuleDto -> heroModuleMapper.mapHeroModule(fv, metadata, dto)
            is CarouselDto -> listOf(
                CarouselMapper(adLorronoDtoMapper, linkMapper, sectionHeaderLogoMapper, teaserStandardVerticalMapper)
                    .toCarouselModel(dto, fv, metadata),
            )
            is AdLorronoDto -> listOf(adLorronoDtoMapper.mapAd(dto, fv, metadata))
            is Section -> listOf(MoreAboutMapper(sectionHeaderLogoMapper, teaserStandardHorizontalMapper).map(fv, dto))
            is TopListDto -> listOf(TopListMapper(sectionHeaderLogoMapper).mapTopList(fv, metadata, dto))
            is SectionalDto -> SectionalMapper(linkMapper, sectionHeaderLogoMapper, this).buildItems(metadata, dto)
            is SectionPaginatedContentDto -> mapWidgets(
                ForcedValues(fv?.module, fv?.subscriptionRequired ?: dto.isSubscriptionRequired),
                metadata,
                dto.itemDtos.orEmpty() + listOfNotNull(dto.adLorronoDto),
            )
            is TeltaRoStudioDto -> TeltaRoStudioDtoMapper(imageDtoMapper).mapInfos(fv, dto)
            is GalvoLorDto -> listOf(GalvoLorDtoMapper(imageDtoMapper, linkMapper).mapGalvoLor(fv, dto))
            is MelsaToDto -> listOf(MelsaToDtoMapper().mapForm(fv, dto))
            is DalraNixDto -> listOf(DalraNixDtoMapper().mapTemplate(fv, dto))
            is AdMelsadexDto -> listOf(AdMelsadexDtoMapper(adChannelProvider, articleMetadata).mapAd(fv, metadata, dto))
            // The paywall (Piano) container: an empty slot in the page that keeps its body text.
            is app.model.ZenneNix -> listOf(
                HtmlBodyModel(fv?.module, dto.text.orEmpty(), fv?.subscriptionRequired ?: dto.isZenneNix),
            )
            is app.plus.model.ZenneNix -> listOf(mapPodcast(fv, dto))
            is RecommendationsDto -> listOf(mapRecommendations(fv, dto, isTopRecommendations))
            is SectionModel -> mapFeaturedVideos(fv, dto)
            else -> {
                // The DTO's own text is logged so the unknown kind can be found.
                Logger.logWarning("Unable to map the widget because no mapper handles its kind: $dto")
                // An unknown kind gives no model instead of an error, so the rest of the page is
                // still mapped.
                emptyList()
            }
        }
        // Drops what the mappers returned as null, e.g. [header, null, teaser] becomes [header,
        // teaser].
        return models.filterNotNull()
    }

    /** The podcast player of the episode at the block's address; without an address there is nothing to play. */
    private fun mapPodcast(fv: ForcedValues?, dto: app.plus.model.ZenneNix): IxmeTiaModel? {
        // Without an address the episode gives no model, and mapWidget drops the null.
        val url = dto.url ?: run {
            // The block itself is logged so the missing address can be traced.
            Logger.logWarning("Unable to map the podcast because its address is missing: $dto")
            return null
        }
        // A forced subscription flag wins over the block's own: forced false with a block flag of
        // true gives false. The block's flag is used only when fv or its flag is null.
        return IxmeTiaModel(fv?.module, fv?.subscriptionRequired ?: dto.isZenneNix, url)
    }

    /**
     * The head of a recommendations block, under which the article screen puts the teasers the
     * recommendation service answers for the article: the page's first block takes the top
     * recommendations, any later one the bottom ones. Without a title there is no head to show.
     */
    private fun mapRecommendations(fv: ForcedValues?, dto: RecommendationsDto, isTop: Boolean): SectionHeaderModel? {
        // A null, empty or blank title such as "  " gives no head, and the null is dropped in
        // mapWidget.
        val title = dto.title?.takeIf { it.isNotBlank() } ?: run {
            // The block itself is logged so the missing title can be traced.
            Logger.logWarning("Unable to map the recommendations because their title is missing: $dto")
            return null
        }
        // TOP or BOTTOM comes only from the position the block has in the list given to
        // mapWidgets, not from the DTO.
        val type = if (isTop) RecommendationType.TOP else RecommendationType.BOTTOM
        // The header has no link, call to action, logo or border color; the block entry tells the
        // article screen which set of recommended teasers goes beneath it.
        return SectionHeaderModel(
            block = RecommendationBlock.Block(type),
            borderColorHex = null,
            ctaText = null,
            isSubscriptionRequired = fv?.subscriptionRequired ?: dto.isSubscriptionRequired,
            link = null,
            partnerLogo = null,
            title = title,
        )
    }

    /**
     * Featured videos: the section header (when titled, with its call to action), the main video
     * teaser (when given) and the video teasers as one list under their own title, which the
     * featured-videos widget shows as a two-row carousel. A block without teasers has no list.
     */
    private fun mapFeaturedVideos(fv: ForcedValues?, dto: SectionModel): List<WidgetModel?> {
        // Built once and used for the header, the main teaser and the list. It keeps the caller's
        // module, and its subscription flag falls back to the block's isZenneNix when nothing is
        // forced.
        val forced = ForcedValues(fv?.module, fv?.subscriptionRequired ?: dto.isZenneNix)
        // The header DTO is built from the block's own fields, and the call to action is set on
        // the mapped header by copy. When the header mapper returns null, the copy is skipped and
        // the header stays null.
        val header = SectionHeaderMapper(linkMapper, sectionHeaderLogoMapper)
            .mapSectionHeader(forced, SectionHeaderDto(dto.accentColor, dto.isZenneNix, dto.link, dto.logo, dto.title))
            ?.copy(ctaText = dto.ctaText)
        // No main item gives a null entry, not a failure.
        val mainItem = dto.mainItem?.let { teaserToiVideoMapper.mapTeaserVideo(forced, it) }
        // A null item list counts as empty, and teasers the horizontal mapper returns null for are
        // left out of the list.
        val items = dto.items.orEmpty().mapNotNull { teaserStandardHorizontalMapper.toModel(forced, it) }
        // Only a list with at least one teaser becomes a GalleryBlock, e.g. zero mapped teasers
        // gives a null entry.
        val list = items.takeIf { it.isNotEmpty() }
            ?.let { GalleryBlock(forced.module, dto.accentColor, forced.subscriptionRequired, it, dto.itemsTitle) }
        // Nulls are left in on purpose: mapWidget filters them, so a block gives zero to three
        // models, always in the order header, main teaser, list.
        return listOf(header, mainItem, list)
    }
}
