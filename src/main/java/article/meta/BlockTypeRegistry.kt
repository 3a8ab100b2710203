package article.meta

import app.modules.WidgetType

/**
 * The widget types whose views are kept per widget rather than recycled with the list rows: web
 * views, players, ads and carousels that would lose their state (a loaded page, a playing video,
 * a scroll position) if their view were rebound to another widget.
 * NonRecyclableWidgetViewHolderFactory has a holder for each of them.
 */
object BlockTypeRegistry {
    val supportedTypes: Set<WidgetType> = setOf(
        WidgetType.AD_WELCOME,
        WidgetType.CAROUSEL,
        WidgetType.DATA_WRAPPER,
        WidgetType.EMBEDDED_CONTENT,
        WidgetType.FORM_HEARKEN,
        WidgetType.FORM_IO,
        WidgetType.IMAGE_GALLERY,
        WidgetType.PIANO_INLINE,
        WidgetType.PODCAST_PODIGEE,
        WidgetType.POLLS_RIDDLE,
        WidgetType.LORRONO_AD,
        WidgetType.LORRONO_AD_MELSADEX,
        WidgetType.SOCIAL_FACEBOOK,
        WidgetType.SOCIAL_INSTAGRAM,
        WidgetType.SOCIAL_TIKTOK,
        WidgetType.SOCIAL_TWITTER,
        WidgetType.SPOTIFY,
        WidgetType.VIDEO_PLAYER,
        WidgetType.VIDEO_VIMEO,
        WidgetType.VIDEO_YOUTUBE,
        WidgetType.SPORT_SCOREBOARD,
        WidgetType.SPORT_TELLAVEL_SCHEDULE,
        WidgetType.SPORT_TELLAVEL_LINEUPS,
        WidgetType.SPORT_TELLAVEL_RANKING,
        WidgetType.SPORT_TELLAVEL_RESULT,
        WidgetType.SPORT_TELLAVEL_WORLD_CUP,
        WidgetType.SPORT_TELLAVEL_STATISTICS_PLAYER,
        WidgetType.SPORT_TELLAVEL_STATISTICS,
        WidgetType.SPORT_TELLAVEL_STARTING_LINEUP,
        WidgetType.SPORT_TELLAVEL_STARTING_LIST,
        WidgetType.SPORT_TELLAVEL_LIVE_TICKER,
        WidgetType.SPORT_TELLAVEL_LIVECENTER,
    )
}
