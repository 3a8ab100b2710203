// Stand-in for androidx.databinding.DataBinderMapperImpl, the root mapper the data-binding compiler generates in the app.
package androidx.databinding;

/**
 * The mapper DataBindingUtil asks: the app module's mapper (ch.blick.news) and, through its
 * dependencies, those of the other modules. The app's mapper is named by package, so it is
 * loaded on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("ch.blick.news");
    }
}
