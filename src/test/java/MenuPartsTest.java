/*
 * Tests the parts under the menus after a Phone.boot. Dialog splits text at ampersands, wraps it
 * to a width and scrolls it. Keys keeps a press for one tick and a hold until release, and maps
 * the soft-key codes by a platform flag. Platform.read resets the settings when the program has no
 * attributes.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class MenuPartsTest
{
    @Before
    public void start()
    {
        Phone.boot();
    }

    @Test
    public void dialogSplitsAtAmpersandsAndWrapsToItsWidth()
    {
        String longLine = "một hai ba bốn năm sáu bảy tám chín mười mười một mười hai";
        // Each '&' ends a line, so "&&" makes an empty line. 80 is the wrap width and 300 the
        // height used for fitsOnScreen.
        Dialog dialog = new Dialog("A&&B&" + longLine + "&xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", null, 0xFFFFFF, 0, 0, 80, 300, Graphics.HCENTER | Graphics.TOP);

        assertEquals("A", dialog.lines.elementAt(0));
        assertEquals("", dialog.lines.elementAt(1));
        assertEquals("B", dialog.lines.elementAt(2));
        StringBuffer joined = new StringBuffer();
        for (int i = 3; i < dialog.lines.size(); i++)
        {
            String line = (String)dialog.lines.elementAt(i);
            // Every wrapped line must fit the font width of 80 pixels.
            assertTrue(line, Screen.font.stringWidth(line) <= 80);
            joined.append(line);
        }
        // Once spaces are removed, the joined lines match the input. Wrapping only moves spaces,
        // and the 30-character run without spaces is broken mid-word.
        assertEquals(longLine.replace(" ", "") + "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", joined.toString().replace(" ", ""));
        assertTrue(dialog.lines.size() > 6);
        // fitsOnScreen is true exactly when line count times line height is at most 300.
        assertEquals(dialog.lines.size() * Screen.lineHeight <= 300, dialog.fitsOnScreen);
    }

    @Test
    public void dialogScrollsOnlyInMode3AndStartsOverAfterTheEnd()
    {
        // Two lines cannot fit a height of 10, so this dialog does not fit.
        Dialog dialog = new Dialog("A&B", null, 0xFFFFFF, 0, 0, 100, 10, Graphics.TOP);
        assertFalse(dialog.fitsOnScreen);
        Graphics graphics = Image.createImage(100, 100).getGraphics();

        dialog.draw(graphics);
        // In the default mode drawing does not move scrollY.
        assertEquals(0, dialog.scrollY);

        dialog.scrollMode = 3;
        // In mode 3 with speed 2, each draw adds 2 to scrollY. The offset never passes the
        // two-line height and then wraps back to 0.
        dialog.setScrollSpeed(2);
        dialog.draw(graphics);
        assertEquals(2, dialog.scrollY);
        while (dialog.scrollY != 0)
        {
            assertTrue(dialog.scrollY <= 2 * Screen.lineHeight);
            dialog.draw(graphics);
        }
    }

    @Test
    public void keyIsPressedForOneTickAndHeldUntilReleased()
    {
        Keys.press(Phone.LEFT);
        // A press only shows after tick. It reads as pressed for that one tick, and as held until
        // release.
        Keys.tick();
        assertTrue(Keys.isPressed(Phone.LEFT));
        assertTrue(Keys.anyKeyPressed());
        Keys.tick();
        assertFalse(Keys.anyKeyPressed());
        assertTrue(Keys.isHeld(Phone.LEFT));
        Keys.release(Phone.LEFT);
        assertFalse(Keys.isHeld(Phone.LEFT));
    }

    @Test
    public void softKeysSwapWhenThePlatformSaysSo()
    {
        Platform.softKeysSwapped = false;
        // Key code -6 maps to the left soft bit and -7 to the right, and the two swap while
        // softKeysSwapped is set.
        assertEquals(Phone.LEFT_SOFT, Keys.bitOf(SceneManager.canvas, -6));
        assertEquals(Phone.RIGHT_SOFT, Keys.bitOf(SceneManager.canvas, -7));
        Platform.softKeysSwapped = true;
        assertEquals(Phone.RIGHT_SOFT, Keys.bitOf(SceneManager.canvas, -6));
        assertEquals(Phone.LEFT_SOFT, Keys.bitOf(SceneManager.canvas, -7));
        Platform.softKeysSwapped = false;
    }

    @Test
    public void platformDefaultsWithoutAttributes()
    {
        // Every setting is first set away from its default. read, with no attributes set in the
        // emulator, puts type back to 0 and each flag to false.
        Platform.type = 14;
        Platform.moreGamesHidden = Platform.iconMenu = Platform.softKeysSwapped = Platform.networkBilling = true;
        Platform.read(ZYMIDlet.midlet);
        assertEquals(0, Platform.type);
        assertFalse(Platform.hidesMoreGames() || Platform.usesIconMenu() || Platform.softKeysSwapped() || Platform.usesNetworkBilling());
    }
}
