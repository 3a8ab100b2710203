package app.di13

import org.koin.core.scope.Scope
import webvtt.WebVttParser

/**
 * Takes no dependencies and ignores the parameters; every resolve yields a new parser.
 */
object ServiceStoreFactory : Function2<Scope, so0.a_2, WebVttParser> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): WebVttParser {
        return WebVttParser()
    }
}
