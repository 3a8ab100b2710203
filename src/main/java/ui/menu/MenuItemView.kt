/*
 * Shows one row of an expandable menu and nests child rows inside itself. setViewModel must be
 * called after construction: it wires the row click to selection and the icon click to the expand
 * toggle, applies the fixed Layout, and subscribes to the expansion and title colour streams. An
 * expanded value of true builds a fresh MenuItemView for each child, and false removes them. Each
 * row keeps its subscriptions in its own disposables and clears them on detach.
 */
package ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.databinding2.MenuItemBaseBinding
import app.extensions.addTo
import app.extensions.getDrawableOrNull
import app.extensions.setThrottledFunctionClickListener
import app.ui.util.setTextColorRes

class MenuItemView(
	context: Context,
	attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

	/**
	 * Passing true attaches the inflated layout directly into this LinearLayout.
	 */
	private val binding: MenuItemBaseBinding = MenuItemBaseBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * This must be set before an expansion value arrives, because that handler reads viewModel's
	 * children and icons.
	 */
	private lateinit var viewModel: MenuItemViewModel
	private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

	init {
		// The params are set here because showChildren adds child rows without params, and those
		// rows must still fill the width.
		layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
	}

	fun setViewModel(viewModel: MenuItemViewModel) {
		this.viewModel = viewModel
		binding.layoutContainer.setThrottledFunctionClickListener { viewModel.notifySelected() }
		binding.menuImageIcon.setThrottledFunctionClickListener { viewModel.toggleExpanded() }
		setLayout(viewModel.state)
		subscribeToIsExpanded(viewModel.observeExpanded())
		subscribeToTitleColor(viewModel.observeTitleTextColorResId())
	}

	override fun onDetachedFromWindow() {
		// Releases all subscriptions of this view
		disposables.clear()
		super.onDetachedFromWindow()
	}

	private fun subscribeToTitleColor(titleTextColorResIdObservable: io.reactivex.rxjava3.core.Observable<Int>) {
		// Stream errors are logged through Timber, so the subscription does not crash the view.
		titleTextColorResIdObservable
			.subscribe(this::setTitleTextColor, timber.log.Timber::e)
			.addTo(disposables)
	}

	private fun setTitleTextColor(@ColorRes colorResId: Int) {
		binding.menuTextTitle.setTextColorRes(colorResId)
	}

	private fun subscribeToIsExpanded(isExpandedObservable: io.reactivex.rxjava3.core.Observable<Boolean>) {
		val onNextValue: (Boolean) -> Unit = {
			if (it) showChildren(viewModel.children)
			else hideExpanded()
		}
		isExpandedObservable
			.subscribe(onNextValue, timber.log.Timber::e)
			.addTo(disposables)
	}

	/**
	 * Each expansion builds new child views, and each child sets up its own subscriptions through
	 * setViewModel.
	 */
	private fun showChildren(children: List<MenuItemViewModel>) {
		children.forEach { child ->
			val childView = MenuItemView(context)
			childView.setViewModel(viewModel = child)
			binding.layoutChildren.addView(childView)
		}
		setIcon(viewModel.expandedIconResId)
	}

	private fun hideExpanded() {
		// Removing attached children detaches them, so each child's onDetachedFromWindow clears
		// that child's subscriptions.
		binding.layoutChildren.removeAllViews()
		setIcon(viewModel.collapsedIconResId)
	}

	private fun setIcon(@DrawableRes iconResId: Int) {
		binding.menuImageIcon.setImageDrawable(context.getDrawableOrNull(iconResId))
	}

	private fun setLayout(layoutState: Layout) {
		binding.menuTextTitle.apply {
			text = layoutState.title
			setTextAppearance(layoutState.titleTextAppearanceResId)
			// Only the left padding comes from the state, and the top, right and bottom padding
			// are set to zero.
			setPadding(layoutState.titlePaddingLeftPx, 0, 0, 0)
		}
		binding.menuImageIcon.isVisible = layoutState.isIconVisible
		binding.menuLine.isVisible = layoutState.isSeparatorVisible
	}

	/**
	 * Holds the fixed appearance that setLayout applies once when the view model is set, with the
	 * padding given in pixels.
	 */
	data class Layout(
		val isIconVisible: Boolean,
		val isSeparatorVisible: Boolean,
		val title: String,
		val titlePaddingLeftPx: Int,
		val titleTextAppearanceResId: Int
	)
}
