/*
 * Builds a new UserPopupWindow with its no-argument constructor, ignoring both the Koin scope and
 * the definition parameters it receives.
 */
package app.di18

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import ui.userpopup.UserPopupWindow
import org.koin.core.scope.Scope

internal object AnalyticsBufferFactory : Lambda<UserPopupWindow>(2), Function2<Scope, ParametersHolder, UserPopupWindow> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserPopupWindow =
        UserPopupWindow()
}
