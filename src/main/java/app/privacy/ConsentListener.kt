package app.privacy

/**
 * Registered in [ConsentListenerRegistry] to hear once whether loading finished or failed.
 */
interface ConsentListener {
    fun onSuccess()

    fun onFailure()
}
