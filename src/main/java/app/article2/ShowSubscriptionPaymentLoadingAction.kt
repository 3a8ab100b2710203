/*
 * An ArticleAction carrying only the SubscriptionPaymentLoadingView style to use.
 */
package app.article2

import ch.blick.news.news.subscription.ui.SubscriptionPaymentLoadingView

data class ShowSubscriptionPaymentLoadingAction(val style: SubscriptionPaymentLoadingView.Style) :
    ArticleAction()
