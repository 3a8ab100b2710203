// Stand-in for the Piano API SDK's io.piano.android.api.anon.api.AccessTokenApi (SDK not served by Maven Central): the app only creates its Retrofit proxy and calls none of its endpoints.
package io.piano.android.api.anon.api

interface AccessTokenApi
