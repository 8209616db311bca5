import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A box of text split into lines at '&' and wrapped to the box's width. scrollMode 0 stands
 * still; 3 scrolls up by the scroll speed on each draw and starts over after the last line.
 */
public final class Dialog
{
    public int scrollMode = 0;
    public boolean fitsOnScreen;

    final Vector lines = new Vector();
    private final Font font;
    private final int color, x, y, width, height, anchor;
    private int scrollSpeed = 1;
    int scrollY = 0;

    //font null: Screen.font
    public Dialog(String text, Font font, int color, int x, int y, int width, int height, int anchor)
    {
        this.font = (font == null) ? Screen.font : font;
        this.color = color;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.anchor = anchor;

        int start = 0;
        int end;
        while ((end = text.indexOf('&', start)) >= 0)
        {
            wrap(text.substring(start, end));
            start = end + 1;
        }
        wrap(text.substring(start));

        fitsOnScreen = lines.size() * this.font.getHeight() <= height;
    }

    //Breaks at the last space that fits, or inside a word longer than the width
    private void wrap(String line)
    {
        while (font.stringWidth(line) > width)
        {
            int cut = line.length() - 1;
            while (cut > 1 && font.substringWidth(line, 0, cut) > width)
                cut--;

            int space = line.lastIndexOf(' ', cut);
            if (space > 0)
                cut = space;

            lines.addElement(line.substring(0, cut));
            line = line.substring(cut).trim();
        }
        lines.addElement(line);
    }

    public void setScrollSpeed(int px)
    {
        scrollSpeed = px;
    }

    public void draw(Graphics graphics)
    {
        int lineHeight = font.getHeight();

        if (scrollMode == 3)
        {
            scrollY += scrollSpeed;
            if (scrollY > lines.size() * lineHeight)
                scrollY = 0;
        }

        int lineX = x;
        if ((anchor & Graphics.HCENTER) != 0)
            lineX = x + width / 2;
        else if ((anchor & Graphics.RIGHT) != 0)
            lineX = x + width;

        graphics.setClip(x, y, width, height);
        graphics.setFont(font);
        graphics.setColor(color);
        for (int i = 0; i < lines.size(); i++)
        {
            graphics.drawString((String)lines.elementAt(i), lineX, y - scrollY + i * lineHeight, anchor);
        }
        graphics.setClip(0, 0, Screen.width, Screen.height);
    }
}
