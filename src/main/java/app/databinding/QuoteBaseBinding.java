/*
 * Base binding for a quote block. It keeps references to the quote text, its source, the opening
 * and closing quote marks and a plain vertical line view. Nothing is bound here; the constructor
 * only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class QuoteBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final TextView closingQuoteText;

  public final TextView openingQuoteText;

  public final TextView sourceText;

  public final TextView text;

  public final View verticalLine;

  public QuoteBaseBinding(Object _bindingComponent, View _root, TextView closingQuoteText,
                          TextView openingQuoteText, TextView sourceText, TextView text,
                          View verticalLine) {
    super(_bindingComponent, _root, FIELD_COUNT);
    this.closingQuoteText = closingQuoteText;
    this.openingQuoteText = openingQuoteText;
    this.sourceText = sourceText;
    this.text = text;
    this.verticalLine = verticalLine;
  }
}
