/*
 * Declares the host, version and key values an API client reads.
 */
package app.altetra

interface ApiCredentials {
    val apiHost: String
    val apiVersion: String
    val apiKey: String
}
