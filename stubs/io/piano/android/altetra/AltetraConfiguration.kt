// Stand-in for the Cxense SDK's configuration (CxenseConfiguration): keeps the consent settings and credentials the app hands it.
package io.piano.android.altetra

class AltetraConfiguration {

    val consentSettings: ConsentSettings = ConsentSettings()

    var credentialsProvider: CredentialsProvider? = null
}
