/*
 * Checks that state saved by pressing the right soft key survives a simulated restart and comes
 * back through the title menu's second entry, and that experience from a kill scales with the
 * bought level.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SaveTest
{
    @Test
    public void saveMadeByPausingIsLoadedByContinue()
    {
        Phone.newGame();
        Hero hero = Hero.player;
        hero.placeAt(50, 60, 2);
        hero.changeHp(-10);
        hero.exp = 30;
        hero.gold = 77;
        QuestState.setStage(401);
        QuestState.counters[0] = 2;
        SmsPurchase.purchaseStates[SmsPurchase.ITEM_BUY_MORE_EXP] = 1;
        Phone.press(Phone.RIGHT_SOFT);

        //The program ends and starts again
        Hero.player = null;
        // Clearing the player and quest state simulates a restart, so the later checks pass only
        // if the values come back from the save.
        QuestState.reset();
        Progress.load();
        assertEquals(1, SmsPurchase.purchaseStates[SmsPurchase.ITEM_BUY_MORE_EXP]);

        Phone.title();
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        hero = Hero.player;
        assertEquals(SceneManager.PLAY, SceneManager.scene);
        assertEquals(50, hero.getPosX());
        assertEquals(60, hero.getPosY());
        assertEquals(90, hero.getHp());
        assertEquals(30, hero.exp);
        assertEquals(77, hero.gold);
        assertEquals(1, hero.stage);
        assertEquals(401, QuestState.stage);
        assertEquals(2, QuestState.counters[0]);
        assertEquals(4, Stage.loaded[1].size());
    }

    @Test
    public void killGivesExpTimesTheBoughtLevelPlusOne()
    {
        Phone.newGame();
        SmsPurchase.purchaseStates[SmsPurchase.ITEM_BUY_MORE_EXP] = 2;
        Enemy bear = (Enemy)Stage.loaded[1].elementAt(0);
        Hero.player.placeAt(bear.getPosX(), bear.getPosY(), 0);
        bear.changeHp(-39);
        Phone.press(Phone.FIRE);
        // The bought level is 2, so the factor is 3 and 30 means a base of 10 experience for the
        // bear.
        assertEquals(30, Hero.player.exp);
        // Purchase states are static and shared, so the test resets the level for later tests.
        SmsPurchase.purchaseStates[SmsPurchase.ITEM_BUY_MORE_EXP] = 0;
    }
}
