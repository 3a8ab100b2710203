package app.oblenix

/**
 * Each call returns a new instance typed for Any, so callers never share one.
 */
object ObjectSubjectFactory : () -> gm0.b_2<Any> {
    override operator fun invoke(): gm0.b_2<Any> {
        return gm0.b_2<Any>()
    }
}
