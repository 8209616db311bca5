import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Music through MMAPI: one track at a time, "/<id>.mid". A player that cannot be made or started
 * (no audio device) is skipped.
 */
public final class Sound
{
    //The id of the last track asked for, -1 before any
    public static int track = -1;

    private static Player player = null;
    private static boolean musicOn = true;

    //loops: -1 plays forever
    public static void play(int id, int loops)
    {
        release();
        track = id;
        try
        {
            player = Manager.createPlayer(Sound.class.getResourceAsStream("/" + id + ".mid"), "audio/midi");
            player.setLoopCount(loops);
            if (musicOn)
                player.start();
        }
        catch (Throwable e)
        {
            player = null;
        }
    }

    public static void stopAll()
    {
        pauseMusic();
    }

    public static void release()
    {
        stopAll();
        if (player != null)
            player.close();
        player = null;
    }

    public static void toggleMusic()
    {
        musicOn = !musicOn;
    }

    public static boolean isMusicOn()
    {
        return musicOn;
    }

    public static void pauseMusic()
    {
        try
        {
            if (player != null)
                player.stop();
        }
        catch (Throwable e)
        {
        }
    }

    public static void resumeMusic()
    {
        try
        {
            if (player != null)
                player.start();
        }
        catch (Throwable e)
        {
        }
    }
}
