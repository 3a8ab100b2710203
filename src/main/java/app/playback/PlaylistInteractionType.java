/*
 * Repeats the InteractionType constants and adds PLAY_LIST, REPEAT_CONTENT and RELATED_AUTO, each
 * holding the fixed string that toString returns.
 */
package app.playback;

public enum PlaylistInteractionType {
  EXTERNAL("external"),
  INTERACTION("interaction"),
  CLICK_THROUGH("clickthrough"),
  PLAY_LIST("playlist"),
  VIEWABLE("viewable"),
  SETTINGS_INTERACTION("settingsInteraction"),
  RELATED_INTERACTION("related-interaction"),
  AUTO_START("autostart"),
  REPEAT_CONTENT("repeat"),
  RELATED_AUTO("related-auto"),
  UNKNOWN("unknown");

  public final String value;

  PlaylistInteractionType(String value) {
    this.value = value;
  }

  /**
   * The match is exact and case-sensitive, so "Playlist" does not match PLAY_LIST.
   */
  public final boolean equalsName(String name) {
    return this.value.equals(name);
  }

  @Override
  public final String toString() {
    return this.value;
  }
}
