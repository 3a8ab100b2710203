package app.oblenix

/**
 * Supplies a source built from the fixed value true, made fresh on each call.
 */
object TrueValueSource : () -> gm0.a_2<Boolean> {
    override operator fun invoke(): gm0.a_2<Boolean> {
        return gm0.a_2.c<Boolean>(true)
    }
}
