/*
 * Gson model for the per-service configuration block of the server response, which exposes the
 * keyword and gps entries together as a list of IServiceConfiguration.
 */
package ch.dordario.apgconnect.networking

import ch.dordario.apgconnect.service.IServiceConfiguration
import ch.dordario.apgconnect.service.LocationConfiguration

import app.logging.NonNullList
import com.google.gson.annotations.SerializedName

/**
 * Part of the server response that holds the configuration of each service.
 */

class ServiceConfiguration {
    @SerializedName("keyword")
    var keyword: KeywordConfiguration? = null

    @SerializedName("gps")
    var gps: LocationConfiguration? = null

    /**
     * The list order is keyword then gps; how null entries are treated depends on NonNullList.
     */
    fun toList(): List<IServiceConfiguration?> {
        val list: MutableList<IServiceConfiguration?> = NonNullList()
        list.add(keyword)
        list.add(gps)
        return list
    }
}
