package app.welberex;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to java.util.function.Predicate; WelbeRexViewModel.testPredicate
 * makes the decision.
 */
public final class PredicateAdapter implements Predicate {
    public final Function1 predicate;

    public PredicateAdapter(Function1 function1) {
        this.predicate = function1;
    }

    @Override
    public final boolean test(Object obj) {
        return WelbeRexViewModel.testPredicate(obj, this.predicate);
    }
}
