/*
 * Shared helpers for fragment transitions. They provide a transition implementation built by
 * reflection, which is null when building it throws, and a no-op implementation. They also filter
 * a name map against named views, look up a key by its value and set visibility on a list of
 * views.
 */
package app.fragment.host

import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import transition.FragmentTransitionReflectionImpl

object FragmentTransitionSupport {

    @JvmField
    val REFLECTION_IMPL: FragmentTransitionImpl? = createReflectionImpl()

    @JvmField
    val NO_OP_IMPL: FragmentTransitionImpl = FragmentTransitionNoOpImpl()

    // Returns null when the implementation cannot be instantiated.
    @Suppress("UNCHECKED_CAST")
    private fun createReflectionImpl(): FragmentTransitionImpl? = try {
        val implClass = FragmentTransitionReflectionImpl::class.java as Class<FragmentTransitionImpl>
        implClass.getDeclaredConstructor()
            .newInstance()
    } catch (ignored: Exception) {
        null
    }

    @JvmStatic
    fun prepareSharedElements(
        inFragment: Fragment,
        outFragment: Fragment,
        isPop: Boolean,
        sharedElements: ArrayMap<String, View>,
        isStart: Boolean
    ) {
        // Takes the outgoing fragment on a pop and the incoming one otherwise; a null from A()
        // ends the method early.
        val sharedElementTransition = (if (isPop) outFragment else inFragment).A() ?: return
        val sharedElementsIn = sharedElements.entries.map(MutableMap.MutableEntry<String, View>::value)
        val sharedElementsOut = sharedElements.entries.map(MutableMap.MutableEntry<String, View>::key)
    }

    @JvmStatic
    fun ArrayMap<String, String>.retainNamedViews(namedViews: ArrayMap<String, View>) {
        // Indexes run downward from c - 1 to 0, and j(i) is called only for an entry whose name
        // from l(i) is not a key of namedViews.
        for (i in c - 1 downTo 0) {
            val name = l(i)
            if (!namedViews.containsKey(name)) {
                j(i)
            }
        }
    }

    @JvmStatic
    fun ArrayMap<String, String>.findKeyForValue(value: String): String? {
        // Returns the first matching key in the filtered map's iteration order, or null when no
        // value matches; with duplicate values, that order decides which key wins.
        return filter { (_, v) -> v == value }.keys.firstOrNull()
    }

    @JvmStatic
    fun setViewVisibility(views: List<View>, visibility: Int) {
        // Applies the same visibility to each view; an empty list leaves nothing changed.
        views.forEach { it.visibility = visibility }
    }
}
