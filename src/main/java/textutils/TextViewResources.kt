package textutils

import android.widget.TextView
import androidx.annotation.StringRes

/** Shows the string resource [resId] as the text. */
fun TextView.setTextResource(@StringRes resId: Int) = setText(resId)
