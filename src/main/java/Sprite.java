import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sheet of square cells, as tall as the image, and the animation under way on it. An animation
 * has 4 frames of 2 ticks each; animation n shows cells n * 4 to n * 4 + 3.
 */
public final class Sprite
{
    public static final class Animation
    {
        public int id, frame, ticks, loops;
    }

    public final Image image;
    public final Animation current = new Animation();

    //The attack animation's reach: the whole cell
    private final Tile hitTile;

    public Sprite(Image image)
    {
        this.image = image;
        int size = (image == null) ? 0 : image.getHeight();
        hitTile = new Tile(-size / 2, -size / 2, size, size);
    }

    //loops 0 plays once, any other value repeats
    public void play(int anim, int loops)
    {
        current.id = anim;
        current.loops = loops;
        reset();
    }

    public void reset()
    {
        current.frame = 0;
        current.ticks = 0;
    }

    public void update()
    {
        if (isFinished())
            return;

        if (++current.ticks >= 2)
        {
            current.ticks = 0;
            if (++current.frame >= 4 && current.loops != 0)
                current.frame = 0;
        }
    }

    public boolean isFinished()
    {
        return current.frame >= 4;
    }

    //Only on the first tick of frame n
    public boolean isAtFrame(int n)
    {
        return current.frame == n && current.ticks == 0;
    }

    public Tile getHitTile()
    {
        return (current.id == 5) ? hitTile : null;
    }

    public void draw(Graphics graphics, int x, int y)
    {
        drawFrame(graphics, current.id * 4 + Math.min(current.frame, 3), x, y);
    }

    //Draws cell frame (wrapping at the sheet's end) centred on x, y
    public void drawFrame(Graphics graphics, int frame, int x, int y)
    {
        if (image == null)
            return;

        int size = image.getHeight();
        int cell = frame % (image.getWidth() / size);
        graphics.drawRegion(image, cell * size, 0, size, size, 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }
}
