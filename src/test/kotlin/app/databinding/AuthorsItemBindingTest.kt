/*
 * Checks that the binding classes find their views in inflated layouts and store themselves on
 * their roots. Each test inflates a layout under a FrameLayout in Robolectric's plain Application,
 * then builds the binding directly, as a mapper would. It asserts the binding's fields against the
 * inflated tree. The second test uses a merge layout attached to its parent, so the layout has
 * several roots and the binding is given all of them as an array.
 */
package app.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.commenting.view.SectionHeaderViewBinding
import org.robolectric.RuntimeEnvironment
import ch.blick.news.fr.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The plain Application stands in until the app's own Application class is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthorsItemBindingTest {

    @Test
    fun bindingOfTheAuthorsLayoutFindsItsViews() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        // attachToRoot is false, so the parent only supplies layout params and inflate returns the
        // layout's own root, which the binding must take as its root.
        val view = LayoutInflater.from(context).inflate(R.layout.authors, parent, false)

        // What the widgets module's mapper does for the tag "layout/authors_0".
        val binding: AuthorsBinding = AuthorsItemBinding(null, view)

        assertSame(view, binding.getRoot())
        assertTrue(binding.root is ConstraintLayout)
        assertTrue(binding.authorsImagesContainer is LinearLayout)
        assertTrue(binding.authorsInfoContainer is LinearLayout)
        assertTrue(binding.authorsNamesText is TextView)
        assertTrue(binding.authorRoleText is TextView)
        assertTrue(binding.brandImage is ImageView)
        assertNotNull(binding.authorsNamesText)
        // The binding is stored on its root under the dataBinding id.
        assertSame(binding, view.getTag(R.id.dataBinding))
    }

    @Test
    fun bindingOfAMergeLayoutFindsTheViewsOfEachRoot() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        // With attachToRoot true, the merge layout's children become direct children of parent and
        // inflate returns the parent itself, so the roots are collected from the parent's
        // children.
        LayoutInflater.from(context).inflate(R.layout.section_header_view, parent, true)
        // The roots are kept in child order, so roots[0] is the first view of the merge layout.
        val roots = Array<View>(parent.childCount) { parent.getChildAt(it) }

        // What the blickUiComponents mapper does for the roots of "layout/section_header_view_0".
        val binding = SectionHeaderViewBinding(null, roots)

        assertSame(roots[0], binding.getRoot())
        // The first root is itself the logo image, so getRoot() and the logo field are one view.
        assertSame(roots[0], binding.sectionHeaderLogoImage)
        assertTrue(binding.sectionHeaderTitleText is TextView)
        assertTrue(binding.sectionHeaderContainer is LinearLayout)
        // Every root carries the binding under the dataBinding tag, not just the first.
        for (root in roots) {
            assertSame(binding, root.getTag(R.id.dataBinding))
        }
    }
}
