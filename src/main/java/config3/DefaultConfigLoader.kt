package config3

import android.content.Context
import tv.melsadex.sdk.utils.remoteConfig.model.Config

/**
 * This object is responsible for loading the default JSON configuration from assets.
 */
object DefaultConfigLoader {
  @JvmStatic
  fun loadDefaultConfig(context: Context): Config {
    val defaultJson = context.assets.open("melsadex_default_config.json").bufferedReader().use { it.readText() }
    // Throws if the asset is missing or its JSON parses to null.
    return Config.e.c(defaultJson)!!
  }
}
