/*
 * Abstract binding for teaser_toi_live_ticker_item that exposes a circle view, a line view, a date
 * and a title. inflate builds the layout and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

public abstract class ToiSolvoLinBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final View circleView;
    public final TextView dateText;
    public final View lineView;
    public final TextView titleText;

    /**
     * Plain Views and TextViews alternate in the order circle, date, line, title. Each pair of
     * like types can be swapped without a compile error.
     */
    public ToiSolvoLinBinding(Object _bindingComponent, View _root, View circleView, TextView dateText, View lineView, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.circleView = circleView;
        this.dateText = dateText;
        this.lineView = lineView;
        this.titleText = titleText;
    }

    /**
     * Inflates teaser_toi_live_ticker_item into the parent (or only against it) and returns its binding.
     */
    public static ToiSolvoLinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.teaser_toi_live_ticker_item, root, attachToRoot, null);
    }
}
