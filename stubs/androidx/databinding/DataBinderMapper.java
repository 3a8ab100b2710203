// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime, not served by Maven Central).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Makes the binding for an inflated layout. Each module's generated DataBinderMapperImpl
 * extends it and names the mappers of the modules it depends on.
 */
public abstract class DataBinderMapper {
    /**
     * The binding for a layout with a single root, or null if the layout is not this mapper's.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /**
     * The binding for a layout whose roots are several views (a merge layout), or null if the
     * layout is not this mapper's.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /**
     * The mappers of the modules this one depends on.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
