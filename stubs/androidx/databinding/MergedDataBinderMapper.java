// Stand-in for androidx.databinding.MergedDataBinderMapper (databinding-runtime, not served by Maven Central).
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks a set of mappers in turn. Adding a mapper also adds, once each, the mappers it depends
 * on. A mapper named by its module package is loaded on the first lookup.
 */
public class MergedDataBinderMapper extends DataBinderMapper {
    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();
    private final List<String> mFeatureBindingMappers = new CopyOnWriteArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        Class<? extends DataBinderMapper> mapperClass = mapper.getClass();
        if (mExistingMappers.add(mapperClass)) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    /**
     * Adds the mapper of the module whose package is given; its class is loaded on the first
     * lookup.
     */
    protected void addMapper(String featureMapper) {
        mFeatureBindingMappers.add(featureMapper + ".DataBinderMapperImpl");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getDataBinder(bindingComponent, view, layoutId);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getDataBinder(bindingComponent, view, layoutId);
        }
        return null;
    }

    /**
     * Loads the mappers added by name; true if any was added. As in the library, a module whose
     * mapper class is not in the app (ClassNotFoundException) is not loaded and stays on the list;
     * any other failure to make a mapper is an error.
     */
    private boolean loadFeatures() {
        boolean foundNewMapper = false;
        for (String mapper : mFeatureBindingMappers) {
            final Class<?> mapperClass;
            try {
                mapperClass = Class.forName(mapper);
            } catch (ClassNotFoundException notInApp) {
                continue;
            }
            try {
                addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load data binder mapper " + mapper, e);
            }
            mFeatureBindingMappers.remove(mapper);
            foundNewMapper = true;
        }
        return foundNewMapper;
    }
}
