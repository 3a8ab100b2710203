/*
 * Maps each layout resource id to the data binding object for views inflated from that layout. The
 * static layoutIds table turns every R.layout id it holds into a local number from 1 to 139. Both
 * getDataBinder overloads switch on that number, compare the root view's tag with the exact string
 * expected for that layout, and construct the matching binding class with the caller's
 * DataBindingComponent. The single-view overload splits the numbers into three ranges: 1 to 50 and
 * 51 to 100 are handled inline, and 101 to 139 go to getUpperDataBinder. The view-array overload
 * handles only the six layouts whose bindings take a View array. collectDependencies returns four
 * other mapper instances.
 */
package ch.blick.news.widgets;

import android.util.SparseIntArray;
import android.view.View;

import ch.blick.news.fr.R;

import app.databinding.GalvoLorItemBinding;
import app.databinding.FlexboxLayoutBinding;
import app.databinding.RenveMexRankingBinding;
import app.databinding.SportLiveEventLargeSkiBindingImpl;
import app.databinding.DaltaTixEventXsmallHockeyBinding;
import app.databinding.SingleTextBinding;
import app.databinding.TeaserToiBinding;
import app.databinding.VideoPlayerBindingImpl;
import app.databinding.TextBinding;
import app.databinding.HtmlTableBindingImpl;
import app.databinding.GalveviaItemBinding;
import app.databinding.RecipeTagsItemBindingImpl;
import app.databinding.RenveMexResultBinding;
import app.databinding.SportLiveEventLargeSkiRacerBindingImpl;
import app.databinding.SoccerXsmallBinding;
import app.databinding.TennisScoreboardBinding;
import app.databinding.TeaserToiCommercialBinding;
import app.databinding.VideoPlayerBlockerBinding;
import app.databinding.CueLoadMoreBinding;
import app.databinding.HtmlTableCellBindingImpl;
import app.databinding.AdWelcomeBindingImpl;
import app.databinding.MoreAboutBindingImpl;
import app.databinding.LorronoAdBannerLayoutBinding;
import app.databinding.RenveMexScheduleLayoutBinding;
import app.databinding.SportLiveEventLargeSkiRacersBindingImpl;
import app.databinding.PellaLiaLayoutBinding;
import app.databinding.ScoreboardPlayerLayoutBinding;
import app.databinding.ToiSolvoLinLayoutBinding;
import app.databinding.VideoPlaylistPlaceholderBindingImpl;
import app.databinding.RalraFenTopLoadingLayoutBinding;
import app.databinding.HtmlTableContainerBindingImpl;
import app.databinding.AuthorHeadLineLayoutBinding;
import app.databinding.PianoContainerBindingImpl;
import app.databinding.LorronoAdMelsadexBindingImpl;
import app.databinding.TellavelStartingLineupBinding;
import app.databinding.SportLiveEventLargeSkiStageBindingImpl;
import app.databinding.PellaLiaTileBinding;
import app.databinding.TextItemBinding;
import app.databinding.TeaserToiVideoBindingImpl;
import app.databinding.VideoPlaylistTitleBindingImpl;
import app.databinding.DataWrapperBinding;
import app.databinding.HtmlTableRowBindingImpl;
import app.databinding.AuthorsItemBinding;
import app.databinding.WebViewItemBinding;
import app.databinding.SectionHeaderBindingImpl;
import app.databinding.TellavelStartingListBinding;
import app.databinding.LargeSoccerEventBinding;
import app.databinding.PelriNiaTileBinding;
import app.databinding.RennoBexTennisBinding;
import app.databinding.TextBoxBinding;
import app.databinding.ButtonRowBinding;
import app.databinding.SolroRiaBinding;
import app.databinding.EmbeddedContentBinding;
import app.databinding.SingleTextViewBinding;
import app.databinding.IxmeTiaBinding;
import app.databinding.SocialFacebookBinding;
import app.databinding.RenveMexStatisticsBinding;
import app.databinding.SportLiveEventLargeTennisBindingImpl;
import app.databinding.ScoreboardBinding;
import app.databinding.LinearLayoutBinding;
import app.databinding.TextBoxImageBinding;
import app.databinding.VideoPreviewViewBindingImpl;
import app.databinding.ExpandableTextBinding;
import app.databinding.ImageFullscreenBinding;
import app.databinding.VideoDurationBinding;
import app.databinding.PollsRiddleBinding;
import app.databinding.SocialInstagramBindingImpl;
import app.databinding.TellavelStatisticsBinding;
import app.databinding.SportLiveEventLargeTennisCompetitorsBindingImpl;
import app.databinding.F1ScoreboardBinding;
import app.databinding.StandingRowBinding;
import app.databinding.TimestampsBinding;
import app.databinding.VideoVimeoBindingImpl;
import app.databinding.ElreVanBinding;
import app.databinding.ImageGalleryAdBinding;
import app.databinding.BrandBoxBinding;
import app.databinding.QuoteBinding;
import app.databinding.GarnoVexBinding;
import app.databinding.RenveMexWorldCupBinding;
import app.databinding.DaltaTixEventBinding;
import app.databinding.SportScoreboardF1RacerBindingImpl;
import app.databinding.WelriTorStandingBinding;
import app.databinding.TitleBindingImpl;
import app.databinding.VideoYoutubeBindingImpl;
import app.databinding.MelteTiaBinding;
import app.databinding.ImageGalleryBinding;
import app.databinding.LinearContainerBinding;
import app.databinding.RecipeIngredientBinding;
import app.databinding.SocialTwitterBinding;
import app.databinding.SportLiveEventLargeFormula1BindingImpl;
import app.databinding.DaltaTixEventTennisBinding;
import app.databinding.TeaserBinding;
import app.databinding.SpotifyBinding;
import app.databinding.TopListBindingImpl;
import app.databinding.VideoZattooBinding;
import app.databinding.MelsaToBinding;
import app.databinding.ImageGalleryItemBinding;
import app.databinding.CarouselBindingImpl;
import app.databinding.RecipeIngredientsBindingImpl;
import app.databinding.LanvaRaBinding;
import app.databinding.DaltaTixEventF1Binding;
import app.databinding.DaltaTixEventHockeyBinding;
import app.databinding.TitleTextBinding;
import app.databinding.TeaserListItemBinding;
import app.databinding.TopListItemBinding;
import app.databinding.HeadLineBinding;
import app.databinding.ImageSingleBinding;
import app.databinding.CommentingCtaBinding;
import app.databinding.RecyclerBinding;
import app.databinding.RecipeSourceBindingImpl;
import app.databinding.SportLineupsBinding;
import app.databinding.SportLiveEventLargeFormula1RacersBindingImpl;
import app.databinding.DaltaTixSoccerEventBinding;
import app.databinding.RennoBexSkiBinding;
import app.databinding.TeaserStandardHorizontalBinding;
import app.databinding.ElreVanBinding2;
import app.databinding.MelriVoTimestampBinding;
import app.databinding.CommentingActionsBinding;
import app.databinding.GarneRoBinding;
import app.databinding.RecipeStepNameBindingImpl;
import app.databinding.RenveMexSolvoLinBinding;
import app.databinding.LargeF1EventBinding;
import app.databinding.SmallHockeyEventBinding;
import app.databinding.SkiRacerScoreboardBinding;
import app.databinding.TeaserStandardVerticalBinding;
import app.databinding.TopThemenItemBindingImpl;
import app.databinding.MelriVoHeroBinding;
import app.databinding.RalraFenDividerBinding;
import app.databinding.GalvoLorBinding;
import app.databinding.RecipeStepsTitleBindingImpl;
import app.databinding.RenveMexLiveCenterBinding;
import app.databinding.LargeHockeyEventBinding;
import app.databinding.SmallSoccerEventBinding;
import app.databinding.TeaserStandardLabelBinding;
import app.databinding.TeaserVerticalVideoBinding;
import app.databinding.VideoCarouselBinding;
import app.databinding.HeroModuleButtonCtaBindingImpl;
import app.databinding.TextLabelBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields; the only shared state is the static layoutIds table, filled once when
 * the class is initialized and read by both getDataBinder overloads. Adding a layout takes four
 * steps: a new LAYOUT_ constant, a put in the static block, a case in the switch that owns its
 * number range, and a case in the view-array overload if its binding class takes a View array.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a key that was never put,
     * and getDataBinder uses 0 to mean "not in this table", so no layout may be given 0. Numbers 1
     * to 50 are resolved by the first switch in getDataBinder(View).
     */
    private static final int LAYOUT_ADBRANDSTUDIO = 1;
    private static final int LAYOUT_ADWELCOME = 2;
    private static final int LAYOUT_AUTHORHEADLINE = 3;
    private static final int LAYOUT_AUTHORS = 4;
    private static final int LAYOUT_BITES = 5;
    /**
     * One of the two numbers at or below 50 whose binding class takes a View array. The
     * single-view overload wraps the root in a one-element array for it, and the view-array
     * overload has its own case for it in its first switch.
     */
    private static final int LAYOUT_BITESBITEVIEW = 6;
    private static final int LAYOUT_BRANDBOX = 7;
    private static final int LAYOUT_BULLETPOINTS = 8;
    private static final int LAYOUT_CAROUSEL = 9;
    private static final int LAYOUT_COMMENTING = 10;
    /**
     * The other number at or below 50 with a View-array binding. As with 6, it has a case in both
     * overloads, and both cases build CommentingActionsBinding.
     */
    private static final int LAYOUT_CONSENTREQUIRE = 11;
    private static final int LAYOUT_CUELIVEDIVIDER = 12;
    private static final int LAYOUT_CUELIVEEMPTY = 13;
    private static final int LAYOUT_CUELIVEEND = 14;
    private static final int LAYOUT_CUELIVELOADMORE = 15;
    private static final int LAYOUT_CUELIVETOP = 16;
    private static final int LAYOUT_DATAWRAPPER = 17;
    private static final int LAYOUT_EMBEDDEDCONTENT = 18;
    private static final int LAYOUT_EXPANDABLETEXT = 19;
    /**
     * Constant names do not always match the layout they stand for. This one is paired with
     * R.layout.featured_videos in the static block, and that put, not the name, decides which
     * layout reaches its case.
     */
    private static final int LAYOUT_ELREVAN = 20;
    private static final int LAYOUT_MELTETIA = 21;
    private static final int LAYOUT_MELSATO = 22;
    private static final int LAYOUT_HEADLINE = 23;
    private static final int LAYOUT_MELRIVO = 24;
    private static final int LAYOUT_HEADLINELEADHERO = 25;
    private static final int LAYOUT_HEROMODULEBUTTONCTA = 26;
    private static final int LAYOUT_HTMLTABLE = 27;
    private static final int LAYOUT_HTMLTABLECELL = 28;
    private static final int LAYOUT_HTMLTABLECONTAINER = 29;
    private static final int LAYOUT_HTMLTABLEROW = 30;
    private static final int LAYOUT_DALDARIO = 31;
    private static final int LAYOUT_IMAGEFULLSCREENCONTAINER = 32;
    private static final int LAYOUT_IMAGEGALLERY = 33;
    private static final int LAYOUT_IMAGEGALLERYADITEM = 34;
    private static final int LAYOUT_IMAGEGALLERYIMAGEITEM = 35;
    private static final int LAYOUT_IMAGESINGLE = 36;
    private static final int LAYOUT_LAYOUTMULTILINE = 37;
    private static final int LAYOUT_GARNERO = 38;
    private static final int LAYOUT_GALVOLOR = 39;
    private static final int LAYOUT_LINKCAROUSELITEM = 40;
    private static final int LAYOUT_LISTICLETITLE = 41;
    private static final int LAYOUT_MOREABOUT = 42;
    private static final int LAYOUT_PIANOCONTAINER = 43;
    private static final int LAYOUT_DALRANIX = 44;
    private static final int LAYOUT_IXMETIA = 45;
    private static final int LAYOUT_POLLSRIDDLE = 46;
    private static final int LAYOUT_QUOTE = 47;
    private static final int LAYOUT_RECIPEINGREDIENT = 48;
    private static final int LAYOUT_RECIPEINGREDIENTS = 49;
    /**
     * Last number handled by the first switch of getDataBinder(View). A layout numbered 50 or less
     * must have its case there, because the second block only runs for numbers above 50 and the
     * third only for numbers above 100.
     */
    private static final int LAYOUT_RECIPESOURCE = 50;
    /**
     * First number of the middle range, 51 to 100. getDataBinder(View) resolves these in its
     * second switch, after the first switch has already run and found no case for them.
     */
    private static final int LAYOUT_RECIPESTEPNAME = 51;
    private static final int LAYOUT_RECIPESTEPSTITLE = 52;
    private static final int LAYOUT_RECIPETAGS = 53;
    private static final int LAYOUT_RECIPETAGSITEM = 54;
    /**
     * Paired with R.layout.lorrono_ad, and LAYOUT_ADTEADS below with R.layout.lorrono_ad_melsadex;
     * the pairs in the static block are the place to confirm which layout each number means.
     */
    private static final int LAYOUT_AD = 55;
    private static final int LAYOUT_ADTEADS = 56;
    private static final int LAYOUT_SECTIONHEADER = 57;
    private static final int LAYOUT_SOCIALFACEBOOK = 58;
    private static final int LAYOUT_SOCIALINSTAGRAM = 59;
    private static final int LAYOUT_GARNOVEX = 60;
    private static final int LAYOUT_SOCIALTWITTER = 61;
    private static final int LAYOUT_LANVARA = 62;
    /**
     * The SPORTHEIMSPIEL constants from here to 73 are paired with the sport_tellavel_ layouts in
     * the static block, one to one and in the same order.
     */
    private static final int LAYOUT_SPORTHEIMSPIELLINEUPS = 63;
    private static final int LAYOUT_SPORTHEIMSPIELLIVETICKER = 64;
    private static final int LAYOUT_SPORTHEIMSPIELLIVECENTER = 65;
    private static final int LAYOUT_SPORTHEIMSPIELRANKING = 66;
    private static final int LAYOUT_SPORTHEIMSPIELRESULT = 67;
    private static final int LAYOUT_SPORTHEIMSPIELSCHEDULE = 68;
    private static final int LAYOUT_SPORTHEIMSPIELSTARTINGLINEUP = 69;
    private static final int LAYOUT_SPORTHEIMSPIELSTARTINGLIST = 70;
    private static final int LAYOUT_SPORTHEIMSPIELSTATISTICS = 71;
    private static final int LAYOUT_SPORTHEIMSPIELSTATISTICSPLAYER = 72;
    private static final int LAYOUT_SPORTHEIMSPIELWORLDCUP = 73;
    private static final int LAYOUT_SPORTLIVEEVENTLARGEFORMULA1 = 74;
    private static final int LAYOUT_SPORTLIVEEVENTLARGEFORMULA1RACER = 75;
    private static final int LAYOUT_SPORTLIVEEVENTLARGEFORMULA1RACERS = 76;
    private static final int LAYOUT_SPORTLIVEEVENTLARGEFORMULA1STAGE = 77;
    private static final int LAYOUT_SPORTLIVEEVENTLARGEHOCKEY = 78;
    private static final int LAYOUT_SPORTLIVEEVENTLARGESKI = 79;
    private static final int LAYOUT_SPORTLIVEEVENTLARGESKIRACER = 80;
    private static final int LAYOUT_SPORTLIVEEVENTLARGESKIRACERS = 81;
    private static final int LAYOUT_SPORTLIVEEVENTLARGESKISTAGE = 82;
    private static final int LAYOUT_SPORTLIVEEVENTLARGESOCCER = 83;
    private static final int LAYOUT_SPORTLIVEEVENTLARGETENNIS = 84;
    private static final int LAYOUT_SPORTLIVEEVENTLARGETENNISCOMPETITORS = 85;
    private static final int LAYOUT_SPORTLIVEEVENTLARGETENNISITEMCOMPETITOR = 86;
    private static final int LAYOUT_SPORTLIVEEVENTLARGETENNISSTAGE = 87;
    private static final int LAYOUT_SPORTLIVEEVENTMEDIUMHOCKEY = 88;
    private static final int LAYOUT_SPORTLIVEEVENTMEDIUMSOCCER = 89;
    private static final int LAYOUT_SPORTLIVEEVENTSMALLHOCKEY = 90;
    private static final int LAYOUT_SPORTLIVEEVENTSMALLSOCCER = 91;
    private static final int LAYOUT_SPORTLIVEEVENTXSMALLHOCKEY = 92;
    private static final int LAYOUT_SPORTLIVEEVENTXSMALLSOCCER = 93;
    private static final int LAYOUT_PELRINIA = 94;
    private static final int LAYOUT_SPORTRELATEDMATCHESTILEHOCKEY = 95;
    private static final int LAYOUT_SPORTRELATEDMATCHESTILESOCCER = 96;
    private static final int LAYOUT_RENNOBEX = 97;
    private static final int LAYOUT_SPORTSCOREBOARDF1 = 98;
    private static final int LAYOUT_SPORTSCOREBOARDF1RACER = 99;
    /**
     * Upper edge of the middle range, still resolved inline by the second switch. It is also one
     * of the three numbers the view-array overload handles in its first switch, which runs for
     * every positive number, not only for numbers up to 50.
     */
    private static final int LAYOUT_SPORTSCOREBOARDHOCKEY = 100;
    /**
     * Numbers from here to 139 have no case inside getDataBinder(View); that method passes them to
     * getUpperDataBinder, whose switch begins with this number.
     */
    private static final int LAYOUT_SPORTSCOREBOARDHOCKEYGOAL = 101;
    private static final int LAYOUT_SPORTSCOREBOARDSKI = 102;
    private static final int LAYOUT_SPORTSCOREBOARDSKIRACER = 103;
    /**
     * A View-array binding above 100. The single-view path reaches it through getUpperDataBinder,
     * and the view-array overload reaches it in its own second switch, which runs only for numbers
     * above 100.
     */
    private static final int LAYOUT_SPORTSCOREBOARDSOCCER = 104;
    private static final int LAYOUT_SPORTSCOREBOARDSOCCERGOAL = 105;
    private static final int LAYOUT_SPORTSCOREBOARDTENNIS = 106;
    private static final int LAYOUT_SPORTSCOREBOARDTENNISPLAYER = 107;
    private static final int LAYOUT_SPORTSCOREBOARDTENNISPLAYERSCORE = 108;
    private static final int LAYOUT_SPORTSCOREBOARDTENNISSTAGING = 109;
    private static final int LAYOUT_WELRITOR = 110;
    private static final int LAYOUT_SPORTTABLESTANDINGROWVIEW = 111;
    private static final int LAYOUT_SPORTTABLESTANDINGVIEW = 112;
    private static final int LAYOUT_SPOTIFY = 113;
    private static final int LAYOUT_TEASERLISTITEM = 114;
    private static final int LAYOUT_TEASERSTANDARDHORIZONTAL = 115;
    private static final int LAYOUT_TEASERSTANDARDVERTICAL = 116;
    private static final int LAYOUT_TEASERSTANDARDVERTICALVIDEO = 117;
    private static final int LAYOUT_TEASERTOI = 118;
    private static final int LAYOUT_TEASERTOICOMMERCIAL = 119;
    private static final int LAYOUT_TEASERTOILIVETICKERITEM = 120;
    private static final int LAYOUT_TEASERTOIVIDEO = 121;
    private static final int LAYOUT_TEXTBOX = 122;
    private static final int LAYOUT_TEXTBOXIMAGE = 123;
    private static final int LAYOUT_TIMESTAMPS = 124;
    private static final int LAYOUT_TITLE = 125;
    private static final int LAYOUT_TOPLIST = 126;
    private static final int LAYOUT_TOPLISTITEM = 127;
    /**
     * Paired with R.layout.top_themen, while the next number is paired with top_themen_item; the
     * two resolve to ElreVanBinding2 and TopThemenItemBindingImpl.
     */
    private static final int LAYOUT_EVNEVIA = 128;
    private static final int LAYOUT_TOPTHEMENITEM = 129;
    private static final int LAYOUT_VIDEOCAROUSEL = 130;
    private static final int LAYOUT_VIDEOPLAYER = 131;
    private static final int LAYOUT_VIDEOPLAYERBLOCKER = 132;
    private static final int LAYOUT_VIDEOPLAYLISTPLACEHOLDER = 133;
    private static final int LAYOUT_VIDEOPLAYLISTTITLE = 134;
    /**
     * Second of the three View-array bindings above 100; its case in getUpperDataBinder builds
     * ButtonRowBinding from a one-element array.
     */
    private static final int LAYOUT_VIDEOPREVIEWRESUMINGVIEW = 135;
    /**
     * Third View-array binding above 100; both overloads build VideoPreviewViewBindingImpl for it,
     * from a wrapped single root or from the caller's array.
     */
    private static final int LAYOUT_VIDEOPREVIEWVIEW = 136;
    private static final int LAYOUT_VIDEOVIMEO = 137;
    private static final int LAYOUT_VIDEOYOUTUBE = 138;
    /**
     * Highest local number; it equals the number of layouts in the table and the initial capacity
     * given to layoutIds.
     */
    private static final int LAYOUT_VIDEOZATTOO = 139;
    /**
     * Keyed by R.layout resource id and valued by the local numbers above. The initial capacity of
     * 139 equals the 139 puts below, so filling the table needs no growth; more entries would
     * still work because SparseIntArray grows as needed. The field is public, static and final, so
     * the reference cannot change, but the array itself can still be written through put.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(139);
    static {
        // Each put pairs one resource id with one local number, and each LAYOUT_ constant is used
        // in exactly one put. If two resource ids shared a number they would reach the same case,
        // and the tag check there would reject the second layout with an IllegalArgumentException.
        layoutIds.put(R.layout.ad_brand_studio, LAYOUT_ADBRANDSTUDIO);
        layoutIds.put(R.layout.ad_welcome, LAYOUT_ADWELCOME);
        layoutIds.put(R.layout.author_head_line, LAYOUT_AUTHORHEADLINE);
        layoutIds.put(R.layout.authors, LAYOUT_AUTHORS);
        layoutIds.put(R.layout.blick_bites, LAYOUT_BITES);
        layoutIds.put(R.layout.blick_bites_bite_view, LAYOUT_BITESBITEVIEW);
        layoutIds.put(R.layout.brand_box, LAYOUT_BRANDBOX);
        layoutIds.put(R.layout.bullet_points, LAYOUT_BULLETPOINTS);
        layoutIds.put(R.layout.carousel, LAYOUT_CAROUSEL);
        layoutIds.put(R.layout.commenting, LAYOUT_COMMENTING);
        layoutIds.put(R.layout.consent_require, LAYOUT_CONSENTREQUIRE);
        layoutIds.put(R.layout.cue_live_divider, LAYOUT_CUELIVEDIVIDER);
        layoutIds.put(R.layout.cue_live_empty, LAYOUT_CUELIVEEMPTY);
        layoutIds.put(R.layout.cue_live_end, LAYOUT_CUELIVEEND);
        layoutIds.put(R.layout.cue_live_load_more, LAYOUT_CUELIVELOADMORE);
        layoutIds.put(R.layout.cue_live_top, LAYOUT_CUELIVETOP);
        layoutIds.put(R.layout.data_wrapper, LAYOUT_DATAWRAPPER);
        layoutIds.put(R.layout.embedded_content, LAYOUT_EMBEDDEDCONTENT);
        layoutIds.put(R.layout.expandable_text, LAYOUT_EXPANDABLETEXT);
        layoutIds.put(R.layout.featured_videos, LAYOUT_ELREVAN);
        layoutIds.put(R.layout.form_hearken, LAYOUT_MELTETIA);
        layoutIds.put(R.layout.form_io, LAYOUT_MELSATO);
        layoutIds.put(R.layout.head_line, LAYOUT_HEADLINE);
        // head_line_lead takes number 24 under the name MELRIVO, while the hero variant on the
        // next line keeps a name matching its resource; their cases build MelriVoTimestampBinding
        // and MelriVoHeroBinding respectively.
        layoutIds.put(R.layout.head_line_lead, LAYOUT_MELRIVO);
        layoutIds.put(R.layout.head_line_lead_hero, LAYOUT_HEADLINELEADHERO);
        layoutIds.put(R.layout.hero_module_button_cta, LAYOUT_HEROMODULEBUTTONCTA);
        layoutIds.put(R.layout.html_table, LAYOUT_HTMLTABLE);
        layoutIds.put(R.layout.html_table_cell, LAYOUT_HTMLTABLECELL);
        layoutIds.put(R.layout.html_table_container, LAYOUT_HTMLTABLECONTAINER);
        layoutIds.put(R.layout.html_table_row, LAYOUT_HTMLTABLEROW);
        // html_text_body takes number 31 under the name DALDARIO, and its case builds
        // SingleTextViewBinding, a class whose name does not follow the resource name.
        layoutIds.put(R.layout.html_text_body, LAYOUT_DALDARIO);
        layoutIds.put(R.layout.image_fullscreen_container, LAYOUT_IMAGEFULLSCREENCONTAINER);
        layoutIds.put(R.layout.image_gallery, LAYOUT_IMAGEGALLERY);
        layoutIds.put(R.layout.image_gallery_ad_item, LAYOUT_IMAGEGALLERYADITEM);
        layoutIds.put(R.layout.image_gallery_image_item, LAYOUT_IMAGEGALLERYIMAGEITEM);
        layoutIds.put(R.layout.image_single, LAYOUT_IMAGESINGLE);
        // layout_multiline is number 37, and its case returns a RecyclerBinding; the switch, not
        // the resource name, is the source of truth for which class comes back.
        layoutIds.put(R.layout.layout_multiline, LAYOUT_LAYOUTMULTILINE);
        layoutIds.put(R.layout.lead_image, LAYOUT_GARNERO);
        layoutIds.put(R.layout.link_carousel, LAYOUT_GALVOLOR);
        layoutIds.put(R.layout.link_carousel_item, LAYOUT_LINKCAROUSELITEM);
        // galvevia_title is stored under LAYOUT_LISTICLETITLE, number 41, and its case expects the
        // tag "layout/galvevia_title_0" and builds GalveviaItemBinding.
        layoutIds.put(R.layout.galvevia_title, LAYOUT_LISTICLETITLE);
        layoutIds.put(R.layout.more_about, LAYOUT_MOREABOUT);
        layoutIds.put(R.layout.piano_container, LAYOUT_PIANOCONTAINER);
        layoutIds.put(R.layout.piano_inline, LAYOUT_DALRANIX);
        layoutIds.put(R.layout.podcast_podigee, LAYOUT_IXMETIA);
        layoutIds.put(R.layout.polls_riddle, LAYOUT_POLLSRIDDLE);
        layoutIds.put(R.layout.quote, LAYOUT_QUOTE);
        layoutIds.put(R.layout.recipe_ingredient, LAYOUT_RECIPEINGREDIENT);
        layoutIds.put(R.layout.recipe_ingredients, LAYOUT_RECIPEINGREDIENTS);
        layoutIds.put(R.layout.recipe_source, LAYOUT_RECIPESOURCE);
        layoutIds.put(R.layout.recipe_step_name, LAYOUT_RECIPESTEPNAME);
        layoutIds.put(R.layout.recipe_steps_title, LAYOUT_RECIPESTEPSTITLE);
        layoutIds.put(R.layout.recipe_tags, LAYOUT_RECIPETAGS);
        layoutIds.put(R.layout.recipe_tags_item, LAYOUT_RECIPETAGSITEM);
        layoutIds.put(R.layout.lorrono_ad, LAYOUT_AD);
        layoutIds.put(R.layout.lorrono_ad_melsadex, LAYOUT_ADTEADS);
        layoutIds.put(R.layout.section_header, LAYOUT_SECTIONHEADER);
        layoutIds.put(R.layout.social_facebook, LAYOUT_SOCIALFACEBOOK);
        layoutIds.put(R.layout.social_instagram, LAYOUT_SOCIALINSTAGRAM);
        layoutIds.put(R.layout.social_tiktok, LAYOUT_GARNOVEX);
        layoutIds.put(R.layout.social_twitter, LAYOUT_SOCIALTWITTER);
        layoutIds.put(R.layout.sport_banner, LAYOUT_LANVARA);
        // The sport_tellavel_ layouts from here to the world cup line take numbers 63 to 73, all
        // in the middle range, so every one of them is resolved by the second switch of
        // getDataBinder(View).
        layoutIds.put(R.layout.sport_tellavel_lineups, LAYOUT_SPORTHEIMSPIELLINEUPS);
        layoutIds.put(R.layout.sport_tellavel_live_ticker, LAYOUT_SPORTHEIMSPIELLIVETICKER);
        layoutIds.put(R.layout.sport_tellavel_livecenter, LAYOUT_SPORTHEIMSPIELLIVECENTER);
        layoutIds.put(R.layout.sport_tellavel_ranking, LAYOUT_SPORTHEIMSPIELRANKING);
        layoutIds.put(R.layout.sport_tellavel_result, LAYOUT_SPORTHEIMSPIELRESULT);
        layoutIds.put(R.layout.sport_tellavel_schedule, LAYOUT_SPORTHEIMSPIELSCHEDULE);
        layoutIds.put(R.layout.sport_tellavel_starting_lineup, LAYOUT_SPORTHEIMSPIELSTARTINGLINEUP);
        layoutIds.put(R.layout.sport_tellavel_starting_list, LAYOUT_SPORTHEIMSPIELSTARTINGLIST);
        layoutIds.put(R.layout.sport_tellavel_statistics, LAYOUT_SPORTHEIMSPIELSTATISTICS);
        layoutIds.put(R.layout.sport_tellavel_statistics_player, LAYOUT_SPORTHEIMSPIELSTATISTICSPLAYER);
        layoutIds.put(R.layout.sport_tellavel_world_cup, LAYOUT_SPORTHEIMSPIELWORLDCUP);
        layoutIds.put(R.layout.sport_live_event_large_formula1, LAYOUT_SPORTLIVEEVENTLARGEFORMULA1);
        layoutIds.put(R.layout.sport_live_event_large_formula1_racer, LAYOUT_SPORTLIVEEVENTLARGEFORMULA1RACER);
        layoutIds.put(R.layout.sport_live_event_large_formula1_racers, LAYOUT_SPORTLIVEEVENTLARGEFORMULA1RACERS);
        layoutIds.put(R.layout.sport_live_event_large_formula1_stage, LAYOUT_SPORTLIVEEVENTLARGEFORMULA1STAGE);
        layoutIds.put(R.layout.sport_live_event_large_hockey, LAYOUT_SPORTLIVEEVENTLARGEHOCKEY);
        layoutIds.put(R.layout.sport_live_event_large_ski, LAYOUT_SPORTLIVEEVENTLARGESKI);
        layoutIds.put(R.layout.sport_live_event_large_ski_racer, LAYOUT_SPORTLIVEEVENTLARGESKIRACER);
        layoutIds.put(R.layout.sport_live_event_large_ski_racers, LAYOUT_SPORTLIVEEVENTLARGESKIRACERS);
        layoutIds.put(R.layout.sport_live_event_large_ski_stage, LAYOUT_SPORTLIVEEVENTLARGESKISTAGE);
        layoutIds.put(R.layout.sport_live_event_large_soccer, LAYOUT_SPORTLIVEEVENTLARGESOCCER);
        layoutIds.put(R.layout.sport_live_event_large_tennis, LAYOUT_SPORTLIVEEVENTLARGETENNIS);
        layoutIds.put(R.layout.sport_live_event_large_tennis_competitors, LAYOUT_SPORTLIVEEVENTLARGETENNISCOMPETITORS);
        layoutIds.put(R.layout.sport_live_event_large_tennis_item_competitor, LAYOUT_SPORTLIVEEVENTLARGETENNISITEMCOMPETITOR);
        layoutIds.put(R.layout.sport_live_event_large_tennis_stage, LAYOUT_SPORTLIVEEVENTLARGETENNISSTAGE);
        layoutIds.put(R.layout.sport_live_event_medium_hockey, LAYOUT_SPORTLIVEEVENTMEDIUMHOCKEY);
        layoutIds.put(R.layout.sport_live_event_medium_soccer, LAYOUT_SPORTLIVEEVENTMEDIUMSOCCER);
        layoutIds.put(R.layout.sport_live_event_small_hockey, LAYOUT_SPORTLIVEEVENTSMALLHOCKEY);
        layoutIds.put(R.layout.sport_live_event_small_soccer, LAYOUT_SPORTLIVEEVENTSMALLSOCCER);
        layoutIds.put(R.layout.sport_live_event_xsmall_hockey, LAYOUT_SPORTLIVEEVENTXSMALLHOCKEY);
        layoutIds.put(R.layout.sport_live_event_xsmall_soccer, LAYOUT_SPORTLIVEEVENTXSMALLSOCCER);
        // sport_related_matches is number 94 under the name PELRINIA, while its two tile layouts
        // below keep descriptive names; the three cases build PellaLiaLayoutBinding,
        // PellaLiaTileBinding and PelriNiaTileBinding.
        layoutIds.put(R.layout.sport_related_matches, LAYOUT_PELRINIA);
        layoutIds.put(R.layout.sport_related_matches_tile_hockey, LAYOUT_SPORTRELATEDMATCHESTILEHOCKEY);
        layoutIds.put(R.layout.sport_related_matches_tile_soccer, LAYOUT_SPORTRELATEDMATCHESTILESOCCER);
        // sport_scoreboard is number 97 under the name RENNOBEX; its case builds
        // ScoreboardBinding, and the sport-specific scoreboards that follow take numbers 98 to
        // 109, straddling the boundary at 100.
        layoutIds.put(R.layout.sport_scoreboard, LAYOUT_RENNOBEX);
        layoutIds.put(R.layout.sport_scoreboard_f1, LAYOUT_SPORTSCOREBOARDF1);
        layoutIds.put(R.layout.sport_scoreboard_f1_racer, LAYOUT_SPORTSCOREBOARDF1RACER);
        layoutIds.put(R.layout.sport_scoreboard_hockey, LAYOUT_SPORTSCOREBOARDHOCKEY);
        layoutIds.put(R.layout.sport_scoreboard_hockey_goal, LAYOUT_SPORTSCOREBOARDHOCKEYGOAL);
        layoutIds.put(R.layout.sport_scoreboard_ski, LAYOUT_SPORTSCOREBOARDSKI);
        layoutIds.put(R.layout.sport_scoreboard_ski_racer, LAYOUT_SPORTSCOREBOARDSKIRACER);
        layoutIds.put(R.layout.sport_scoreboard_soccer, LAYOUT_SPORTSCOREBOARDSOCCER);
        layoutIds.put(R.layout.sport_scoreboard_soccer_goal, LAYOUT_SPORTSCOREBOARDSOCCERGOAL);
        layoutIds.put(R.layout.sport_scoreboard_tennis, LAYOUT_SPORTSCOREBOARDTENNIS);
        layoutIds.put(R.layout.sport_scoreboard_tennis_player, LAYOUT_SPORTSCOREBOARDTENNISPLAYER);
        layoutIds.put(R.layout.sport_scoreboard_tennis_player_score, LAYOUT_SPORTSCOREBOARDTENNISPLAYERSCORE);
        layoutIds.put(R.layout.sport_scoreboard_tennis_staging, LAYOUT_SPORTSCOREBOARDTENNISSTAGING);
        // sport_table maps to LAYOUT_WELRITOR, 110, which getUpperDataBinder turns into a
        // LinearLayoutBinding when the tag is "layout/sport_table_0".
        layoutIds.put(R.layout.sport_table, LAYOUT_WELRITOR);
        layoutIds.put(R.layout.sport_table_standing_row_view, LAYOUT_SPORTTABLESTANDINGROWVIEW);
        layoutIds.put(R.layout.sport_table_standing_view, LAYOUT_SPORTTABLESTANDINGVIEW);
        layoutIds.put(R.layout.spotify, LAYOUT_SPOTIFY);
        layoutIds.put(R.layout.teaser_list_item, LAYOUT_TEASERLISTITEM);
        layoutIds.put(R.layout.teaser_standard_horizontal, LAYOUT_TEASERSTANDARDHORIZONTAL);
        layoutIds.put(R.layout.teaser_standard_vertical, LAYOUT_TEASERSTANDARDVERTICAL);
        layoutIds.put(R.layout.teaser_standard_vertical_video, LAYOUT_TEASERSTANDARDVERTICALVIDEO);
        layoutIds.put(R.layout.teaser_toi, LAYOUT_TEASERTOI);
        layoutIds.put(R.layout.teaser_toi_commercial, LAYOUT_TEASERTOICOMMERCIAL);
        layoutIds.put(R.layout.teaser_toi_live_ticker_item, LAYOUT_TEASERTOILIVETICKERITEM);
        layoutIds.put(R.layout.teaser_toi_video, LAYOUT_TEASERTOIVIDEO);
        layoutIds.put(R.layout.text_box, LAYOUT_TEXTBOX);
        layoutIds.put(R.layout.text_box_image, LAYOUT_TEXTBOXIMAGE);
        layoutIds.put(R.layout.timestamps, LAYOUT_TIMESTAMPS);
        layoutIds.put(R.layout.title, LAYOUT_TITLE);
        layoutIds.put(R.layout.top_list, LAYOUT_TOPLIST);
        layoutIds.put(R.layout.top_list_item, LAYOUT_TOPLISTITEM);
        // top_themen maps to LAYOUT_EVNEVIA, 128, which lies above 100, so getDataBinder(View)
        // only reaches its case through getUpperDataBinder.
        layoutIds.put(R.layout.top_themen, LAYOUT_EVNEVIA);
        layoutIds.put(R.layout.top_themen_item, LAYOUT_TOPTHEMENITEM);
        layoutIds.put(R.layout.video_carousel, LAYOUT_VIDEOCAROUSEL);
        layoutIds.put(R.layout.video_player, LAYOUT_VIDEOPLAYER);
        layoutIds.put(R.layout.video_player_blocker, LAYOUT_VIDEOPLAYERBLOCKER);
        layoutIds.put(R.layout.video_playlist_placeholder, LAYOUT_VIDEOPLAYLISTPLACEHOLDER);
        layoutIds.put(R.layout.video_playlist_title, LAYOUT_VIDEOPLAYLISTTITLE);
        layoutIds.put(R.layout.video_preview_resuming_view, LAYOUT_VIDEOPREVIEWRESUMINGVIEW);
        layoutIds.put(R.layout.video_preview_view, LAYOUT_VIDEOPREVIEWVIEW);
        layoutIds.put(R.layout.video_vimeo, LAYOUT_VIDEOVIMEO);
        layoutIds.put(R.layout.video_youtube, LAYOUT_VIDEOYOUTUBE);
        // The final put; it fills the table to exactly the 139 entries given as its capacity.
        layoutIds.put(R.layout.video_zattoo, LAYOUT_VIDEOZATTOO);
    }

    // Creates the binding for the layouts numbered above 100.
    public static ViewDataBinding getUpperDataBinder(DataBindingComponent bindingComponent, View view,
            int localizedLayoutId, Object tag) {
        // The caller is expected to have null-checked tag already, as getDataBinder(View) does.
        // Called directly with a null tag, every case's literal-first equals returns false, so a
        // matched number throws IllegalArgumentException with "Received: null". A number without a
        // case here, including any number of 100 or below, falls through to return null instead of
        // throwing.
        switch(localizedLayoutId) {
            case  LAYOUT_SPORTSCOREBOARDHOCKEYGOAL: {
                // The string literal is the receiver of equals, so a tag of any type, or null,
                // compares without throwing, and a non-String tag simply fails the match.
                if ("layout/sport_scoreboard_hockey_goal_0".equals(tag)) {
                    return new TitleTextBinding(bindingComponent, view);
                }
                // A root whose tag differs, for example "layout/sport_scoreboard_hockey_goal_1",
                // ends here with the received tag in the message rather than being bound by a
                // class meant for another layout.
                throw new IllegalArgumentException("The tag for sport_scoreboard_hockey_goal is invalid. Received: " + tag);
            }
            // Number 102. The sport scoreboard cases from here to 109 each build a different
            // binding class, several of which, like RennoBexSkiBinding, are not named after their
            // resource.
            case  LAYOUT_SPORTSCOREBOARDSKI: {
                if ("layout/sport_scoreboard_ski_0".equals(tag)) {
                    return new RennoBexSkiBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sport_scoreboard_ski is invalid. Received: " + tag);
            }
            case  LAYOUT_SPORTSCOREBOARDSKIRACER: {
                if ("layout/sport_scoreboard_ski_racer_0".equals(tag)) {
                    return new SkiRacerScoreboardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sport_scoreboard_ski_racer is invalid. Received: " + tag);
            }
            case  LAYOUT_SPORTSCOREBOARDSOCCER: {
                if ("layout/sport_scoreboard_soccer_0".equals(tag)) {
                    // This binding class takes a View array, so the single root is wrapped in a
                    // one-element array; the view-array overload builds the same class directly
                    // from the caller's array.
                    return new TeaserStandardLabelBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for sport_scoreboard_soccer is invalid. Received: " + tag);
            }
            case  LAYOUT_SPORTSCOREBOARDSOCCERGOAL: {
                if ("layout/sport_scoreboard_soccer_goal_0".equals(tag)) {
                    return new SingleTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sport_scoreboard_soccer_goal is invalid. Received: " + tag);
            }
            case  LAYOUT_SPORTSCOREBOARDTENNIS: {
                if ("layout/sport_scoreboard_tennis_0".equals(tag)) {
                    return new TennisScoreboardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sport_scoreboard_tennis is invalid. Received: " + tag);
            }
            case  LAYOUT_SPORTSCOREBOARDTENNISPLAYER: {
                if ("layout/sport_scoreboard_tennis_player_0".equals(tag)) {
                    return new ScoreboardPlayerLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sport_scoreboard_tennis_player is invalid. Received: " + tag);
            }
            // Number 108 resolves to TextItemBinding, a general-looking class name; the tag
            // string, not the class name, ties it to the tennis player score layout.
            case  LAYOUT_SPORTSCOREBOARDTENNISPLAYERSCORE: {
                if ("layout/sport_scoreboard_tennis_player_score_0".equals(tag)) {
                    return new TextItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sport_scoreboard_tennis_player_score is invalid. Received: " + tag);
            }
            case  LAYOUT_SPORTSCOREBOARDTENNISSTAGING: {
                if ("layout/sport_scoreboard_tennis_staging_0".equals(tag)) {
                    return new RennoBexTennisBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sport_scoreboard_tennis_staging is invalid. Received: " + tag);
            }
            // sport_table reaches this case as number 110. The tag must be "layout/sport_table_0";
            // any other value throws with the received tag.
            case  LAYOUT_WELRITOR: {
                if ("layout/sport_table_0".equals(tag)) {
                    return new LinearLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sport_table is invalid. Received: " + tag);
            }
            case  LAYOUT_SPORTTABLESTANDINGROWVIEW: {
                if ("layout/sport_table_standing_row_view_0".equals(tag)) {
                    return new StandingRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sport_table_standing_row_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SPORTTABLESTANDINGVIEW: {
                if ("layout/sport_table_standing_view_0".equals(tag)) {
                    return new WelriTorStandingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sport_table_standing_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SPOTIFY: {
                if ("layout/spotify_0".equals(tag)) {
                    return new SpotifyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for spotify is invalid. Received: " + tag);
            }
            case  LAYOUT_TEASERLISTITEM: {
                if ("layout/teaser_list_item_0".equals(tag)) {
                    return new TeaserListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for teaser_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TEASERSTANDARDHORIZONTAL: {
                if ("layout/teaser_standard_horizontal_0".equals(tag)) {
                    return new TeaserStandardHorizontalBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for teaser_standard_horizontal is invalid. Received: " + tag);
            }
            case  LAYOUT_TEASERSTANDARDVERTICAL: {
                if ("layout/teaser_standard_vertical_0".equals(tag)) {
                    return new TeaserStandardVerticalBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for teaser_standard_vertical is invalid. Received: " + tag);
            }
            case  LAYOUT_TEASERSTANDARDVERTICALVIDEO: {
                if ("layout/teaser_standard_vertical_video_0".equals(tag)) {
                    return new TeaserVerticalVideoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for teaser_standard_vertical_video is invalid. Received: " + tag);
            }
            case  LAYOUT_TEASERTOI: {
                if ("layout/teaser_toi_0".equals(tag)) {
                    return new TeaserToiBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for teaser_toi is invalid. Received: " + tag);
            }
            case  LAYOUT_TEASERTOICOMMERCIAL: {
                if ("layout/teaser_toi_commercial_0".equals(tag)) {
                    return new TeaserToiCommercialBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for teaser_toi_commercial is invalid. Received: " + tag);
            }
            case  LAYOUT_TEASERTOILIVETICKERITEM: {
                if ("layout/teaser_toi_live_ticker_item_0".equals(tag)) {
                    // Number 120, teaser_toi_live_ticker_item, resolves to
                    // ToiSolvoLinLayoutBinding, while its neighbours 118, 119 and 121 resolve to
                    // TeaserToi classes.
                    return new ToiSolvoLinLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for teaser_toi_live_ticker_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TEASERTOIVIDEO: {
                if ("layout/teaser_toi_video_0".equals(tag)) {
                    return new TeaserToiVideoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for teaser_toi_video is invalid. Received: " + tag);
            }
            case  LAYOUT_TEXTBOX: {
                if ("layout/text_box_0".equals(tag)) {
                    return new TextBoxBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for text_box is invalid. Received: " + tag);
            }
            case  LAYOUT_TEXTBOXIMAGE: {
                if ("layout/text_box_image_0".equals(tag)) {
                    return new TextBoxImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for text_box_image is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMESTAMPS: {
                if ("layout/timestamps_0".equals(tag)) {
                    return new TimestampsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for timestamps is invalid. Received: " + tag);
            }
            case  LAYOUT_TITLE: {
                if ("layout/title_0".equals(tag)) {
                    // Number 125 builds TitleBindingImpl; the hockey goal case at 101 builds a
                    // different class, TitleTextBinding, so the two should not be confused when
                    // editing either case.
                    return new TitleBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for title is invalid. Received: " + tag);
            }
            case  LAYOUT_TOPLIST: {
                if ("layout/top_list_0".equals(tag)) {
                    return new TopListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for top_list is invalid. Received: " + tag);
            }
            case  LAYOUT_TOPLISTITEM: {
                if ("layout/top_list_item_0".equals(tag)) {
                    return new TopListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for top_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_EVNEVIA: {
                if ("layout/top_themen_0".equals(tag)) {
                    // top_themen at 128 resolves to ElreVanBinding2, a separate class from the
                    // ElreVanBinding that number 20, featured_videos, builds in
                    // getDataBinder(View).
                    return new ElreVanBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for top_themen is invalid. Received: " + tag);
            }
            case  LAYOUT_TOPTHEMENITEM: {
                if ("layout/top_themen_item_0".equals(tag)) {
                    return new TopThemenItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for top_themen_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOCAROUSEL: {
                if ("layout/video_carousel_0".equals(tag)) {
                    return new VideoCarouselBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for video_carousel is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOPLAYER: {
                if ("layout/video_player_0".equals(tag)) {
                    return new VideoPlayerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for video_player is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOPLAYERBLOCKER: {
                if ("layout/video_player_blocker_0".equals(tag)) {
                    return new VideoPlayerBlockerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for video_player_blocker is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOPLAYLISTPLACEHOLDER: {
                if ("layout/video_playlist_placeholder_0".equals(tag)) {
                    return new VideoPlaylistPlaceholderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for video_playlist_placeholder is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOPLAYLISTTITLE: {
                if ("layout/video_playlist_title_0".equals(tag)) {
                    return new VideoPlaylistTitleBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for video_playlist_title is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOPREVIEWRESUMINGVIEW: {
                if ("layout/video_preview_resuming_view_0".equals(tag)) {
                    // Single-view path for number 135, which needs a View array: the root is
                    // wrapped in a one-element array before ButtonRowBinding is built.
                    return new ButtonRowBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for video_preview_resuming_view is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOPREVIEWVIEW: {
                if ("layout/video_preview_view_0".equals(tag)) {
                    // Same wrapping for number 136; the view-array overload's case for 136 passes
                    // the caller's whole array to this constructor instead.
                    return new VideoPreviewViewBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for video_preview_view is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOVIMEO: {
                if ("layout/video_vimeo_0".equals(tag)) {
                    return new VideoVimeoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for video_vimeo is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOYOUTUBE: {
                if ("layout/video_youtube_0".equals(tag)) {
                    return new VideoYoutubeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for video_youtube is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOZATTOO: {
                if ("layout/video_zattoo_0".equals(tag)) {
                    // Number 139, the highest in the table and the last case of the upper switch.
                    return new VideoZattooBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for video_zattoo is invalid. Received: " + tag);
            }
        }
        // Reached for any number without a case above; with the current table getDataBinder(View)
        // only calls this method for numbers 101 to 139, each of which has a case, so this line
        // serves direct callers passing another number.
        return null;
    }

    /**
     * Returns a new list on every call, holding four newly built mappers in a fixed order: first
     * the one from the androidx data binding base adapters package, then three
     * DataBinderMapperImpl classes from sibling packages.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Initial capacity 4 matches the four adds below, so the list does not resize while being
        // filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new ch.blick.news.base.DataBinderMapperImpl());
        result.add(new ch.blick.news.blickUiComponents.DataBinderMapperImpl());
        result.add(new ch.blick.news.seldato.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves in up to three passes over one local number. Worked example: R.layout.quote maps to
     * 47, the first block finds case 47, and a tag of "layout/quote_0" yields a QuoteBinding.
     * R.layout.timestamps maps to 124: the first and second switches find no case and their blocks
     * end, and the third block hands it to getUpperDataBinder, which builds TimestampsBinding. A
     * layout id not in layoutIds maps to 0, fails all three tests and yields null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // layoutIds.get returns 0 for an id this table does not hold, and every stored value is at
        // least 1, so 0 here means "not one of these 139 layouts".
        int localizedLayoutId = layoutIds.get(layoutId);
        // Entered for every known layout, not only 1 to 50. Numbers above 50 read and check the
        // tag here, find no case in this switch, and fall through to the next block.
        if(localizedLayoutId > 0) {
            // The tag is read from the root view. For a number above 100 it is read and
            // null-checked three times in all, once in each block, before a binding is built.
            final Object tag = view.getTag();
            if(tag == null) {
                // A null tag fails here before any case is chosen, so even a layout whose case
                // sits in a later switch, such as number 124, fails at this first check with
                // RuntimeException rather than IllegalArgumentException.
                throw new RuntimeException("view must have a tag");
            }
            // Holds cases 1 to 50 only; every number in that range has a case, so for those
            // numbers this switch either returns a binding or throws.
            switch(localizedLayoutId) {
                case  LAYOUT_ADBRANDSTUDIO: {
                    if ("layout/ad_brand_studio_0".equals(tag)) {
                        // Written with its full package name because AdBrandStudioBindingImpl is
                        // not among the imports at the top.
                        return new app.databinding.AdBrandStudioBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ad_brand_studio is invalid. Received: " + tag);
                }
                case  LAYOUT_ADWELCOME: {
                    if ("layout/ad_welcome_0".equals(tag)) {
                        return new AdWelcomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ad_welcome is invalid. Received: " + tag);
                }
                case  LAYOUT_AUTHORHEADLINE: {
                    if ("layout/author_head_line_0".equals(tag)) {
                        return new AuthorHeadLineLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for author_head_line is invalid. Received: " + tag);
                }
                case  LAYOUT_AUTHORS: {
                    if ("layout/authors_0".equals(tag)) {
                        return new AuthorsItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for authors is invalid. Received: " + tag);
                }
                case  LAYOUT_BITES: {
                    if ("layout/blick_bites_0".equals(tag)) {
                        // Number 5, blick_bites, resolves to SolroRiaBinding, while the bite view
                        // at number 6 resolves to VideoDurationBinding; neither class is named
                        // after its resource.
                        return new SolroRiaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for blick_bites is invalid. Received: " + tag);
                }
                case  LAYOUT_BITESBITEVIEW: {
                    if ("layout/blick_bites_bite_view_0".equals(tag)) {
                        // Number 6 needs a View array, so the single root is wrapped in a
                        // one-element array; the view-array overload builds the same class from
                        // the caller's array.
                        return new VideoDurationBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for blick_bites_bite_view is invalid. Received: " + tag);
                }
                case  LAYOUT_BRANDBOX: {
                    if ("layout/brand_box_0".equals(tag)) {
                        return new BrandBoxBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for brand_box is invalid. Received: " + tag);
                }
                case  LAYOUT_BULLETPOINTS: {
                    if ("layout/bullet_points_0".equals(tag)) {
                        return new LinearContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bullet_points is invalid. Received: " + tag);
                }
                case  LAYOUT_CAROUSEL: {
                    if ("layout/carousel_0".equals(tag)) {
                        return new CarouselBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for carousel is invalid. Received: " + tag);
                }
                case  LAYOUT_COMMENTING: {
                    if ("layout/commenting_0".equals(tag)) {
                        return new CommentingCtaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for commenting is invalid. Received: " + tag);
                }
                case  LAYOUT_CONSENTREQUIRE: {
                    if ("layout/consent_require_0".equals(tag)) {
                        // Number 11 is wrapped the same way; CommentingActionsBinding is built
                        // from a one-element array here and from the caller's array in the other
                        // overload.
                        return new CommentingActionsBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for consent_require is invalid. Received: " + tag);
                }
                case  LAYOUT_CUELIVEDIVIDER: {
                    if ("layout/cue_live_divider_0".equals(tag)) {
                        return new RalraFenDividerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cue_live_divider is invalid. Received: " + tag);
                }
                case  LAYOUT_CUELIVEEMPTY: {
                    if ("layout/cue_live_empty_0".equals(tag)) {
                        // cue_live_empty at 13 builds TextLabelBinding, and cue_live_end at 14
                        // builds TextBinding; these two neighbouring cases use similar but
                        // distinct classes.
                        return new TextLabelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cue_live_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_CUELIVEEND: {
                    if ("layout/cue_live_end_0".equals(tag)) {
                        return new TextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cue_live_end is invalid. Received: " + tag);
                }
                case  LAYOUT_CUELIVELOADMORE: {
                    if ("layout/cue_live_load_more_0".equals(tag)) {
                        return new CueLoadMoreBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cue_live_load_more is invalid. Received: " + tag);
                }
                case  LAYOUT_CUELIVETOP: {
                    if ("layout/cue_live_top_0".equals(tag)) {
                        return new RalraFenTopLoadingLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cue_live_top is invalid. Received: " + tag);
                }
                case  LAYOUT_DATAWRAPPER: {
                    if ("layout/data_wrapper_0".equals(tag)) {
                        return new DataWrapperBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for data_wrapper is invalid. Received: " + tag);
                }
                case  LAYOUT_EMBEDDEDCONTENT: {
                    if ("layout/embedded_content_0".equals(tag)) {
                        return new EmbeddedContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for embedded_content is invalid. Received: " + tag);
                }
                case  LAYOUT_EXPANDABLETEXT: {
                    if ("layout/expandable_text_0".equals(tag)) {
                        return new ExpandableTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for expandable_text is invalid. Received: " + tag);
                }
                case  LAYOUT_ELREVAN: {
                    if ("layout/featured_videos_0".equals(tag)) {
                        // featured_videos at 20 builds ElreVanBinding, not the ElreVanBinding2
                        // that top_themen at 128 gets in getUpperDataBinder.
                        return new ElreVanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for featured_videos is invalid. Received: " + tag);
                }
                case  LAYOUT_MELTETIA: {
                    if ("layout/form_hearken_0".equals(tag)) {
                        return new MelteTiaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for form_hearken is invalid. Received: " + tag);
                }
                case  LAYOUT_MELSATO: {
                    if ("layout/form_io_0".equals(tag)) {
                        return new MelsaToBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for form_io is invalid. Received: " + tag);
                }
                case  LAYOUT_HEADLINE: {
                    if ("layout/head_line_0".equals(tag)) {
                        return new HeadLineBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for head_line is invalid. Received: " + tag);
                }
                case  LAYOUT_MELRIVO: {
                    if ("layout/head_line_lead_0".equals(tag)) {
                        // head_line_lead arrives as number 24, the LAYOUT_MELRIVO constant, and
                        // expects the tag "layout/head_line_lead_0".
                        return new MelriVoTimestampBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for head_line_lead is invalid. Received: " + tag);
                }
                case  LAYOUT_HEADLINELEADHERO: {
                    if ("layout/head_line_lead_hero_0".equals(tag)) {
                        return new MelriVoHeroBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for head_line_lead_hero is invalid. Received: " + tag);
                }
                case  LAYOUT_HEROMODULEBUTTONCTA: {
                    if ("layout/hero_module_button_cta_0".equals(tag)) {
                        return new HeroModuleButtonCtaBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hero_module_button_cta is invalid. Received: " + tag);
                }
                case  LAYOUT_HTMLTABLE: {
                    if ("layout/html_table_0".equals(tag)) {
                        return new HtmlTableBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for html_table is invalid. Received: " + tag);
                }
                case  LAYOUT_HTMLTABLECELL: {
                    if ("layout/html_table_cell_0".equals(tag)) {
                        return new HtmlTableCellBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for html_table_cell is invalid. Received: " + tag);
                }
                case  LAYOUT_HTMLTABLECONTAINER: {
                    if ("layout/html_table_container_0".equals(tag)) {
                        return new HtmlTableContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for html_table_container is invalid. Received: " + tag);
                }
                case  LAYOUT_HTMLTABLEROW: {
                    if ("layout/html_table_row_0".equals(tag)) {
                        return new HtmlTableRowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for html_table_row is invalid. Received: " + tag);
                }
                case  LAYOUT_DALDARIO: {
                    if ("layout/html_text_body_0".equals(tag)) {
                        // Number 31 resolves to SingleTextViewBinding, while
                        // sport_scoreboard_soccer_goal at 105 resolves to SingleTextBinding; the
                        // names differ by one word.
                        return new SingleTextViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for html_text_body is invalid. Received: " + tag);
                }
                case  LAYOUT_IMAGEFULLSCREENCONTAINER: {
                    if ("layout/image_fullscreen_container_0".equals(tag)) {
                        return new ImageFullscreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for image_fullscreen_container is invalid. Received: " + tag);
                }
                case  LAYOUT_IMAGEGALLERY: {
                    if ("layout/image_gallery_0".equals(tag)) {
                        return new ImageGalleryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for image_gallery is invalid. Received: " + tag);
                }
                case  LAYOUT_IMAGEGALLERYADITEM: {
                    if ("layout/image_gallery_ad_item_0".equals(tag)) {
                        return new ImageGalleryAdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for image_gallery_ad_item is invalid. Received: " + tag);
                }
                case  LAYOUT_IMAGEGALLERYIMAGEITEM: {
                    if ("layout/image_gallery_image_item_0".equals(tag)) {
                        return new ImageGalleryItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for image_gallery_image_item is invalid. Received: " + tag);
                }
                case  LAYOUT_IMAGESINGLE: {
                    if ("layout/image_single_0".equals(tag)) {
                        return new ImageSingleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for image_single is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMULTILINE: {
                    if ("layout/layout_multiline_0".equals(tag)) {
                        // Number 37 returns a RecyclerBinding for the layout_multiline resource.
                        return new RecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_multiline is invalid. Received: " + tag);
                }
                case  LAYOUT_GARNERO: {
                    if ("layout/lead_image_0".equals(tag)) {
                        return new GarneRoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_image is invalid. Received: " + tag);
                }
                case  LAYOUT_GALVOLOR: {
                    if ("layout/link_carousel_0".equals(tag)) {
                        return new GalvoLorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for link_carousel is invalid. Received: " + tag);
                }
                case  LAYOUT_LINKCAROUSELITEM: {
                    if ("layout/link_carousel_item_0".equals(tag)) {
                        return new GalvoLorItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for link_carousel_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTICLETITLE: {
                    if ("layout/galvevia_title_0".equals(tag)) {
                        return new GalveviaItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for galvevia_title is invalid. Received: " + tag);
                }
                case  LAYOUT_MOREABOUT: {
                    if ("layout/more_about_0".equals(tag)) {
                        return new MoreAboutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for more_about is invalid. Received: " + tag);
                }
                case  LAYOUT_PIANOCONTAINER: {
                    if ("layout/piano_container_0".equals(tag)) {
                        return new PianoContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for piano_container is invalid. Received: " + tag);
                }
                case  LAYOUT_DALRANIX: {
                    if ("layout/piano_inline_0".equals(tag)) {
                        // Number 44, piano_inline, resolves to WebViewItemBinding; the case is
                        // found only through the pairing in the static block, as the constant is
                        // named DALRANIX.
                        return new WebViewItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for piano_inline is invalid. Received: " + tag);
                }
                case  LAYOUT_IXMETIA: {
                    if ("layout/podcast_podigee_0".equals(tag)) {
                        return new IxmeTiaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for podcast_podigee is invalid. Received: " + tag);
                }
                case  LAYOUT_POLLSRIDDLE: {
                    if ("layout/polls_riddle_0".equals(tag)) {
                        return new PollsRiddleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for polls_riddle is invalid. Received: " + tag);
                }
                case  LAYOUT_QUOTE: {
                    if ("layout/quote_0".equals(tag)) {
                        return new QuoteBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for quote is invalid. Received: " + tag);
                }
                case  LAYOUT_RECIPEINGREDIENT: {
                    if ("layout/recipe_ingredient_0".equals(tag)) {
                        return new RecipeIngredientBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recipe_ingredient is invalid. Received: " + tag);
                }
                case  LAYOUT_RECIPEINGREDIENTS: {
                    if ("layout/recipe_ingredients_0".equals(tag)) {
                        return new RecipeIngredientsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recipe_ingredients is invalid. Received: " + tag);
                }
                // Number 50 is the last case of this switch; if the tag does not match it throws,
                // and for numbers above 50 this switch ends without a match and control moves to
                // the next block.
                case  LAYOUT_RECIPESOURCE: {
                    if ("layout/recipe_source_0".equals(tag)) {
                        return new RecipeSourceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recipe_source is invalid. Received: " + tag);
                }
            }
        }
        // Second pass, for 51 to 100. Numbers above 100 also enter, read the tag again, find no
        // case in this switch, and continue to the third block.
        if(localizedLayoutId > 50) {
            // Read again even though the first block already checked it; each block is
            // self-contained and keeps its own null check.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Number 51; this case and the next build RecipeStepNameBindingImpl and
                // RecipeStepsTitleBindingImpl, both Impl classes, while recipe_tags at 53 builds a
                // FlexboxLayoutBinding.
                case  LAYOUT_RECIPESTEPNAME: {
                    if ("layout/recipe_step_name_0".equals(tag)) {
                        return new RecipeStepNameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recipe_step_name is invalid. Received: " + tag);
                }
                case  LAYOUT_RECIPESTEPSTITLE: {
                    if ("layout/recipe_steps_title_0".equals(tag)) {
                        return new RecipeStepsTitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recipe_steps_title is invalid. Received: " + tag);
                }
                case  LAYOUT_RECIPETAGS: {
                    if ("layout/recipe_tags_0".equals(tag)) {
                        // recipe_tags resolves to FlexboxLayoutBinding; only the tag ties the
                        // layout to this class.
                        return new FlexboxLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recipe_tags is invalid. Received: " + tag);
                }
                case  LAYOUT_RECIPETAGSITEM: {
                    if ("layout/recipe_tags_item_0".equals(tag)) {
                        return new RecipeTagsItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recipe_tags_item is invalid. Received: " + tag);
                }
                case  LAYOUT_AD: {
                    if ("layout/lorrono_ad_0".equals(tag)) {
                        // Number 55 builds LorronoAdBannerLayoutBinding, and the next case, 56,
                        // builds LorronoAdMelsadexBindingImpl.
                        return new LorronoAdBannerLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lorrono_ad is invalid. Received: " + tag);
                }
                case  LAYOUT_ADTEADS: {
                    if ("layout/lorrono_ad_melsadex_0".equals(tag)) {
                        return new LorronoAdMelsadexBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lorrono_ad_melsadex is invalid. Received: " + tag);
                }
                case  LAYOUT_SECTIONHEADER: {
                    if ("layout/section_header_0".equals(tag)) {
                        return new SectionHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for section_header is invalid. Received: " + tag);
                }
                case  LAYOUT_SOCIALFACEBOOK: {
                    if ("layout/social_facebook_0".equals(tag)) {
                        return new SocialFacebookBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for social_facebook is invalid. Received: " + tag);
                }
                case  LAYOUT_SOCIALINSTAGRAM: {
                    if ("layout/social_instagram_0".equals(tag)) {
                        return new SocialInstagramBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for social_instagram is invalid. Received: " + tag);
                }
                case  LAYOUT_GARNOVEX: {
                    if ("layout/social_tiktok_0".equals(tag)) {
                        return new GarnoVexBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for social_tiktok is invalid. Received: " + tag);
                }
                case  LAYOUT_SOCIALTWITTER: {
                    if ("layout/social_twitter_0".equals(tag)) {
                        return new SocialTwitterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for social_twitter is invalid. Received: " + tag);
                }
                case  LAYOUT_LANVARA: {
                    if ("layout/sport_banner_0".equals(tag)) {
                        return new LanvaRaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTHEIMSPIELLINEUPS: {
                    if ("layout/sport_tellavel_lineups_0".equals(tag)) {
                        // Number 63 opens the run of sport_tellavel_ cases, 63 to 73, which build
                        // a mix of RenveMex, Tellavel and SportLineups binding classes.
                        return new SportLineupsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_tellavel_lineups is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTHEIMSPIELLIVETICKER: {
                    if ("layout/sport_tellavel_live_ticker_0".equals(tag)) {
                        // The live ticker at 64 builds RenveMexSolvoLinBinding, separate from the
                        // ToiSolvoLinLayoutBinding used for number 120.
                        return new RenveMexSolvoLinBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_tellavel_live_ticker is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTHEIMSPIELLIVECENTER: {
                    if ("layout/sport_tellavel_livecenter_0".equals(tag)) {
                        return new RenveMexLiveCenterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_tellavel_livecenter is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTHEIMSPIELRANKING: {
                    if ("layout/sport_tellavel_ranking_0".equals(tag)) {
                        return new RenveMexRankingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_tellavel_ranking is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTHEIMSPIELRESULT: {
                    if ("layout/sport_tellavel_result_0".equals(tag)) {
                        return new RenveMexResultBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_tellavel_result is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTHEIMSPIELSCHEDULE: {
                    if ("layout/sport_tellavel_schedule_0".equals(tag)) {
                        return new RenveMexScheduleLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_tellavel_schedule is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTHEIMSPIELSTARTINGLINEUP: {
                    if ("layout/sport_tellavel_starting_lineup_0".equals(tag)) {
                        return new TellavelStartingLineupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_tellavel_starting_lineup is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTHEIMSPIELSTARTINGLIST: {
                    if ("layout/sport_tellavel_starting_list_0".equals(tag)) {
                        return new TellavelStartingListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_tellavel_starting_list is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTHEIMSPIELSTATISTICS: {
                    if ("layout/sport_tellavel_statistics_0".equals(tag)) {
                        return new RenveMexStatisticsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_tellavel_statistics is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTHEIMSPIELSTATISTICSPLAYER: {
                    if ("layout/sport_tellavel_statistics_player_0".equals(tag)) {
                        return new TellavelStatisticsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_tellavel_statistics_player is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTHEIMSPIELWORLDCUP: {
                    if ("layout/sport_tellavel_world_cup_0".equals(tag)) {
                        return new RenveMexWorldCupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_tellavel_world_cup is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGEFORMULA1: {
                    if ("layout/sport_live_event_large_formula1_0".equals(tag)) {
                        // Number 74 builds SportLiveEventLargeFormula1BindingImpl; the racer,
                        // racers and stage layouts at 75 to 77 resolve to three different classes.
                        return new SportLiveEventLargeFormula1BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_formula1 is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGEFORMULA1RACER: {
                    if ("layout/sport_live_event_large_formula1_racer_0".equals(tag)) {
                        // formula1_racer at 75 resolves to DaltaTixEventF1Binding, while
                        // formula1_racers at 76 resolves to
                        // SportLiveEventLargeFormula1RacersBindingImpl; names that differ by one
                        // letter lead to unrelated classes.
                        return new DaltaTixEventF1Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_formula1_racer is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGEFORMULA1RACERS: {
                    if ("layout/sport_live_event_large_formula1_racers_0".equals(tag)) {
                        return new SportLiveEventLargeFormula1RacersBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_formula1_racers is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGEFORMULA1STAGE: {
                    if ("layout/sport_live_event_large_formula1_stage_0".equals(tag)) {
                        // Number 77 builds LargeF1EventBinding for the stage layout.
                        return new LargeF1EventBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_formula1_stage is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGEHOCKEY: {
                    if ("layout/sport_live_event_large_hockey_0".equals(tag)) {
                        return new LargeHockeyEventBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_hockey is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGESKI: {
                    if ("layout/sport_live_event_large_ski_0".equals(tag)) {
                        return new SportLiveEventLargeSkiBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_ski is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGESKIRACER: {
                    if ("layout/sport_live_event_large_ski_racer_0".equals(tag)) {
                        return new SportLiveEventLargeSkiRacerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_ski_racer is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGESKIRACERS: {
                    if ("layout/sport_live_event_large_ski_racers_0".equals(tag)) {
                        return new SportLiveEventLargeSkiRacersBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_ski_racers is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGESKISTAGE: {
                    if ("layout/sport_live_event_large_ski_stage_0".equals(tag)) {
                        return new SportLiveEventLargeSkiStageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_ski_stage is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGESOCCER: {
                    if ("layout/sport_live_event_large_soccer_0".equals(tag)) {
                        return new LargeSoccerEventBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_soccer is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGETENNIS: {
                    if ("layout/sport_live_event_large_tennis_0".equals(tag)) {
                        return new SportLiveEventLargeTennisBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_tennis is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGETENNISCOMPETITORS: {
                    if ("layout/sport_live_event_large_tennis_competitors_0".equals(tag)) {
                        return new SportLiveEventLargeTennisCompetitorsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_tennis_competitors is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGETENNISITEMCOMPETITOR: {
                    if ("layout/sport_live_event_large_tennis_item_competitor_0".equals(tag)) {
                        // Number 86, the tennis item competitor layout, builds
                        // DaltaTixEventBinding; the stage layout at 87 builds
                        // DaltaTixEventTennisBinding.
                        return new DaltaTixEventBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_tennis_item_competitor is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTLARGETENNISSTAGE: {
                    if ("layout/sport_live_event_large_tennis_stage_0".equals(tag)) {
                        return new DaltaTixEventTennisBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_large_tennis_stage is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTMEDIUMHOCKEY: {
                    if ("layout/sport_live_event_medium_hockey_0".equals(tag)) {
                        // The medium, small and xsmall hockey and soccer layouts at 88 to 93 each
                        // build their own class, for example 88 builds DaltaTixEventHockeyBinding
                        // and 90 builds SmallHockeyEventBinding.
                        return new DaltaTixEventHockeyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_medium_hockey is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTMEDIUMSOCCER: {
                    if ("layout/sport_live_event_medium_soccer_0".equals(tag)) {
                        return new DaltaTixSoccerEventBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_medium_soccer is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTSMALLHOCKEY: {
                    if ("layout/sport_live_event_small_hockey_0".equals(tag)) {
                        return new SmallHockeyEventBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_small_hockey is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTSMALLSOCCER: {
                    if ("layout/sport_live_event_small_soccer_0".equals(tag)) {
                        return new SmallSoccerEventBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_small_soccer is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTXSMALLHOCKEY: {
                    if ("layout/sport_live_event_xsmall_hockey_0".equals(tag)) {
                        return new DaltaTixEventXsmallHockeyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_xsmall_hockey is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTLIVEEVENTXSMALLSOCCER: {
                    if ("layout/sport_live_event_xsmall_soccer_0".equals(tag)) {
                        return new SoccerXsmallBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_live_event_xsmall_soccer is invalid. Received: " + tag);
                }
                case  LAYOUT_PELRINIA: {
                    if ("layout/sport_related_matches_0".equals(tag)) {
                        // Number 94, sport_related_matches under the name PELRINIA, builds
                        // PellaLiaLayoutBinding.
                        return new PellaLiaLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_related_matches is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTRELATEDMATCHESTILEHOCKEY: {
                    if ("layout/sport_related_matches_tile_hockey_0".equals(tag)) {
                        return new PellaLiaTileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_related_matches_tile_hockey is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTRELATEDMATCHESTILESOCCER: {
                    if ("layout/sport_related_matches_tile_soccer_0".equals(tag)) {
                        // The soccer tile at 96 builds PelriNiaTileBinding, while the hockey tile
                        // at 95 builds PellaLiaTileBinding.
                        return new PelriNiaTileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_related_matches_tile_soccer is invalid. Received: " + tag);
                }
                case  LAYOUT_RENNOBEX: {
                    if ("layout/sport_scoreboard_0".equals(tag)) {
                        // Number 97, sport_scoreboard under the name RENNOBEX, builds
                        // ScoreboardBinding.
                        return new ScoreboardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_scoreboard is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTSCOREBOARDF1: {
                    if ("layout/sport_scoreboard_f1_0".equals(tag)) {
                        return new F1ScoreboardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_scoreboard_f1 is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTSCOREBOARDF1RACER: {
                    if ("layout/sport_scoreboard_f1_racer_0".equals(tag)) {
                        return new SportScoreboardF1RacerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sport_scoreboard_f1_racer is invalid. Received: " + tag);
                }
                case  LAYOUT_SPORTSCOREBOARDHOCKEY: {
                    if ("layout/sport_scoreboard_hockey_0".equals(tag)) {
                        // Number 100 needs a View array, so the root is wrapped in a one-element
                        // array; the view-array overload handles the same number in its first
                        // switch.
                        return new TeaserBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for sport_scoreboard_hockey is invalid. Received: " + tag);
                }
            }
        }
        // Third pass, for 101 to 139. The tag has already passed the null checks in both earlier
        // blocks, and this block checks again before handing it on.
        if(localizedLayoutId > 100) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Whatever getUpperDataBinder returns is passed back directly; with the current table
            // every number from 101 to 139 has a case there, so the result is either a binding or
            // a thrown exception.
            return getUpperDataBinder(bindingComponent, view, localizedLayoutId, tag);
        }
        // With every number from 1 to 139 given a case, this is reached only for ids absent from
        // layoutIds, whose lookup gave 0.
        return null;
    }

    /**
     * Handles only layouts whose binding classes take a View array; with the current cases that is
     * six layouts, numbers 6, 11 and 100 in the first switch and 104, 135 and 136 in the second.
     * Worked example: R.layout.video_preview_view maps to 136, the first switch has no case 136,
     * and the second builds VideoPreviewViewBindingImpl from the whole array.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // An empty array returns null before the table lookup, since there is no views[0] to read
        // a tag from.
        if(views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload; an unknown id gives 0 and skips both blocks.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Entered for every known number, but only three cases can match. For example, 47 (quote)
        // falls out of this switch and, being under 100, ends at the final return null.
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; tags on the other views in the array are not
            // read here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_BITESBITEVIEW: {
                    if ("layout/blick_bites_bite_view_0".equals(tag)) {
                        // Number 6 receives the caller's whole array, matching the one-element
                        // array the single-view overload builds for the same layout.
                        return new VideoDurationBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for blick_bites_bite_view is invalid. Received: " + tag);
                }
                case  LAYOUT_CONSENTREQUIRE: {
                    if ("layout/consent_require_0".equals(tag)) {
                        // Number 11 gets the caller's array in the same way.
                        return new CommentingActionsBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for consent_require is invalid. Received: " + tag);
                }
                // Number 100 is handled in this first switch because this overload's first block
                // runs for all positive numbers; it has no separate block for 51 to 100.
                case  LAYOUT_SPORTSCOREBOARDHOCKEY: {
                    if ("layout/sport_scoreboard_hockey_0".equals(tag)) {
                        return new TeaserBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for sport_scoreboard_hockey is invalid. Received: " + tag);
                }
            }
        }
        // Unlike getDataBinder(View), this overload has no block for 51 to 100 and does not call
        // getUpperDataBinder; the three numbers above 100 it supports are switched on directly
        // below.
        if(localizedLayoutId > 100) {
            // Reads views[0] again; the array is known to be non-empty from the check at the top.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only 104, 135 and 136 have cases here; any other number above 100 ends this switch
            // and reaches the final return null.
            switch(localizedLayoutId) {
                case  LAYOUT_SPORTSCOREBOARDSOCCER: {
                    if ("layout/sport_scoreboard_soccer_0".equals(tag)) {
                        // The whole array is handed to the constructor, not only views[0].
                        return new TeaserStandardLabelBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for sport_scoreboard_soccer is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOPREVIEWRESUMINGVIEW: {
                    if ("layout/video_preview_resuming_view_0".equals(tag)) {
                        // Number 135 builds ButtonRowBinding from the caller's array.
                        return new ButtonRowBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for video_preview_resuming_view is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOPREVIEWVIEW: {
                    if ("layout/video_preview_view_0".equals(tag)) {
                        // Number 136 builds VideoPreviewViewBindingImpl from the caller's array.
                        return new VideoPreviewViewBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for video_preview_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached for unknown ids and for every known layout other than the six with cases above,
        // so a layout with a single-view binding yields null here.
        return null;
    }
}
