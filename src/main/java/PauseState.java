/**
 * Set while the play scene is paused by the right soft key.
 */
public final class PauseState
{
    public static boolean active = false;
}
