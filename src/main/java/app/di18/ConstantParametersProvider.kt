/*
 * Zero-argument function that returns the same ParametersHolder it was constructed with on every
 * call, so each caller sees one shared holder.
 */
package app.di18

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder

internal class ConstantParametersProvider(
    private val parameters: ParametersHolder,
) : Lambda<ParametersHolder>(0), Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parameters
}
