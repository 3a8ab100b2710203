// Stand-in for io.piano.android.composer.model.DisplayMode: how a template is shown (in the page or over it).
package io.piano.android.composer.model;

public enum DisplayMode {
    INLINE,
    MODAL
}
