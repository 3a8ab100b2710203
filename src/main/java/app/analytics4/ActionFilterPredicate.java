/*
 * Adapts a Function1 to ResultFunction: test returns, unchanged, what
 * TvPlayerTracker.PlayEventHandler.matchesWidget gives for the tested value and the stored action.
 */
package app.analytics4;

import app.functions.ResultFunction;

import kotlin.jvm.functions.Function1;

public final class ActionFilterPredicate implements ResultFunction {
    public final Function1 action;

    public ActionFilterPredicate(Function1 action) {
        this.action = action;
    }

    @Override
    public final boolean test(Object o) {
        return TvPlayerTracker.PlayEventHandler.matchesWidget(o, action);
    }
}
