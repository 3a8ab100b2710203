/*
 * Produces a new BottomNavigationPathMapper through its no-argument constructor; the Koin scope
 * and definition parameters given to invoke go unused.
 */
package app.di18

import app.hero.BottomNavigationPathMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsModelFactory : Lambda<BottomNavigationPathMapper>(2), Function2<Scope, ParametersHolder, BottomNavigationPathMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): BottomNavigationPathMapper =
        BottomNavigationPathMapper()
}
