/*
 * Keeps a config JSON in private shared preferences and returns a Config built from it, with a
 * bundled asset as fallback. fetchConfig starts a background download and keeps its Deferred in
 * fetchJob, and the download writes through storeConfigJson and saveConfig. getConfig reads the
 * stored string, first waiting on that job when StringCache holds a non-blank value. client,
 * response and fetchJob are shared state written by the background fetch.
 */
package config3

import android.content.Context
import okhttp3.ResponseBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import app.net.Call2
import app.net.Client
import app.net.ClientFactory
import app.net.StringCache
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.remoteConfig.model.Config
import app.sdk.util.CoroutineContexts
import util.UrlUtils

/**
 * This object is responsible for storing the remote config JSON,
 * retrieving the stored configuration, and ensuring a valid configuration
 * is always available (falling back to defaults if necessary).
 */
object RemoteConfigManager {

  private var client: Client? = null
  private var response: Call2? = null
  private var fetchJob: Deferred<Unit>? = null

  private fun storeConfigJson(context: Context?, jsonData: String?) {
    // Null or empty input leaves any stored config unchanged.
    if (jsonData.isNullOrEmpty()) return
    saveConfig(context, Config.e.c(jsonData))
  }

  private fun saveConfig(context: Context?, config: Config?) {
    // With a null context nothing is written. apply updates memory at once and writes to disk in
    // the background.
    context?.let { ctx ->
      val sharedPreferences = ctx.getSharedPreferences("MelsadexConfigFile", Context.MODE_PRIVATE)
      val editor = sharedPreferences.edit()
      editor.putString("Config", Config.e.a(config))
      editor.apply()
    }
  }

  fun getConfig(context: Context): Config {
    // The defaults are stored only when nothing was saved, so the next call reads them from
    // preferences.
    return loadSavedConfig(context) ?: DefaultConfigLoader.loadDefaultConfig(context).also {
      storeConfigJson(context, Config.e.a(it))
    }
  }

  private fun loadSavedConfig(context: Context): Config? {
    val cachedConfig = StringCache.Instance.getValue()
    // Blocks the calling thread until the pending fetch ends, so a read after fetchConfig sees the
    // downloaded config. With no fetch started, fetchJob is null and nothing waits.
    if (!cachedConfig.isNullOrBlank()) {
      runBlocking {
        fetchJob?.await()
      }
    }

    val savedConfigJson = context.getSharedPreferences("MelsadexConfigFile", Context.MODE_PRIVATE)
      .getString("Config", null)
    return savedConfigJson?.let { Config.e.c(it) }
  }

  fun fetchConfig(context: Context?) {
    context?.let {
      val asyncCtx = CoroutineScope(CoroutineContexts.defaultContext)
      // Each call replaces fetchJob, so only the latest fetch is awaited.
      fetchJob = asyncCtx.async { fetchRemoteConfig(it) }
    }
  }

  private suspend fun fetchRemoteConfig(context: Context) {
    client = ClientFactory.newClient()
    val builder = ClientFactory.newBuilder()
    val client = this.client ?: return

    // A missing client or builder ends the fetch quietly and keeps the stored config.
    if (builder == null) return

    val request = builder
      .setUrl(UrlUtils.toUrl("https://cdn.melsadex.tv/media/sdk/1.0.3/remote_config_v5.json"))
      .build()
    response = client.newCall(request)

    try {
      val response = this.response?.execute()
      // A null response skips this branch. A failed response returns before anything is stored.
      if (response?.isSuccessful() == false) {
        response.headers().c()
        return
      }

      val responseBody = response?.headers()
      val remoteJson = (responseBody?.a as ResponseBody?)?.string()

      if (remoteJson != null) {
        storeConfigJson(context, remoteJson)
      }
      responseBody?.c()
    } catch (e: Exception) {
      MelsadexLog.w(
        "ConfigManager",
        "Could not load remote config: $e  at https://cdn.melsadex.tv/media/sdk/1.0.3/remote_config_v5.json"
      )
    }
  }
}
