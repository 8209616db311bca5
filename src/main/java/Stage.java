import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The stages: their enemies, the play scene's update and the drawing of all that is on them,
 * on one screen.
 */
public final class Stage
{
    //Play ticks, paused or not
    public static int ticks = 0;

    /**
     * Rows by stage id: the hero's start (x, y, dir), then four numbers an enemy (kind, x, y,
     * dir). Stage 6 is the title's, stage 1 the first field.
     */
    public static final short[][] stageRows =
    {
        null,
        {
            120, 270, 0,
            37, 40, 60, 1,
            37, 200, 60, 1,
            37, 120, 40, 1,
            38, 200, 180, 2,
        },
        null, null, null, null,
        { 120, 200, 1 },
    };

    static final Vector[] loaded = new Vector[stageRows.length];

    //Loading a loaded stage starts it afresh
    public static void load(int id)
    {
        unload(id);

        Vector enemies = new Vector();
        short[] row = stageRows[id];
        for (int i = 3; i < row.length; i += 4)
        {
            Enemy enemy = new Enemy();
            enemy.setKind(row[i]);
            enemy.homeX = row[i + 1];
            enemy.homeY = row[i + 2];
            enemy.homeDir = row[i + 3];
            enemy.placeAt(enemy.homeX, enemy.homeY, enemy.homeDir);
            enemy.resetStats();
            enemy.setState(0);
            enemies.addElement(enemy);
        }
        loaded[id] = enemies;
    }

    public static void unload(int id)
    {
        if (loaded[id] == null)
            return;

        for (int i = 0; i < loaded[id].size(); i++)
            Battle.remove((Enemy)loaded[id].elementAt(i));
        loaded[id] = null;
    }

    public static void release()
    {
        for (int id = 0; id < loaded.length; id++)
            unload(id);
        ItemDrop.drops.removeAllElements();
    }

    //Makes sure that many bytes are free
    public static void prepare(int bytes)
    {
        if (Runtime.getRuntime().freeMemory() < bytes)
            System.gc();
    }

    //The entry action of the enemy's new state
    static void enter(Enemy enemy)
    {
        switch (enemy.state)
        {
        case 0:
            enemy.resetCooldown();
            enemy.resetTurnToggle();
        break;
        case 2:
            enemy.startCountdown();
        break;
        case 8:
            enemy.stopMovement();
        break;
        case 9:
            enemy.resetRespawn();
        break;
        }
    }

    //What the enemy's state does each tick
    private static void run(Enemy enemy)
    {
        switch (enemy.state)
        {
        case 0:
            enemy.restOrFacePlayer();
            enemy.attackPlayer();
        break;
        case 1:
            enemy.walk();
        break;
        case 2:
            enemy.checkCountdown();
        break;
        case 3:
            enemy.poisonTick();
        break;
        case 5:
            enemy.strikePlayer();
        break;
        case 8:
            enemy.endBattle();
        break;
        case 9:
            enemy.respawnTick();
        break;
        }
    }

    //The play scene's tick; the right soft key pauses, and entering pause saves
    public static void update()
    {
        ticks++;

        if (Keys.isPressed(8192))
        {
            PauseState.active = !PauseState.active;
            if (PauseState.active)
                Progress.save();
        }

        for (int id = 0; id < loaded.length; id++)
        {
            for (int i = 0; loaded[id] != null && i < loaded[id].size(); i++)
            {
                Enemy enemy = (Enemy)loaded[id].elementAt(i);
                if (!enemy.tick())
                    run(enemy);
            }
        }
        ItemDrop.update();
        Hero.player.update();
    }

    public static void draw(Graphics graphics)
    {
        for (int id = 0; id < loaded.length; id++)
        {
            for (int i = 0; loaded[id] != null && i < loaded[id].size(); i++)
                ((Enemy)loaded[id].elementAt(i)).draw(graphics);
        }
        ItemDrop.draw(graphics);

        if (Hero.player != null)
            Hero.player.draw(graphics);
        Hero.drawMessage(graphics);

        if (PauseState.active)
        {
            graphics.setColor(0xFFFFFF);
            graphics.drawString("Tạm dừng", Screen.centerX, Screen.centerY, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }
}
