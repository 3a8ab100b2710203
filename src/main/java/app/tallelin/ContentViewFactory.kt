/*
 * Inflates the ContentView that matches a ContentType. create turns the context into a
 * LayoutInflater, and createView picks the binding for that type and wraps it in the view class.
 * It covers the same three types as ContentPresenterFactory.
 */
package app.tallelin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.contenttype.ContentType
import app.player3.ContentView
import app.reporter.community.CommunityContentView
import app.tipcontent.TipContentView
import media.thumbnail.ContentCommunityBinding
import media.thumbnail.ContentNewsBinding
import media.thumbnail.TipContentBinding
import newscontent.ui.NewsContentView

class ContentViewFactory {
    fun create(
        contentType: ContentType,
        context: Context,
        parent: ViewGroup,
    ): ContentView {
        val inflater = LayoutInflater.from(context)
        return createView(contentType, inflater, parent)
    }

    /**
     * There is no else branch, so a new ContentType case must be added here before this compiles.
     */
    private fun createView(
        contentType: ContentType,
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ContentView = when (contentType) {
        // Each binding is inflated against parent for its layout parameters but with
        // attachToParent false, so the caller decides when to add the view.
        ContentType.COMMUNITY -> {
            CommunityContentView(
                binding =
                ContentCommunityBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )
        }

        ContentType.NEWS -> {
            NewsContentView(
                binding =
                ContentNewsBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )
        }

        ContentType.TIP -> {
            TipContentView(
                binding =
                TipContentBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )
        }
    }
}
