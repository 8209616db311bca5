import java.util.Random;

import javax.microedition.lcdui.Image;

public final class Utils
{
    private static final Random random = new Random();

    //0 to n - 1
    public static int randomInt(int n)
    {
        return random.nextInt(n);
    }

    //a to b, both included
    public static int randomRange(int a, int b)
    {
        return a + randomInt(b - a + 1);
    }

    //Null when the resource is absent
    public static Image loadImage(String path)
    {
        try
        {
            return Image.createImage(Utils.class.getResourceAsStream(path));
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
