/*
 * Drives the title menu through Phone. Before each test the title is reopened with default
 * platform flags. Keys are pressed one tick at a time, and the test reads MainMenu's fields and
 * painted pixels. Covered: selection wrapping, skipping a hidden item, icon drawing, the help and
 * about dialogs, more-games, music, exit confirmation, the missing-save warning and starting a
 * game.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class MainMenuTest
{
    @Before
    public void openTitle()
    {
        Phone.title();
    }

    /**
     * The loop has no limit, so it never ends if the cursor can't reach index.
     */
    private static void select(int index)
    {
        while (MainMenu.selectedIndex != index)
            Phone.press(Phone.DOWN);
    }

    @Test
    public void titleOpensOverItsBackgroundWithItsMusic()
    {
        assertEquals(SceneManager.TITLE, SceneManager.scene);
        assertEquals(0, Sound.track);
        assertEquals(MainMenu.SEL_NEWGAME, MainMenu.selectedIndex);
        // Pixel (5, 5) shows the title background colour 0x281E46.
        assertEquals(0x281E46, Phone.paint(5, 5));
    }

    @Test
    public void upAndDownWrapAndSkipHiddenMoreGames()
    {
        // UP from the first item wraps to the last, and DOWN wraps back.
        Phone.press(Phone.UP);
        assertEquals(MainMenu.SEL_EXIT, MainMenu.selectedIndex);
        Phone.press(Phone.DOWN);
        assertEquals(MainMenu.SEL_NEWGAME, MainMenu.selectedIndex);

        select(MainMenu.SEL_ABOUT);
        // The flag is set after reaching about, so it only affects the next move. DOWN then skips
        // more-games to land on music, and UP skips it back to about.
        Platform.moreGamesHidden = true;
        Phone.press(Phone.DOWN);
        assertEquals(MainMenu.SEL_MUSIC, MainMenu.selectedIndex);
        Phone.press(Phone.UP);
        assertEquals(MainMenu.SEL_ABOUT, MainMenu.selectedIndex);
    }

    @Test
    public void iconMenuDrawsIconsInsteadOfText()
    {
        // The pixel 23 rows above the bottom at the centre changes to 0xE6C85A once iconMenu is
        // set. Each paint reads the flag, so no reopen is needed.
        int y = Screen.height - 23;
        int text = Phone.paint(Screen.centerX, y);
        Platform.iconMenu = true;
        assertNotEquals(text, Phone.paint(Screen.centerX, y));
        assertEquals(0xE6C85A, Phone.paint(Screen.centerX, y));
    }

    @Test
    public void helpStandsStillThenScrollsAndReturnsToTheSameItem()
    {
        select(MainMenu.SEL_HELP);
        Phone.press(Phone.FIRE);
        assertEquals(1, MainMenu.state);
        // The help dialog keeps scroll mode 0 for 45 paints and switches to 3 on the 46th. The
        // wait counts paints, not ticks.
        for (int i = 0; i < 45; i++)
        {
            Phone.paint(0, 0);
            assertEquals(0, MainMenu.dialog.scrollMode);
        }
        Phone.paint(0, 0);
        assertEquals(3, MainMenu.dialog.scrollMode);
        // The text wraps to more than 10 lines exactly when the help text is not empty.
        assertEquals(Platform.getHelpText().length() > 0, MainMenu.dialog.lines.size() > 10);

        // The left soft key toggles scrolling: one press stops it, the next starts it again.
        Phone.press(Phone.LEFT_SOFT);
        Phone.paint(0, 0);
        assertEquals(0, MainMenu.dialog.scrollMode);
        Phone.press(Phone.LEFT_SOFT);
        Phone.paint(0, 0);
        assertEquals(3, MainMenu.dialog.scrollMode);

        // The right soft key closes help and keeps the cursor on the help item.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, MainMenu.state);
        assertEquals(MainMenu.SEL_HELP, MainMenu.selectedIndex);
    }

    @Test
    public void swappedSoftKeysKeepTheDialogLabelsOnTheScreen()
    {
        Platform.softKeysSwapped = true;
        select(MainMenu.SEL_HELP);
        Phone.press(Phone.FIRE);
        int[] pixels = Phone.screen();
        boolean left = false, right = false;
        // With swapped keys, the label colour 0xFCB60B must appear in both corners. The scan
        // covers the bottom 20 rows, 28 columns in from the left and the mirrored 28 from the
        // right.
        for (int y = Screen.height - 20; y < Screen.height; y++)
        {
            for (int x = 12; x < 40; x++)
            {
                left |= (pixels[y * Screen.width + x] & 0xFFFFFF) == 0xFCB60B;
                right |= (pixels[y * Screen.width + Screen.width - 1 - x] & 0xFFFFFF) == 0xFCB60B;
            }
        }
        assertTrue(left && right);
    }

    @Test
    public void aboutOpensAndReturns()
    {
        select(MainMenu.SEL_ABOUT);
        Phone.press(Phone.FIRE);
        assertEquals(2, MainMenu.state);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, MainMenu.state);
        assertEquals(MainMenu.SEL_ABOUT, MainMenu.selectedIndex);
    }

    @Test
    public void moreGamesBackClosesAndConfirmEndsTheProgram()
    {
        select(MainMenu.SEL_MORE);
        Phone.press(Phone.FIRE);
        assertTrue(MainMenu.moreGamesShown);
        // The right soft key backs out of more-games. Reopening it and pressing the left soft key
        // confirms, which stops the loop.
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(MainMenu.moreGamesShown);

        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        assertFalse(MainMenu.moreGamesShown);
        assertFalse(SceneManager.running);
    }

    @Test
    public void musicItemTurnsTheMusicOffAndOn()
    {
        select(MainMenu.SEL_MUSIC);
        Phone.press(Phone.FIRE);
        assertFalse(Sound.isMusicOn());
        Phone.press(Phone.FIRE);
        assertTrue(Sound.isMusicOn());
    }

    @Test
    public void exitAsksThenShowsTheChannelScreen()
    {
        select(MainMenu.SEL_EXIT);
        Phone.press(Phone.FIRE);
        assertTrue(MainMenu.exitConfirm);
        // The right soft key cancels the exit question. The first FIRE reopens it and the second
        // confirms, which shows the promo with the loop still running.
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(MainMenu.exitConfirm);

        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        assertTrue(MainMenu.promoShown);
        assertTrue(SceneManager.running);
        // Only leaving the promo with the right soft key stops the loop.
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(SceneManager.running);
    }

    @Test
    public void exitEndsAtOnceWhenMoreGamesAreHidden()
    {
        Platform.moreGamesHidden = true;
        select(MainMenu.SEL_EXIT);
        Phone.press(Phone.FIRE);
        // With more-games hidden, confirming exit stops the loop at once and no promo is shown.
        Phone.press(Phone.LEFT_SOFT);
        assertFalse(MainMenu.promoShown);
        assertFalse(SceneManager.running);
    }

    @Test
    public void continueWithoutSaveWarnsUntilAnyKey() throws Exception
    {
        // Deleting the "save" store makes Continue have nothing to load. Any key, UP here, clears
        // the warning without moving the cursor.
        if (Progress.hasSave())
            RecordStore.deleteRecordStore("save");
        select(MainMenu.SEL_LOADGAME);
        Phone.press(Phone.FIRE);
        assertTrue(MainMenu.noSaveWarning);
        Phone.press(Phone.UP);
        assertFalse(MainMenu.noSaveWarning);
        assertEquals(MainMenu.SEL_LOADGAME, MainMenu.selectedIndex);
    }

    @Test
    public void newGameLeavesTheMenuForPlay()
    {
        // The cursor starts on new game, so FIRE leaves the menu (state -1) and switches the scene
        // to play.
        Phone.press(Phone.FIRE);
        assertEquals(-1, MainMenu.state);
        assertEquals(SceneManager.PLAY, SceneManager.scene);
    }
}
