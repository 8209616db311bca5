import static org.junit.Assert.*;

import org.junit.Test;

public class BootTest
{
    @Test
    public void boots()
    {
        Phone.boot();
        assertEquals(240, Screen.width);
        assertEquals(320, Screen.height);
        System.out.println("lineHeight " + Screen.lineHeight + " bg " + Integer.toHexString(Phone.paint(5, 5)) + " track " + Sound.track);
    }
}
