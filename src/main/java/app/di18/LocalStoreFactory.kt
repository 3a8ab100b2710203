/*
 * Creates a MyServicesTracker, handing it the tracker resolved by type from the Koin scope;
 * definition parameters are not read.
 */
package app.di18

import app.analytics4.MyServicesTracker
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalStoreFactory : Lambda<MyServicesTracker>(2), Function2<Scope, ParametersHolder, MyServicesTracker> {
    override fun invoke(scope: Scope, params: ParametersHolder): MyServicesTracker =
        MyServicesTracker(tracker = scope.get())
}
