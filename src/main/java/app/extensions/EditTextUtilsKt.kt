/*
 * Wraps Android's three-method TextWatcher so a caller supplies only one lambda, which receives
 * the new text.
 */
package app.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls [onTextChanged] with the whole text after each change.
 */
fun EditText.setOnTextChangedListener(onTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        // A null sequence reaches the callback as an empty string. The before and after hooks do
        // nothing.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onTextChanged(s?.toString().orEmpty())
        override fun afterTextChanged(s: Editable?) = Unit
    })
}
