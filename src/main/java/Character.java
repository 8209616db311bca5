import javax.microedition.lcdui.Graphics;

/**
 * The base of the hero and the enemies: stats, position, facing, hp, flags and the sprite.
 * Directions: 0 up, 1 down, 2 left, 3 right. Flags: 4 hidden, 16 dead, 256 never attacks.
 */
public class Character
{
    /**
     * Per kind: 0..8 the stats in ItemDatabase.statNames order, 9 max hp, 10 exp given when
     * killed, 21 sight range, 22 step in pixels, 23 attack range, 24 item id dropped at attack
     * frame 3 (-1 for melee), 25 rest ticks after an attack. kinds[i] owns kindAttributes[i].
     */
    public static final short[] kinds = { 0, 37, 38 };
    public static final short[][] kindAttributes =
    {
        //Hero
        { 12, 5, 0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 28, -1, 0 },
        //Bear: melee
        { 8, 2, 0, 0, 0, 0, 0, 0, 0, 40, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 80, 2, 24, -1, 20 },
        //Slime: its attack drops green blood on the hero
        { 5, 1, 0, 0, 0, 0, 0, 0, 0, 30, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 1, 60, 800, 40 },
    };

    private static final int[] stepX = { 0, 0, -1, 1 };
    private static final int[] stepY = { -1, 1, 0, 0 };

    public short[] attributes = new short[26];
    public Sprite sprite;
    public Countdown timer = null;

    public int state;
    public int restTimer, poisonDamage, hurtType;
    public boolean isHurt;
    public int homeX, homeY, homeDir;

    int x, y, dir, hp;
    private int kind, flags;
    private int knockDir, knockLeft;
    private int damageShown, damageTicks;

    //Takes the kind's attributes and sprite sheet
    public void setKind(int kind)
    {
        this.kind = kind;
        for (int i = 0; i < kinds.length; i++)
        {
            if (kinds[i] == kind)
                System.arraycopy(kindAttributes[i], 0, attributes, 0, attributes.length);
        }
        Sprite sheet = SpriteRegistry.getSprite(kind);
        sprite = new Sprite((sheet == null) ? null : sheet.image);
    }

    public int getKind()
    {
        return kind;
    }

    public int getHp()
    {
        return hp;
    }

    public int getPosX()
    {
        return x;
    }

    public int getPosY()
    {
        return y;
    }

    public boolean hasFlag(int flag)
    {
        return (flags & flag) != 0;
    }

    public void setFlag(int flag)
    {
        flags |= flag;
    }

    public void placeAt(int x, int y, int dir)
    {
        this.x = x;
        this.y = y;
        this.dir = dir;
    }

    //Face dir
    public void face(int dir)
    {
        this.dir = dir;
    }

    //By the larger axis distance
    public int directionTowards(Character c)
    {
        int dx = c.x - x;
        int dy = c.y - y;
        if (Math.abs(dx) > Math.abs(dy))
            return (dx < 0) ? 2 : 3;
        return (dy < 0) ? 0 : 1;
    }

    public int directionAwayFrom(Character c)
    {
        return directionTowards(c) ^ 1;
    }

    public void moveStep()
    {
        move(dir, attributes[22]);
    }

    private void move(int d, int px)
    {
        x = Math.max(0, Math.min(Screen.width - 1, x + stepX[d] * px));
        y = Math.max(0, Math.min(Screen.height - 1, y + stepY[d] * px));
    }

    //Slides distance pixels towards dir, a step a tick, whatever the facing
    public void knockBack(int dir, int distance)
    {
        knockDir = dir;
        knockLeft = distance;
    }

    /**
     * Plays animation s once, then runs the entry action of s; on every call, also when s is
     * already the state.
     */
    public void setState(int s)
    {
        state = s;
        sprite.play(s, 0);
        if (this instanceof Enemy)
            Stage.enter((Enemy)this);
    }

    //True while a knock-back slide moves this tick
    public boolean tick()
    {
        sprite.update();
        if (knockLeft <= 0)
            return false;

        int step = Math.min(knockLeft, Math.max(1, attributes[22]));
        move(knockDir, step);
        knockLeft -= step;
        return true;
    }

    //Clamps hp to 0..max and returns the real change
    public int changeHp(int delta)
    {
        int old = hp;
        hp = Math.max(0, Math.min(attributes[9], hp + delta));
        return hp - old;
    }

    public void showDamage(int amount)
    {
        damageShown = amount;
        damageTicks = 20;
    }

    public void updateEffects()
    {
        if (damageTicks > 0)
            damageTicks--;
    }

    //Full hp, flags cleared, not hurt; an enemy can be fought again
    public void resetStats()
    {
        hp = attributes[9];
        flags = 0;
        isHurt = false;
        if (this instanceof Enemy)
            Battle.join((Enemy)this);
    }

    public void draw(Graphics graphics)
    {
        if (hasFlag(4))
            return;

        sprite.draw(graphics, x, y);
        if (damageTicks > 0)
        {
            graphics.setFont(Screen.font);
            graphics.setColor(0xFF4040);
            graphics.drawString("-" + damageShown, x, y - 12 - (20 - damageTicks), Graphics.HCENTER | Graphics.BOTTOM);
        }
    }
}
