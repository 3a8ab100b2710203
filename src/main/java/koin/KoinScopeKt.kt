package koin

import android.content.ComponentCallbacks
import org.koin.core.context.GlobalContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

// Uses the component's own instance when it has one, otherwise the global one.
fun ComponentCallbacks.getKoin(): Koin {
    if(this is KoinComponent) {
        // The component's own Koin wins; the global holder is only reached for other
        // components.
        return this.getKoin()
    }
    return GlobalContext.get()
}
