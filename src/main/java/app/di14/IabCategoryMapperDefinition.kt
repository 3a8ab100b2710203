/*
 * Koin definition that constructs an IabCategoryMapper with no dependencies; neither the scope nor
 * the parameters are read.
 */
package app.di14

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapping2.IabCategoryMapper

object IabCategoryMapperDefinition : (Scope, ParametersHolder) -> IabCategoryMapper {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): IabCategoryMapper =
        IabCategoryMapper()
}
