/*
 * Runs the game-over scene. restartLevel switches scene, reloads stage data, restarts music and
 * arms a 50-frame delay. update and renderDefeat both consume that delay before any key press can
 * restart the hero and revive the player.
 */
import javax.microedition.lcdui.Graphics;

public final class GameOver
{
    /**
     * Decremented on every update and renderDefeat call, even after it reaches 0, so it keeps
     * going negative. If both methods run each frame, the delay lasts about 25 frames.
     */
    public static int delayFrames = 0;

    public static void restartLevel()
    {
        SceneManager.switchTo(SceneManager.GAME_OVER);

        //Reload all
        resetGame();

        delayFrames = 50;
    }

    public static void resetGame()
    {
        Stage.load(6);

        Stage.load(1);

        Stage.prepare(10000);

        Sound.stopAll();

        Sound.play(
            3, -1);
    }

    public static void resetSound()
    {
        Sound.stopAll();
    }

    public static void update()
    {
        if (delayFrames -- > 0) return;

        if(Keys.anyKeyPressed())
        {
            resetSound();
            Hero.restart(1);
            Hero.player.revive();
            return;
        }
    }

    public static void renderDefeat(Graphics graphics)
    {
        if (delayFrames -- > 0) return;

        Stage.draw(graphics);

        graphics.setColor(0xF3D385);
        graphics.setFont(Screen.font);

        graphics.drawString(
            "Anh hùng đã chết, hãy chơi lại",                 
            Screen.centerX, Screen.centerY, Graphics.HCENTER | Graphics.BOTTOM);

        graphics.drawString(
            "Bấm Phím bất kỳ",                 
            Screen.centerX, Screen.centerY + Screen.lineHeight + 5
            , Graphics.HCENTER | Graphics.BOTTOM);
    }

}
