/*
 * Draws a box three line heights tall, centred on the screen, with a dark fill, a light rounded
 * border and the text near the middle. With confirm it also draws the two soft-key labels in the
 * bottom corners.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A centred box with one line of text, and with confirm the soft-key labels.
 */
public final class MessageBox
{
    public static short width = 200;

    public static void draw(Graphics graphics, String text, boolean confirm)
    {
        int height = Screen.lineHeight * 3;
        // On a 240-pixel-wide screen the default width of 200 gives x = 20.
        int x = (Screen.width - width) / 2;
        int y = (Screen.height - height) / 2;

        graphics.setColor(0x72302A);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(0xF8E868);
        graphics.drawRoundRect(x, y, width - 1, height - 1, 4, 4);

        graphics.setFont(Screen.font);
        graphics.setColor(0xF3D385);
        // textOffset raises the TOP-anchored line by half a line height, so its middle sits on
        // centerY.
        graphics.drawString(text, Screen.centerX, Screen.centerY - Screen.textOffset, Graphics.HCENTER | Graphics.TOP);

        if (confirm)
        {
            //Placed as the main menu places its own labels
            graphics.drawString(
                    Platform.softKeysSwapped() ? "Trở về" : "Xác nhận",
                    0, Screen.height - 4, Graphics.LEFT | Graphics.BOTTOM);
            graphics.drawString(
                    Platform.softKeysSwapped() ? "Xác nhận" : "Trở về",
                    Screen.width, Screen.height - 4, Graphics.RIGHT | Graphics.BOTTOM);
        }
    }
}
