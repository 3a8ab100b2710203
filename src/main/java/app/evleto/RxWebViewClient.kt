/*
 * Turns WebView client callbacks into an RxJava event stream. The page callbacks call the base
 * client and then push an event into one shared PublishSubject. events() splits that subject by
 * event type and merges the three streams back into one.
 */
package app.evleto

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import java.util.concurrent.TimeUnit

open class RxWebViewClient(
        private val computationScheduler: Scheduler = KoinJavaComponent.get(
                Scheduler::class.java,
                named("computationScheduler")
        )
) : WebViewClient() {

    companion object {}

    private val events = PublishSubject.create<Any>()

    fun events(): Observable<Any> {
        // Only the first load-start passes, and only the first load-finish that is followed by one
        // second with no further load-finish; every redirect passes. A PublishSubject replays
        // nothing, so events sent before subscribing are lost.
        return Observable.merge(
                events.ofType(LoadStartedEvent::class.java).firstElement().toObservable(),
                events.ofType(LoadFinishedEvent::class.java)
                        .throttleWithTimeout(1, TimeUnit.SECONDS, computationScheduler).firstElement().toObservable(),
                events.ofType(RedirectEvent::class.java)
        )
    }

    fun emitPageFinished(url: String?, view: WebView?) = events.onNext(LoadFinishedEvent(url, view))

    fun emitPageStarted(favicon: Bitmap?, url: String?, view: WebView?) = events.onNext(LoadStartedEvent(favicon, url, view))

    fun emitRedirect(request: WebResourceRequest?) {
        // A null request or a null URL emits nothing.
        request?.url?.toString()?.let {
            events.onNext(RedirectEvent(it))
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        emitPageFinished(url, view)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        emitPageStarted(favicon, url, view)
    }

    /**
     * Returns the base result, so the redirect is only reported, not handled here.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        emitRedirect(request)
        return super.shouldOverrideUrlLoading(view, request)
    }
}
