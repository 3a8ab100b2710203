/*
 * Holds typed references to the child views of one row layout for a vendor list. The static
 * inflate method inflates that layout without attaching it to the parent and looks up each
 * required child by ID in a fixed order. It builds the binding only when every lookup returns a
 * view. Otherwise it throws, naming the first ID that came back null.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ch.blick.news.fr.R;

import com.google.android.gms.internal.ads.si0_2;

import androidx.viewbinding.ViewBinding;

public final class OtGoogleVendorListItemBinding implements ViewBinding {

    public final RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public final ImageView showMore;

    public final SwitchCompat switchButton;

    public final TextView vendorName;

    public final View view3;

    public final TextView poweredByLogo;

    public final RelativeLayout vendorListItems;

    public OtGoogleVendorListItemBinding(RelativeLayout relativeLayout, ImageView imageView, SwitchCompat switchCompat, TextView textView, View view, TextView textView2, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.showMore = imageView;
        this.switchButton = switchCompat;
        this.vendorName = textView;
        this.view3 = view;
        this.poweredByLogo = textView2;
        this.vendorListItems = relativeLayout2;
    }

    public static OtGoogleVendorListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With attachToRoot set to false, the parent supplies only layout parameters and the row
        // stays detached.
        View inflate = layoutInflater.inflate(R.layout.ot_google_vendor_list_item, viewGroup, false);
        // i is set before each lookup, so when a lookup returns null the exception names that
        // view. For example, a null switch leaves i at R.id.switchButton.
        int i = R.id.gv_show_more;
        ImageView imageView = (ImageView) si0_2.g(R.id.gv_show_more, inflate);
        if (imageView != null) {
            i = R.id.switchButton;
            SwitchCompat switchCompat = (SwitchCompat) si0_2.g(R.id.switchButton, inflate);
            if (switchCompat != null) {
                i = R.id.vendor_name;
                TextView textView = (TextView) si0_2.g(R.id.vendor_name, inflate);
                if (textView != null) {
                    i = R.id.view3;
                    View g = si0_2.g(R.id.view3, inflate);
                    if (g != null) {
                        i = R.id.view_powered_by_logo;
                        TextView textView2 = (TextView) si0_2.g(R.id.view_powered_by_logo, inflate);
                        if (textView2 != null) {
                            i = R.id.vl_items;
                            RelativeLayout relativeLayout = (RelativeLayout) si0_2.g(R.id.vl_items, inflate);
                            if (relativeLayout != null) {
                                // The inflated root is cast to RelativeLayout, so the layout's top
                                // element must be a RelativeLayout.
                                return new OtGoogleVendorListItemBinding((RelativeLayout) inflate, imageView, switchCompat, textView, g, textView2, relativeLayout);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after a null lookup. getResourceName turns the int ID held in
        // i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
