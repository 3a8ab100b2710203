/*
 * Gives an activity its own lazily created Koin scope, which BaseFragment scopes can link to, and
 * closes it in onDestroy.
 */
package scope

import android.os.Bundle
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope
import org.koin.android.scope.createScope

abstract class ScopedActivity constructor(
    private val initialiseScope: Boolean = true
) : androidx.appcompat.app.AppCompatActivity(), AndroidScopeComponent {

    override val scope: Scope by lazy {
        createScope(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading scope here forces its creation during onCreate.
        if (initialiseScope) {
            scope.logger.debug("Open Activity scope: $scope")
        }
    }

    override fun onDestroy() {
        scope.logger.debug("Close Activity scope: $scope")

        scope.close()
        super.onDestroy()
    }
}
