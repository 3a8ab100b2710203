package transition

import com.google.android.material.transition.MaterialSharedAxis

/**
 * The transition of the reporter's pages: they slide along the horizontal axis, forward when a
 * page is entered, backward when it is left again.
 */
@Suppress("FunctionName")
fun FragmentTransition(forward: Boolean): MaterialSharedAxis = MaterialSharedAxis(MaterialSharedAxis.X, forward)
