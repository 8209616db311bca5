import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * The screen's size and the shared text metrics, set once from the game canvas.
 */
public final class Screen
{
    public static short width, height, centerX, centerY;

    public static Font font;
    public static int lineHeight, textOffset;
    public static int margin = 4;

    public static String menuBackgroundFile = "/menu.png";
    public static String promoImageFile = "/promo.png";

    public static void init(Canvas canvas)
    {
        width = (short)canvas.getWidth();
        height = (short)canvas.getHeight();
        centerX = (short)(width / 2);
        centerY = (short)(height / 2);

        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        lineHeight = font.getHeight();
        // Raising a TOP-anchored line by this much centres it on a y.
        textOffset = lineHeight / 2;
    }
}
