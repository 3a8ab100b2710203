/*
 * Each call builds a new, empty CompositeDisposable, so no two callers share one container.
 */
package app.oblenix

object EventBusFactory : () -> io.reactivex.rxjava3.disposables.CompositeDisposable {
    override operator fun invoke(): io.reactivex.rxjava3.disposables.CompositeDisposable {
        return io.reactivex.rxjava3.disposables.CompositeDisposable()
    }
}
