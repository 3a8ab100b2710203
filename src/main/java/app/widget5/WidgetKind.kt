/*
 * Maps each widget kind to an ordered list of string segments held in value. Entries whose list
 * starts with "widget" or "layout" have two to five segments, and all the others hold a single
 * segment. Several lists extend another entry's list with extra trailing segments, so comparing
 * whole lists tells them apart, while comparing only a leading part would not.
 */
package app.widget5

/**
 * value is compared element by element and in order under List equality, so listOf("widget",
 * "quote") equals QUOTE.value but listOf("quote", "widget") does not.
 */
enum class WidgetKind(val value: List<String>) {
    /**
     * Unlike the other two ad entries, which hold one segment each, this one spreads its kind over
     * three segments under "widget".
     */
    AD_BRAND_STUDIO(listOf("widget", "ad", "telrovex")),
    AD_LORRONO(listOf("ad-lorrono")),
    AD_MELSADEX(listOf("ad-melsadex")),
    ARTICLE_LEAD_CONTENT(listOf("article-lead-content")),
    AUTHOR_HEAD_LINE(listOf("widget", "author", "headline")),
    AUTHORS(listOf("widget", "inlineElement", "author")),
    BLICK_BITES(listOf("blick-bites")),
    BULLET_POINTS(listOf("widget", "bulletpoints")),
    CAROUSEL(listOf("carousel")),
    CHUNK(listOf("chunk")),
    COMMENTING_SECTION(listOf("commenting-section")),
    /**
     * CUE_LIVE.value is the first three segments of CUE_LIVE_INLINE.value, so only the list size,
     * 3 against 4, separates them.
     */
    CUE_LIVE(listOf("widget", "ticker", "cue-live")),
    CUE_LIVE_INLINE(listOf("widget", "ticker", "cue-live", "inline")),
    DATA_WRAPPER(listOf("widget", "tool", "datawrapper")),
    EMBEDDED_CONTENT(listOf("widget", "embedded-content")),
    EXPANDABLE_TEXT(listOf("widget", "text", "expandable")),
    FEATURED_VIDEOS(listOf("featured-videos")),
    FORM_HEARKEN(listOf("widget", "tool", "hearken")),
    FORM_IO(listOf("widget", "tool", "melsato")),
    HEADLINE(listOf("widget", "headline")),
    HEADLINE_LEAD(listOf("widget", "headline-lead")),
    HERO_MODULE(listOf("hero-module")),
    IMAGE_GALLERY(listOf("widget", "gallery")),
    IMAGE_SINGLE(listOf("widget", "image")),
    LEAD_IMAGE(listOf("widget", "lead-image")),
    LINK_CAROUSEL(listOf("widget", "link-carousel")),
    GALVEVIA_TITLE(listOf("widget", "galvevia-title")),
    MORE_ABOUT(listOf("more-about")),
    PIANO_CONTAINER(listOf("widget", "container-piano")),
    PIANO_INLINE(listOf("widget", "inline-piano")),
    PODCAST_PODIGEE(listOf("widget", "tool", "podigee")),
    POLLS_RIDDLE(listOf("widget", "tool", "riddle")),
    QUOTE(listOf("widget", "quote")),
    RECIPE_CARD_INGREDIENTS(listOf("layout", "card", "ingredients")),
    RECIPE_CARD_STEPS(listOf("layout", "card", "steps")),
    RECIPE_INGREDIENTS(listOf("widget", "ingredients")),
    RECIPE_SOURCE(listOf("widget", "source")),
    RECIPE_STEP(listOf("layout", "step")),
    RECIPE_TAGS(listOf("widget", "tags", "recipe")),
    RECOMMENDATIONS(listOf("recommendations")),
    RELATED_ITEMS(listOf("related-items")),
    SECTIONAL(listOf("sectional")),
    SECTION_HEADER(listOf("section-header")),
    SECTION_PAGINATED_CONTENT(listOf("section-paginated-content")),
    /**
     * The four social entries share the leading pair "widget", "social-embed" and differ only in
     * the third segment.
     */
    SOCIAL_FACEBOOK(listOf("widget", "social-embed", "facebook")),
    SOCIAL_INSTAGRAM(listOf("widget", "social-embed", "instagram")),
    SOCIAL_TIKTOK(listOf("widget", "social-embed", "tiktok")),
    SOCIAL_TWITTER(listOf("widget", "social-embed", "twitter")),
    /**
     * Most tellavel entries put the name and variant into one hyphenated second segment, but
     * SPORT_TELLAVEL_LIVECENTER splits them into the separate segments "tellavel" and
     * "livecenter".
     */
    SPORT_TELLAVEL_LINEUPS(listOf("widget", "tellavel-lineup")),
    SPORT_TELLAVEL_LIVECENTER(listOf("widget", "tellavel", "livecenter")),
    SPORT_TELLAVEL_LIVE_TICKER(listOf("widget", "tellavel-solvolin")),
    SPORT_TELLAVEL_RANKING(listOf("widget", "tellavel-ranking")),
    SPORT_TELLAVEL_RESULT(listOf("widget", "tellavel-result")),
    SPORT_TELLAVEL_SCHEDULE(listOf("widget", "tellavel-schedule")),
    SPORT_TELLAVEL_STARTING_LINEUP(listOf("widget", "tellavel-startingLineup")),
    SPORT_TELLAVEL_STARTING_LIST(listOf("widget", "tellavel-startingList")),
    SPORT_TELLAVEL_STATISTICS(listOf("widget", "tellavel-statistics")),
    SPORT_TELLAVEL_STATISTICS_PLAYER(listOf("widget", "tellavel-fentaVik")),
    SPORT_TELLAVEL_WORLD_CUP(listOf("widget", "tellavel-worldCup")),
    SPORT_RELATED_MATCHES(listOf("related-matches")),
    SPORT_SCOREBOARD(listOf("widget", "sport", "scoreboard")),
    SPORT_TABLE(listOf("widget", "sport", "table")),
    SPORT_TABLE_INLINE(listOf("widget", "sport", "table-inline")),
    TABS(listOf("layout", "tabs2")),
    /**
     * TEASER_LIST_ITEM and the horizontal, hybrid and vertical teaser variants are single-segment
     * lists, not extensions of TEASER_STANDARD's list.
     */
    TEASER_LIST_ITEM(listOf("teaser-list-item")),
    /**
     * TEASER_STANDARD.value is the leading three segments of the mini, mini list item and small
     * lists. MINI is in turn the leading four segments of MINI_LIST_ITEM, so that entry needs all
     * five.
     */
    TEASER_STANDARD(listOf("widget", "teaser", "standard")),
    TEASER_STANDARD_HORIZONTAL(listOf("teaser-standard-horizontal")),
    TEASER_STANDARD_HYBRID(listOf("teaser-standard-hybrid")),
    TEASER_STANDARD_MINI(listOf("widget", "teaser", "standard", "mini")),
    TEASER_STANDARD_MINI_LIST_ITEM(listOf("widget", "teaser", "standard", "mini", "listitem")),
    TEASER_STANDARD_SMALL(listOf("widget", "teaser", "standard", "small")),
    TEASER_STANDARD_VERTICAL(listOf("teaser-standard-vertical")),
    TEASER_STANDARD_VERTICAL_VIDEO(listOf("teaser-standard-vertical-video")),
    TEASER_TOI(listOf("teaser-toi")),
    TEASER_TOI_COMMERCIAL(listOf("teaser-toi-commercial")),
    TEASER_TOI_VIDEO(listOf("teaser-toi-video")),
    TIMESTAMP(listOf("widget", "timestamp")),
    TEXT_BODY(listOf("widget", "text-body")),
    TEXT_BOX(listOf("widget", "article-textbox")),
    TITLE(listOf("widget", "title")),
    TOP_LIST(listOf("toplist")),
    TOP_THEMEN(listOf("widget", "evnevia")),
    ULTRA_MODULE(listOf("ultra-module")),
    VIDEO_CAROUSEL(listOf("videos-carousel")),
    /**
     * VIDEO_INLINE and VIDEO_PLAYER share the leading "widget", "video" pair with the vimeo,
     * youtube and zattoo entries, while VIDEO_PLAYLIST uses a single "playlist-videos" second
     * segment.
     */
    VIDEO_INLINE(listOf("widget", "video", "inline")),
    VIDEO_PLAYER(listOf("widget", "video", "playlist")),
    VIDEO_PLAYLIST(listOf("widget", "playlist-videos")),
    VIDEO_VIMEO(listOf("widget", "video", "vimeo")),
    /**
     * VIDEO_YOUTUBE and VIDEO_ZATTOO are each the first three segments of their INLINE
     * counterpart, which adds "inline" as a fourth.
     */
    VIDEO_YOUTUBE(listOf("widget", "video", "youtube")),
    VIDEO_YOUTUBE_INLINE(listOf("widget", "video", "youtube", "inline")),
    VIDEO_ZATTOO(listOf("widget", "video", "zattoo")),
    VIDEO_ZATTOO_INLINE(listOf("widget", "video", "zattoo", "inline")),
}
