// Stand-in for androidx.databinding.DataBindingComponent, the interface the data-binding compiler generates in the app.
package androidx.databinding;

/**
 * Passed to bindings that need instance binding adapters. The app declares none, so the
 * interface has no getters.
 */
public interface DataBindingComponent {
}
