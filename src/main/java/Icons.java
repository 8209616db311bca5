/*
 * Draws single cells of cached sprite sheets, by sheet id and frame or by a packed icon id, and
 * empties the shared sheet cache.
 */
import javax.microedition.lcdui.Graphics;

public final class Icons
{
    public static void drawFrame(Graphics graphics, int spriteId, int frame, int x, int y)
    {
        Sprite sprite = SpriteRegistry.getSprite(spriteId);
        if (sprite != null)
            sprite.drawFrame(graphics, frame, x, y);
    }

    //Icon ids are sprite id * 100 + frame
    public static void drawIcon(Graphics graphics, int id, int x, int y)
    {
        // For example id 1203 draws frame 3 of sheet 12.
        drawFrame(graphics, id / 100, id % 100, x, y);
    }

    public static void release()
    {
        SpriteRegistry.sprites.clear();
    }
}
