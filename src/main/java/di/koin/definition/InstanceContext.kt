package di.koin.definition

class InstanceContext(
    private val koin: ko0.a_2,
    val scope: vo0.c_2,
    private val _parameters: (() -> so0.a_2)? = null
) {
    // Falls back to an empty parameter holder when no parameters are supplied
    val parameters : so0.a_2 = _parameters?.invoke() ?: so0.b_2.a()
}
