/*
 * Lists the two environments the config package names: PRODUCTION and STAGING.
 */
package app.config

public enum class Environment {
    PRODUCTION,
    STAGING
}
