/**
 * Play statistics.
 */
public final class Stats
{
    /**
     * Adds count to kills with no bound check, so a negative count lowers the total.
     */
    public static int kills = 0;

    public static void addKill(int count)
    {
        kills += count;
    }
}
