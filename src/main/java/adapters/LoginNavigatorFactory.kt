/*
 * Adapts an AuthFlow to the PageActions interface: each PageActions method forwards its arguments
 * to one AuthFlow login or logout call and returns that call's Completable unchanged. No state is
 * kept beyond the captured authenticator, so the adapter adds no ordering rules of its own;
 * completion, errors and any deferred work all come from AuthFlow. The pairing is fixed per
 * method, for example openBookmarks goes to loginWithSubscription and openProfile to
 * loginWithCampaign.
 */
package adapters

import android.app.Activity
import app.dispatch4.AuthFlow
import app.ui.nav.PageActions
import ch.blick.news.news.data.page.Metadata
import piano.PianoTemplateEvent
import io.reactivex.rxjava3.core.Completable

class LoginNavigatorFactory {

    fun createLoginNavigator(authenticator: AuthFlow): PageActions {
        return object : PageActions {
            override fun openProfile(activity: Activity, metadata: Metadata): Completable {
                return authenticator.loginWithCampaign(activity, metadata)
            }

            override fun openDiscussion(
                activity: Activity,
                discussionTypeId: Long,
                metadata: Metadata
            ): Completable {
                return authenticator.loginWithDiscussion(activity, discussionTypeId, metadata)
            }

            override fun openComments(
                activity: Activity,
                embeddedContentId: String,
                metadata: Metadata
            ): Completable {
                return authenticator.loginWithEmbeddedContent(
                    activity,
                    embeddedContentId,
                    metadata
                )
            }

            override fun openSubscription(activity: Activity, metadata: Metadata): Completable {
                return authenticator.loginWithDefaults(activity, metadata)
            }

            /**
             * Only logout and openLogin accept a null Metadata, and they pass it on as is.
             */
            override fun logout(activity: Activity, metadata: Metadata?): Completable {
                return authenticator.logout(activity, metadata)
            }

            override fun openHome(activity: Activity): Completable {
                // openHome takes no metadata and goes to the plain launchLogin call.
                return authenticator.launchLogin(activity)
            }

            override fun openLogin(activity: Activity, loginCase: String, metadata: Metadata?, source: String?): Completable {
                // A null source becomes an empty string before the call, while metadata stays
                // nullable; because the arguments are named, the activity's position here does not
                // matter.
                return authenticator.login(
                    loginCase = loginCase,
                    metadata = metadata,
                    source = source.orEmpty(),
                    activity = activity,
                )
            }

            override fun openPianoTemplate(
                activity: Activity,
                metadata: Metadata,
                pianoTemplateEvent: PianoTemplateEvent,
            ): Completable {
                return authenticator.loginWithPianoTemplate(
                    activity,
                    metadata,
                    pianoTemplateEvent
                )
            }

            override fun openBookmarks(activity: Activity, metadata: Metadata): Completable {
                return authenticator.loginWithSubscription(activity, metadata)
            }

            override fun openWithTitle(activity: Activity, metadata: Metadata, title: String): Completable {
                return authenticator.loginWithTitle(activity, metadata, title)
            }
        }
    }
}
