/*
 * Koin definition that returns a new WebVttParser on each call and needs neither the scope nor the
 * parameters.
 */
package app.di13

import org.koin.core.scope.Scope
import webvtt.WebVttParser

object ServiceStoreFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, WebVttParser> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): WebVttParser {
        return WebVttParser()
    }
}
