package player.controls;

/**
 * Has no members; PlayerLifecycleHelper implements it only as a type tag.
 */
public interface ControlsTag {
    // Маркерный интерфейс
}
