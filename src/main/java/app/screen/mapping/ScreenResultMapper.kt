/*
 * Turns a fragment into the BlickScreenResult describing it by checking the fragment's concrete
 * type. Most screens map to a fixed result object. CommentingFragment passes along its view-model
 * state. CydeVoFragment and InAppBrowserFragment wrap their own screenResult when it is a
 * BlickScreenResult. Fragments of any other type are logged as errors and yield null, so callers
 * must handle a null result.
 */
package app.screen.mapping

import androidx.fragment.app.Fragment
import app.article2.ArticleFragment
import app.home.HomeFragment
import app.inappbrowser.InAppBrowserFragment
import logging.Logger
import app.menu2.MenuFragment
import cydevo.presenter.CydeVoFragment
import changesubscription.ChangeSubscriptionFragment
import action.DossierFragment
import commenting.CommentingFragment
import tallelin.ui.TallelinFragment
import section2.SectionFragment
import app.ui.listeners.SearchFragment
import ch.blick.news.news.interfaces.ArticleScreenResult
import ch.blick.news.news.interfaces.CydeVoScreenResult
import ch.blick.news.news.interfaces.BlickScreenResult
import ch.blick.news.news.interfaces.ChangeSubscriptionScreenResult
import ch.blick.news.news.interfaces.CommentingScreenResult
import ch.blick.news.news.interfaces.DossierScreenResult
import ch.blick.news.news.interfaces.HomeScreenResult
import ch.blick.news.news.interfaces.InAppBrowserWebViewScreenResult
import ch.blick.news.news.interfaces.TallelinScreenResult
import ch.blick.news.news.interfaces.MenuScreenResult
import ch.blick.news.news.interfaces.SearchScreenResult
import ch.blick.news.news.interfaces.SectionScreenResult

class ScreenResultMapper {

    fun toScreenResult(fragment: Fragment): BlickScreenResult? {
        // The first matching is-check wins, so the order matters only if one listed fragment class
        // extends another.
        return when (fragment) {
            is ArticleFragment -> ArticleScreenResult
            is CydeVoFragment -> CydeVoScreenResult(fragment.screenResult as? BlickScreenResult)
            is ChangeSubscriptionFragment -> ChangeSubscriptionScreenResult
            is CommentingFragment -> CommentingScreenResult(fragment.viewModelState)
            is DossierFragment -> DossierScreenResult
            is HomeFragment -> HomeScreenResult
            is InAppBrowserFragment -> InAppBrowserWebViewScreenResult(fragment.screenResult as? BlickScreenResult)
            is TallelinFragment -> TallelinScreenResult
            is MenuFragment -> MenuScreenResult
            is SearchFragment -> SearchScreenResult
            is SectionFragment -> SectionScreenResult
            else -> {
                Logger.error("Unable to map fragment to screen result because ${fragment.javaClass.simpleName} is not supported.")
                null
            }
        }
    }
}
