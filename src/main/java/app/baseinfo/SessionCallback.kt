package app.baseinfo

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ch.dordario.apgconnect.networking.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback of the initialize call: the answer is handled by the service like any settings
 * answer, and a successful one announces "ch.apgsa.apgconnect.SESSION_INITIALIZED", on which
 * the location manager starts its updates.
 */
class SessionCallback(private val networkService: NetworkService) : Callback<UserSettings> {

    override fun onResponse(call: Call<UserSettings>, response: Response<UserSettings>) {
        networkService.onResponse(call, response)
        if (response.isSuccessful) {
            networkService.context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(Intent(SESSION_INITIALIZED))
            }
        }
    }

    override fun onFailure(call: Call<UserSettings>, t: Throwable) {
        networkService.onFailure(call, t)
    }

    companion object {
        const val SESSION_INITIALIZED = "ch.apgsa.apgconnect.SESSION_INITIALIZED"
    }
}
