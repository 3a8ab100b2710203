package di.koin.definition

class InstanceContext(
    private val koin: org.koin.core.Koin,
    val scope: org.koin.core.scope.Scope,
    private val _parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
) {
    // Falls back to an empty parameter holder when no parameters are supplied
    val parameters : org.koin.core.parameter.ParametersHolder = _parameters?.invoke() ?: org.koin.core.parameter.emptyParametersHolder()
}
