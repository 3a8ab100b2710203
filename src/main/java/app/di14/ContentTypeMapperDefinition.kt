/*
 * Creates a new ContentTypeMapper on each call, needing nothing from the scope or the parameters.
 */
package app.di14

import app.mapping2.ContentTypeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentTypeMapperDefinition : (Scope, ParametersHolder) -> ContentTypeMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentTypeMapper {
        return ContentTypeMapper()
    }
}
