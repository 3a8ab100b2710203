/*
 * Fire-and-forget callback for Unit calls: every response, whatever its status, is ignored, and
 * only a transport failure is logged.
 */
package ch.dordario.apgconnect.networking

import android.util.Log

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoInternetCallback : Callback<Unit> {
    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // nothing
    }

    override fun onFailure(call: Call<Unit>, t: Throwable) {
        Log.e("NetworkService", "No internet connection!")
    }
}
