// Stand-in for the Cxense SDK entry point (CxenseSdk, renamed Altetra here): holds the configuration the app sets, contacts no server.
package io.piano.android.altetra

class AltetraSdk private constructor() {

    val configuration: AltetraConfiguration = AltetraConfiguration()

    companion object {
        private val instance = AltetraSdk()

        fun getInstance(): AltetraSdk = instance
    }
}
