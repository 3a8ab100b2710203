/*
 * Sends a switch's checked-state changes to one of two handlers chosen by an integer, casting the
 * untyped target and item to match.
 */
package pushnotifications.em24

import android.widget.CompoundButton
import com.google.android.gms.internal.measurement.f1_2
import com.lansano.otpublishers.headless.UI.DataModels.f_2
import com.lansano.otpublishers.headless.UI.adapter.o_2

/** Checked-change listener that forwards to one of two targets, chosen by [kind]. */
class SwitchCheckedListener(
    val kind: Int,
    val target: Any,
    val item: Any,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // Kind 0 needs target to be the dialog fragment and item a Layout.Team; any other
            // pairing fails with a ClassCastException at the cast.
            0 -> PushNotificationsEm24DialogFragment.dispatchTeamChecked(
                target as PushNotificationsEm24DialogFragment,
                item as PushNotificationsEm24DialogFragment.Layout.Team,
                buttonView,
                isChecked,
            )
            else -> {
                // Every nonzero kind takes this branch, so any kind other than 0 must come with
                // the matching pair of objects.
                val viewHolder = target as o_2.a_2
                val switchItem = item as f_2
                viewHolder.A.invoke(switchItem.a, isChecked)
                val style = viewHolder.v
                f1_2.j(
                    viewHolder.u.f,
                    style.i,
                    if (isChecked) style.g else style.h,
                )
            }
        }
    }
}
