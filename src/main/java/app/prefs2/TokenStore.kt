/*
 * Contract for getting and setting an auth token and a refresh token, each nullable.
 */
package app.prefs2

interface TokenStore {
    fun setAuthToken(value: String?)
    fun getRefreshToken(): String?
    fun getAuthToken(): String?
    fun setRefreshToken(value: String?)
}
