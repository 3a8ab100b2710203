/*
 * Runnable that starts a Glide request to show the drawable at logoUrl in imageView, fitted to the
 * view's center. It shows placeholderResId while loading and reports results to a
 * LogoRequestListener built from navigatedFrom and the URL.
 */
package com.lansano.otpublishers.headless.UI.extensions

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import android.widget.ImageView
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

/**
 * Loads the logo at [logoUrl] into [imageView]; failures are logged, not thrown.
 */
class LogoLoadTask(
    private val imageView: ImageView,
    private val logoUrl: String?,
    cornerRadius: Int,
    private val placeholderResId: Int,
    private val navigatedFrom: String
) : Runnable {

    override fun run() {
        try {
            // The request is bound to the view's lifecycle, and Glide requires into(imageView) on
            // the main thread, so this Runnable has to run there.
            Glide.with(imageView)
                .asDrawable()
                .load(logoUrl)
                .fitCenter()
                .apply(
                    RequestOptions().placeholder(placeholderResId)
                )
                .listener(
                    LogoRequestListener(navigatedFrom, logoUrl)
                )
                .into(imageView)
        } catch (ex: Exception) {
            // Only exceptions thrown while building or starting the request reach here; load
            // failures after that are reported to the listener instead.
            OTLogger.log(
                3,
                "OneTrust",
                "error on showing ${navigatedFrom} logo, ${ex}"
            )
        }
    }

}
