/*
 * Runs the game on one full-screen canvas. start launches a thread that, about every 50 ms, steps
 * Keys and then the current scene's update, repaints, and waits for the paint. The static scene
 * byte chooses which update and draw run. switchTo changes it, and for NEW_GAME it builds a fresh
 * hero and stage 1 before handing over to PLAY. Key events from the UI thread only set bits in
 * Keys, and the loop reads them.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The one full-screen canvas and the loop thread: about 20 ticks a second, each the current
 * scene's update and then a repaint.
 */
public final class SceneManager extends Canvas implements Runnable
{
    public static final byte
        TITLE       = 0,
        NEW_GAME    = 4,
        PLAY        = 5,
        GAME_OVER   = 7;

    public static byte scene = TITLE;
    public static SceneManager canvas = null;

    /**
     * volatile, so the loop thread sees the false set by quit and leaves its while.
     */
    static volatile boolean running = false;
    static Thread loop = null;

    public SceneManager()
    {
        setFullScreenMode(true);
        canvas = this;
    }

    public void start()
    {
        running = true;
        loop = new Thread(this);
        loop.start();
    }

    //NEW_GAME sets up a new game on stage 1 and goes on to PLAY
    public static void switchTo(byte id)
    {
        scene = id;
        if (id == NEW_GAME)
        {
            MainMenu.releaseResources();
            QuestState.reset();
            Hero.player = new Hero();
            Stage.load(1);
            // Hero.restart places the hero at stage 1's start and switches to PLAY, so scene ends
            // as PLAY rather than NEW_GAME.
            Hero.restart(1);
        }
    }

    //Ends the MIDlet
    public static void quit()
    {
        running = false;
        ZYMIDlet.midlet.notifyDestroyed();
    }

    public static void tick()
    {
        // Keys.tick runs first, so a key pressed since the last tick counts as pressed during this
        // update only.
        Keys.tick();
        switch (scene)
        {
        case TITLE:
            MainMenu.update();
        break;
        case PLAY:
            Stage.update();
        break;
        case GAME_OVER:
            GameOver.update();
        break;
        }
    }

    protected void paint(Graphics graphics)
    {
        // The play scene gets a green backdrop and every other scene black. A scene id with no
        // case below shows only the backdrop.
        graphics.setColor(scene == PLAY ? 0x3A6B35 : 0);
        graphics.fillRect(0, 0, Screen.width, Screen.height);
        switch (scene)
        {
        case TITLE:
            MainMenu.render(graphics);
        break;
        case PLAY:
            Stage.draw(graphics);
        break;
        case GAME_OVER:
            GameOver.renderDefeat(graphics);
        break;
        }
    }

    public void run()
    {
        while (running)
        {
            long start = System.currentTimeMillis();
            tick();
            repaint();
            // serviceRepaints returns only after the pending paint has run, so the next update
            // does not start before this frame is drawn.
            serviceRepaints();

            // A tick that took 30 ms sleeps 20. One that took 60 ms still sleeps 1, so the thread
            // always yields.
            long rest = 50 - (System.currentTimeMillis() - start);
            try
            {
                Thread.sleep(Math.max(1, rest));
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    protected void keyPressed(int keyCode)
    {
        // Keys that map to no bit of their own still set bit 1, which makes anyKeyPressed true.
        Keys.press(Keys.bitOf(this, keyCode));
    }

    protected void keyReleased(int keyCode)
    {
        Keys.release(Keys.bitOf(this, keyCode));
    }
}
