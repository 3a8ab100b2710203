package koin

import android.content.ComponentCallbacks
import org.koin.core.context.GlobalContext
import org.koin.core.Koin
import app.textbody.TextBodyProvider

// Uses the component's own instance when it has one, otherwise the global one.
fun ComponentCallbacks.getKoin(): Koin {
    if(this is TextBodyProvider) {
        // The component's own textBody wins; the global holder is only reached for other
        // components.
        return this.textBody
    }
    return GlobalContext.get()
}
