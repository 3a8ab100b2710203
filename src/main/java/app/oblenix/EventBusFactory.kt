package app.oblenix

/**
 * Each call builds a separate instance, so no state is shared between callers.
 */
object EventBusFactory : () -> il0.a_2 {
    override operator fun invoke(): il0.a_2 {
        return il0.a_2()
    }
}
