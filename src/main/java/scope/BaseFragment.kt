/*
 * Gives each fragment a Koin scope that is created lazily on first access and closed in onDestroy.
 * When the host activity is itself a scope component, the new scope is linked to the activity's
 * scope.
 */
package scope

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope
import org.koin.android.scope.createScope
import timber.log.Timber

abstract class BaseFragment constructor(
    private val initialiseScope: Boolean = true
) : Fragment(), AndroidScopeComponent {

    /**
     * Linking happens at first access, so if the scope is first read before the fragment is
     * attached, activity is null and no link is made.
     */
    override val scope: Scope by lazy {
        val typedScope = createScope(this)
        // Attach to the host activity's scope when hosted by a ScopedActivity
        hostActivity?.let { typedScope.linkTo(it.scope) }
        typedScope
    }

    private val hostActivity: AndroidScopeComponent?
        get() = activity as? AndroidScopeComponent

    override fun onDestroy() {
        Timber.d("Close Fragment scope: $scope")
        scope.close()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With initialiseScope false the scope is not touched here and is created on its first
        // later access.
        if (initialiseScope) {
            Timber.d("Create Fragment scope: $scope")
        }
    }
}
