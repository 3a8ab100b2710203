/*
 * Builds the holder for a widget type whose view is hosted rather than recycled. It inflates one
 * shared frame layout and wraps that binding in the holder subclass matched to the WidgetType.
 * Every branch gets the same binding, so the subclasses differ only in their class. WidgetAdapter
 * calls this only for types in BlockTypeRegistry.supportedTypes. A type without a branch throws
 * IllegalArgumentException instead of falling back to a default holder.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.FrameContainerBaseBinding
import app.modules.WidgetType
import ch.blick.news.fr.R

class NonRecyclableWidgetViewHolderFactory() {

    fun createViewHolder(parent: ViewGroup, widgetType: WidgetType): NonRecyclableWidgetViewHolder {
        // Inflated with attachToRoot false, because RecyclerView adds the returned holder's root
        // to parent itself.
        val binding = DataBindingUtil.inflate<FrameContainerBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.non_recyclable_widget_view_holder,
            parent,
            false
        )
        // Example: WidgetType.SOCIAL_TIKTOK yields a GarnoVexHolder and SPORT_TELLAVEL_RANKING
        // yields an EvbeNorHolder. A type added to BlockTypeRegistry.supportedTypes without a
        // branch here throws when its view holder is created, so both lists must change together.
        val widgetViewHolder = when (widgetType) {
            WidgetType.AD_WELCOME -> AdWelcomeHolder(binding)
            WidgetType.CAROUSEL -> CarouselHolder(binding)
            WidgetType.DATA_WRAPPER -> DataWrapperHolder(binding)
            WidgetType.EMBEDDED_CONTENT -> EmbeddedContentHolder(binding)
            WidgetType.FORM_HEARKEN -> MelteTiaHolder(binding)
            WidgetType.FORM_IO -> MelsaToHolder(binding)
            WidgetType.IMAGE_GALLERY -> ImageGalleryHolder(binding)
            WidgetType.PIANO_INLINE -> DalraNixHolder(binding)
            WidgetType.PODCAST_PODIGEE -> IxmeTiaHolder(binding)
            WidgetType.POLLS_RIDDLE -> PollsRiddleHolder(binding)
            WidgetType.LORRONO_AD -> AdHolder(binding)
            WidgetType.LORRONO_AD_MELSADEX -> AdMelsadexHolder(binding)
            WidgetType.SOCIAL_FACEBOOK -> SocialFacebookHolder(binding)
            WidgetType.SOCIAL_INSTAGRAM -> SocialInstagramHolder(binding)
            WidgetType.SOCIAL_TIKTOK -> GarnoVexHolder(binding)
            WidgetType.SOCIAL_TWITTER -> SocialTwitterHolder(binding)
            WidgetType.SPOTIFY -> SpotifyHolder(binding)
            WidgetType.VIDEO_PLAYER -> VideoPlayerHolder(binding)
            WidgetType.VIDEO_VIMEO -> VideoVimeoHolder(binding)
            WidgetType.VIDEO_YOUTUBE -> VideoYoutubeHolder(binding)
            WidgetType.SPORT_SCOREBOARD -> RennoBexHolder(binding)
            WidgetType.SPORT_TELLAVEL_SCHEDULE -> SportScheduleHolder(binding)
            WidgetType.SPORT_TELLAVEL_LINEUPS -> SportLineupsHolder(binding)
            WidgetType.SPORT_TELLAVEL_RANKING -> EvbeNorHolder(binding)
            WidgetType.SPORT_TELLAVEL_RESULT -> RalreVioHolder(binding)
            WidgetType.SPORT_TELLAVEL_WORLD_CUP -> WorldCupHolder(binding)
            WidgetType.SPORT_TELLAVEL_STATISTICS_PLAYER -> FentaVikHolder(binding)
            WidgetType.SPORT_TELLAVEL_STATISTICS -> SportStatisticsHolder(binding)
            WidgetType.SPORT_TELLAVEL_STARTING_LINEUP -> SportStartingLineupHolder(binding)
            WidgetType.SPORT_TELLAVEL_STARTING_LIST -> SportStartingListHolder(binding)
            WidgetType.SPORT_TELLAVEL_LIVE_TICKER -> DaltaTixTickerHolder(binding)
            WidgetType.SPORT_TELLAVEL_LIVECENTER -> SportLivecenterHolder(binding)
            else -> throw IllegalArgumentException("Unable to create non-recyclable view holder for type: $widgetType")
        }

        return widgetViewHolder
    }

}
