/*
 * Pushes each BiteEvent into the held subject through onNext; invoke only delegates to forward,
 * adding no handling of its own.
 */
package app.oblenix

class NextItemObserverRefW0(private val receiver: io.reactivex.rxjava3.subjects.Subject<BiteEvent>) : (BiteEvent) -> Unit {
    fun forward(event: BiteEvent) {
        return receiver.onNext(event)
    }

    override fun invoke(event: BiteEvent) {
        forward(event)
    }
}
