/*
 * Plays stage 1 through the real tick loop. Each test starts a new game and puts the hero at (120,
 * 160). only() freezes the other enemies so a single one acts. Enemies are taken from
 * Stage.loaded[1] in row order: three of kind 37, then one of kind 38. ticksUntil counts ticks
 * until a state is entered or left and fails past a limit. The tests cover walking, striking,
 * wandering, attacks, drops, knock-back, fleeing under poison, kills with respawn, pause and game
 * over.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class PlayTest
{
    private Hero hero;

    @Before
    public void startNewGame()
    {
        Phone.newGame();
        hero = Hero.player;
        hero.placeAt(120, 160, 0);
    }

    private static Enemy enemy(int index)
    {
        return (Enemy)Stage.loaded[1].elementAt(index);
    }

    //Freezes all enemies but the one at index (flag 256: never attacks) and puts it at x, y
    private static Enemy only(int index, int x, int y)
    {
        for (int i = 0; i < Stage.loaded[1].size(); i++)
        {
            if (i != index)
                enemy(i).setFlag(256);
        }
        // Direction 2 is the facing every test enemy starts with.
        enemy(index).placeAt(x, y, 2);
        return enemy(index);
    }

    //Ticks until the enemy's state is or is not s; fails after limit ticks
    private static int ticksUntil(Enemy enemy, int s, boolean is, int limit)
    {
        int count = 0;
        // The loop runs while "state equals s" differs from is, so one helper waits either to
        // enter or to leave s.
        while ((enemy.state == s) != is)
        {
            // The count is raised before the check, so exactly limit ticks are allowed.
            assertTrue("state " + enemy.state, ++count <= limit);
            Phone.ticks(1);
        }
        return count;
    }

    @Test
    public void heroWalksStaysOnScreenAndStrikesEnemiesInReach()
    {
        Keys.press(Phone.LEFT);
        Phone.ticks(5);
        // The hero walks 3 pixels a tick: 120 - 5 × 3 = 105. Another 100 ticks stop at the screen
        // edge, 0.
        assertEquals(105, hero.getPosX());
        Phone.ticks(100);
        Keys.release(Phone.LEFT);
        assertEquals(0, hero.getPosX());

        hero.placeAt(120, 160, 3);
        Enemy bear = only(0, 140, 160);
        // The strike reaches the bear 20 pixels to the right: 40 becomes 30 and it is stunned
        // (state 2). Enemy 1 at (200, 60) is out of reach and keeps 40.
        Phone.press(Phone.FIRE);
        assertEquals(30, bear.getHp());
        assertEquals(2, bear.state);
        assertEquals(40, enemy(1).getHp());
    }

    @Test
    public void bearOutOfSightWandersTurningEveryOtherDecision()
    {
        // Far from the hero in the corner, the bear starts walking within 12 ticks. turnToggle
        // flips every 8 ticks as it moves down.
        Enemy bear = only(0, 230, 10);
        ticksUntil(bear, 1, true, 12);
        int toggle = bear.turnToggle;
        Phone.ticks(8);
        assertEquals(1 - toggle, bear.turnToggle);
        assertTrue(bear.getPosY() > 20);
        Phone.ticks(8);
        assertEquals(toggle, bear.turnToggle);
        assertEquals(1, bear.state);
    }

    @Test
    public void bearWalksToTheHeroHitsOncePerAttackAndRests()
    {
        Enemy bear = only(0, 190, 160);
        // Starting 70 pixels right of the hero, the bear closes to within 24 pixels and faces the
        // hero before attacking.
        ticksUntil(bear, 5, true, 300);
        assertTrue(Math.abs(bear.getPosX() - hero.getPosX()) < 24);
        assertEquals(2, bear.directionTowards(hero));

        ticksUntil(bear, 5, false, 20);
        // One attack costs 3 HP and sets a 20-tick rest. After the rest the bear is back in state
        // 0 without hitting again.
        assertEquals(97, hero.getHp());
        assertEquals(20, bear.restTimer);
        Phone.ticks(20);
        assertEquals(0, bear.state);
        assertEquals(97, hero.getHp());
    }

    @Test
    public void slimeDropsGreenBloodThatIsPickedUpAndCountedAt701()
    {
        Enemy slime = only(3, 170, 160);
        ticksUntil(slime, 5, true, 300);
        ticksUntil(slime, 5, false, 20);
        // The kind-38 enemy hits for 1 HP. Its drop is picked up at once: the message shows the
        // item name and no drop is left.
        assertEquals(99, hero.getHp());
        assertEquals("Máu xanh", Hero.message);
        assertEquals(0, ItemDrop.drops.size());

        QuestState.setStage(701);
        // With 6 already counted at stage 701, the next drop makes 7/7 and moves the quest to 702.
        QuestState.counters[1] = 6;
        ticksUntil(slime, 5, true, 300);
        ticksUntil(slime, 5, false, 20);
        assertEquals("Nhặt <Máu xanh>: 7/7", Hero.message);
        assertEquals(702, QuestState.stage);
    }

    @Test
    public void struckEnemyIsKnockedBackStunnedThenTurnsOnTheHero()
    {
        Enemy bear = only(0, 140, 160);
        Phone.press(Phone.FIRE);
        Phone.ticks(1);
        assertTrue(bear.getPosX() > 140);
        // A strike pushes the bear right on the next tick. The stun then lasts 123 more ticks
        // before it returns to state 0 with hurtType 0.
        assertEquals(123, ticksUntil(bear, 2, false, 200));
        assertEquals(0, bear.state);
        assertEquals(0, bear.hurtType);
    }

    @Test
    public void badlyHurtEnemyFleesAndPoisonLandsThreeTimes()
    {
        Enemy bear = only(0, 140, 160);
        // The bear starts at 25. The hit takes it to 15 and it flees in state 3. Three poison hits
        // of 4 then leave 15 - 12 = 3.
        bear.changeHp(-15);
        hero.attributes[8] = 4;
        Phone.press(Phone.FIRE);
        assertEquals(15, bear.getHp());
        assertEquals(1, bear.hurtType);
        assertEquals(3, bear.state);
        ticksUntil(bear, 3, false, 40);
        assertEquals(3, bear.getHp());
        assertEquals(0, bear.state);

        bear.placeAt(140, 160, 2);
        // Put back beside the hero, the hurt bear walks off to the right within 12 ticks.
        Phone.ticks(12);
        assertEquals(1, bear.state);
        assertTrue(bear.getPosX() > 140);
    }

    @Test
    public void killedBearsGiveExpCountForTheQuestAndRespawnAfter1800UnpausedTicks()
    {
        QuestState.setStage(401);
        for (int i = 0; i < 3; i++)
        {
            enemy(i).placeAt(130, 160, 2);
            // Three bears at 1 HP stand in reach. One strike kills all three for 10 experience
            // each, 30 in all.
            enemy(i).changeHp(-39);
        }
        enemy(3).setFlag(256);
        Phone.press(Phone.FIRE);
        assertEquals(30, hero.exp);
        assertEquals(8, enemy(0).state);

        Enemy bear = enemy(0);
        ticksUntil(bear, 9, true, 20);
        assertEquals("Giết Gấu:3/3", Hero.message);
        assertEquals(402, QuestState.stage);
        // A dead enemy gets flag 4 and leaves Battle.enemies. It is added back on respawn.
        assertTrue(bear.hasFlag(4));
        assertFalse(Battle.enemies.contains(bear));

        // 100 paused ticks don't count: respawn takes exactly 1800 unpaused ticks, then HP is full
        // and x is back home at 40.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.ticks(100);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(1800, ticksUntil(bear, 9, false, 1900));
        assertEquals(40, bear.getHp());
        assertEquals(40, bear.getPosX());
        assertTrue(Battle.enemies.contains(bear));
    }

    @Test
    public void pauseSavesAndHoldsTheHeroAndTheEnemiesAttacks()
    {
        Enemy bear = only(0, 130, 160);
        // Pausing saves progress. While paused, held keys don't move the hero, the nearby bear
        // deals no damage and a dead bear stays in state 8.
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(PauseState.active);
        assertTrue(Progress.hasSave());

        Keys.press(Phone.RIGHT);
        Phone.ticks(100);
        Keys.release(Phone.RIGHT);
        assertEquals(120, hero.getPosX());
        assertEquals(100, hero.getHp());

        bear.changeHp(-40);
        bear.setState(8);
        Phone.ticks(100);
        assertEquals(8, bear.state);

        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(PauseState.active);
        // After unpausing, the dead bear goes on to state 9 within 20 ticks.
        ticksUntil(bear, 9, true, 20);
    }

    @Test
    public void heroDeathOpensGameOverAndAnyKeyPlaysAgainAtStageOneStart()
    {
        hero.changeHp(-100);
        // HP 0 opens game over on the next tick and switches to track 3.
        Phone.ticks(1);
        assertEquals(SceneManager.GAME_OVER, SceneManager.scene);
        assertEquals(3, Sound.track);

        // 25 presses and paints aren't enough to leave. The 26th press restarts play with full HP
        // at stage 1's hero start, (120, 270).
        for (int i = 0; i < 25; i++)
        {
            Phone.press(Phone.FIRE);
            Phone.paint(0, 0);
        }
        assertEquals(SceneManager.GAME_OVER, SceneManager.scene);
        Phone.press(Phone.FIRE);
        assertEquals(SceneManager.PLAY, SceneManager.scene);
        assertEquals(100, hero.getHp());
        assertEquals(120, hero.getPosX());
        assertEquals(270, hero.getPosY());
    }
}
