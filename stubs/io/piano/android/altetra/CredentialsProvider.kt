// Stand-in for the Cxense SDK's CredentialsProvider: the account credentials the app supplies to the SDK.
package io.piano.android.altetra

interface CredentialsProvider {
    fun getUsername(): String

    fun getApiKey(): String

    fun getPersistentId(): String
}
