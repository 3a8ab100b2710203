package app.pooling

import android.view.View
import android.view.ViewGroup
import app.views.children
import app.views.getDescendants
import ch.blick.news.fr.R

/**
 * One listener holder per view is stored under this tag, created lazily on first access.
 */
private val poolingContainerListenerHolderTag = R.id.pooling_container_listener_holder_tag

/**
 * Notifies the pooling container listeners held by each view returned by [getDescendants].
 */
fun View.clearPoolingContainers() {
    // Covers every descendant, unlike clearPoolingContainerChildren which only reaches direct
    // children.
    getDescendants().forEach { descendant ->
        descendant.getPoolingContainerListenerHolder().notifyPoolingContainerListeners()
    }
}

/**
 * Notifies the pooling container listeners held by each of this group's [children].
 */
fun ViewGroup.clearPoolingContainerChildren() {
    children.forEach { child ->
        child.getPoolingContainerListenerHolder().notifyPoolingContainerListeners()
    }
}

private fun View.getPoolingContainerListenerHolder(): PoolingContainerListenerHolder {
    // A view never asked before has no tag and gets a fresh, empty holder, so notifying it does
    // nothing.
    var holder = getTag(poolingContainerListenerHolderTag) as PoolingContainerListenerHolder?
    if (holder == null) {
        holder = PoolingContainerListenerHolder()
        setTag(poolingContainerListenerHolderTag, holder)
    }
    return holder
}

private val isPoolingContainerTag = R.id.is_pooling_container_tag

fun View.setPoolingContainer(isPoolingContainer: Boolean) {
    // Stored as a tag under its own key, separate from the listener holder.
    setTag(isPoolingContainerTag, isPoolingContainer)
}
