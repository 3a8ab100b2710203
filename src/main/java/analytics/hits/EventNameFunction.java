/*
 * Evaluates a macro with no arguments to the value stored under gtm.globals.eventName in the
 * evaluation context, or to the NULL constant when that key is absent.
 */
package analytics.hits;

public final class EventNameFunction implements MacroFunction {
    @Override
    public final TypedValue2 evaluate(EvaluationContext evaluationContext, TypedValue2... args) {
        com.google.android.gms.common.internal.Preconditions.checkArgument(args != null);
        com.google.android.gms.common.internal.Preconditions.checkArgument(args.length == 0);
        return evaluationContext.contains("gtm.globals.eventName") ? evaluationContext.get("gtm.globals.eventName") : ValueConstants.NULL;
    }
}
