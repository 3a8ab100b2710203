/*
 * Abstract binding keeping the updated and published text views of one layout as final fields, set
 * once by a subclass constructor in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TimestampsBaseBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final TextView updatedText;
    public final TextView publishedText;

    public TimestampsBaseBinding(Object obj, View root, TextView updatedText, TextView publishedText) {
        super(obj, root, 0);
        this.updatedText = updatedText;
        this.publishedText = publishedText;
    }
}
