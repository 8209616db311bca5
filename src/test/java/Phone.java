import javax.microedition.lcdui.Image;

/**
 * Test helper: starts ZYMIDlet once in the headless emulator, stops its loop thread, and then
 * drives ticks, keys and paints directly.
 */
final class Phone
{
    static final int UP = 4, DOWN = 8, LEFT = 16, RIGHT = 32, LEFT_SOFT = 4096, RIGHT_SOFT = 8192, FIRE = 16384;

    static void boot()
    {
        if (ZYMIDlet.midlet == null)
        {
            System.setProperty("java.awt.headless", "true");
            org.microemu.app.Headless.main(new String[] {
                "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "ZYMIDlet" });
        }
        try
        {
            while (SceneManager.loop == null)
                Thread.sleep(10);
            SceneManager.running = false;
            SceneManager.loop.join();
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }

    //Back to the title menu as the program opens it, with the default settings
    static void title()
    {
        boot();
        Platform.moreGamesHidden = false;
        Platform.iconMenu = false;
        Platform.softKeysSwapped = false;
        Platform.networkBilling = false;
        PauseState.active = false;
        SceneManager.scene = SceneManager.TITLE;
        MainMenu.open();
        SceneManager.running = true;
    }

    //A new game, as "bắt đầu" starts it
    static void newGame()
    {
        title();
        press(FIRE);
    }

    //Presses and releases the key, then runs one tick
    static void press(int bit)
    {
        Keys.press(bit);
        Keys.release(bit);
        SceneManager.tick();
    }

    static void ticks(int count)
    {
        for (int i = 0; i < count; i++)
            SceneManager.tick();
    }

    //Paints the canvas and returns its pixels, row by row
    static int[] screen()
    {
        Image image = Image.createImage(Screen.width, Screen.height);
        SceneManager.canvas.paint(image.getGraphics());
        int[] pixels = new int[Screen.width * Screen.height];
        image.getRGB(pixels, 0, Screen.width, 0, 0, Screen.width, Screen.height);
        return pixels;
    }

    static int paint(int x, int y)
    {
        return screen()[y * Screen.width + x] & 0xFFFFFF;
    }
}
