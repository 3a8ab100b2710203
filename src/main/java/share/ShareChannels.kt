/*
 * Maps an Android package name, or the name copy-to-clipboard, to share tracking values: a default
 * source, a channel and a target. Targets for known social apps come from a fixed package-to-name
 * table. Any other name falls back to a fixed string.
 */
package share

class ShareChannels {

    fun defaultSource(): String = "share-button-app"

    /**
     * Only the Gmail package counts as email; every other name, copy-to-clipboard included, is
     * social.
     */
    fun channelOf(applicationPackageName: String): String = when (applicationPackageName) {
        "com.google.android.gm" -> "email"
        else -> "social"
    }

    fun resolveTarget(applicationPackageName: String): String =
        if (applicationPackageName in shareablePackages) {
            // Each package in shareablePackages has a key here, so this gives the app name, e.g.
            // com.whatsapp gives whatsapp and both Facebook packages give facebook.
            appNameByPackage[applicationPackageName].toString()
        } else {
            // Gmail gets the same value as defaultSource, and any unknown package falls back to
            // copy-to-clipboard.
            when (applicationPackageName) {
                "copy-to-clipboard" -> "copy-to-clipboard"
                "com.google.android.gm" -> "share-button-app"
                else -> "copy-to-clipboard"
            }
        }

    companion object {
        /**
         * Must match the keys of appNameByPackage, because a package listed here without a name
         * would resolve to the text null.
         */
        private val shareablePackages = listOf(
            "com.facebook.katana",
            "com.facebook.orca",
            "com.instagram.android",
            "com.linkedin.android",
            "com.pinterest",
            "org.telegram.messenger",
            "com.twitter.android",
            "com.viber.voip",
            "com.tencent.mm",
            "com.whatsapp",
            "com.google.android.youtube",
            "com.zing.zalo"
        )

        private val appNameByPackage = mapOf(
            "com.facebook.katana" to "facebook",
            "com.facebook.orca" to "facebook",
            "com.instagram.android" to "instagram",
            "com.linkedin.android" to "linkedin",
            "com.pinterest" to "pinterest",
            "org.telegram.messenger" to "telegram",
            "com.twitter.android" to "twitter",
            "com.viber.voip" to "viber",
            "com.tencent.mm" to "wechat",
            "com.whatsapp" to "whatsapp",
            "com.google.android.youtube" to "youtube",
            "com.zing.zalo" to "zalo"
        )
    }
}
