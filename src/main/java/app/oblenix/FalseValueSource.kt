package app.oblenix

/**
 * Supplies a source built from the fixed value false, made fresh on each call.
 */
object FalseValueSource : () -> gm0.a_2<Boolean> {
    override operator fun invoke(): gm0.a_2<Boolean> {
        return gm0.a_2.c<Boolean>(false)
    }
}
