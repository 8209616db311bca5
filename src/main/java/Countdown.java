/**
 * Counts from a value down by step for each stage tick since start, and is done at or below to.
 */
public final class Countdown
{
    private final int from, step, to;
    private int startTick;

    public Countdown(int from, int step, int to)
    {
        this.from = from;
        this.step = step;
        this.to = to;
    }

    public void start()
    {
        startTick = Stage.ticks;
    }

    public boolean isDone()
    {
        return from - step * (Stage.ticks - startTick) <= to;
    }
}
