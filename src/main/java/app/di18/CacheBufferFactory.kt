/*
 * Creates a JwPlayerRegistry with its no-argument constructor; the scope and definition parameters
 * passed to invoke are left untouched.
 */
package app.di18

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import talrenix.JwPlayerRegistry
import org.koin.core.scope.Scope

internal object CacheBufferFactory : Lambda<JwPlayerRegistry>(2), Function2<Scope, ParametersHolder, JwPlayerRegistry> {
    override fun invoke(scope: Scope, params: ParametersHolder): JwPlayerRegistry =
        JwPlayerRegistry()
}
