/*
 * Maps each of eleven tallelin layout resources to its binding class. getDataBinder looks the
 * resource id up in layoutIds to get a local code from 1 to 11 and requires the root view to carry
 * a tag. It then switches on the code and compares the tag with "layout/<name>_0" before
 * constructing the binding. The bindings for the media item add view and the media item view take
 * a View array, so the single-view overload wraps its view, and the array overload handles only
 * those two layouts. collectDependencies lists other mappers for layouts not registered here.
 */
package ch.blick.news.tallelin;

import android.util.SparseIntArray;
import android.view.View;


import ch.blick.news.fr.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import media.thumbnail.ContentCommunityBindingImpl;
import media.thumbnail.ContentNewsBindingImpl;
import media.thumbnail.FrameLayoutBindingImpl;
import media.thumbnail.ImageOnlyBindingImpl;
import media.thumbnail.MediaItemBindingImpl;
import media.thumbnail.MediaPickerDialogBindingImpl;
import media.thumbnail.ShapeableImageBindingImpl;
import media.thumbnail.SingleImageViewBindingImpl;
import media.thumbnail.LorlaTixInfoBindingImpl;
import media.thumbnail.StoryContentBindingImpl;
import media.thumbnail.TipContentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * The codes run from 1 to 11, and none may be 0, because SparseIntArray.get returns 0 for a
	 * missing key and both getDataBinder methods read 0 as "not registered".
	 */
	private static final int LAYOUT_LESERREPORTERBOTTOMSHEETDIALOGFRAGMENTMEDIAPICKER=1;
	private static final int LAYOUT_LESERREPORTERCOMMUNITYCONTENT=2;
	private static final int LAYOUT_LESERREPORTERFRAGMENT=3;
	private static final int LAYOUT_LESERREPORTERFRAGMENTSTORYCONTACTINFO=4;
	private static final int LAYOUT_LESERREPORTERFRAGMENTSTORYCONTENT=5;
	private static final int LAYOUT_LESERREPORTERITEMMEDIAITEM=6;
	private static final int LAYOUT_LESERREPORTERITEMMEDIAITEMADD=7;
	private static final int LAYOUT_LESERREPORTERMEDIAITEMADDVIEW=8;
	private static final int LAYOUT_LESERREPORTERMEDIAITEMVIEW=9;
	private static final int LAYOUT_LESERREPORTERNEWSCONTENT=10;
	private static final int LAYOUT_LESERREPORTERTIPCONTENT=11;
	/**
	 * Every key added here needs a matching case in the single-view switch. A registered code with
	 * no case falls out of the switch, and the method returns null after the tag check.
	 */
	public static final SparseIntArray layoutIds = new SparseIntArray(11);

	static {
		layoutIds.put(R.layout.tallelin_bottom_sheet_dialog_fragment_media_picker, LAYOUT_LESERREPORTERBOTTOMSHEETDIALOGFRAGMENTMEDIAPICKER);
		layoutIds.put(R.layout.tallelin_community_content, LAYOUT_LESERREPORTERCOMMUNITYCONTENT);
		layoutIds.put(R.layout.tallelin_fragment, LAYOUT_LESERREPORTERFRAGMENT);
		layoutIds.put(R.layout.tallelin_fragment_story_contact_info, LAYOUT_LESERREPORTERFRAGMENTSTORYCONTACTINFO);
		layoutIds.put(R.layout.tallelin_fragment_story_content, LAYOUT_LESERREPORTERFRAGMENTSTORYCONTENT);
		layoutIds.put(R.layout.tallelin_item_media_item, LAYOUT_LESERREPORTERITEMMEDIAITEM);
		layoutIds.put(R.layout.tallelin_item_media_item_add, LAYOUT_LESERREPORTERITEMMEDIAITEMADD);
		layoutIds.put(R.layout.tallelin_media_item_add_view, LAYOUT_LESERREPORTERMEDIAITEMADDVIEW);
		layoutIds.put(R.layout.tallelin_media_item_view, LAYOUT_LESERREPORTERMEDIAITEMVIEW);
		layoutIds.put(R.layout.tallelin_news_content, LAYOUT_LESERREPORTERNEWSCONTENT);
		layoutIds.put(R.layout.tallelin_tip_content, LAYOUT_LESERREPORTERTIPCONTENT);
	}

    /**
     * Builds a new two-element list on every call: the base adapters mapper and the base module
     * mapper.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList= new ArrayList<DataBinderMapper>(2);
		arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		arrayList.add(new ch.blick.news.base.DataBinderMapperImpl());
		return arrayList;
    }
	
	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
	    // For example, R.layout.tallelin_tip_content maps to 11, so with the tag
	    // "layout/tallelin_tip_content_0" the switch takes the last case and returns a
	    // TipContentBindingImpl. An unregistered resource id maps to 0, and the method returns
	    // null.
	    int localizedLayoutId= layoutIds.get(layoutId);
		if (localizedLayoutId > 0) {
			// The tag is read before the switch, so a registered layout whose root view has no tag
			// throws a RuntimeException whichever case it belongs to.
			Object tag= view.getTag();
			if (tag == null) {
			    throw new RuntimeException("view must have a tag");
			}
			// Each tag is the layout path with the suffix "_0", for example
			// "layout/tallelin_fragment_0". A registered layout with any other tag throws
			// rather than returning null.
			switch(localizedLayoutId) {
				case  LAYOUT_LESERREPORTERBOTTOMSHEETDIALOGFRAGMENTMEDIAPICKER: {
					if ("layout/tallelin_bottom_sheet_dialog_fragment_media_picker_0".equals(tag)) {
						return new MediaPickerDialogBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for tallelin_bottom_sheet_dialog_fragment_media_picker is invalid. Received: " + tag);
				}
				case  LAYOUT_LESERREPORTERCOMMUNITYCONTENT: {
					if ("layout/tallelin_community_content_0".equals(tag)) {
						return new ContentCommunityBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for tallelin_community_content is invalid. Received: " + tag);
				}
				case  LAYOUT_LESERREPORTERFRAGMENT: {
					if ("layout/tallelin_fragment_0".equals(tag)) {
						return new FrameLayoutBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for tallelin_fragment is invalid. Received: " + tag);
				}
				case  LAYOUT_LESERREPORTERFRAGMENTSTORYCONTACTINFO: {
					if ("layout/tallelin_fragment_story_contact_info_0".equals(tag)) {
						return new LorlaTixInfoBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for tallelin_fragment_story_contact_info is invalid. Received: " + tag);
				}
				case  LAYOUT_LESERREPORTERFRAGMENTSTORYCONTENT: {
					if ("layout/tallelin_fragment_story_content_0".equals(tag)) {
						return new StoryContentBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for tallelin_fragment_story_content is invalid. Received: " + tag);
				}
				case  LAYOUT_LESERREPORTERITEMMEDIAITEM: {
					if ("layout/tallelin_item_media_item_0".equals(tag)) {
						return new MediaItemBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for tallelin_item_media_item is invalid. Received: " + tag);
				}
				case  LAYOUT_LESERREPORTERITEMMEDIAITEMADD: {
					if ("layout/tallelin_item_media_item_add_0".equals(tag)) {
						// tallelin_item_media_item_add passes its single view straight to
						// SingleImageViewBindingImpl. tallelin_media_item_add_view, below, needs
						// an array instead.
						return new SingleImageViewBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for tallelin_item_media_item_add is invalid. Received: " + tag);
				}
				case  LAYOUT_LESERREPORTERMEDIAITEMADDVIEW: {
					if ("layout/tallelin_media_item_add_view_0".equals(tag)) {
						// The binding constructor takes an array, so the single root view is
						// wrapped in a one-element array. The array overload builds the same class
						// from the caller's array.
						return new ImageOnlyBindingImpl(component, new View[]{view});
					}
					throw new IllegalArgumentException("The tag for tallelin_media_item_add_view is invalid. Received: " + tag);
				}
				case  LAYOUT_LESERREPORTERMEDIAITEMVIEW: {
					if ("layout/tallelin_media_item_view_0".equals(tag)) {
						// This view is wrapped the same way as in the add-view case above, because
						// this binding constructor also takes an array.
						return new ShapeableImageBindingImpl(component, new View[]{view});
					}
					throw new IllegalArgumentException("The tag for tallelin_media_item_view is invalid. Received: " + tag);
				}
				case  LAYOUT_LESERREPORTERNEWSCONTENT: {
					if ("layout/tallelin_news_content_0".equals(tag)) {
						return new ContentNewsBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for tallelin_news_content is invalid. Received: " + tag);
				}
				case  LAYOUT_LESERREPORTERTIPCONTENT: {
					if ("layout/tallelin_tip_content_0".equals(tag)) {
						return new TipContentBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for tallelin_tip_content is invalid. Received: " + tag);
				}
			}
		}
		return null;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
	    // An empty array returns null before the lookup, so views[0] below exists whenever it is
	    // read.
	    if (views.length == 0) {
	        return null;
		}
	    int localizedLayoutId= layoutIds.get(layoutId);
		if (localizedLayoutId > 0) {
			// Only the first view's tag is checked; the other views in the array reach the binding
			// without a tag check.
			Object tag= views[0].getTag();
			if (tag == null) {
			    throw new RuntimeException("view must have a tag");
			}
			// Only the two array-based layouts are handled here. Any other registered code passes
			// the tag check and falls through to return null.
			switch(localizedLayoutId) {
				case  LAYOUT_LESERREPORTERMEDIAITEMADDVIEW: {
					if ("layout/tallelin_media_item_add_view_0".equals(tag)) {
						return new ImageOnlyBindingImpl(component, views);
					}
					throw new IllegalArgumentException("The tag for tallelin_media_item_add_view is invalid. Received: " + tag);
				}
				case  LAYOUT_LESERREPORTERMEDIAITEMVIEW: {
					if ("layout/tallelin_media_item_view_0".equals(tag)) {
						return new ShapeableImageBindingImpl(component, views);
					}
					throw new IllegalArgumentException("The tag for tallelin_media_item_view is invalid. Received: " + tag);
				}
			}
		}
		return null;
	}
}
