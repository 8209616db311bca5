import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The program's start: the screen, the platform settings and the saved purchases, then the
 * title menu and the loop.
 */
public final class ZYMIDlet extends MIDlet
{
    public static ZYMIDlet midlet = null;

    public ZYMIDlet()
    {
        midlet = this;
    }

    protected void startApp()
    {
        //Resumed after a pause: all is set up already
        if (SceneManager.canvas != null)
            return;

        SceneManager canvas = new SceneManager();
        Display.getDisplay(this).setCurrent(canvas);
        Screen.init(canvas);
        Platform.read(this);
        Progress.load();

        MainMenu.open();
        canvas.start();
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
        SceneManager.running = false;
    }
}
