/*
 * Checks both parts of the share sheet. The view model lists the installed apps that answer the
 * share intent and turns a chosen app into a forwarded click event followed by a dismiss. The URL
 * provider adds UTM parameters that depend on the share source. The package manager shadow is
 * given exactly one app that resolves the share intent, so the list holds only that app.
 */
package app.share

import android.app.Application
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import article.share.ShareSource
import article.share2.ArticleShareUrlProvider
import article.share2.UtmParametersProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import share.ShareChannels
import share.ShareIntentProvider
import share.ShareTargetLoader

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareSheetTest {

    private val url = "https://www.newsportal.example/fr/story-id1.html"

    @Test
    fun listsTheAppsThatShareAndForwardsTheChosenOne() {
        val context = RuntimeEnvironment.getApplication()
        val intents = ShareIntentProvider()
        // The label is set directly so no string resources are needed; the list's applicationName
        // is expected to equal it.
        val app = ApplicationInfo().apply { packageName = "com.whatsapp"; nonLocalizedLabel = "WhatsApp" }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = app.packageName; applicationInfo = app })
        // The resolve info is registered for the very intent ShareIntentProvider builds, so the
        // loader's query finds it.
        shadowOf(context.packageManager).addResolveInfoForIntent(intents.createShareIntent(), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = app.packageName; name = "Send"; applicationInfo = app }
        })
        // The trampoline scheduler makes loading finish before getInstalledApps is read.
        val viewModel = AppShareViewModel(ShareTargetLoader(context, intents), url, Schedulers.trampoline())

        assertEquals(listOf("WhatsApp"), viewModel.getInstalledApps().map { it.applicationName })
        val actions = viewModel.getActions().test()
        viewModel.shareApp("WhatsApp", "com.whatsapp")
        // The click event carries the URL given to the view model, and DismissAction follows it.
        actions.assertValues(ForwardEventAction(ShareBottomSheetAppClickEvent("WhatsApp", "com.whatsapp", url)), DismissAction)
    }

    @Test
    fun sharedUrlCarriesTheUtmParametersOfTheAppOrOfTheGift() {
        val urls = ArticleShareUrlProvider(UtmParametersProvider(ShareChannels()))
        assertEquals(
            "$url?utm_campaign=share-button-app&utm_medium=social&utm_source=whatsapp",
            urls.buildArticleUrl("com.whatsapp", ShareSource.ARTICLE_SHARING, url),
        )
        // With the same app but the gift source, the campaign loses its -app suffix and the source
        // becomes premium-gift, so the share source decides these parameters, not the package.
        assertEquals(
            "$url?utm_campaign=share-button&utm_medium=social&utm_source=premium-gift",
            urls.buildArticleUrl("com.whatsapp", ShareSource.GIFT_SHARING, url),
        )
    }
}
