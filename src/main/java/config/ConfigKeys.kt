package config

/** Storage keys of the SDK's service configurations, one per service type number. */
object ConfigKeys {
    fun keyFor(serviceType: Int): String = "service_configuration_$serviceType"
}
