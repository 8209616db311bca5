import java.util.Vector;

/**
 * The enemies that can be fought, and the blows between them and the hero.
 */
public final class Battle
{
    public static final Vector enemies = new Vector();

    public static void join(Enemy enemy)
    {
        if (!enemies.contains(enemy))
            enemies.addElement(enemy);
    }

    public static void remove(Enemy enemy)
    {
        enemies.removeElement(enemy);
    }

    //Both axis distances under range
    private static boolean inReach(Character from, Character to, int range)
    {
        return Math.abs(from.getPosX() - to.getPosX()) < range
            && Math.abs(from.getPosY() - to.getPosY()) < range;
    }

    //Loses max(1, attack - defense), shown over the one struck
    private static void strike(Character from, Character to)
    {
        int lost = to.changeHp(-Math.max(1, from.attributes[0] - to.attributes[1]));
        if (lost != 0)
            to.showDamage(-lost);
    }

    //The enemy's blow on the hero
    public static void attack(Enemy enemy)
    {
        if (inReach(enemy, Hero.player, enemy.attributes[23]))
            strike(enemy, Hero.player);
    }

    //The hero's blow on every enemy in reach
    public static void attack(Hero hero)
    {
        for (int i = enemies.size() - 1; i >= 0; i--)
        {
            Enemy enemy = (Enemy)enemies.elementAt(i);
            if (enemy.getHp() < 1 || !inReach(hero, enemy, hero.attributes[23]))
                continue;

            strike(hero, enemy);
            if (enemy.getHp() < 1)
            {
                short exp = enemy.attributes[10];
                hero.addExp(exp);
                Hero.showMessage("Kinh nghiệm+" + exp);
                Stats.addKill(1);
                enemy.setState(8);
                continue;
            }

            enemy.isHurt = true;
            //Below half its hp it flees, else it staggers
            enemy.hurtType = (enemy.getHp() < enemy.attributes[9] / 2) ? 1 : 0;
            if (hero.attributes[8] > 0)
            {
                enemy.poisonDamage = hero.attributes[8];
                enemy.poisonTimer = 30;
                enemy.setState(3);
            }
            else
            {
                enemy.setState(2);
            }
        }
    }
}
