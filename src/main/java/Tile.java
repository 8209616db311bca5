/**
 * An area in pixels, relative to the centre of the sprite frame it belongs to.
 */
public final class Tile
{
    public final int x, y, width, height;

    public Tile(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
