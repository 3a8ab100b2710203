package app.di18

import org.koin.core.module.Module
import ads.telrovex.TeltaRoStudioPresenter
import sydano.SydaNoPresenter
import reader.SocialMediaPresenter
import app.authors.AuthorLinkHandler
import bites.BitesPresenter
import app.brandbox2.BrandBoxLinkHandler
import app.carousel6.CarouselEventHandler
import commenting2.CommentingPresenter
import app.consent5.CmpEventHandler
import webview.WebViewPresenter
import linkevents.LinkEventsSubscriber
import embed.EmbeddedContentPresenter
import embedlinks.EmbeddedLinkPresenter
import zenbefen.HeroModuleRelatedItemsController
import html.table.links.HtmlTableLinkHandler
import app.htmlbody.HtmlBodyLinkPresenter
import imagegallery.ImageGalleryController
import gallery.ImageLinkController
import app.garnero.GarneRoPresenter
import talrilia.GalvoLorPresenter
import article.moreabout.MoreAboutLinkHandler
import app.dalranix.DalraNixPresenter
import app.podcast.PodcastEventHandler
import embeddedcontent.EmbeddedContentNavigator
import app.links.LinkNavigator
import sectionlinks.SectionLinkController
import app.social.SocialFacebookPresenter
import social.instagram2.InstagramEventPresenter
import app.fenvitia.FenviTiaHandler
import app.twitter.TwitterPresenter
import app.banner.BannerLinkPresenter
import app.sport.lineups.LineupLinkNavigator
import sportwebview.SportWebViewPresenter
import sportwidget.SportWidgetPresenter
import app.evbenor.EvbeNorHandler
import sport.links.RalreVioLinkHandler
import resultview.ResultWebViewPresenter
import app.lineup.link.LineupLinkPresenter
import sportlinks.SportLinkNavigator
import dravalia.DravaLiaLinkController
import sport.player.links.SportPlayerLinkHandler
import app.worldcup.WorldCupLinkPresenter
import app.dispatch2.SportMatchesController
import app.scoreboard.ScoreboardPresenter
import sponsor.SponsorTracker
import spotify.SpotifyEventSubscriber
import teasertracking.TeaserTrackingPresenter
import teaserimpression.TeaserImpressionPresenter
import app.news.dispatch.TeaserVerticalPresenter
import newstriple.NewsTripleHandler
import teaser.toi.commercial.TeaserToiCommercialController
import widgets.teaser.toi.TeaserToiVideoPresenter
import news.teaser.toivideo.TeaserToiVideoTracker
import textbox3.TextBoxEventPresenter
import recommendation.RecommendationsWidgetPresenter
import app.zentelio.EvneViaPresenter
import video.carousel.links.VideoCarouselNavigator
import videoplayer.VideoPlayerPresenter
import videoplaylist.widget.VideoPlaylistPresenter
import app.vimeo.VimeoLinkHandler
import youtube.lifecycle.YoutubePlayerPresenter
import video.consent.VideoConsentHandler
import app.feed.WidgetCoordinator

/**
 * Holds the dependency-injection definitions for the app's widget components, applied to a module
 * the caller supplies instead of building its own.
 */
object AppModule {

    // Registers a new-instance-per-request definition for every widget component.
    fun defineModule(module: Module) {

        // Each definition below is a factory, so every lookup runs the lambda again and returns a
        // fresh object; any state a component keeps is never shared between two injection points,
        // and references to it must not be assumed to be the same instance.
        module.factory { TeltaRoStudioPresenter() }

        module.factory { SydaNoPresenter() }

        module.factory { SocialMediaPresenter() }

        // Koin keys each definition by its type, so registering the same class twice in one module
        // without a qualifier is an override that Koin rejects or replaces depending on the
        // module's override setting.
        module.factory { AuthorLinkHandler() }

        module.factory { BitesPresenter() }

        module.factory { BrandBoxLinkHandler() }

        module.factory { CarouselEventHandler() }

        module.factory { CommentingPresenter() }

        module.factory { CmpEventHandler() }

        module.factory { WebViewPresenter() }

        module.factory { LinkEventsSubscriber() }

        module.factory { EmbeddedContentPresenter() }

        module.factory { EmbeddedLinkPresenter() }

        module.factory { HeroModuleRelatedItemsController() }

        module.factory { HtmlTableLinkHandler() }

        module.factory { HtmlBodyLinkPresenter() }

        module.factory { ImageGalleryController() }

        module.factory { ImageLinkController() }

        module.factory { GarneRoPresenter() }

        module.factory { GalvoLorPresenter() }

        module.factory { MoreAboutLinkHandler() }

        module.factory { DalraNixPresenter() }

        module.factory { PodcastEventHandler() }

        module.factory { EmbeddedContentNavigator() }

        module.factory { LinkNavigator() }

        module.factory { SectionLinkController() }

        module.factory { SocialFacebookPresenter() }

        module.factory { InstagramEventPresenter() }

        module.factory { FenviTiaHandler() }

        module.factory { TwitterPresenter() }

        module.factory { BannerLinkPresenter() }

        module.factory { LineupLinkNavigator() }

        module.factory { SportWebViewPresenter() }

        module.factory { SportWidgetPresenter() }

        module.factory { EvbeNorHandler() }

        module.factory { RalreVioLinkHandler() }

        module.factory { ResultWebViewPresenter() }

        module.factory { LineupLinkPresenter() }

        module.factory { SportLinkNavigator() }

        module.factory { DravaLiaLinkController() }

        module.factory { SportPlayerLinkHandler() }

        module.factory { WorldCupLinkPresenter() }

        module.factory { SportMatchesController() }

        module.factory { ScoreboardPresenter() }

        module.factory { SponsorTracker() }

        module.factory { SpotifyEventSubscriber() }

        module.factory { TeaserTrackingPresenter() }

        module.factory { TeaserImpressionPresenter() }

        module.factory { TeaserVerticalPresenter() }

        module.factory { NewsTripleHandler() }

        module.factory { TeaserToiCommercialController() }

        module.factory { TeaserToiVideoPresenter() }

        module.factory { TeaserToiVideoTracker() }

        module.factory { TextBoxEventPresenter() }

        module.factory { RecommendationsWidgetPresenter() }

        module.factory { EvneViaPresenter() }

        module.factory { VideoCarouselNavigator() }

        module.factory { VideoPlayerPresenter() }

        module.factory { VideoPlaylistPresenter() }

        module.factory { VimeoLinkHandler() }

        module.factory { YoutubePlayerPresenter() }

        module.factory { VideoConsentHandler() }

        // The container does not keep factory-created objects, so any cleanup they need falls to
        // whoever requested them.
        module.factory { WidgetCoordinator() }
    }
}
