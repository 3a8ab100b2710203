package app.seldato.model

/**
 * Error with a fixed error code.
 */
class ConstantCodeError : ErrorCode {
    /**
     * The code is fixed for every instance, so no constructor argument can change it.
     */
    override val code: Int = 232403
}
