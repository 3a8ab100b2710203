/*
 * Casts a clicked tab's tag to Page.Topic; a null tag or one of another type makes the cast throw,
 * so apply TopicTabFilter first.
 */
package app.home

import app.page.Page
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout

private object TopicTabMapper : (ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent) -> Page.Topic {
    override fun invoke(tabClickEvent: ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent): Page.Topic {
        return tabClickEvent.tab.tag as Page.Topic
    }

}
