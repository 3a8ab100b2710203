package configuration

/** Told each time a newer configuration of its service is stored. */
interface ConfigurationListener<T> {
    fun applyConfiguration(newConfiguration: T)
}
