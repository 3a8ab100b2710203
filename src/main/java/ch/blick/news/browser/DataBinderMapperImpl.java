/*
 * Builds the data binding object for the one layout registered here,
 * fragment_in_app_browser_web_view. A caller passes a layout resource id, and layoutIds turns it
 * into a small positive local code. The view's tag is then checked against the expected string,
 * and a FragmentInAppBrowserWebViewBinding is built if it matches. collectDependencies names
 * further mappers that cover layouts not listed here.
 */
package ch.blick.news.browser;

import android.util.SparseIntArray;
import android.view.View;


import ch.blick.news.fr.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import inappbrowser.FragmentInAppBrowserWebViewBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * This must stay above zero, because zero is what layoutIds.get returns for an unknown
	 * resource id.
	 */
	private static final int LAYOUT_FRAGMENTINAPPBROWSERVIEW=1;
	public static final SparseIntArray layoutIds = new SparseIntArray(1);

	static {
		layoutIds.put(R.layout.fragment_in_app_browser_web_view, LAYOUT_FRAGMENTINAPPBROWSERVIEW);
	}

    /**
     * Returns a new list on each call, holding the base adapters mapper and the base and widgets
     * module mappers.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList= new ArrayList<DataBinderMapper>(3);
		arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		arrayList.add(new ch.blick.news.base.DataBinderMapperImpl());
		arrayList.add(new ch.blick.news.widgets.DataBinderMapperImpl());
		return arrayList;
    }
	
	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
	    // An id not in layoutIds yields 0, so every check is skipped and the method returns null
	    // instead of throwing.
	    int localizedLayoutId= layoutIds.get(layoutId);
		if (localizedLayoutId > 0) {
			Object tag= view.getTag();
			if (tag == null) {
			    throw new RuntimeException("view must have a tag");
			}
			if (localizedLayoutId == LAYOUT_FRAGMENTINAPPBROWSERVIEW) {
				// The tag is compared as a String, so a tag of any other type fails equals and
				// throws here.
				if (!"layout/fragment_in_app_browser_web_view_0".equals(tag)) {
					throw new IllegalArgumentException("The tag for fragment_in_app_browser_web_view is invalid. Received: " + tag);
				}
				return new FragmentInAppBrowserWebViewBinding(component, view);
			}
		}
		return null;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
	    // An empty array returns null before the lookup; otherwise only the first view's tag is
	    // examined.
	    if (views.length == 0) {
	        return null;
		}
	    int localizedLayoutId= layoutIds.get(layoutId);
		if (localizedLayoutId > 0) {
			Object tag= views[0].getTag();
			if (tag == null) {
			    throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}
}
