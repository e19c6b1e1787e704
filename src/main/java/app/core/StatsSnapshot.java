package app.core;

/**
 * Mutable holder for five long counters, all starting at zero and written directly.
 */
public final class StatsSnapshot
{
   public long valueOne;

   public long valueTwo;

   public long valueThree;

   public long valueFour;

   public long valueFive;
}
