/*
 * Measures how visible a set of asset components are and reports a per-asset snapshot to a
 * listener. Each lifecycle owner gets one PeriodicTask, built with a 250 ms delay, that runs
 * evaluateVisibility. Each run reads the components and the extra tracked views through weak
 * references, computes viewability and size in dp, and then calls the listener. Tasks stop when no
 * component asks to be evaluated, on stopTracking or releaseAll, or after a one-shot check.
 */
package visibility

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import tv.melsadex.sdk.core.AssetDisplay
import tv.melsadex.sdk.core.components.AssetComponent
import tv.melsadex.sdk.utils.ViewUtils
import app.sdk.util.MainThreadRunner
import app.sdk.util.PeriodicTask
import viewability.ViewabilityCalculator

class AssetVisibilityTracker(
    components: List<AssetComponent>,
    private val visibilityListener: VisibilityListener
) {
    interface VisibilityListener {
        fun onVisibilityChanged(assetsDisplayById: Map<String, AssetDisplay>)
    }

    companion object {
        private const val TICK_DELAY: Long = 250
    }

    /**
     * Weak references let components and views be garbage collected while the tracker lives, and
     * cleared entries are skipped on every evaluation.
     */
    private val components: List<WeakReference<AssetComponent>> = components.map { WeakReference(it) }
    private val viewReferences: MutableList<WeakReference<View>> = ArrayList()
    /**
     * Keying by owner keeps at most one task per owner.
     */
    private val lifecycleTrackers: MutableMap<LifecycleOwner, PeriodicTask> = LinkedHashMap()

    private fun evaluateVisibility() {
        val activeViews = mutableListOf<View>()
        // Views whose references were cleared are dropped, and the rest go to
        // ViewabilityCalculator together with each component's view.
        this.viewReferences.map {
            it.get()
        }.forEach {
            if (it != null) {
                activeViews.add(it)
            }
        }
        val activeComponents = components.mapNotNull { it.get() }
            .filter { it.shouldEvaluateVisibility }
        // Components without a view are skipped. The key is the string form of asset.a(), so if
        // two components share a key, only one entry is kept.
        val assetsDisplayById: Map<String, AssetDisplay> = activeComponents.mapNotNull {
            it.view?.let { view ->
                it.asset.a().toString() to AssetDisplay(
                    ViewabilityCalculator.compute(view, activeViews).a,
                    ViewUtils.pxToDp(view.context, view.measuredWidth),
                    ViewUtils.pxToDp(view.context, view.measuredHeight)
                )
            }
        }.toMap(HashMap<String, AssetDisplay>())
        // When nothing is left to evaluate, every task is stopped but kept in the map, so a later
        // startTracking restarts the existing task.
        if (activeComponents.isEmpty()) {
            // Reduce tracking if no more assets are shown
            lifecycleTrackers.forEach {
                it.value.stop()
            }
        }
        // The listener is called on every run, even with an empty map.
        visibilityListener.onVisibilityChanged(assetsDisplayById)
    }

    fun trackView(view: View) {
        viewReferences.add(WeakReference(view))
    }

    fun stopTracking(lifecycleOwner: LifecycleOwner) {
        // Stops the task before dropping it, and does nothing for an unknown owner.
        lifecycleTrackers[lifecycleOwner]?.stop()
        lifecycleTrackers.remove(lifecycleOwner)
    }

    fun clearViews() {
        viewReferences.clear()
    }

    fun startTracking(lifecycleOwner: LifecycleOwner?) {
        // A null owner is ignored.
        lifecycleOwner?.let {
            MainThreadRunner.launchCoroutine {
                // An existing task is reused, so repeated calls only restart it instead of adding
                // a duplicate.
                if (!lifecycleTrackers.containsKey(lifecycleOwner)) {
                    lifecycleTrackers.put(
                        lifecycleOwner,
                        PeriodicTask(TICK_DELAY, ::evaluateVisibility)
                    )
                }
                lifecycleTrackers[lifecycleOwner]?.start()
            }
        }
    }

    /**
     * Stops and forgets all tasks, while the components and tracked views stay in place.
     */
    fun releaseAll() {
        lifecycleTrackers.forEach {
            it.value.stop()
        }
        lifecycleTrackers.clear()
    }

    // Evaluates visibility once on the main thread, then stops the owner's periodic task
    fun scheduleVisibilityCheck(lifecycleOwner: LifecycleOwner) {
        // If the owner has no task, only the single evaluation runs.
        Handler(Looper.getMainLooper()).post {
            evaluateVisibility()
            lifecycleTrackers[lifecycleOwner]?.stop()
        }
    }
}
