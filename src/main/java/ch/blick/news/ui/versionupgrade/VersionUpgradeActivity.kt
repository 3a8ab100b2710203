/*
 * Shows a one-button screen whose button asks the view model to open the store. The view model
 * answers on its actions stream with an OpenPlayStoreAction that carries a market URL and a web
 * URL. The activity first tries a view intent for the market URL. If no app can handle it, the
 * activity retries with the web URL and logs at debug level when that also fails. The actions
 * subscription lives in one composite disposable that is disposed in onDestroy.
 */
package ch.blick.news.ui.versionupgrade

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ui.binding.SectionHeaderButtonBinding
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import versionupgrade.OpenPlayStoreAction
import versionupgrade.VersionUpgradeViewModel
import versionupgrade.VersionUpgradeViewModelAction
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class VersionUpgradeActivity : androidx.appcompat.app.AppCompatActivity() {
	// Resolves the view model with this activity as its owner
	private val viewModel: VersionUpgradeViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
		getViewModel<VersionUpgradeViewModel>()
	}
	private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
	private lateinit var binding: SectionHeaderButtonBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = SectionHeaderButtonBinding.inflate(layoutInflater)
		// The binding is inflated before setContentView because its root is the whole content
		// view.
		setContentView(binding.root)
		// Errors are passed to the logger
		viewModel.actions.subscribe(::handleViewModelAction, timber.log.Timber::e).addTo(disposables)
        binding.button.setThrottledFunctionClickListener {
            viewModel.openPlayStore()
        }
	}

	override fun onDestroy() {
		super.onDestroy()
		// After dispose the composite cannot hold subscriptions any more, which is fine because
		// the activity is going away.
		disposables.dispose()
	}

	private fun handleViewModelAction(action: VersionUpgradeViewModelAction) {
		when (action) {
			is OpenPlayStoreAction -> {
				openMarketOrWeb(marketUrl = action.marketUrl, action.webPageUrl)
			}
		}
	}

	private fun openMarketOrWeb(marketUrl: String, webPageUrl: String) {
		try {
			startActivity(buildViewIntent(url = marketUrl))
		} catch (e: ActivityNotFoundException) {
			openWebPage(url = webPageUrl)
		}
	}

	private fun openWebPage(url: String) {
		try {
			startActivity(buildViewIntent(url = url))
		} catch (e: ActivityNotFoundException) {
			timber.log.Timber.d("Unable to open url: $url, browser is not found")
		}
	}

	private fun buildViewIntent(url: String): Intent {
		return Intent(Intent.ACTION_VIEW, Uri.parse(url))
	}

    /**
     * The intent carries no extras, so the screen gets its URLs only through the view model.
     */
    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, VersionUpgradeActivity::class.java)
        }
    }
}
