/*
 * Zero-argument function that packs an event subject, an article source and a name into a new
 * ParametersHolder on each call.
 */
package app.di18

import app.events.AppEvent
import app.ui.nav.ArticleSource
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class QualifierParametersProvider(
    private val subject: PublishSubject<AppEvent>,
    private val source: ArticleSource,
    private val name: String,
) : Lambda<ParametersHolder>(0), Function0<ParametersHolder> {
    /**
     * This order sets the indexes that positional readers of the holder must use.
     */
    override fun invoke(): ParametersHolder = parametersOf(subject, source, name)
}
