/*
 * Resolves each WidgetKind to a parser that turns that widget's payload into a WidgetDto. Each
 * parser is built the first time it is requested and then kept for the provider's lifetime, so a
 * kind always gets the same instance back. The parsers form a dependency graph. Leaf parsers
 * injected through the constructor handle images, links, crops and dates. Private parsers such as
 * teaserVideo and dateStyle are shared by the teaser parsers, and several kind-level parsers are
 * reused inside others, so one instance can serve many kinds. Container parsers also receive the
 * provider itself together with widgetKindParser, and no parser is built at construction time.
 */
package app.adconfig

import ads.parsing.AdsResponseParser
import ads.parsing.AdLorronoDtoParser
import ads.parsing.AdSettingsParser
import app.parsers.content.ContentParser
import app.parsers.content.ContributorParser
import bite.dto.ArticleParser as BiteDtoParser
import solroria.SolroRiaParser
import bulletpoints.BulletpointsDtoMapper
import lorletor.TeaserJsonParser
import app.widget6.WidgetParser as ChunkParser
import pagecontent.CommentingDtoParser
import pagecontent.ContentDtoParser
import app.media.dto.BrandLabelParser
import app.media.dto.FormatValueParser
import app.media.dto.IdTextParser
import app.media.dto.LinkParser
import app.media.dto.VideoParser
import app.cue2.CueJsonMapper
import content.ContentItemParser
import app.adconfig.EmbeddedContentFactory
import app.adconfig.ExpandableTextFactory
import app.section2.SectionJsonParser
import app.adconfig.MelsaToFactory
import app.gallery.parser.SlideshowDtoParser
import app.gallery.parser.SingleImageDtoParser
import article.json.ArticleParser as MelriVoParser
import article.json.ImageParser
import article.json.PlusTeaserParser
import app.adconfig.MelteTiaFactory
import widget.parsing.WidgetParser
import app.image.dto.ImageCropDtoParser
import app.image.dto.ImageDtoParser
import app.widget5.WidgetKind
import widget.kind.WidgetKindParser
import app.page.parser.PageLayoutParser
import text.ArticleParser as GarneRoParser
import galvolor.GalvoLorParser
import app.adconfig.GalveviaTitleFactory
import app.section.SectionDtoParserImpl
import paginated.SectionPaginatedContentParser
import app.parser.TeaserParser
import app.parser.WidgetDto
import app.zennenix.ZenneNixParser
import app.adconfig.DalraNixFactory
import app.plus.ZenneNixMapper
import app.adconfig.PollsRiddleFactory
import app.adconfig.QuoteFactory
import telbevo.ZenneNixSectionParser
import telbevo.ZenneNixGroupParser
import telbevo.ZenneNixTagsParser
import telbevo.ZenneNixTextParser
import telbevo.ZenneNixWidgetParser
import telbevo.RecipeWidgetParser
import app.adconfig.RecommendationsFactory
import relateditems.RelatedItemsParser
import section3.SectionParser
import sectionheader.SectionHeaderDtoParser
import sectionheader.SectionHeaderLogoDtoParser
import plus.content.ZenneNixJsonParserA
import plus.content.ZenneNixJsonParserB
import plus.content.ZenneNixJsonParserC
import plus.content.ZenneNixJsonParserD
import app.sport.MatchDtoParser
import app.sport.CtaSectionDtoParser
import app.sport.SeasonDtoParser
import app.sport.LanvaRaDtoParser
import app.sport.PlusMatchDtoParser
import app.sport.MatchIdDtoParser
import app.sport.PlusPathDtoParser
import app.sport.PlusFlagDtoParser
import app.sport.MatchRefDtoParser
import app.sport.MatchLinkDtoParser
import app.sport.MatchSummaryDtoParser
import app.sport.MatchDetailDtoParser
import app.sport.MatchStatusDtoParser
import app.sport.MatchScoreDtoParser
import app.sport.MatchTeamDtoParser
import app.widget3.WidgetTabsParser
import content.parser.ArticleDtoParser
import content.parser.BulletpointTeaserDtoParser
import content.parser.CommercialBadgeDtoParserImpl
import content.parser.CompactTeaserDtoParser
import content.parser.ExtendedTeaserDtoParser
import content.parser.ModuleDtoParser
import content.parser.PictureOverPictureDtoParserImpl
import content.parser.PromoDtoParser
import content.parser.TeaserDtoParser
import app.adconfig.TextBodyFactory
import content.parser2.CardParser
import timestamp.TimestampParser
import app.adconfig.TitleFactory
import section.parsing.SectionHeaderParser
import qualalix.SectionDtoParser
import ultra.UltraModuleParser
import app.video.parser.ChannelScheduleParser
import app.video.parser.ContentRefParser
import app.video.parser.PlaylistParser
import app.video.parser.VideoJsonParser
import app.video.parser.VideoRefParser
import sections.SectionDtoParser as VideoCarouselParser

/**
 * The eight constructor parsers are never used by componentFor directly; they are handed only to
 * the lazily built parsers. Some reach exactly one parser: biteDtoParser goes only to solroRia,
 * promoDtoParser only to teaserStandard and iabCategoryDtoParser only to videoInline.
 * imageCropDtoParser feeds teltaRoStudio, bannerFactory and textBox, and dateDtoParser feeds
 * melriVo and timestamp. A change in any of them reaches every kind whose parser holds it, whether
 * directly or through a shared sub-parser.
 */
class WidgetComponentProvider(
    private val biteDtoParser: BiteDtoParser,
    private val dateDtoParser: FormatValueParser,
    private val iabCategoryDtoParser: IdTextParser,
    private val imageCropDtoParser: ImageCropDtoParser,
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkParser,
    private val promoDtoParser: PromoDtoParser,
    private val widgetKindParser: WidgetKindParser,
) {

    /** Returns the lazily created parser responsible for the given widget kind. */
    fun componentFor(widgetKind: WidgetKind): TeaserParser<WidgetDto> = when (widgetKind) {
        // The when has no else branch, so it compiles only while every WidgetKind value is listed;
        // adding a kind fails compilation here until it is mapped. Several kinds share one branch
        // or one property, and each read of a property returns the same cached object, so CUE_LIVE
        // and CUE_LIVE_INLINE, for example, receive the identical ralraFen instance.
        WidgetKind.AD_BRAND_STUDIO -> teltaRoStudio
        WidgetKind.AD_LORRONO -> adLorrono
        WidgetKind.AD_MELSADEX -> adMelsadex
        WidgetKind.ARTICLE_LEAD_CONTENT -> articleLeadContent
        WidgetKind.AUTHORS -> authors
        WidgetKind.AUTHOR_HEAD_LINE -> authorHeadLine
        WidgetKind.BLICK_BITES -> solroRia
        WidgetKind.BULLET_POINTS -> bulletPoints
        WidgetKind.CAROUSEL -> carousel
        WidgetKind.CHUNK -> chunk
        WidgetKind.COMMENTING_SECTION -> commentingSection
        WidgetKind.CUE_LIVE, WidgetKind.CUE_LIVE_INLINE -> ralraFen
        WidgetKind.DATA_WRAPPER -> dataWrapper
        WidgetKind.EMBEDDED_CONTENT -> embeddedContent
        WidgetKind.EXPANDABLE_TEXT -> expandableText
        WidgetKind.FEATURED_VIDEOS -> elreVan
        WidgetKind.FORM_HEARKEN -> melteTia
        WidgetKind.FORM_IO -> melsaTo
        WidgetKind.HEADLINE -> headline
        WidgetKind.HEADLINE_LEAD -> melriVo
        WidgetKind.HERO_MODULE -> heroModule
        WidgetKind.IMAGE_GALLERY -> imageGallery
        WidgetKind.IMAGE_SINGLE -> imageSingle
        WidgetKind.LEAD_IMAGE -> garneRo
        WidgetKind.LINK_CAROUSEL -> galvoLor
        WidgetKind.GALVEVIA_TITLE -> galveviaTitle
        WidgetKind.MORE_ABOUT -> moreAbout
        WidgetKind.PIANO_CONTAINER -> pianoContainer
        WidgetKind.PIANO_INLINE -> dalraNix
        WidgetKind.PODCAST_PODIGEE -> ixmeTia
        WidgetKind.POLLS_RIDDLE -> pollsRiddle
        WidgetKind.QUOTE -> quote
        WidgetKind.RECIPE_CARD_INGREDIENTS -> recipeCardIngredients
        WidgetKind.RECIPE_CARD_STEPS -> recipeCardSteps
        WidgetKind.RECIPE_INGREDIENTS -> recipeIngredients
        WidgetKind.RECIPE_SOURCE -> recipeSource
        WidgetKind.RECIPE_STEP -> recipeStep
        WidgetKind.RECIPE_TAGS -> recipeTags
        WidgetKind.RECOMMENDATIONS -> recommendations
        WidgetKind.RELATED_ITEMS -> relatedItems
        WidgetKind.SECTIONAL -> sectional
        WidgetKind.SECTION_HEADER -> sectionHeader
        WidgetKind.SECTION_PAGINATED_CONTENT -> sectionPaginatedContent
        WidgetKind.SOCIAL_FACEBOOK -> socialFacebook
        WidgetKind.SOCIAL_INSTAGRAM -> socialInstagram
        WidgetKind.SOCIAL_TIKTOK -> garnoVex
        WidgetKind.SOCIAL_TWITTER -> socialTwitter
        WidgetKind.SPORT_TELLAVEL_LINEUPS -> renveMexLineups
        WidgetKind.SPORT_TELLAVEL_LIVECENTER -> renveMexLivecenter
        WidgetKind.SPORT_TELLAVEL_LIVE_TICKER -> renveMexSolvoLin
        WidgetKind.SPORT_TELLAVEL_RANKING -> renveMexRanking
        WidgetKind.SPORT_TELLAVEL_RESULT -> renveMexResult
        WidgetKind.SPORT_TELLAVEL_SCHEDULE -> renveMexSchedule
        WidgetKind.SPORT_TELLAVEL_STARTING_LINEUP -> renveMexStartingLineup
        WidgetKind.SPORT_TELLAVEL_STARTING_LIST -> renveMexStartingList
        WidgetKind.SPORT_TELLAVEL_STATISTICS -> renveMexStatistics
        WidgetKind.SPORT_TELLAVEL_STATISTICS_PLAYER -> renveMexFentaVik
        WidgetKind.SPORT_TELLAVEL_WORLD_CUP -> renveMexWorldCup
        WidgetKind.SPORT_RELATED_MATCHES -> pelriNia
        WidgetKind.SPORT_SCOREBOARD -> rennoBex
        WidgetKind.SPORT_TABLE, WidgetKind.SPORT_TABLE_INLINE -> welriTor
        WidgetKind.TABS -> tabs
        // TEASER_STANDARD_MINI_LIST_ITEM goes to the list-item parser, not to the
        // TEASER_STANDARD_MINI group on the next line. The same teaserListItem instance is also
        // held inside sectionPaginatedContent.
        WidgetKind.TEASER_LIST_ITEM, WidgetKind.TEASER_STANDARD_MINI_LIST_ITEM -> teaserListItem
        // Only these three kinds use teaserStandard, which is the one teaser parser built with
        // promoDtoParser and without teaserVideo or dateStyle.
        WidgetKind.TEASER_STANDARD, WidgetKind.TEASER_STANDARD_MINI, WidgetKind.TEASER_STANDARD_SMALL -> teaserStandard
        // teaserStandardHorizontal is also embedded in elreVan, moreAbout and relatedItems.
        // Changing it therefore alters FEATURED_VIDEOS, MORE_ABOUT and RELATED_ITEMS as well as
        // these two kinds.
        WidgetKind.TEASER_STANDARD_HORIZONTAL, WidgetKind.TEASER_STANDARD_HYBRID -> teaserStandardHorizontal
        WidgetKind.TEASER_STANDARD_VERTICAL -> teaserStandardVertical
        WidgetKind.TEASER_STANDARD_VERTICAL_VIDEO -> teaserStandardVerticalVideo
        WidgetKind.TEASER_TOI_COMMERCIAL -> teaserToiCommercial
        WidgetKind.TEASER_TOI -> teaserToi
        WidgetKind.TEASER_TOI_VIDEO -> teaserToiVideo
        WidgetKind.TEXT_BODY -> textBody
        WidgetKind.TEXT_BOX -> textBox
        WidgetKind.TIMESTAMP -> timestamp
        WidgetKind.TITLE -> title
        WidgetKind.TOP_LIST -> topList
        WidgetKind.TOP_THEMEN -> evneVia
        WidgetKind.ULTRA_MODULE -> cynoNo
        WidgetKind.VIDEO_CAROUSEL -> videoCarousel
        // VIDEO_INLINE and VIDEO_PLAYER share videoInline, and rennoBex holds that same instance
        // for SPORT_SCOREBOARD.
        WidgetKind.VIDEO_INLINE, WidgetKind.VIDEO_PLAYER -> videoInline
        WidgetKind.VIDEO_PLAYLIST -> videoPlaylist
        WidgetKind.VIDEO_VIMEO -> videoVimeo
        WidgetKind.VIDEO_YOUTUBE -> videoYoutube
        // VIDEO_YOUTUBE_INLINE reuses videoYoutube from the line above rather than having a
        // property of its own.
        WidgetKind.VIDEO_YOUTUBE_INLINE -> videoYoutube
        WidgetKind.VIDEO_ZATTOO, WidgetKind.VIDEO_ZATTOO_INLINE -> videoZattoo
    }

    /**
     * Every by lazy here uses Kotlin's default synchronized mode, so concurrent first requests
     * from different threads still produce a single instance. This parser needs only the injected
     * crop parser, which bannerFactory and textBox also hold.
     */
    private val teltaRoStudio by lazy {
        AdsResponseParser(imageCropDtoParser)
    }

    /**
     * One instance is shared by carousel, commentingSection, imageGallery and
     * sectionPaginatedContent, as well as by AD_LORRONO itself. Any state it holds is seen by all
     * of them.
     */
    private val adLorrono by lazy {
        AdLorronoDtoParser()
    }

    private val adMelsadex by lazy {
        AdSettingsParser()
    }

    /**
     * The provider itself is passed as widgetDtoParserFactory. Inside a lazy initializer, this
     * refers to the provider because the lambda has no receiver, and the reference is captured
     * only when ARTICLE_LEAD_CONTENT is first requested. chunk, heroModule, the three recipe
     * containers, sectional, tabs and cynoNo receive the provider and widgetKindParser in the same
     * way.
     */
    private val articleLeadContent by lazy {
        PageLayoutParser(
            widgetDtoParserFactory = this,
            widgetKindParser = widgetKindParser,
        )
    }

    private val authorHeadLine by lazy {
        ContributorParser(imageDtoParser)
    }

    private val authors by lazy {
        ContentParser(imageDtoParser, linkDtoParser)
    }

    private val solroRia by lazy {
        // Pairs the injected biteDtoParser with the shared header/logo parser. The first
        // BLICK_BITES request also builds sectionHeaderExtras if no other parser has built it yet.
        SolroRiaParser(biteDtoParser, sectionHeaderExtras)
    }

    private val bulletPoints by lazy {
        BulletpointsDtoMapper()
    }

    private val carousel by lazy {
        // Takes the shared adLorrono, links, the header/logo parser and teaserStandardVertical, so
        // CAROUSEL depends on the same instance returned for TEASER_STANDARD_VERTICAL. Its first
        // use builds any of these that are missing, which in turn pulls in dateStyle and
        // teaserVideo.
        TeaserJsonParser(adLorrono, linkDtoParser, sectionHeaderExtras, teaserStandardVertical)
    }

    private val chunk by lazy {
        ChunkParser(
            linkDtoParser = linkDtoParser,
            sectionHeaderLogoDtoParser = sectionHeaderExtras,
            widgetDtoParserFactory = this,
            widgetKindParser = widgetKindParser,
        )
    }

    private val commentingSection by lazy {
        // The CommentingDtoParser is created inline, so only this parser holds it, and it comes
        // into existence when COMMENTING_SECTION is first requested. topList is reused here, which
        // ties this kind to the TOP_LIST instance.
        ContentDtoParser(adLorrono, CommentingDtoParser(), topList)
    }

    private val ralraFen by lazy {
        CueJsonMapper()
    }

    private val dataWrapper by lazy {
        ContentItemParser()
    }

    private val embeddedContent by lazy {
        EmbeddedContentFactory()
    }

    private val expandableText by lazy {
        ExpandableTextFactory()
    }

    private val elreVan by lazy {
        // Holds two teaser parsers, teaserStandardHorizontal and teaserToiVideo, so
        // FEATURED_VIDEOS shares instances with the horizontal and hybrid teaser kinds and with
        // TEASER_TOI_VIDEO.
        SectionJsonParser(linkDtoParser, sectionHeaderExtras, teaserStandardHorizontal, teaserToiVideo)
    }

    private val melteTia by lazy {
        MelteTiaFactory()
    }

    private val melsaTo by lazy {
        MelsaToFactory()
    }

    private val headline by lazy {
        PlusTeaserParser()
    }

    private val melriVo by lazy {
        MelriVoParser(
            dateDtoParser = dateDtoParser,
            melriVoHeroImageDtoParser = bannerFactory
        )
    }

    private val heroModule by lazy {
        // The arguments are passed in the order sportConfig, teaserToi, the provider and
        // widgetKindParser. HERO_MODULE therefore shares its teaserToi instance with TEASER_TOI.
        WidgetParser(sportConfig, teaserToi, this, widgetKindParser)
    }

    private val imageGallery by lazy {
        // Relies on imageSingle, the same parser that IMAGE_SINGLE returns, plus the shared
        // adLorrono.
        SlideshowDtoParser(adLorrono, imageSingle)
    }

    private val imageSingle by lazy {
        SingleImageDtoParser(imageDtoParser, linkDtoParser)
    }

    private val garneRo by lazy {
        GarneRoParser(imageDtoParser, linkDtoParser)
    }

    private val galvoLor by lazy {
        GalvoLorParser(imageDtoParser, linkDtoParser)
    }

    private val galveviaTitle by lazy {
        GalveviaTitleFactory()
    }

    private val moreAbout by lazy {
        SectionDtoParserImpl(sectionHeaderExtras, teaserStandardHorizontal)
    }

    private val pianoContainer by lazy {
        ZenneNixParser()
    }

    private val dalraNix by lazy {
        DalraNixFactory()
    }

    private val ixmeTia by lazy {
        ZenneNixMapper()
    }

    private val pollsRiddle by lazy {
        PollsRiddleFactory()
    }

    private val quote by lazy {
        QuoteFactory()
    }

    private val recipeCardIngredients by lazy {
        // Like recipeCardSteps and recipeStep, this parser gets the provider and widgetKindParser.
        // recipeIngredients, recipeSource and recipeTags take no arguments at all.
        ZenneNixWidgetParser(
            widgetDtoParserFactory = this,
            widgetKindParser = widgetKindParser,
        )
    }

    private val recipeCardSteps by lazy {
        ZenneNixGroupParser(
            widgetDtoParserFactory = this,
            widgetKindParser = widgetKindParser,
        )
    }

    private val recipeIngredients by lazy {
        RecipeWidgetParser()
    }

    private val recipeSource by lazy {
        ZenneNixTextParser()
    }

    private val recipeStep by lazy {
        ZenneNixSectionParser(
            widgetDtoParserFactory = this,
            widgetKindParser = widgetKindParser,
        )
    }

    private val recipeTags by lazy {
        ZenneNixTagsParser()
    }

    private val recommendations by lazy {
        RecommendationsFactory()
    }

    private val relatedItems by lazy {
        RelatedItemsParser(teaserStandardHorizontal)
    }

    private val sectional by lazy {
        SectionParser(linkDtoParser, sectionHeaderExtras, this, widgetKindParser)
    }

    private val sectionHeader by lazy {
        SectionHeaderDtoParser(linkDtoParser, sectionHeaderExtras)
    }

    /**
     * Shared header/logo parser used by solroRia, carousel, chunk, elreVan, moreAbout,
     * sectional, sectionHeader, topList and videoCarousel. It has no WidgetKind of its own.
     */
    private val sectionHeaderExtras by lazy {
        SectionHeaderLogoDtoParser(linkDtoParser)
    }

    private val sectionPaginatedContent by lazy {
        SectionPaginatedContentParser(adLorrono, teaserListItem)
    }

    private val socialFacebook by lazy {
        ZenneNixJsonParserA()
    }

    private val socialInstagram by lazy {
        ZenneNixJsonParserB()
    }

    private val garnoVex by lazy {
        ZenneNixJsonParserC()
    }

    private val socialTwitter by lazy {
        ZenneNixJsonParserD()
    }

    /**
     * Not reachable through componentFor. It only serves heroModule, rennoBex and
     * cynoNo.
     */
    private val sportConfig by lazy {
        LanvaRaDtoParser(imageDtoParser)
    }

    /**
     * This parser and the next ten take no arguments, and each serves exactly one SPORT_TELLAVEL
     * kind, so none of them holds a reference to another parser in this provider.
     */
    private val renveMexLineups by lazy {
        PlusMatchDtoParser()
    }

    private val renveMexLivecenter by lazy {
        PlusPathDtoParser()
    }

    private val renveMexSolvoLin by lazy {
        MatchIdDtoParser()
    }

    private val renveMexRanking by lazy {
        PlusFlagDtoParser()
    }

    private val renveMexResult by lazy {
        MatchRefDtoParser()
    }

    private val renveMexSchedule by lazy {
        MatchLinkDtoParser()
    }

    private val renveMexStartingLineup by lazy {
        MatchSummaryDtoParser()
    }

    private val renveMexStartingList by lazy {
        MatchDetailDtoParser()
    }

    private val renveMexStatistics by lazy {
        MatchStatusDtoParser()
    }

    private val renveMexFentaVik by lazy {
        MatchScoreDtoParser()
    }

    private val renveMexWorldCup by lazy {
        MatchTeamDtoParser()
    }

    private val pelriNia by lazy {
        CtaSectionDtoParser(linkDtoParser)
    }

    private val rennoBex by lazy {
        // SPORT_SCOREBOARD pulls in sportConfig, videoInline and videoZattoo. Its first request
        // therefore also builds the parsers behind VIDEO_INLINE, VIDEO_PLAYER and VIDEO_ZATTOO if
        // they do not exist yet.
        MatchDtoParser(imageDtoParser, linkDtoParser, sportConfig, videoInline, videoZattoo)
    }

    private val welriTor by lazy {
        SeasonDtoParser(imageDtoParser, linkDtoParser)
    }

    private val bannerFactory by lazy {
        // Built from imageCropDtoParser and reached only through melriVo. No WidgetKind maps to
        // it, so it is first built on the first HEADLINE_LEAD request.
        ImageParser(imageCropDtoParser)
    }

    private val tabs by lazy {
        WidgetTabsParser(
            widgetDtoParserFactory = this,
            widgetKindParser = widgetKindParser,
        )
    }

    /**
     * Has no WidgetKind of its own. It is passed to five teaser parsers: teaserListItem,
     * teaserStandardHorizontal, teaserStandardVertical, teaserToiCommercial and teaserToi.
     */
    private val dateStyle by lazy {
        BrandLabelParser()
    }

    private val teaserListItem by lazy {
        ArticleDtoParser(dateStyle, imageDtoParser, linkDtoParser, teaserVideo)
    }

    private val teaserStandard by lazy {
        TeaserDtoParser(imageDtoParser, linkDtoParser, promoDtoParser)
    }

    private val teaserStandardHorizontal by lazy {
        ModuleDtoParser(dateStyle, imageDtoParser, linkDtoParser, teaserVideo)
    }

    private val teaserStandardVertical by lazy {
        ExtendedTeaserDtoParser(dateStyle, imageDtoParser, linkDtoParser, teaserVideo)
    }

    /**
     * Also held inside videoCarousel, so any change here shows up in VIDEO_CAROUSEL as well as
     * TEASER_STANDARD_VERTICAL_VIDEO.
     */
    private val teaserStandardVerticalVideo by lazy {
        CompactTeaserDtoParser(imageDtoParser, linkDtoParser, teaserVideo)
    }

    private val teaserToiCommercial by lazy {
        BulletpointTeaserDtoParser(dateStyle, imageDtoParser, linkDtoParser, teaserVideo)
    }

    private val teaserToi by lazy {
        CommercialBadgeDtoParserImpl(dateStyle, imageDtoParser, linkDtoParser, teaserVideo)
    }

    private val teaserToiVideo by lazy {
        PictureOverPictureDtoParserImpl(imageDtoParser, linkDtoParser, teaserVideo)
    }

    /**
     * Has no WidgetKind of its own. It is shared by seven teaser parsers, every teaser parser
     * except teaserStandard, while the VIDEO_* kinds are served by separate parsers.
     */
    private val teaserVideo by lazy {
        VideoParser()
    }

    private val textBody by lazy {
        TextBodyFactory()
    }

    private val textBox by lazy {
        CardParser(imageCropDtoParser, linkDtoParser)
    }

    private val timestamp by lazy {
        // Uses the injected dateDtoParser, the same instance that melriVo receives.
        TimestampParser(dateDtoParser)
    }

    private val title by lazy {
        TitleFactory()
    }

    private val topList by lazy {
        SectionHeaderParser(sectionHeaderExtras)
    }

    private val evneVia by lazy {
        SectionDtoParser(linkDtoParser)
    }

    private val cynoNo by lazy {
        UltraModuleParser(linkDtoParser, sportConfig, this, widgetKindParser)
    }

    private val videoCarousel by lazy {
        VideoCarouselParser(sectionHeaderExtras, teaserStandardVerticalVideo)
    }

    private val videoInline by lazy {
        VideoJsonParser(
            iabCategoryDtoParser = iabCategoryDtoParser,
            imageDtoParser = imageDtoParser,
        )
    }

    private val videoPlaylist by lazy {
        PlaylistParser()
    }

    private val videoVimeo by lazy {
        ContentRefParser()
    }

    private val videoYoutube by lazy {
        VideoRefParser()
    }

    private val videoZattoo by lazy {
        // Takes no dependencies. Besides VIDEO_ZATTOO and VIDEO_ZATTOO_INLINE, it is reached
        // through rennoBex, so whichever of those is requested first builds it.
        ChannelScheduleParser()
    }
}
