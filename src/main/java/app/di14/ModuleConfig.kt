/*
 * Registers a set of classes into a Koin module by hand: for each class it builds a
 * BeanDefinition, wraps it in an instance factory and indexes that factory under a key made from
 * the class, a null qualifier and the scope value from rootScopeQualifier. Several other modules
 * are attached through includes, and their definitions load along with this one. Most bindings
 * create a new object on every resolution. The kj.SkeletonRepository and
 * weatherdata.WeatherRepository bindings keep one cached instance, and the app.page.PageRepository
 * binding also answers lookups for ArticleSource. invoke must run on a module before that module
 * is loaded, because loading reads the factories indexed here, and the file-level opt-in lets
 * these calls use Koin APIs marked KoinInternalApi.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di14

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import app.koin.rootScopeQualifier
import app.adconfig.AdConfigFactory
import app.adconfig.VideoAdRequestFactory
import app.adconfig.WidgetComponentProvider
import app.ads2.AdChannelProvider
import app.ads2.AdColorProvider
import app.ads2.WelsaNixProvider
import comments.CommentingPageParser
import app.settings3.ConfigurationStore as ConfigStore
import cmp.webview.MelteTiaViewModelAction
import app.ads2.AdPageTypeProvider as HockeySportEventModel
import player.SetMediaAction
import app.ads2.VideoAdKeywordsProvider
import app.welsanix.OneLogIdKeywordUpdater
import solvavo.SolvaVoRepository
import weatherdata.WeatherRepository as BillingClient
import content.parser.ArticleDtoParser
import content.parser.CompactTeaserDtoParser
import content.parser.ExtendedTeaserDtoParser
import content.parser.ModuleDtoParser
import content.parser.PromoDtoParser
import content.parser.TeaserDtoParser
import dramerio.RalraFenPageRepository
import dramerio.RalraFenTeasersRepository
import app.page.dto.PageDtoParser
import app.page.dto.PageTopicDtoParser
import app.page.dto.WidgetDtosParser
import app.enums.parser.ImageWidthParser
import app.enums.parser.ValueEnumParser
import headline.ImageMapper
import io.TeaserListItemMapper
import app.ads2.ColorSchemeResolver as TeaserMapper
import io.TeaserStandardHorizontalDtoMapper
import io.TeaserStandardMapper
import io.TeaserStandardVerticalVideoMapper
import io.VideoDurationHolder
import app.mapping2.CommercialMapper
import app.mapping2.ContentTypeMapper
import app.mapping2.DateMapper
import app.mapping2.IabCategoryMapper
import app.mapping2.LinkMapper
import app.media.dto.VideoParser
import menu2.MenuDtoMapper
import menu2.SkeletonDtoMapper
import app.ads2.AdSlotHeightProvider as MetadataFormatter
import app.ads2.VideoCategoryResolver as MetadataResolver
import app.ui.nav.ArticleSource
import news.skeleton.SkeletonRepository
import org.koin.core.definition.Kind
import lj.SkeletonNormalizer
import lj.SkeletonItemNormalizer
import news.pages.PageRepository
import app.dto.parser2.MenuDtoParser
import app.dto.parser2.RalbeDorDtoParser as PremiumDtoParser
import app.dto.parser2.SkeletonDtoParser
import app.videoplaylist.remote.VideoPlaylistRepository
import news.recommendation.ArticleRecommendationMapper
import teasers.TeaserListParser
import ui.RalraFenPageMapper
import app.version3.RequirementsParser
import veltalin.VersionRequirementMapper
import weather.WeatherRepository
import widget.kind.WidgetKindParser
// Five registrations named classes the tree lacks; they are the five types this module's own
// definitions resolve but nothing registered: the page type provider (WelsaNixProvider and
// VideoAdKeywordsProvider), the slot height provider (AdConfigFactory), the category and colour
// resolvers (WidgetDtoMapper, teaser mappers) and the premium offer parser (SkeletonDtoParser).
import app.di14.AdPageTypeProviderDefinition as HockeySportEventModelDefinition
import app.di14.ColorSchemeResolverDefinition as TeaserMapperDefinition
import app.di14.AdSlotHeightProviderDefinition as MetadataFormatterDefinition
import app.di14.VideoCategoryResolverDefinition as MetadataResolverDefinition
import app.di14.RalbeDorDtoParserDefinition as PremiumDtoParserDefinition

/**
 * Every binding in this module is built in the same shape. A key comes from rootScopeQualifier.
 * It goes into org.koin.core.definition.BeanDefinition along with the bound class, a null third
 * argument, the definition, a Kind kind and an empty list. The result is then indexed in the module
 * through a FactoryInstanceFactory, except where noted below. Each block sits in its own run so that key and
 * definition can reuse the same names without clashing.
 */
internal object ModuleConfig : (org.koin.core.module.Module) -> Unit {
    /**
     * Kotlin treats (Module) -> Unit and Module.() -> Unit as interchangeable function types, so
     * this object can be passed wherever a module declaration lambda is expected. Each call writes
     * every binding below into the module it is given, so running it twice on one module indexes
     * the same keys a second time.
     */
    override fun invoke(module: org.koin.core.module.Module) {

        run {
        
            // This value fills the definition's scope slot, and that slot is part of the lookup
            // key. A get made from a scope with a different scope qualifier does not find these
            // entries through this key.
            val key = rootScopeQualifier
        
            // The arguments, in order, are the scope qualifier, the primary type, the named
            // qualifier, the Definition that builds the instance, the kind, and the secondary
            // types. The qualifier is null, so lookup is by class alone, and there is one binding
            // per class in this scope.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                ArticleRecommendationMapper::class,
                null,
                ArticleRecommendationMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // FactoryInstanceFactory runs ArticleRecommendationMapperDefinition on every
            // resolution, so two gets of ArticleRecommendationMapper return two separate objects.
            // indexPrimaryType stores the factory in this module's mappings under the class,
            // qualifier and scope key.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            // Same key shape as the block above. Only the class in the definition makes this key
            // differ from the first block's key.
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                TeaserListParser::class,
                null,
                TeaserListParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // TeaserListParser is indexed with a null qualifier. A second TeaserListParser
            // definition in this scope would produce the same key, unless it gets a named
            // qualifier in the third argument.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        // includes attaches solvaVoDefinition as a nested module rather than copying its entries.
        // Its definitions become available once this module is loaded, and this call indexes
        // nothing into this module itself.
        module.includes(solvaVoDefinition)
        // This is the same factory registration as the run blocks, written as one expression. It
        // declares no local names, so it does not need a run block of its own. The key is
        // solvavo.SolvaVoRepository, and SolvaVoDefinition builds a new instance per get.
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, solvavo.SolvaVoRepository::class, null, SolvaVoDefinition, Kind.Factory, emptyList())))

        // Included modules are kept in a list on this module and flattened when it is loaded.
        // Their position among the indexing calls therefore has no effect on how a class is looked
        // up.
        module.includes(pageMapperDefinition)

        // This class shares its simple name with the SolvaVoRepository imported
        // above, so it is written fully qualified. Both types get their own registration, so
        // renaming or unqualifying either would merge them into one import and drop a binding.
        run {
        
            val key = rootScopeQualifier
        
            // The class reference, not the simple name, goes into the key. This gives
            // recommendations.SolvaVoRepository a key separate from the one the compact
            // registration above made for solvavo.SolvaVoRepository.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                recommendations.SolvaVoRepository::class,
                null,
                RecommendationsRepositoryDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // A get for recommendations.SolvaVoRepository runs
            // RecommendationsRepositoryDefinition. A get for the solvavo class never reaches this
            // factory.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                AdChannelProvider::class,
                null,
                AdChannelProviderDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // This is a factory binding, so any state a caller keeps on its AdChannelProvider
            // instance is not seen by another caller, which receives its own instance.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        // SubscriptionLevelProvider is paired with QualifiedEmptyDefinition. Like all blocks here,
        // it still passes null as the fourth argument of org.koin.core.definition.BeanDefinition.
        module.includes(qualifiedEmptyDefinition)

        run {
        
            val key = rootScopeQualifier
        
            // HockeySportEventModel is an import alias for app.ads2.AdPageTypeProvider, so this
            // key is built from AdPageTypeProvider. Code that asks for AdPageTypeProvider by its
            // real name reaches this factory.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                HockeySportEventModel::class,
                null,
                HockeySportEventModelDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // Definitions that need AdPageTypeProvider resolve it through this entry. They get a
            // fresh instance each time, because the binding uses FactoryInstanceFactory.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                AdColorProvider::class,
                null,
                AdColorProviderDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // AdColorProviderDefinition runs once per get of AdColorProvider. Two resolutions
            // within one object graph therefore produce two instances.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            // ConfigStore is an alias of app.settings3.ConfigurationStore, so this binding serves
            // requests for ConfigurationStore. As a factory, it builds a new store object through
            // ConfigStoreDefinition on each resolution.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                ConfigStore::class,
                null,
                ConfigStoreDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                OneLogIdKeywordUpdater::class,
                null,
                OneLogIdKeywordUpdaterDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // OneLogIdKeywordUpdater is bound as a factory with no qualifier. Changing it to a
            // single would need both SingleInstanceFactory and Kind.Singleton, as in the two
            // singleton blocks further down.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                WelsaNixProvider::class,
                null,
                WelsaNixProviderDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // WelsaNixProvider has a single unnamed binding in this scope. A second variant of it
            // would need a named qualifier in the third argument to get its own key.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                VideoAdKeywordsProvider::class,
                null,
                VideoAdKeywordsProviderDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // VideoAdKeywordsProvider is a separate class from WelsaNixProvider, so each one gets
            // its own key and its own factory. Every get of this one runs
            // VideoAdKeywordsProviderDefinition again.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                CommentingPageParser::class,
                null,
                CommentingPageParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // CommentingPageParser is created anew on each get. A parser resolved twice yields two
            // independent objects.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                SetMediaAction::class,
                null,
                SetMediaActionDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // SetMediaAction also gets a new instance per resolution. A caller that needs to reuse
            // one action object has to keep the instance it received.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                MelteTiaViewModelAction::class,
                null,
                MelteTiaViewModelActionDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // MelteTiaViewModelAction follows the same factory shape. Its Definition object is the
            // only per-binding input besides the class.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        // There are two RalraFenPageRepository types: the imported ralrafen one here, and
        // cuelivedata.RalraFenPageRepository further down. Each gets its own definition, so they
        // must stay apart.
        run {
        
            val key = rootScopeQualifier
        
            // The key here is dramerio.RalraFenPageRepository, taken from the import. The block
            // for app.ralletro.RalraFenPageRepository builds its objects with ProviderDefinition
            // instead of RalraFenDefinition.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                RalraFenPageRepository::class,
                null,
                RalraFenDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                RalraFenTeasersRepository::class,
                null,
                RalraFenTeasersDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // RalraFenTeasersRepository is indexed under its own class. Resolving it never runs
            // RalraFenDefinition from the block above.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                RalraFenPageMapper::class,
                null,
                RalraFenPageMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // RalraFenPageMapper is another per-get factory, built by
            // RalraFenPageMapperDefinition.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            // The class is written fully qualified as app.page.remote.PageDtoParser. The imported
            // app.page.dto.PageDtoParser is a different class, and this block does not bind it.
            // FeatureDefinition builds the instance.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                app.page.remote.PageDtoParser::class,
                null,
                FeatureDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            // app.ralletro.RalraFenPageRepository shares its simple name with the imported
            // dramerio class. It must stay fully qualified here, or the key would point at the
            // other class.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                app.ralletro.RalraFenPageRepository::class,
                null,
                ProviderDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // A get for app.ralletro.RalraFenPageRepository runs ProviderDefinition once per call.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        // This starts a run of nested modules. Each module's own bindings load together with this
        // one, and a class bound both there and here in the same scope would use the same key.
        module.includes(uiComponentDefinition)

        module.includes(visualizerDefinition)

        // metadataMapperDefinition is attached as a nested module, so nothing from it is indexed
        // into this module at this point.
        module.includes(metadataMapperDefinition)

        module.includes(metadataDtoParserDefinition)

        run {
        
            val key = rootScopeQualifier
        
            // MetadataFormatter is an alias of app.ads2.AdSlotHeightProvider, so the entry is
            // found by AdSlotHeightProvider. MetadataFormatterDefinition is itself an alias import
            // of AdSlotHeightProviderDefinition.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                MetadataFormatter::class,
                null,
                MetadataFormatterDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        // pageDtoParserDefinition is another nested module, separate from the
        // app.page.remote.PageDtoParser factory indexed above.
        module.includes(pageDtoParserDefinition)

        // The imported PageRepository uses newsPageRepositoryDefinition. The qualified
        // page.PageRepository in the next block uses PageRepositoryDefinition, so the two are not
        // interchangeable.
        module.includes(newsPageRepositoryDefinition)

        // This is the only block that also binds a second type: ArticleSource::class is added to the
        // definition's secondary types and indexed. Editing it to match the
        // other blocks would drop the ArticleSource pairing.
        run {
        
            val key = rootScopeQualifier
        
            // The last constructor argument stays emptyList(), and apply adds ArticleSource to
            // secondaryTypes after construction, with the same result as passing it there.
            // indexSecondaryTypes then stores the same factory object under an ArticleSource key.
            // A get for ArticleSource therefore runs PageRepositoryDefinition, and because the
            // factory is a FactoryInstanceFactory, it builds a new object each time. With a
            // single, both keys would share one cached instance.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                app.page.PageRepository::class,
                null,
                PageRepositoryDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // registered together with ArticleSource as an additional type
            FactoryInstanceFactory(definition.apply { secondaryTypes += ArticleSource::class }).let { module.indexPrimaryType(it); module.indexSecondaryTypes(it) }
        }

        run {
        
            val key = rootScopeQualifier
        
            // MetadataResolver is an alias of app.ads2.VideoCategoryResolver, so the key uses
            // VideoCategoryResolver. MetadataResolverDefinition is likewise an alias of
            // VideoCategoryResolverDefinition.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                MetadataResolver::class,
                null,
                MetadataResolverDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                PageTopicDtoParser::class,
                null,
                PageTopicDtoParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // PageTopicDtoParser is bound with PageTopicDtoParserDefinition and created once per
            // get.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                WidgetDtosParser::class,
                null,
                WidgetDtosParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // WidgetDtosParser follows the same factory shape, with its own Definition object.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            // PremiumDtoParser is an alias of app.dto.parser2.RalbeDorDtoParser, so lookups by
            // RalbeDorDtoParser land on this factory. They do not land on the SkeletonDtoParser
            // binding from the same package.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                PremiumDtoParser::class,
                null,
                PremiumDtoParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                MenuDtoMapper::class,
                null,
                MenuDtoMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // MenuDtoMapper and MenuDtoParser, in the next block, are separate classes with
            // separate keys, and each runs only its own Definition.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                MenuDtoParser::class,
                null,
                MenuDtoParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                SkeletonItemNormalizer::class,
                null,
                SkeletonItemNormalizerDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // SkeletonItemNormalizer is created anew for each resolution.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                SkeletonDtoMapper::class,
                null,
                SkeletonDtoMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // SkeletonDtoMapper is indexed under its own class. Its Definition runs on each get.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                SkeletonDtoParser::class,
                null,
                SkeletonDtoParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // SkeletonDtoParser comes from app.dto.parser2 and has no qualifier, so it is the only
            // SkeletonDtoParser binding in this scope.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                SkeletonNormalizer::class,
                null,
                SkeletonNormalizerDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // SkeletonNormalizer, from package lj, is another factory. It is a different class
            // from SkeletonItemNormalizer above, even though both come from package lj.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        // The imported SkeletonRepository uses NewsSkeletonRepositoryDefinition. The qualified
        // kj.SkeletonRepository below is registered differently.
        run {
        
            val key = rootScopeQualifier
        
            // The imported news.skeleton.SkeletonRepository is a factory. Three gets of it run
            // NewsSkeletonRepositoryDefinition three times and return three objects.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                SkeletonRepository::class,
                null,
                NewsSkeletonRepositoryDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        // This block and the BillingClient block are the only two that register a SingleInstanceFactory
        // and pass Kind.Singleton instead of Kind.Factory. Both differences go together
        // in both places. Changing only one of them would make this binding unlike either group.
        run {
        
            val key = rootScopeQualifier
        
            // kj.SkeletonRepository is a different class from the imported one, so it gets its own
            // key. UseCaseDefinition is the Definition that builds it.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                kj.SkeletonRepository::class,
                null,
                UseCaseDefinition,
                Kind.Singleton,
                emptyList(),
            )
        
            // SingleInstanceFactory runs UseCaseDefinition only on the first get and returns that
            // same object on later gets. Three gets give one instance, where the news.skeleton
            // binding above gives three. The caching comes from this factory class, so the Kind
            // passed above is changed together with it.
            module.indexPrimaryType(SingleInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            // app.version5.VeltaLinRepository is written fully qualified because
            // fenraria.VeltaLinRepository in the next block has the same simple name.
            // WrapperDefinition builds this one.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                app.version5.VeltaLinRepository::class,
                null,
                WrapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            // fenraria.VeltaLinRepository gets its own key and is built by
            // VersionedNewsDefinition, not by WrapperDefinition.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                fenraria.VeltaLinRepository::class,
                null,
                VersionedNewsDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                VersionRequirementMapper::class,
                null,
                VersionRequirementMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // VersionRequirementMapper is bound as a plain factory, with one new instance per get.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                RequirementsParser::class,
                null,
                RequirementsParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // RequirementsParser is bound with RequirementsParserDefinition, and each get returns
            // a fresh parser.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        // These four nested modules are attached back to back. As with the other includes, their
        // placement among the indexing calls does not affect lookup.
        module.includes(featureStateDefinition)

        module.includes(ioDependencyDefinition)

        module.includes(videoPlaylistDtoParserDefinition)

        module.includes(videoPlaylistRepositoryDefinition)

        run {
        
            val key = rootScopeQualifier
        
            // The class is written as videoplaylist.VideoPlaylistRepository. The imported
            // app.videoplaylist.remote.VideoPlaylistRepository is another class, and this block
            // does not bind it.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                videoplaylist.VideoPlaylistRepository::class,
                null,
                PlaylistRepositoryDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            // This is the imported weather.WeatherRepository, bound as a factory. It is a
            // different class from the weatherdata one in the next block.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                WeatherRepository::class,
                null,
                WeatherRepositoryDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        // BillingClient is the second binding that uses Kind.Singleton and a SingleInstanceFactory. It matches the skeleton.SkeletonRepository block, not the rest.
        run {
        
            val key = rootScopeQualifier
        
            // BillingClient is an alias of weatherdata.WeatherRepository, so this entry is found
            // by that class and does not clash with the weather.WeatherRepository key above.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                BillingClient::class,
                null,
                BillingClientDefinition,
                Kind.Singleton,
                emptyList(),
            )
        
            // After the first get has run BillingClientDefinition, every later get of
            // weatherdata.WeatherRepository returns that same cached object.
            module.indexPrimaryType(SingleInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                AdConfigFactory::class,
                null,
                AdConfigFactoryDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // AdConfigFactory from app.adconfig is a per-get factory. Lookups for
            // AdSlotHeightProvider reach the separate MetadataFormatter entry, not this one.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                VideoAdRequestFactory::class,
                null,
                VideoAdRequestFactoryDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // This binding is app.adconfig.VideoAdRequestFactory, taken from the import, and it is
            // built by VideoAdRequestFactoryDefinition.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            // app.ads2.VideoAdRequestFactory has the same simple name as the imported app.adconfig
            // class. It has its own key, and VideoAdInfoProviderDefinition builds it.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                app.ads2.VideoAdRequestFactory::class,
                null,
                VideoAdInfoProviderDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                WidgetComponentProvider::class,
                null,
                WidgetComponentProviderDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // WidgetComponentProvider is bound as a factory with no qualifier.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                CommercialMapper::class,
                null,
                CommercialMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // CommercialMapper is indexed under its own class with a fresh instance per get. The
            // same applies to DateMapper in the next block.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                DateMapper::class,
                null,
                DateMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                ImageMapper::class,
                null,
                ImageMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // ImageMapper comes from package headline, and ImageMapperDefinition builds a new one
            // each time it is resolved.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                IabCategoryMapper::class,
                null,
                IabCategoryMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // IabCategoryMapper is another factory from app.mapping2.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                ImageWidthParser::class,
                null,
                ImageWidthParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // ImageWidthParser is bound with ImageWidthParserDefinition, one new object per get.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                LinkMapper::class,
                null,
                LinkMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // LinkMapper is bound per get. It is a different class from anything the nested
            // linkParserDefinition module binds, unless that module binds LinkMapper itself.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            // TeaserMapper is an alias of app.ads2.ColorSchemeResolver, so this factory answers
            // lookups for ColorSchemeResolver. It does not answer lookups for any teaser mapper
            // class in package io.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                TeaserMapper::class,
                null,
                TeaserMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                ValueEnumParser::class,
                null,
                ValueEnumParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // ValueEnumParser gets a new instance per resolution.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                ContentTypeMapper::class,
                null,
                ContentTypeMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // ContentTypeMapper is bound with ContentTypeMapperDefinition, as a factory.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                TeaserListItemMapper::class,
                null,
                TeaserListItemMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // TeaserListItemMapper and the three TeaserStandard mappers that follow are four
            // distinct classes from package io, each indexed under its own key.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                TeaserStandardMapper::class,
                null,
                TeaserStandardMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                TeaserStandardHorizontalDtoMapper::class,
                null,
                TeaserStandardHorizontalDtoMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // TeaserStandardHorizontalDtoMapper is created once per get, separately from
            // TeaserStandardMapper.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                TeaserStandardVerticalVideoMapper::class,
                null,
                TeaserStandardVerticalVideoMapperDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // TeaserStandardVerticalVideoMapper has its own Definition object and its own per-get
            // instances.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                VideoDurationHolder::class,
                null,
                VideoDurationHolderDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // Because this binding is a factory, each get returns its own VideoDurationHolder. A
            // value set on one instance is not visible through another resolution.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        // This is a further run of nested modules, attached before the content parser factories
        // that close the function.
        module.includes(configDependenciesDefinition)

        module.includes(brandLabelParserDefinition)

        module.includes(formatValueParserDefinition)

        module.includes(idTextParserDefinition)

        module.includes(linkParserDefinition)

        // PromoDtoParser is bound with PromoDtoParserDefinition. This is a different definition from
        // QualifiedEmptyDefinition and RequirementsParserDefinition used elsewhere in this module.
        run {
        
            val key = rootScopeQualifier
        
            // PromoDtoParser is indexed with PromoDtoParserDefinition and resolved fresh on each
            // get.
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                PromoDtoParser::class,
                null,
                PromoDtoParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                ArticleDtoParser::class,
                null,
                ArticleDtoParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // ArticleDtoParser, from content.parser, is created anew per resolution.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                TeaserDtoParser::class,
                null,
                TeaserDtoParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // TeaserDtoParser is a different class from ExtendedTeaserDtoParser and
            // CompactTeaserDtoParser below, so each of the three has its own key.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                ModuleDtoParser::class,
                null,
                ModuleDtoParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // ModuleDtoParser is bound as a per-get factory with ModuleDtoParserDefinition.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                ExtendedTeaserDtoParser::class,
                null,
                ExtendedTeaserDtoParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // ExtendedTeaserDtoParser is indexed under its own class, and
            // ExtendedTeaserDtoParserDefinition runs on each get.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                CompactTeaserDtoParser::class,
                null,
                CompactTeaserDtoParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // CompactTeaserDtoParser follows the same pattern, with one new parser per resolution.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                VideoParser::class,
                null,
                VideoParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // VideoParser comes from app.media.dto, and VideoParserDefinition builds a new one
            // each time.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }

        run {
        
            val key = rootScopeQualifier
        
            val definition = org.koin.core.definition.BeanDefinition(
                key,
                WidgetKindParser::class,
                null,
                WidgetKindParserDefinition,
                Kind.Factory,
                emptyList(),
            )
        
            // WidgetKindParser is the last binding. invoke returns after this call, and any block
            // added below it still writes into the same module passed in.
            module.indexPrimaryType(FactoryInstanceFactory(definition))
        }
    }
}
