/*
 * Checks single game rules on the first enemy of stage 1 after Phone.newGame. Covered: state entry
 * actions, sprite frame timing, knock-back sliding, Countdown timing against Stage.ticks, HP
 * clamping and the choice of direction. Values are set straight on the enemy's fields, then read
 * back after setState, tick or update.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class PlayRulesTest
{
    private Enemy bear;

    @Before
    public void startNewGame()
    {
        Phone.newGame();
        // Index 0 is the first kind-37 enemy in stage 1's row, with home (40, 60).
        bear = (Enemy)Stage.loaded[1].elementAt(0);
    }

    @Test
    public void everySetStateRunsTheEntryActionOfItsState()
    {
        bear.cooldown = 0;
        bear.turnToggle = 1;
        bear.setState(0);
        // Entering state 0 sets cooldown to 10 and turnToggle to 0.
        assertEquals(10, bear.cooldown);
        assertEquals(0, bear.turnToggle);

        bear.cooldown = 3;
        // setState(0) while already in state 0 runs the entry again, so cooldown 3 goes back to
        // 10.
        bear.setState(0);
        assertEquals(10, bear.cooldown);

        bear.setState(2);
        assertFalse(bear.timer.isDone());
        // tick returns true while the countdown of state 2 runs, so Stage.update skips that tick's
        // state action.
        assertTrue(bear.tick());

        bear.setState(8);
        // Entering state 8 stops movement and shows animation 40.
        assertEquals(40, bear.sprite.current.id);

        bear.respawnTimer = 0;
        bear.setState(9);
        // Entering state 9 sets respawnTimer to 1800.
        assertEquals(1800, bear.respawnTimer);
    }

    @Test
    public void spriteFramesLastTwoTicksAndAOncePlayedAnimationFinishes()
    {
        Sprite sprite = bear.sprite;
        // Each frame lasts two updates, and isAtFrame is true only on the update that reaches a
        // frame. Animation 5, played once, finishes on the 8th update.
        sprite.play(5, 0);
        assertTrue(sprite.isAtFrame(0));
        assertNotNull(sprite.getHitTile());
        sprite.update();
        assertFalse(sprite.isAtFrame(0));
        assertEquals(0, sprite.current.frame);
        sprite.update();
        assertTrue(sprite.isAtFrame(1));
        for (int i = 0; i < 5; i++)
            sprite.update();
        assertFalse(sprite.isFinished());
        sprite.update();
        assertTrue(sprite.isFinished());

        // Mode 1 keeps looping, so 20 updates never finish it. This animation's frame has no hit
        // tile.
        sprite.play(1, 1);
        assertNull(sprite.getHitTile());
        for (int i = 0; i < 20; i++)
            sprite.update();
        assertFalse(sprite.isFinished());
    }

    @Test
    public void knockBackSlidesAStepATickAndStaysOnTheScreen()
    {
        bear.placeAt(5, 100, 3);
        // x drops 2 per tick: 5 to 3, then 1, then held at 0 by the screen edge. Five ticks report
        // the slide, and the sixth returns false.
        bear.knockBack(2, 9);
        assertTrue(bear.tick());
        assertEquals(3, bear.getPosX());
        assertTrue(bear.tick());
        assertTrue(bear.tick());
        assertTrue(bear.tick());
        assertTrue(bear.tick());
        assertEquals(0, bear.getPosX());
        assertFalse(bear.tick());
    }

    @Test
    public void countdownIsDoneOnceFromLessStepTimesTicksReachesTo()
    {
        Countdown countdown = new Countdown(10, 2, 4);
        countdown.start();
        // Countdown reads Stage.ticks, not its own calls: two ticks after start it is not done,
        // three ticks after it is.
        Stage.ticks += 2;
        assertFalse(countdown.isDone());
        Stage.ticks++;
        assertTrue(countdown.isDone());
    }

    @Test
    public void changeHpClampsAndReturnsTheRealChange()
    {
        // HP is full at 40. +5 changes nothing, -100 removes only 40 and stops at 0, and +1000
        // adds only 40.
        assertEquals(0, bear.changeHp(5));
        assertEquals(-40, bear.changeHp(-100));
        assertEquals(0, bear.getHp());
        assertEquals(40, bear.changeHp(1000));
    }

    @Test
    public void directionsFollowTheLargerAxis()
    {
        Hero.player.placeAt(100, 100, 0);
        // dx 30 beats dy 10, so the horizontal directions 2 and 3 are chosen. At (95, 150), dy 50
        // wins and gives 0 and 1.
        bear.placeAt(130, 90, 0);
        assertEquals(2, bear.directionTowards(Hero.player));
        assertEquals(3, bear.directionAwayFrom(Hero.player));
        bear.placeAt(95, 150, 0);
        assertEquals(0, bear.directionTowards(Hero.player));
        assertEquals(1, bear.directionAwayFrom(Hero.player));
    }
}
