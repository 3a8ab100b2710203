// Stand-in for androidx.databinding.DataBinderMapperImpl, the root mapper the data-binding compiler generates in the app.
package androidx.databinding;

/**
 * The mapper DataBindingUtil asks: the app module's mapper (ch.blick.news) and, through its
 * dependencies, those of the other modules. The mappers are named by package and loaded on the
 * first lookup; the modules' own mappers are also named here, so that each one serves its layouts
 * while the app's mapper (which makes all of them) is not in the build. A mapper loaded through
 * two ways is added once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("ch.blick.news");
        addMapper("ch.blick.news.widgets");
        addMapper("ch.blick.news.news");
        addMapper("ch.blick.news.seldato");
        addMapper("ch.blick.news.base");
        addMapper("ch.blick.news.blickUiComponents");
    }
}
