package app.di14

import app.mapping2.ContentTypeMapper
import so0.ParametersHolder
import vo0.Scope

/**
 * Builds a fresh ContentTypeMapper with no dependencies; scope and parameters are ignored.
 */
object PlaceholderDefinition : (Scope, ParametersHolder) -> ContentTypeMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentTypeMapper {
        return ContentTypeMapper()
    }
}
