/*
 * Enumerates interaction kinds, each holding a fixed string that toString returns in place of the
 * constant name.
 */
package app.playback;

public enum InteractionType {
  EXTERNAL("external"),
  INTERACTION("interaction"),
  CLICK_THROUGH("clickthrough"),
  VIEWABLE("viewable"),
  SETTINGS_INTERACTION("settingsInteraction"),
  RELATED_INTERACTION("related-interaction"),
  AUTO_START("autostart"),
  UNKNOWN("unknown");

  public final String value;

  InteractionType(String value) {
    this.value = value;
  }

  /**
   * The comparison is exact and case-sensitive, and a null name gives false.
   */
  public final boolean equalsName(String name) {
    return this.value.equals(name);
  }

  @Override
  public final String toString() {
    return this.value;
  }
}
