/*
 * Evaluates a macro that takes no arguments. The variant fixed at construction decides whether it
 * yields the undefined constant or the default locale's country code.
 */
package analytics.hits;

import java.util.Locale;

public final class CountryCodeFunction implements MacroFunction {
    public final int variant;

    public CountryCodeFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final TypedValue2 evaluate(EvaluationContext evaluationContext, TypedValue2... args) {
        // Both branches reject a null or non-empty argument array before returning, so callers
        // must pass zero arguments.
        switch (this.variant) {
            case 0:
                com.google.android.gms.common.internal.Preconditions.checkArgument(args != null);
                com.google.android.gms.common.internal.Preconditions.checkArgument(args.length == 0);
                return ValueConstants.UNDEFINED;
            // Every variant other than 0 reads the JVM default Locale on each call, so the result
            // changes if the default locale changes.
            default:
                com.google.android.gms.common.internal.Preconditions.checkArgument(args != null);
                com.google.android.gms.common.internal.Preconditions.checkArgument(args.length == 0);
                return new StringValue(Locale.getDefault().getCountry());
        }
    }
}
