/*
 * Swaps the fragment in one container between two screens. Each swap is a replace transaction that
 * is pushed onto the back stack with reordering allowed, and clearBackStack pops the latest entry.
 */
package app.fragments

import androidx.fragment.app.FragmentManager
import app.story.StoryContentFragment
import contactinfo.LorlaTixInfoFragment

class FragmentSwitcher(private val containerId: Int, private val fragmentManager: FragmentManager) {
    /**
     * Pops only the topmost back stack entry, and does so asynchronously, so any deeper entries
     * remain.
     */
    fun clearBackStack() {
        fragmentManager.popBackStack()
    }

    fun showPrimaryScreen() {
        fragmentManager.beginTransaction().replace(containerId, LorlaTixInfoFragment.newInstance(), StoryContentFragment::class.java.canonicalName).addToBackStack(StoryContentFragment::class.java.canonicalName).setReorderingAllowed(true).commit()
    }

    fun showSecondaryScreen() {
        fragmentManager.beginTransaction().replace(containerId, StoryContentFragment.createFragment(), StoryContentFragment::class.java.canonicalName).addToBackStack(StoryContentFragment::class.java.canonicalName).setReorderingAllowed(true).commit()
    }
}
