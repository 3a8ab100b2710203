package app.extensions

import app.net.target.Link
import bn0.v_2

/**
 * The second part is appended as "?value" only when it is not blank; otherwise the first part is
 * returned alone.
 */
fun v_2.getDisplayName(): String {
    return d() + if (o().isNullOrBlank()) {
        ""
    } else {
        "?${o()}"
    }
}

fun v_2.toCardItem(): Link.CardItem {
    return Link.CardItem(this)
}
