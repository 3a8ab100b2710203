/*
 * Shows the start screen choice as a toggle group of MaterialButtons, marking the chosen one with
 * a check mark icon. Each check change goes to the view model, which saves checked choices and
 * sends back a SectionIconVisibleAction. This screen then sets or clears that button's icon.
 * Subscriptions live in a CompositeDisposable that is cleared when the activity is destroyed.
 */
package ch.blick.news.settings.startscreen.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import app.extensions.addTo
import app.extensions.getDrawableOrNull

import com.google.android.material.button.MaterialButton

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.disposables.CompositeDisposable

import androidx.appcompat.app.AppCompatActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

import section.SectionIconVisibleAction
import section.SettingsStartScreenViewModelAction

import binding.SettingsStartScreenBinding as ActivitySettingsStartScreenBinding

import timber.log.Timber

import ch.blick.news.fr.R

class SettingsStartScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsStartScreenBinding

    /**
     * The drawable is loaded once, on first use, and the same instance is then reused for every
     * button that shows the check mark.
     */
    private val lazyIcon = lazy { getDrawableOrNull(SettingsStartScreenViewModel.checkMarkIcon) }
    private val disposables = CompositeDisposable()
    private val viewModel: SettingsStartScreenViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsStartScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        title = getString(R.string.settings_start_screen_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The stored button is checked before the listener is added, so this first check does not
        // reach onStartScreenChecked and does not save or track the choice again.
        checkStartScreenButton(viewModel.selectedViewId)
        setupToggleListener()
        observeActions(viewModel.actions)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The actions stream comes from the view model, which can outlive this activity, so
        // clearing stops delivery to a destroyed screen.
        disposables.clear()
    }

    private fun setupToggleListener() {
        binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked -> viewModel.onStartScreenChecked(isChecked, checkedId) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun observeActions(actions: Observable<SettingsStartScreenViewModelAction>) {
        actions
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: SettingsStartScreenViewModelAction) {
        // Any other action type is ignored.
        if (action is SectionIconVisibleAction) {
            setButtonIcon(getIcon(action.isIconVisible), action.viewId)
        }
    }

    private fun getIcon(isIconVisible: Boolean): Drawable? = if (isIconVisible) lazyIcon.value else null

    private fun setButtonIcon(icon: Drawable?, viewId: Int) {
        // If no view has this id, findViewById returns null, which fails the MaterialButton check
        // and is logged rather than thrown.
        val button = findViewById<View>(viewId)
        if (button is MaterialButton) {
            button.setIcon(icon)
        } else {
            Timber.e("The view with the viewId: $viewId is not of type MaterialButton")
        }
    }

    private fun checkStartScreenButton(viewId: Int) {
        binding.toggleGroup.check(viewId)
        setButtonIcon(getIcon(true), viewId)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SettingsStartScreenActivity::class.java)
    }
}
