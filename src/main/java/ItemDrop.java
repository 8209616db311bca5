/*
 * Keeps a shared list of items dropped on the stage. update picks up every drop within 16 pixels
 * of the hero on both axes, shows its name and passes it to the quest. draw paints the icon of
 * each drop still lying.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Items lying on the stage until the hero touches them.
 */
public final class ItemDrop
{
    public static final Vector drops = new Vector();

    private final int itemId, x, y;

    private ItemDrop(int itemId, int x, int y)
    {
        this.itemId = itemId;
        this.x = x;
        this.y = y;
    }

    public static void spawn(int itemId, Character owner, int x, int y)
    {
        drops.addElement(new ItemDrop(itemId, x, y));
    }

    //Picks up what the hero touches
    public static void update()
    {
        Hero hero = Hero.player;
        // Walks backwards so that removing the current drop does not shift the ones still to
        // visit.
        for (int i = drops.size() - 1; i >= 0; i--)
        {
            ItemDrop drop = (ItemDrop)drops.elementAt(i);
            if (Math.abs(drop.x - hero.getPosX()) < 16 && Math.abs(drop.y - hero.getPosY()) < 16)
            {
                drops.removeElementAt(i);
                Hero.showMessage(ItemDatabase.getName(drop.itemId));
                // Each pickup is passed on with a count of 1.
                QuestState.collectGreenBlood(drop.itemId, 1);
            }
        }
    }

    public static void draw(Graphics graphics)
    {
        for (int i = 0; i < drops.size(); i++)
        {
            ItemDrop drop = (ItemDrop)drops.elementAt(i);
            ItemDatabase.drawIcon(graphics, drop.itemId, drop.x, drop.y);
        }
    }
}
