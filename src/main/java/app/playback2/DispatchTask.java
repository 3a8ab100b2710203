/*
 * Runnable that applies an int value to a target selected by kind. Kind 0 sets the visibility of a
 * controller's shutter view. Any other kind treats value as an audio focus change code and acts on
 * the listener's outer AudioFocusManager.
 */
package app.playback2;

import android.view.View;

import app.audiofocus.AudioFocusManager;
import app.format.ListFormatter;

public final class DispatchTask implements Runnable
{
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The argument order is value, kind, target, which differs from the field order.
     */
    public DispatchTask(int value, int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run()
    {
        int value = this.value;
        Object target = this.target;
        switch (this.kind)
        {
            case 0:
            {
                View shutter = ((PlayerSurfaceController) target).shutterView;
                // Nothing happens before rebuildLayout has created a shutter view.
                if (shutter != null)
                    shutter.setVisibility(value);
                return;
            }
            default:
                AudioFocusManager manager = ((AudioFocusManager.AudioFocusListener) target).outer;
                switch (value)
                {
                    case -3:
                    case -2:
                        // -2 always sends player command 0 and sets focus state 2. -3 does the
                        // same only when attributes exist with contentType 1; otherwise it only
                        // sets state 3.
                        if (value == -2 || ((manager.attributes != null && manager.attributes.contentType == 1
                                ? 1 : 0) != 0))
                        {
                            manager.sendPlayerCommand(0);
                            manager.setFocusState(2);
                        }
                        else
                        {
                            manager.setFocusState(3);
                        }
                        return;
                    case -1:
                        // Loss of audio focus
                        manager.sendPlayerCommand(-1);
                        manager.abandonFocus();
                        return;
                    case 1:
                        // Audio focus gained
                        manager.setFocusState(1);
                        manager.sendPlayerCommand(1);
                        break;
                    default:
                        ListFormatter.logValue("Unknown focus change type: ", value,
                                "AudioFocusManager");
                }
        }
    }
}
