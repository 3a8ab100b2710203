package app.di18

import app.hero.ZenbeFenItemsToggler
import io.reactivex.rxjava3.subjects.Subject
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs one definition parameter, an Subject at index 0, and fails if it is absent; the view
 * model factory comes from the scope.
 */
internal object SessionHolderFactory : Lambda<ZenbeFenItemsToggler>(2), Function2<Scope, ParametersHolder, ZenbeFenItemsToggler> {
    override fun invoke(scope: Scope, params: ParametersHolder): ZenbeFenItemsToggler =
        ZenbeFenItemsToggler(
            // The event subject is passed in as the first definition parameter.
            widgetEventSubject = params.elementAt(0, Subject::class),
            widgetViewModelFactory = scope.get(),
        )
}
