/*
 * Data event holding a tab title, implementing the Credits interface.
 */
package app.welberex

import app.ui.nav.Credits

data class ArticleContentTabsChangeEvent(val tabTitle: String) : Credits {
}
