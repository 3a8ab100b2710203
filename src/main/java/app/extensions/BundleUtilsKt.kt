package app.extensions

import android.os.Bundle
import q0.c_2

fun Map<String, Any?>.toBundle(): Bundle {
    // Each map entry becomes a key-value pair for c_2.a; entry order follows the map's iteration
    // order.
    return c_2.a(*this.toList().toTypedArray())
}
