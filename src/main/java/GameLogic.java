import java.util.Random;

/**
 * Fish logic of the pond: when a fish bites, which species it is, what it weighs and costs. The
 * per-species tables are indexed like FishData.fishNames and are saved by GameStateStore.
 */
public final class GameLogic
{
    // Chance of a bite per 100 ms tick at a rate of 1 with no feed and a full stock
    private static final double BITE_CHANCE = 0.004;
    // Bites of one species since the restock that halve its chance
    private static final double STOCK = 10.0;
    // A full feed doubles every species' chance
    private static final double FEED_GAIN = 1.0;
    // Clock ticks (5 game minutes each) that a fresh feed keeps its full strength
    private static final int FEED_TICKS = 36;
    // Grams of fish for each rouble of its price
    private static final double GRAMS_PER_ROUBLE = 10.0;
    // Rates of the four times of day: morning, day, evening, night
    private static final double[] DAY_PART_RATES = {1.0, 0.6, 1.0, 0.3};

    static double[] biteRates = new double[FishData.fishNames.length];
    static int[] caughtCounts = new int[FishData.fishNames.length];
    static boolean[] caughtFlags = new boolean[FishData.fishNames.length];
    static double[] feedLevels = new double[FishData.fishNames.length];
    static double[] feedGains = new double[FishData.fishNames.length];
    static int[] feedTicks = new int[FishData.fishNames.length];
    static boolean[] feedFading = new boolean[FishData.fishNames.length];
    static int biteCount = 0;
    static int depth = 0;
    static boolean bitten = false;

    private Random random = new Random();
    // Each species' share of the served rod's chance, their sum and the whole chance, set by
    // refresh()
    private double[] shares = new double[FishData.fishNames.length];
    private double total = 0.0;
    private double chance = 0.0;

    // Midlet hands itself in; the fish logic needs nothing else of it
    public GameLogic(Midlet midlet)
    {
    }

    public final int randomInRange(int min, int max)
    {
        // Both ends are inclusive. max must be at least min, because nextInt needs a positive
        // bound.
        return min + random.nextInt(max - min + 1);
    }

    public static final void reset()
    {
        bitten = false;
    }

    public final void initialize()
    {
        for(int i = 0; i < feedLevels.length; i++)
        {
            feedLevels[i] = 0.0;
            feedGains[i] = FEED_GAIN;
            feedTicks[i] = 0;
            feedFading[i] = true;
            FishData.feedRatios[i] = 0.0;
        }
        // The clock starts in the morning (8:05)
        startMorning();
    }

    private static void applyRate(double rate)
    {
        for(int i = 0; i < biteRates.length; i++)
            biteRates[i] = rate;
    }

    public final void startMorning()
    {
        applyRate(DAY_PART_RATES[0]);
    }

    public final void startDay()
    {
        applyRate(DAY_PART_RATES[1]);
    }

    public final void startEvening()
    {
        applyRate(DAY_PART_RATES[2]);
    }

    public final void startNight()
    {
        applyRate(DAY_PART_RATES[3]);
    }

    public final void setDepth(int state)
    {
        depth = state;
    }

    /**
     * Works out the served rod's chance of a bite on the next tick. No bait (baitType 0) never bites.
     */
    public final void refresh()
    {
        total = 0.0;
        for(int i = 0; i < shares.length; i++)
        {
            // caughtCounts[i] / STOCK is a double division, so 5 catches already cut the share by
            // a third. For example, rate 0.6, feed ratio 1.0 and 5 catches give 0.6 * 2 / 1.5 =
            // 0.8.
            shares[i] = biteRates[i] * (1.0 + FishData.feedRatios[i]) / (1.0 + caughtCounts[i] / STOCK);
            total += shares[i];
        }
        if(FishData.baitType == 0)
            chance = 0.0;
        else
            chance = BITE_CHANCE * total / shares.length;
    }

    /**
     * One 100 ms tick of a cast rod: with the chance from refresh() a fish takes the bait.
     */
    public final void tryBite()
    {
        if(chance <= 0.0 || random.nextDouble() >= chance)
            return;
        double pick = random.nextDouble() * total;
        int fish = 0;
        // This walks the shares until pick falls inside one. The last species takes whatever is
        // left, so rounding can never push the index past the end.
        while(fish < shares.length - 1 && pick >= shares[fish])
        {
            pick -= shares[fish];
            fish++;
        }
        FishData.hookedFish = fish;
        // Up to 2/3 of the line's strength on the surface, the full strength in midwater and
        // 4/3 of it on the bottom, so a fish can break the line or the rod
        int heaviest = (int)(FishData.lineStrength * 1000.0 * (depth + 2) / 3.0);
        // The floor of 10 keeps max >= min. For example, lineStrength 0.3 at depth 0 gives 0.3 *
        // 1000 * 2 / 3 = 200 g.
        FishData.lastWeight = randomInRange(10, heaviest > 10 ? heaviest : 10);
        // Integer truncation turns 1234 g into 123 roubles.
        FishData.fishPrice = (int)(FishData.lastWeight / GRAMS_PER_ROUBLE);
        caughtCounts[fish]++;
        caughtFlags[fish] = true;
        biteCount++;
        bitten = true;
    }

    /**
     * Feeds the place with the highlighted bait: one of it is spent and every species' feed is
     * at full strength for FEED_TICKS clock ticks, then GameTimerTask fades it.
     */
    public final void feed()
    {
        // With no bait left, nothing is spent and the current feed is kept.
        if(FishData.hookCostsList[FishData.menuIndex] <= 0)
            return;
        --FishData.hookCostsList[FishData.menuIndex];
        for(int i = 0; i < feedLevels.length; i++)
        {
            feedLevels[i] = 1.0;
            feedTicks[i] = FEED_TICKS;
            feedFading[i] = false;
            FishData.feedRatios[i] = feedGains[i] * feedLevels[i];
        }
    }

    public final void restock()
    {
        for(int i = 0; i < caughtCounts.length; i++)
            caughtCounts[i] = 0;
    }
}
