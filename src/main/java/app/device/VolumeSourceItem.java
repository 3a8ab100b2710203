/*
 * A SourceItem subclass whose only code is a static initializer that compiles a pattern.
 */
package app.device;

import java.util.regex.Pattern;

import media.SourceItem;

public final class VolumeSourceItem extends SourceItem {
    static {
        Pattern.compile("^[a-zA-Z0-9 ]+$");
    }
}
