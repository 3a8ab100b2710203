/*
 * Adapts a Kotlin Function1 into a java.util.function.Predicate by handing each tested object and
 * the function to DossierViewModel.matchesFilter.
 */
package action;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class Function1Predicate implements Predicate {
    public final Function1 function;

    public Function1Predicate(Function1 function1) {
        function = function1;
    }
    @Override
    public final boolean test(Object o) {
        return DossierViewModel.matchesFilter(o, function);
    }
}
