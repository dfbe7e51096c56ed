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
    private static final double[] STAGE_RATES = {1.0, 0.6, 1.0, 0.3};

    static double[] gameRates = new double[FishData.fishNames.length];
    static int[] gameCounts = new int[FishData.fishNames.length];
    static boolean[] gameFlags = new boolean[FishData.fishNames.length];
    static double[] levels = new double[FishData.fishNames.length];
    static double[] maxLevels = new double[FishData.fishNames.length];
    static int[] recoverTicks = new int[FishData.fishNames.length];
    static boolean[] depleted = new boolean[FishData.fishNames.length];
    static int gameTurns = 0;
    static int gameLevel = 0;
    static boolean pressed = false;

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
        return min + random.nextInt(max - min + 1);
    }

    public static final void reset()
    {
        pressed = false;
    }

    public final void initialize()
    {
        for(int i = 0; i < levels.length; i++)
        {
            levels[i] = 0.0;
            maxLevels[i] = FEED_GAIN;
            recoverTicks[i] = 0;
            depleted[i] = true;
            FishData.feedRatios[i] = 0.0;
        }
        // The clock starts in the morning (8:05)
        applyStage1();
    }

    private static void applyRate(double rate)
    {
        for(int i = 0; i < gameRates.length; i++)
            gameRates[i] = rate;
    }

    public final void applyStage1()
    {
        applyRate(STAGE_RATES[0]);
    }

    public final void applyStage2()
    {
        applyRate(STAGE_RATES[1]);
    }

    public final void applyStage3()
    {
        applyRate(STAGE_RATES[2]);
    }

    public final void applyStage4()
    {
        applyRate(STAGE_RATES[3]);
    }

    public final void startMorning()
    {
        applyStage1();
    }

    public final void startDay()
    {
        applyStage2();
    }

    public final void startEvening()
    {
        applyStage3();
    }

    public final void startNight()
    {
        applyStage4();
    }

    public final void setSlotState(int state)
    {
        gameLevel = state;
    }

    /**
     * Works out the served rod's chance of a bite on the next tick. No bait (level 0) never bites.
     */
    public final void refresh()
    {
        total = 0.0;
        for(int i = 0; i < shares.length; i++)
        {
            shares[i] = gameRates[i] * (1.0 + FishData.feedRatios[i]) / (1.0 + gameCounts[i] / STOCK);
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
    public final void stepReel()
    {
        if(chance <= 0.0 || random.nextDouble() >= chance)
            return;
        double pick = random.nextDouble() * total;
        int fish = 0;
        while(fish < shares.length - 1 && pick >= shares[fish])
        {
            pick -= shares[fish];
            fish++;
        }
        FishData.hookedFish = fish;
        // Up to 2/3 of the line's strength on the surface, the full strength in midwater and
        // 4/3 of it on the bottom, so a fish can break the line or the rod
        int heaviest = (int)(FishData.lineStrength * 1000.0 * (gameLevel + 2) / 3.0);
        FishData.lastWeight = randomInRange(10, heaviest > 10 ? heaviest : 10);
        FishData.fishPrice = (int)(FishData.lastWeight / GRAMS_PER_ROUBLE);
        gameCounts[fish]++;
        gameFlags[fish] = true;
        gameTurns++;
        pressed = true;
    }

    public final void layoutCursor()
    {
        reset();
    }

    /**
     * Feeds the place with the highlighted bait: one of it is spent and every species' feed is
     * at full strength for FEED_TICKS clock ticks, then GameTimerTask fades it.
     */
    public final void showHelp()
    {
        if(FishData.hookCostsList[FishData.menuIndex] <= 0)
            return;
        --FishData.hookCostsList[FishData.menuIndex];
        for(int i = 0; i < levels.length; i++)
        {
            levels[i] = 1.0;
            recoverTicks[i] = FEED_TICKS;
            depleted[i] = false;
            FishData.feedRatios[i] = maxLevels[i] * levels[i];
        }
    }

    public final void onWeeksElapsed()
    {
        for(int i = 0; i < gameCounts.length; i++)
            gameCounts[i] = 0;
    }
}
