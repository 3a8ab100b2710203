package app.di14

import cmp.webview.MelteTiaViewModelAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the widget action around the consent web view controller passed as the first parameter.
 */
internal object MelteTiaViewModelActionDefinition : (Scope, ParametersHolder) -> MelteTiaViewModelAction {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MelteTiaViewModelAction =
        MelteTiaViewModelAction(viewModel = parameters.get())
}
