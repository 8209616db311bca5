import javax.microedition.lcdui.Graphics;

/**
 * The player's hero. Held arrows walk, FIRE strikes the enemies in reach.
 */
public final class Hero extends Character
{
    public static Hero player = null;

    static String message = null;
    private static int messageTicks = 0;

    public int stage;
    public int exp, attributePoints;
    public long gold;

    public Hero()
    {
        setKind(0);
        revive();
    }

    public void update()
    {
        tick();
        updateEffects();
        if (messageTicks > 0)
            messageTicks--;

        if (getHp() < 1)
        {
            GameOver.restartLevel();
            return;
        }
        if (PauseState.active)
            return;

        if (Keys.isPressed(16384))
        {
            setState(5);
            Battle.attack(this);
            return;
        }
        //UP 4, DOWN 8, LEFT 16, RIGHT 32 are the bits of directions 0 to 3
        for (int d = 0; d < 4; d++)
        {
            if (Keys.isHeld(4 << d))
            {
                face(d);
                moveStep();
                return;
            }
        }
    }

    //Bought experience levels multiply it
    public void addExp(int amount)
    {
        exp += amount * (SmsPurchase.purchaseStates[SmsPurchase.ITEM_BUY_MORE_EXP] + 1);
    }

    public void addGold(long amount)
    {
        gold += amount;
    }

    public void addAttributePoints(int amount)
    {
        attributePoints += amount;
    }

    //Shown at the top of the play screen for about two seconds
    public static void showMessage(String text)
    {
        message = text;
        messageTicks = 40;
    }

    public static void drawMessage(Graphics graphics)
    {
        if (messageTicks <= 0)
            return;

        graphics.setFont(Screen.font);
        graphics.setColor(0xFFFFFF);
        graphics.drawString(message, Screen.centerX, Screen.margin, Graphics.HCENTER | Graphics.TOP);
    }

    //The hero to that stage's start, in the play scene
    public static void restart(int stage)
    {
        player.stage = stage;
        player.placeAt(Stage.stageRows[stage][0], Stage.stageRows[stage][1], Stage.stageRows[stage][2]);
        SceneManager.switchTo(SceneManager.PLAY);
    }

    public void revive()
    {
        resetStats();
        setState(0);
    }

    public static void loadGame()
    {
        player = new Hero();
        Progress.load();
        Stage.load(player.stage);
        SceneManager.switchTo(SceneManager.PLAY);
    }
}
