/*
 * Turns a layout resource id and an inflated root view into the binding object for one of this
 * module's layouts, and lists the mappers of the modules it depends on. The static block fills
 * layoutIds once, when the class is loaded, so that each layout resource id maps to a local index
 * from 1 to 38. Both getDataBinder overloads look up that index and read the root view's tag. They
 * check the tag against the one string expected for that layout and then construct the binding. An
 * unknown layout id yields null, and a known layout with a missing or wrong tag throws.
 * collectDependencies returns new mapper instances for the other modules, so a caller merging
 * mappers can look up layouts that this class does not list.
 */
package ch.blick.news.news;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.blick.news.fr.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.CreateCommentBinding;
import app.databinding2.ThreeImageBinding;
import app.databinding2.AboShopDialogBinding;
import app.databinding2.GamificationButtonBinding;
import app.databinding2.ToolbarBinding;
import app.databinding2.ButtonImageTextBinding;
import app.databinding2.MenuItemBinding;
import app.databinding2.ArticleContentStoryBindingImpl;
import app.databinding2.ArticleBinding;
import app.databinding2.ContainerBindingImpl;
import app.databinding2.ArticleBindingImpl;
import app.databinding2.RalbeDorOfferBindingImpl;
import app.databinding2.SearchHeaderBindingImpl;
import app.databinding2.SubscriptionChangeBindingImpl;
import app.databinding2.LoadingStatusBindingImpl;
import app.databinding2.FrameBindingImpl;
import app.databinding2.CommentingBindingImpl;
import app.databinding2.DalviRixViewBinding;
import app.databinding2.AnswerItemBinding;
import app.databinding2.DossierBinding;
import app.databinding2.CommentRepliesBinding;
import app.databinding2.CommentItemBinding;
import app.databinding2.HomeBinding;
import app.databinding2.SummaryBinding;
import app.databinding2.CommentReportBinding;
import app.databinding2.ToolbarRecyclerBinding;
import app.databinding2.MenuBinding;
import app.databinding2.FrameContainerBinding;
import app.databinding2.SearchBinding;
import app.databinding2.PopupMenuBinding;
import app.databinding2.LoadingRetryBinding;
import app.databinding2.FragmentSectionBinding;
import app.databinding2.WidgetFooterViewItemBinding;
import app.databinding2.CommentingSubscriptionBlockerViewBinding;
import app.databinding2.ImmersiveTabLayoutBinding;
import app.databinding2.CreateAnswerBinding;
import app.databinding2.FloatingPlayerBinding;
import app.databinding2.VeldeTecSharingBindingImpl;

/**
 * The class has no instance fields, and every lookup goes through the shared static layoutIds
 * table, so all instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These are the local indices the switch statements use, numbered from 1 in alphabetical order
     * of layout name. 0 is left free because SparseIntArray.get returns 0 for a missing key, and
     * both getDataBinder methods treat 0 as a layout that is not in this module. A new layout
     * needs an unused positive index here, a put in the static block and a case in getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYNEWSCONTAINER = 1;
    private static final int LAYOUT_ARTICLEBOTTOMTOOLBAR = 2;
    private static final int LAYOUT_ARTICLECONTENTSTORY = 3;
    private static final int LAYOUT_ARTICLECONTENTTABS = 4;
    private static final int LAYOUT_ARTICLEGIFTLINKSHARINGBOTTOMSHEETDIALOG = 5;
    private static final int LAYOUT_COMMENTINGADVIEWHOLDER = 6;
    private static final int LAYOUT_COMMENTINGANSWERITEM = 7;
    private static final int LAYOUT_COMMENTINGCOMMENTITEM = 8;
    private static final int LAYOUT_COMMENTINGCOMMENTREPORTDIALOG = 9;
    private static final int LAYOUT_COMMENTINGCOMMENTVIEWHOLDER = 10;
    private static final int LAYOUT_COMMENTINGFOOTERVIEWITEM = 11;
    private static final int LAYOUT_COMMENTINGSUBSCRIPTIONBLOCKERVIEW = 12;
    private static final int LAYOUT_CREATEANSWER = 13;
    private static final int LAYOUT_CREATECOMMENT = 14;
    private static final int LAYOUT_DIALOGABOSHOP = 15;
    private static final int LAYOUT_ERRORSCREEN = 16;
    private static final int LAYOUT_FRAGMENTARTICLE = 17;
    private static final int LAYOUT_FRAGMENTBLICKPLUSOFFERPAGE = 18;
    private static final int LAYOUT_FRAGMENTCHANGESUBSCRIPTION = 19;
    private static final int LAYOUT_FRAGMENTCOMMENTING = 20;
    private static final int LAYOUT_FRAGMENTDOSSIER = 21;
    private static final int LAYOUT_FRAGMENTHOME = 22;
    private static final int LAYOUT_FRAGMENTMENU = 23;
    private static final int LAYOUT_FRAGMENTSEARCH = 24;
    private static final int LAYOUT_FRAGMENTSECTION = 25;
    private static final int LAYOUT_IMMERSIVETABLAYOUT = 26;
    private static final int LAYOUT_IMMERSIVETOOLBAR = 27;
    private static final int LAYOUT_LAYOUTGAMIFICATIONBUTTON = 28;
    private static final int LAYOUT_MENUITEM = 29;
    private static final int LAYOUT_NONRECYCLABLEWIDGETVIEWHOLDER = 30;
    private static final int LAYOUT_SEARCHHEADERVIEW = 31;
    private static final int LAYOUT_SUBSCRIPTIONPAYMENTLOADING = 32;
    private static final int LAYOUT_TRACKINGDEBUGVIEWDETAILS = 33;
    private static final int LAYOUT_TRACKINGDEBUGVIEWDETAILSPARAMETER = 34;
    private static final int LAYOUT_TRACKINGDEBUGVIEWEVENT = 35;
    private static final int LAYOUT_TRACKINGDEBUGVIEWLIST = 36;
    private static final int LAYOUT_USERPOPUPWINDOW = 37;
    /**
     * The highest index, 38, equals the number of puts in the static block and the initial
     * capacity given to layoutIds.
     */
    private static final int LAYOUT_WIDGETFOOTERVIEWITEM = 38;

    /**
     * The table is static and public, so all instances share it and other classes can read it. The
     * code here fills it once in the static block and reads it afterwards. Its initial capacity of
     * 38 equals the number of entries, so filling it needs no growth.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(38);

    // Maps layout resource ids to the internal indices used by getDataBinder.
    static {
        // Each put pairs an R.layout id with its local index. If two puts used the same layout id,
        // the later put would replace the earlier one. A layout with no put here gets 0 from get,
        // so both getDataBinder overloads return null for it.
        layoutIds.put(R.layout.activity_news_container, LAYOUT_ACTIVITYNEWSCONTAINER);
        layoutIds.put(R.layout.article_bottom_toolbar, LAYOUT_ARTICLEBOTTOMTOOLBAR);
        layoutIds.put(R.layout.article_content_story, LAYOUT_ARTICLECONTENTSTORY);
        layoutIds.put(R.layout.article_content_tabs, LAYOUT_ARTICLECONTENTTABS);
        layoutIds.put(R.layout.article_gift_link_sharing_bottom_sheet_dialog, LAYOUT_ARTICLEGIFTLINKSHARINGBOTTOMSHEETDIALOG);
        layoutIds.put(R.layout.commenting_ad_view_holder, LAYOUT_COMMENTINGADVIEWHOLDER);
        layoutIds.put(R.layout.commenting_answer_item, LAYOUT_COMMENTINGANSWERITEM);
        layoutIds.put(R.layout.commenting_comment_item, LAYOUT_COMMENTINGCOMMENTITEM);
        layoutIds.put(R.layout.commenting_comment_report_dialog, LAYOUT_COMMENTINGCOMMENTREPORTDIALOG);
        layoutIds.put(R.layout.commenting_comment_view_holder, LAYOUT_COMMENTINGCOMMENTVIEWHOLDER);
        layoutIds.put(R.layout.commenting_footer_view_item, LAYOUT_COMMENTINGFOOTERVIEWITEM);
        layoutIds.put(R.layout.commenting_subscription_blocker_view, LAYOUT_COMMENTINGSUBSCRIPTIONBLOCKERVIEW);
        layoutIds.put(R.layout.create_answer, LAYOUT_CREATEANSWER);
        layoutIds.put(R.layout.create_comment, LAYOUT_CREATECOMMENT);
        layoutIds.put(R.layout.dialog_abo_shop, LAYOUT_DIALOGABOSHOP);
        layoutIds.put(R.layout.error_screen, LAYOUT_ERRORSCREEN);
        layoutIds.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
        layoutIds.put(R.layout.fragment_blick_plus_offer_page, LAYOUT_FRAGMENTBLICKPLUSOFFERPAGE);
        layoutIds.put(R.layout.fragment_change_subscription, LAYOUT_FRAGMENTCHANGESUBSCRIPTION);
        layoutIds.put(R.layout.fragment_commenting, LAYOUT_FRAGMENTCOMMENTING);
        layoutIds.put(R.layout.fragment_dossier, LAYOUT_FRAGMENTDOSSIER);
        layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        layoutIds.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
        layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        layoutIds.put(R.layout.fragment_section, LAYOUT_FRAGMENTSECTION);
        layoutIds.put(R.layout.immersive_tab_layout, LAYOUT_IMMERSIVETABLAYOUT);
        layoutIds.put(R.layout.immersive_toolbar, LAYOUT_IMMERSIVETOOLBAR);
        layoutIds.put(R.layout.layout_gamification_button, LAYOUT_LAYOUTGAMIFICATIONBUTTON);
        layoutIds.put(R.layout.menu_item, LAYOUT_MENUITEM);
        layoutIds.put(R.layout.non_recyclable_widget_view_holder, LAYOUT_NONRECYCLABLEWIDGETVIEWHOLDER);
        layoutIds.put(R.layout.search_header_view, LAYOUT_SEARCHHEADERVIEW);
        layoutIds.put(R.layout.subscription_payment_loading, LAYOUT_SUBSCRIPTIONPAYMENTLOADING);
        layoutIds.put(R.layout.tracking_debug_view_details, LAYOUT_TRACKINGDEBUGVIEWDETAILS);
        layoutIds.put(R.layout.tracking_debug_view_details_parameter, LAYOUT_TRACKINGDEBUGVIEWDETAILSPARAMETER);
        layoutIds.put(R.layout.tracking_debug_view_event, LAYOUT_TRACKINGDEBUGVIEWEVENT);
        layoutIds.put(R.layout.tracking_debug_view_list, LAYOUT_TRACKINGDEBUGVIEWLIST);
        layoutIds.put(R.layout.user_popup_window, LAYOUT_USERPOPUPWINDOW);
        layoutIds.put(R.layout.widget_footer_view_item, LAYOUT_WIDGETFOOTERVIEWITEM);
    }

    /**
     * Builds the binding for a single inflated root view by going from layout id to local index,
     * then to the expected tag, then to a binding constructor. For example, R.layout.fragment_home
     * gives index 22, and case LAYOUT_FRAGMENTHOME compares the tag with "layout/fragment_home_0".
     * On a match it returns a new HomeBinding for that component and view. All 38 indices have a
     * case, so null comes back only when layoutIds has no entry for the id.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // get returns 0 when the id is not a key, and every real index is at least 1. The positive
        // check therefore tells known layouts from unknown ones without a separate containsKey
        // call.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong here. An untagged view
            // passed with an unknown layout id therefore returns null instead of throwing.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched to a binding, so this
            // throws a RuntimeException instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Each case accepts exactly one tag: the layout name with "layout/" before it and "_0"
            // after it. Any other value throws IllegalArgumentException, even the same name with a
            // different prefix or suffix. equals is called on the string literal, so a tag that is
            // not a String compares unequal and also throws, with no ClassCastException.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYNEWSCONTAINER: {
                    if ("layout/activity_news_container_0".equals(tag)) {
                        return new FloatingPlayerBinding(component, view);
                    }
                    // The message carries the tag that was received. For example, a view inflated
                    // from fragment_home but passed with R.layout.activity_news_container ends the
                    // message with "Received: layout/fragment_home_0", which shows which layout
                    // the view really came from.
                    throw new IllegalArgumentException("The tag for activity_news_container is invalid. Received: " + tag);
                }
                case LAYOUT_ARTICLEBOTTOMTOOLBAR: {
                    if ("layout/article_bottom_toolbar_0".equals(tag)) {
                        return new ToolbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for article_bottom_toolbar is invalid. Received: " + tag);
                }
                case LAYOUT_ARTICLECONTENTSTORY: {
                    if ("layout/article_content_story_0".equals(tag)) {
                        return new ArticleContentStoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for article_content_story is invalid. Received: " + tag);
                }
                case LAYOUT_ARTICLECONTENTTABS: {
                    if ("layout/article_content_tabs_0".equals(tag)) {
                        return new ArticleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for article_content_tabs is invalid. Received: " + tag);
                }
                case LAYOUT_ARTICLEGIFTLINKSHARINGBOTTOMSHEETDIALOG: {
                    if ("layout/article_gift_link_sharing_bottom_sheet_dialog_0".equals(tag)) {
                        return new VeldeTecSharingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for article_gift_link_sharing_bottom_sheet_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_COMMENTINGADVIEWHOLDER: {
                    if ("layout/commenting_ad_view_holder_0".equals(tag)) {
                        return new FrameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for commenting_ad_view_holder is invalid. Received: " + tag);
                }
                case LAYOUT_COMMENTINGANSWERITEM: {
                    if ("layout/commenting_answer_item_0".equals(tag)) {
                        return new AnswerItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for commenting_answer_item is invalid. Received: " + tag);
                }
                case LAYOUT_COMMENTINGCOMMENTITEM: {
                    if ("layout/commenting_comment_item_0".equals(tag)) {
                        return new CommentItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for commenting_comment_item is invalid. Received: " + tag);
                }
                case LAYOUT_COMMENTINGCOMMENTREPORTDIALOG: {
                    if ("layout/commenting_comment_report_dialog_0".equals(tag)) {
                        return new CommentReportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for commenting_comment_report_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_COMMENTINGCOMMENTVIEWHOLDER: {
                    if ("layout/commenting_comment_view_holder_0".equals(tag)) {
                        return new FrameContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for commenting_comment_view_holder is invalid. Received: " + tag);
                }
                case LAYOUT_COMMENTINGFOOTERVIEWITEM: {
                    if ("layout/commenting_footer_view_item_0".equals(tag)) {
                        return new LoadingRetryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for commenting_footer_view_item is invalid. Received: " + tag);
                }
                case LAYOUT_COMMENTINGSUBSCRIPTIONBLOCKERVIEW: {
                    if ("layout/commenting_subscription_blocker_view_0".equals(tag)) {
                        return new CommentingSubscriptionBlockerViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for commenting_subscription_blocker_view is invalid. Received: " + tag);
                }
                case LAYOUT_CREATEANSWER: {
                    if ("layout/create_answer_0".equals(tag)) {
                        return new CreateAnswerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for create_answer is invalid. Received: " + tag);
                }
                case LAYOUT_CREATECOMMENT: {
                    if ("layout/create_comment_0".equals(tag)) {
                        return new CreateCommentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for create_comment is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGABOSHOP: {
                    if ("layout/dialog_abo_shop_0".equals(tag)) {
                        return new AboShopDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_abo_shop is invalid. Received: " + tag);
                }
                case LAYOUT_ERRORSCREEN: {
                    if ("layout/error_screen_0".equals(tag)) {
                        // This case and nine others wrap the single view in a one-element array,
                        // because their binding constructors take a View array. Those ten layouts
                        // are the ones the View[] overload also handles. The other 28 bindings
                        // take the View directly.
                        return new ButtonImageTextBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for error_screen is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTARTICLE: {
                    if ("layout/fragment_article_0".equals(tag)) {
                        return new ArticleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBLICKPLUSOFFERPAGE: {
                    if ("layout/fragment_blick_plus_offer_page_0".equals(tag)) {
                        return new RalbeDorOfferBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_blick_plus_offer_page is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCHANGESUBSCRIPTION: {
                    if ("layout/fragment_change_subscription_0".equals(tag)) {
                        return new SubscriptionChangeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_subscription is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOMMENTING: {
                    if ("layout/fragment_commenting_0".equals(tag)) {
                        return new CommentingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_commenting is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDOSSIER: {
                    if ("layout/fragment_dossier_0".equals(tag)) {
                        return new DossierBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dossier is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMENU: {
                    if ("layout/fragment_menu_0".equals(tag)) {
                        return new MenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSEARCH: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new SearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSECTION: {
                    if ("layout/fragment_section_0".equals(tag)) {
                        return new FragmentSectionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_section is invalid. Received: " + tag);
                }
                case LAYOUT_IMMERSIVETABLAYOUT: {
                    if ("layout/immersive_tab_layout_0".equals(tag)) {
                        return new ImmersiveTabLayoutBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for immersive_tab_layout is invalid. Received: " + tag);
                }
                case LAYOUT_IMMERSIVETOOLBAR: {
                    if ("layout/immersive_toolbar_0".equals(tag)) {
                        return new ThreeImageBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for immersive_toolbar is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTGAMIFICATIONBUTTON: {
                    if ("layout/layout_gamification_button_0".equals(tag)) {
                        return new GamificationButtonBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_gamification_button is invalid. Received: " + tag);
                }
                case LAYOUT_MENUITEM: {
                    if ("layout/menu_item_0".equals(tag)) {
                        return new MenuItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
                }
                case LAYOUT_NONRECYCLABLEWIDGETVIEWHOLDER: {
                    if ("layout/non_recyclable_widget_view_holder_0".equals(tag)) {
                        return new ContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for non_recyclable_widget_view_holder is invalid. Received: " + tag);
                }
                case LAYOUT_SEARCHHEADERVIEW: {
                    if ("layout/search_header_view_0".equals(tag)) {
                        return new SearchHeaderBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for search_header_view is invalid. Received: " + tag);
                }
                case LAYOUT_SUBSCRIPTIONPAYMENTLOADING: {
                    if ("layout/subscription_payment_loading_0".equals(tag)) {
                        return new LoadingStatusBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for subscription_payment_loading is invalid. Received: " + tag);
                }
                case LAYOUT_TRACKINGDEBUGVIEWDETAILS: {
                    if ("layout/tracking_debug_view_details_0".equals(tag)) {
                        return new DalviRixViewBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for tracking_debug_view_details is invalid. Received: " + tag);
                }
                case LAYOUT_TRACKINGDEBUGVIEWDETAILSPARAMETER: {
                    if ("layout/tracking_debug_view_details_parameter_0".equals(tag)) {
                        return new CommentRepliesBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for tracking_debug_view_details_parameter is invalid. Received: " + tag);
                }
                case LAYOUT_TRACKINGDEBUGVIEWEVENT: {
                    if ("layout/tracking_debug_view_event_0".equals(tag)) {
                        return new SummaryBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for tracking_debug_view_event is invalid. Received: " + tag);
                }
                case LAYOUT_TRACKINGDEBUGVIEWLIST: {
                    if ("layout/tracking_debug_view_list_0".equals(tag)) {
                        return new ToolbarRecyclerBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for tracking_debug_view_list is invalid. Received: " + tag);
                }
                case LAYOUT_USERPOPUPWINDOW: {
                    if ("layout/user_popup_window_0".equals(tag)) {
                        return new PopupMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_popup_window is invalid. Received: " + tag);
                }
                case LAYOUT_WIDGETFOOTERVIEWITEM: {
                    if ("layout/widget_footer_view_item_0".equals(tag)) {
                        // Like the other 27 layouts whose bindings take a plain View,
                        // widget_footer_view_item has no case in the View[] overload, so only this
                        // overload can build its binding.
                        return new WidgetFooterViewItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for widget_footer_view_item is invalid. Received: " + tag);
                }
            }
        }
        // This line is reached only when layoutIds has no entry for layoutId. The null result
        // tells the caller that this mapper does not know the layout, so the caller can try other
        // mappers, such as those from collectDependencies.
        return null;
    }

    /**
     * Builds a binding from an array of root views, for layouts whose binding takes more than one
     * top-level view. Only view[0]'s tag is checked, and the whole array goes to the constructor.
     * Only the ten layouts whose bindings take a View array have cases here. The other 28 layouts
     * in layoutIds have no case, so they leave the switch and return null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // An empty array has no first view to read a tag from, so it returns null before view[0]
        // could throw ArrayIndexOutOfBoundsException. A null array is not checked, so .length
        // throws NullPointerException.
        if (view.length == 0) {
            return null;
        }
        // The lookup is the same as in the single-view overload: 0 means an unknown layout, which
        // returns null without reading any tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // If view[0] is null, getTag throws NullPointerException. The tags of view[1] onward
            // are never read, so they may differ from the first view's tag without any error.
            final Object tag = view[0].getTag();
            // The rule matches the single-view overload: a known layout whose first view has no
            // tag is a hard failure, not a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // For example, R.layout.immersive_toolbar maps to 27, so the tag must equal
            // "layout/immersive_toolbar_0", and the whole array goes to ThreeImageBinding.
            // R.layout.fragment_home maps to 22, which has no case here, so the switch ends and
            // null is returned.
            switch (localizedLayoutId) {
                case LAYOUT_ERRORSCREEN: {
                    if ("layout/error_screen_0".equals(tag)) {
                        return new ButtonImageTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for error_screen is invalid. Received: " + tag);
                }
                case LAYOUT_IMMERSIVETABLAYOUT: {
                    if ("layout/immersive_tab_layout_0".equals(tag)) {
                        return new ImmersiveTabLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for immersive_tab_layout is invalid. Received: " + tag);
                }
                case LAYOUT_IMMERSIVETOOLBAR: {
                    if ("layout/immersive_toolbar_0".equals(tag)) {
                        return new ThreeImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for immersive_toolbar is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTGAMIFICATIONBUTTON: {
                    if ("layout/layout_gamification_button_0".equals(tag)) {
                        return new GamificationButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_gamification_button is invalid. Received: " + tag);
                }
                case LAYOUT_SEARCHHEADERVIEW: {
                    if ("layout/search_header_view_0".equals(tag)) {
                        return new SearchHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_header_view is invalid. Received: " + tag);
                }
                case LAYOUT_SUBSCRIPTIONPAYMENTLOADING: {
                    if ("layout/subscription_payment_loading_0".equals(tag)) {
                        return new LoadingStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for subscription_payment_loading is invalid. Received: " + tag);
                }
                case LAYOUT_TRACKINGDEBUGVIEWDETAILS: {
                    if ("layout/tracking_debug_view_details_0".equals(tag)) {
                        return new DalviRixViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tracking_debug_view_details is invalid. Received: " + tag);
                }
                case LAYOUT_TRACKINGDEBUGVIEWDETAILSPARAMETER: {
                    if ("layout/tracking_debug_view_details_parameter_0".equals(tag)) {
                        return new CommentRepliesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tracking_debug_view_details_parameter is invalid. Received: " + tag);
                }
                case LAYOUT_TRACKINGDEBUGVIEWEVENT: {
                    if ("layout/tracking_debug_view_event_0".equals(tag)) {
                        return new SummaryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tracking_debug_view_event is invalid. Received: " + tag);
                }
                case LAYOUT_TRACKINGDEBUGVIEWLIST: {
                    if ("layout/tracking_debug_view_list_0".equals(tag)) {
                        return new ToolbarRecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tracking_debug_view_list is invalid. Received: " + tag);
                }
            }
        }
        // This line is reached for layout ids missing from layoutIds and for the 28 known layouts
        // that have no case in the switch above.
        return null;
    }

    /**
     * Returns the mappers of the other modules this module depends on. Each call creates a new
     * list and eight new mapper instances, so a caller that needs the same instances again has to
     * keep the result.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 8 equals the number of add calls below, so the list never grows.
        // Adding a module means adding a line here and raising the capacity to keep that property.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        // The first entry is the base adapters mapper from the androidx data binding library. The
        // other seven are mappers from modules under the same base package as this class, added in
        // the order they appear.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new ch.blick.news.base.DataBinderMapperImpl());
        result.add(new ch.blick.news.cydevo.DataBinderMapperImpl());
        result.add(new ch.blick.news.blickUiComponents.DataBinderMapperImpl());
        result.add(new ch.blick.news.seldato.DataBinderMapperImpl());
        result.add(new ch.blick.news.browser.DataBinderMapperImpl());
        result.add(new ch.blick.news.tallelin.DataBinderMapperImpl());
        result.add(new ch.blick.news.widgets.DataBinderMapperImpl());
        // The result is a plain, mutable ArrayList. Nothing here wraps it or makes it read-only,
        // so a caller may add to or remove from it.
        return result;
    }
}
