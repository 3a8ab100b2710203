/*
 * Abstract host that ties fragments to an optional activity, a context and a handler, and gives
 * each host instance its own fragment manager. Subclasses supply the host object, dump output, the
 * layout inflater, options-menu invalidation and permission checks. The default activity launch
 * from a fragment accepts no request code.
 */
package app.fragment.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.io.FileDescriptor
import java.io.PrintWriter

abstract class FragmentHost<H>(
    val activity: Activity?,
    val context: Context,
    val handler: Handler,
    private val windowAnimations: Int
) : FragmentHostBase() {
    /**
     * Created once per host when it is constructed, so fragments of different hosts never share
     * this manager.
     */
    val fragmentManager: FragmentManager = FragmentManagerImpl()

    /**
     * Uses the activity as both activity and context with no window animations; the no-argument
     * Handler binds to the calling thread's Looper.
     */
    constructor(activity: FragmentActivity) : this(activity, activity, Handler(), 0)

    abstract fun onGetHost(): H

    abstract fun onDump(
        prefix: String,
        fd: FileDescriptor?,
        writer: PrintWriter?,
        args: Array<out String>?
    )

    abstract fun onGetLayoutInflater(): LayoutInflater

    open fun onStartActivityFromFragment(
        fragment: Fragment,
        intent: Intent,
        requestCode: Int,
        options: Bundle?
    ) {
        // Any request code other than -1 throws IllegalStateException before anything is launched;
        // options go through to startActivity unchanged.
        check(requestCode == -1) { "Starting activity with a requestCode requires a FragmentActivity host" }
        context.startActivity(intent, options)
    }

    abstract fun onSupportInvalidateOptionsMenu()

    abstract fun onHasPermission(permission: String): Boolean
}
