/*
 * Lists the two languages the config package offers: German and French.
 */
package app.config

public enum class Language {
    GERMAN,
    FRENCH
}
