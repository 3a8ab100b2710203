package ch.blick.news.base.ui.behavior

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.reflect.KClass

/**
 * Lets a view follow a sibling of the given class in its CoordinatorLayout: every time that
 * sibling moves or resizes, the listener gets it. The view it is set on is left as it is.
 */
class ViewChangedListenerBehavior(
    private val dependencyClass: KClass<out View>,
    private val onDependentViewChanged: (View) -> Unit,
) : CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        dependencyClass.isInstance(dependency)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        onDependentViewChanged(dependency)
        // The child's own size and position are not changed here.
        return false
    }
}
