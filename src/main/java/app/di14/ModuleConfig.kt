package app.di14

import app.adconfig.AdConfigFactory
import adconfig.VideoAdRequestFactory
import app.adconfig.WidgetComponentProvider
import app.ads2.AdChannelProvider
import app.ads2.AdColorProvider
import app.ads2.WelsaNixProvider
import ads.CommentingPageParser
import ads.ConfigStore
import ads.MelteTiaViewModelAction
import ads.HockeySportEventModel
import ads.SetMediaAction
import app.ads2.SubscriptionLevelProvider
import app.ads2.VideoAdKeywordsProvider
import app.welsanix.OneLogIdKeywordUpdater
import androidx.appcompat.widget.l_2
import app.version2.AppVersionValidator
import solvavo.SolvaVoRepository
import billing.BillingClient
import content.parser.ArticleDtoParser
import content.parser.CompactTeaserDtoParser
import content.parser.ExtendedTeaserDtoParser
import content.parser.ModuleDtoParser
import content.parser.PromoDtoParser
import content.parser.TeaserDtoParser
import ralrafen.RalraFenPageRepository
import dramerio.RalraFenTeasersRepository
import app.page.dto.MetadataDtoParser
import dto.PageDtoParser
import app.page.dto.PageTopicDtoParser
import app.page.dto.WidgetDtosParser
import app.enums.parser.ImageWidthParser
import app.enums.parser.ValueEnumParser
import headline.ImageMapper
import io.TeaserListItemMapper
import io.TeaserMapper
import io.TeaserStandardHorizontalDtoMapper
import io.TeaserStandardMapper
import io.TeaserStandardVerticalVideoMapper
import io.VideoDurationHolder
import app.mapping2.CommercialMapper
import app.mapping2.ContentTypeMapper
import app.mapping2.DateMapper
import app.mapping2.IabCategoryMapper
import app.mapping2.LinkMapper
import app.media.dto.BrandLabelParser
import app.media.dto.FormatValueParser
import app.media.dto.IdTextParser
import app.media.dto.LinkParser
import app.media.dto.VideoParser
import menu2.MenuDtoMapper
import menu2.SkeletonDtoMapper
import metadata.MetadataFormatter
import app.metadata2.MetadataMapper
import metadata.MetadataResolver
import app.ui.nav.ArticleSource
import newsskeleton.SkeletonRepository
import no0.e_2
import normalization.SkeletonNormalizer
import normalization.SkeletonNormalizerProvider
import pages.PageRepository
import app.parser.WidgetDtoMapper
import app.dto.parser2.MenuDtoParser
import parsing.PremiumDtoParser
import app.dto.parser2.SkeletonDtoParser
import app.videoplaylist2.VideoPlaylistDtoMapper
import playlistparsing.VideoPlaylistDtoParser
import playlistremote.VideoPlaylistRepository
import news.recommendation.ArticleRecommendationMapper
import app.page.remote.TickerDtoParser
import ro0.b_2
import teasers.TeaserListParser
import ui.RalraFenPageMapper
import ui.RalraFenTeaserMapper
import app.version3.RequirementsParser
import versioning.VersionRequirementsRepository
import veltalin.VersionRequirementMapper
import weather.WeatherRepository
import widget.kind.WidgetKindParser

/**
 * Every binding in this module is built in the same shape. An options value comes from module.e,
 * and a key from module.b. These go into no0.a_2 along with the bound class, a null fourth
 * argument, the definition, an e_2 kind and an empty list. The result is then passed to b_2.a with
 * module.a(), except where noted below. Each block sits in its own run so that options, key and
 * definition can reuse the same names without clashing.
 */
internal object ModuleConfig : (ro0.a_2) -> Unit {
    override fun invoke(module: ro0.a_2) {

        // In every block the bound type is passed as the second argument and the definition as the
        // fourth. Putting a definition under the wrong class would bind the wrong producer to that
        // type, and nothing in this file would catch it.
        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                ArticleRecommendationMapper::class,
                null,
                ListingDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                TeaserListParser::class,
                null,
                TeaserListParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                SolvaVoRepository::class,
                null,
                SolvaVoDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // This class shares its simple name with the SolvaVoRepository imported
        // above, so it is written fully qualified. Both types get their own registration, so
        // renaming or unqualifying either would merge them into one import and drop a binding.
        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                recommendations.SolvaVoRepository::class,
                null,
                RecommendationsRepositoryDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                AdChannelProvider::class,
                null,
                AdChannelProviderDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // SubscriptionLevelProvider is paired with QualifiedEmptyDefinition. Like all blocks here,
        // it still passes null as the fourth argument of no0.a_2.
        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                SubscriptionLevelProvider::class,
                null,
                QualifiedEmptyDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                HockeySportEventModel::class,
                null,
                HockeySportEventModelDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                AdColorProvider::class,
                null,
                AdColorProviderDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                ConfigStore::class,
                null,
                ConfigStoreDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                OneLogIdKeywordUpdater::class,
                null,
                OneLogIdKeywordUpdaterDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                WelsaNixProvider::class,
                null,
                WelsaNixProviderDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                VideoAdKeywordsProvider::class,
                null,
                VideoAdKeywordsProviderDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                CommentingPageParser::class,
                null,
                CommentingPageParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                SetMediaAction::class,
                null,
                SetMediaActionDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                MelteTiaViewModelAction::class,
                null,
                MelteTiaViewModelActionDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // There are two RalraFenPageRepository types: the imported ralrafen one here, and
        // cuelivedata.RalraFenPageRepository further down. Each gets its own definition, so they
        // must stay apart.
        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                RalraFenPageRepository::class,
                null,
                RalraFenDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                RalraFenTeasersRepository::class,
                null,
                RalraFenDefinition2.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                RalraFenPageMapper::class,
                null,
                SettingsDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // remote.PageDtoParser is qualified because the imported dto.PageDtoParser is registered
        // later under its simple name. The two bindings are separate.
        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                remote.PageDtoParser::class,
                null,
                FeatureDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                cuelivedata.RalraFenPageRepository::class,
                null,
                ProviderDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                RalraFenTeaserMapper::class,
                null,
                UiComponentDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                TickerDtoParser::class,
                null,
                VisualizerDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                MetadataMapper::class,
                null,
                MetadataMapperDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                MetadataDtoParser::class,
                null,
                MetadataDtoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                MetadataFormatter::class,
                null,
                MetadataFormatterDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                PageDtoParser::class,
                null,
                PageDtoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // The imported PageRepository uses NewsRepositoryDefinition2. The qualified
        // page.PageRepository in the next block uses PageRepositoryDefinition, so the two are not
        // interchangeable.
        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                PageRepository::class,
                null,
                NewsRepositoryDefinition2,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // This is the only block that does not end with b_2.a. It hands both the module and the
        // definition to l_2.o together with ArticleSource::class.java. Editing it to match the
        // other blocks would drop the ArticleSource pairing.
        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                page.PageRepository::class,
                null,
                PageRepositoryDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            // registered together with ArticleSource as an additional type
            l_2.o(module, definition, ArticleSource::class.java, definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                MetadataResolver::class,
                null,
                MetadataResolverDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                PageTopicDtoParser::class,
                null,
                PageTopicDtoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                WidgetDtosParser::class,
                null,
                WidgetDtosParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                PremiumDtoParser::class,
                null,
                PremiumDtoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                MenuDtoMapper::class,
                null,
                MenuDtoMapperDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                MenuDtoParser::class,
                null,
                MenuDtoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                SkeletonNormalizerProvider::class,
                null,
                SkeletonNormalizerProviderDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                SkeletonDtoMapper::class,
                null,
                SkeletonDtoMapperDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                SkeletonDtoParser::class,
                null,
                SkeletonDtoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                SkeletonNormalizer::class,
                null,
                SkeletonNormalizerDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // The imported SkeletonRepository uses NewsRepositoryDefinition.instance. The qualified
        // skeleton.SkeletonRepository below is registered differently.
        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                SkeletonRepository::class,
                null,
                NewsRepositoryDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // This block and the BillingClient block are the only two that call module.e with two
        // false arguments and pass e_2.Single instead of e_2.Factory. Both differences go together
        // in both places. Changing only one of them would make this binding unlike either group.
        run {
            val options =
                module.e(false, false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                skeleton.SkeletonRepository::class,
                null,
                UseCaseDefinition.instance,
                e_2.Single,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // The imported VersionRequirementsRepository and the qualified
        // requirements.VersionRequirementsRepository below are distinct types. Each has its own
        // definition.
        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                VersionRequirementsRepository::class,
                null,
                WrapperDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                requirements.VersionRequirementsRepository::class,
                null,
                VersionedNewsDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                VersionRequirementMapper::class,
                null,
                ConfigDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                RequirementsParser::class,
                null,
                EmptyFactoryDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                AppVersionValidator::class,
                null,
                FeatureStateDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                VideoPlaylistDtoMapper::class,
                null,
                IoDependencyDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                VideoPlaylistDtoParser::class,
                null,
                VideoPlaylistDtoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // The imported VideoPlaylistRepository and videoplaylist.VideoPlaylistRepository in the
        // next block are two types with separate definitions. Keep the package qualifier on the
        // second one.
        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                VideoPlaylistRepository::class,
                null,
                VideoPlaylistRepositoryDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                videoplaylist.VideoPlaylistRepository::class,
                null,
                PlaylistRepositoryDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                WeatherRepository::class,
                null,
                WeatherRepositoryDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // BillingClient is the second binding that uses e_2.Single and the two-argument module.e
        // call. It matches the skeleton.SkeletonRepository block, not the rest.
        run {
            val options =
                module.e(false, false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                BillingClient::class,
                null,
                BillingClientDefinition,
                e_2.Single,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                AdConfigFactory::class,
                null,
                AdConfigFactoryDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                VideoAdRequestFactory::class,
                null,
                VideoAdRequestFactoryDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                WidgetComponentProvider::class,
                null,
                WidgetComponentProviderDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                CommercialMapper::class,
                null,
                CommercialMapperDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                DateMapper::class,
                null,
                DateMapperDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                ImageMapper::class,
                null,
                ImageMapperDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                IabCategoryMapper::class,
                null,
                IabCategoryMapperDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                ImageWidthParser::class,
                null,
                ImageWidthParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                LinkMapper::class,
                null,
                LinkMapperDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                TeaserMapper::class,
                null,
                TeaserMapperDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                ValueEnumParser::class,
                null,
                ValueEnumParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // Several definitions are referenced through .instance, while others are named directly.
        // The exact form each one needs must be kept as written, because the two forms are not
        // interchangeable at the call site.
        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                ContentTypeMapper::class,
                null,
                PlaceholderDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                TeaserListItemMapper::class,
                null,
                ComposedDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                TeaserStandardMapper::class,
                null,
                AggregateDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                TeaserStandardHorizontalDtoMapper::class,
                null,
                ArticleDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                TeaserStandardVerticalVideoMapper::class,
                null,
                SearchDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                VideoDurationHolder::class,
                null,
                SimpleDefinition.instance,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                WidgetDtoMapper::class,
                null,
                ConfigDependenciesDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                BrandLabelParser::class,
                null,
                BrandLabelParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                FormatValueParser::class,
                null,
                FormatValueParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                IdTextParser::class,
                null,
                IdTextParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                LinkParser::class,
                null,
                LinkParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        // PromoDtoParser is bound with EmptyDefinition. This is a different definition from
        // QualifiedEmptyDefinition and EmptyFactoryDefinition used elsewhere in this module.
        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                PromoDtoParser::class,
                null,
                EmptyDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                ArticleDtoParser::class,
                null,
                ArticleDtoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                TeaserDtoParser::class,
                null,
                TeaserDtoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                ModuleDtoParser::class,
                null,
                ModuleDtoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                ExtendedTeaserDtoParser::class,
                null,
                ExtendedTeaserDtoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                CompactTeaserDtoParser::class,
                null,
                CompactTeaserDtoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                VideoParser::class,
                null,
                VideoParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }

        run {
            val options =
                module.e(false)
        
            val key = module.b()
        
            val definition = no0.a_2(
                key,
                WidgetKindParser::class,
                null,
                WidgetKindParserDefinition,
                e_2.Factory,
                emptyList(),
                options,
            )
        
            b_2.a(module.a(), definition)
        }
    }
}
