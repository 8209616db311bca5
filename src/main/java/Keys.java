import javax.microedition.lcdui.Canvas;

/**
 * Key state as bits: UP 4, DOWN 8, LEFT 16, RIGHT 32, LEFT_SOFT 4096, RIGHT_SOFT 8192, FIRE 16384.
 * A press counts as pressed for the one tick after it; a key stays held until released.
 */
public final class Keys
{
    private static int held, pending, pressed;

    /**
     * The bit of a key code. The soft keys swap when the platform says so, so that the key under
     * each label does what the label says. A key with no bit of its own gives 1.
     */
    public static int bitOf(Canvas canvas, int keyCode)
    {
        if (keyCode == -6 || keyCode == -7)
        {
            return ((keyCode == -6) != Platform.softKeysSwapped()) ? 4096 : 8192;
        }
        switch (canvas.getGameAction(keyCode))
        {
        case Canvas.UP:    return 4;
        case Canvas.DOWN:  return 8;
        case Canvas.LEFT:  return 16;
        case Canvas.RIGHT: return 32;
        case Canvas.FIRE:  return 16384;
        }
        return 1;
    }

    public static synchronized void press(int bit)
    {
        held |= bit;
        pending |= bit;
    }

    public static synchronized void release(int bit)
    {
        held &= ~bit;
    }

    //Once a tick, before the scene's update
    public static synchronized void tick()
    {
        pressed = pending;
        pending = 0;
    }

    public static boolean isPressed(int mask)
    {
        return (pressed & mask) != 0;
    }

    public static boolean anyKeyPressed()
    {
        return pressed != 0;
    }

    public static boolean isHeld(int mask)
    {
        return (held & mask) != 0;
    }
}
