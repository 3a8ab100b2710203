/*
 * Pushes each BiteEvent into the held subject through onNext; invoke delegates to forward, so this
 * fits (BiteEvent) -> Unit parameters.
 */
package app.oblenix

class NextItemObserverRef(private val receiver: io.reactivex.rxjava3.subjects.Subject<BiteEvent>) : (BiteEvent) -> Unit {
    fun forward(event: BiteEvent) {
        return receiver.onNext(event)
    }

    override fun invoke(event: BiteEvent) {
        forward(event)
    }
}
