package app.configuration

/** Told each time a newer configuration of its service is stored. */
abstract class ConfigListener<T> {
    abstract fun onChanged(newConfiguration: T)
}
