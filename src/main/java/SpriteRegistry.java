import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Sprite sheets by id, loaded once from "/sprite<id>.png".
 */
public final class SpriteRegistry
{
    public static final Hashtable sprites = new Hashtable();

    //Null when the sheet is absent
    public static Sprite getSprite(int id)
    {
        Integer key = new Integer(id);
        if (!sprites.containsKey(key))
        {
            Image image = Utils.loadImage("/sprite" + id + ".png");
            if (image != null)
                sprites.put(key, new Sprite(image));
        }
        return (Sprite)sprites.get(key);
    }
}
