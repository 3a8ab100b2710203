/*
 * Predicate that passes a tab click only when the tab's tag is a Page.Topic; a null tag or a tag
 * of another type fails the check.
 */
package app.home

import app.page.Page
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout

private object TopicTabFilter : (ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent) -> Boolean {
    override fun invoke(tabClickEvent: ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent): Boolean {
        return tabClickEvent.tab.tag is Page.Topic
    }

}
