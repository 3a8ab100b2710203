package topics

import android.content.Context
import futures.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import topicsapi.TopicsManager
import topicsapi.TopicsRequest
import topicsapi.TopicsResponse

public abstract class TopicsProvider {

    /**
     * Implementations report the response or its failure through the returned future rather than
     * blocking the caller.
     */
    public abstract fun fetchTopics(request: TopicsRequest): ListenableFuture<TopicsResponse>

    public class TopicsProviderImpl(private val mTopicsManager: TopicsManager) : TopicsProvider() {
        // The returned future completes with the manager's result or failure; each call starts its
        // own coroutine on the default dispatcher, with no scope that cancels it later.
        override fun fetchTopics(request: TopicsRequest): ListenableFuture<TopicsResponse> =
            CoroutineScope(Dispatchers.Default).async { mTopicsManager.fetchTopics(request) }.asListenableFuture()
    }

    public companion object {

        /**
         * Returns a TopicsProvider backed by the [TopicsManager] created for the given context.
         *
         * @param context The context used to create the topics manager.
         *
         * @return The TopicsProvider, or null if no topics manager is available.
         */
        @JvmStatic
        public fun create(context: Context): TopicsProvider? =
            TopicsManager.create(context)?.let { TopicsProviderImpl(it) }
    }
}
