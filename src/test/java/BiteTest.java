/*
 * Measures how often fish bite by calling GameLogic's refresh and tryBite directly, tick by tick.
 * Bites are random, so each test compares counts over thousands of ticks rather than single draws.
 * Every measurement goes through bites(), which restocks afterwards so the catches of one run do
 * not lower the chances in the next.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** When fish bite: the bait, the feed, the time of day. */
public class BiteTest
{
    Midlet m;

    @Before
    public void start() throws Exception
    {
        m = GameHost.start();
        // A nonzero bait type is what lets refresh give a nonzero chance; the line strength only
        // bounds the weights tryBite draws.
        FishData.baitType = 1;
        FishData.lineStrength = 2;
        m.gameLogic.restock();
    }

    int bites(int ticks)
    {
        // The chance is fixed here for the whole run: catches during the loop raise caughtCounts,
        // but only the next refresh would lower the chance.
        m.gameLogic.refresh();
        int bites = 0;
        for(int i = 0; i < ticks; i++)
        {
            m.gameLogic.tryBite();
            if(m.gameLogic.bitten)
                bites++;
            GameLogic.reset();
        }
        m.gameLogic.restock();
        return bites;
    }

    @Test
    public void noBaitNeverBites()
    {
        // At 250 a tick's chance would be 0.004 × 250 = 1.0, so a count of zero can only come from
        // the bait.
        Arrays.fill(GameLogic.biteRates, 250.0);
        FishData.baitType = 0;
        assertEquals(0, bites(2000));
    }

    @Test
    public void fewerFishBiteAtNightThanInTheMorning()
    {
        m.gameLogic.startMorning();
        // At morning's rate of 1.0 the chance is 0.004 a tick, about 400 bites in 100000; night's
        // 0.3 gives about 120, well under half.
        int morning = bites(100000);
        m.gameLogic.startNight();
        int night = bites(100000);
        assertTrue(morning + " in the morning, " + night + " at night", night * 2 < morning);
        assertTrue(night > 0);
    }

    @Test
    public void aFeedRaisesTheChanceThenFadesOverTheClock() throws Exception
    {
        Arrays.fill(GameLogic.biteRates, 25.0);
        int plain = bites(4000);
        FishData.menuIndex = 0;
        FishData.hookNames[0] = "хлеб";
        FishData.hookCostsList[0] = 1;
        m.gameLogic.feed();
        assertEquals(0, FishData.hookCostsList[0]);
        assertEquals(1.0, FishData.feedRatios[7], 0.0);
        // At a rate of 25 the plain chance is 0.1 a tick, about 400 in 4000; a full feed doubles
        // each share, about 800, above the 600 asserted.
        int fed = bites(4000);
        assertTrue(plain + " plain, " + fed + " fed", fed > plain * 3 / 2);
        // none left: nothing happens
        GameLogic.feedLevels[0] = 0.5;
        // With no bait of this kind left, feed returns before it touches any level, so the 0.5 set
        // by hand must survive.
        m.gameLogic.feed();
        assertEquals(0.5, GameLogic.feedLevels[0], 0.0);
        GameLogic.feedLevels[0] = 1.0;

        // the clock holds the feed, then fades it by 0.003 a tick
        ((java.util.Timer)GameHost.field(m, "timer")).cancel();
        // The game's own timer is cancelled, so only these hand-run ticks move the clock.
        GameTimerTask clock = new GameTimerTask(m);
        for(int i = 0; i < 40; i++)
            clock.run();
        assertTrue(GameLogic.feedFading[7]);
        // 36 ticks at full strength, then four fading ticks of 0.003 leave about 0.988.
        assertTrue(FishData.feedRatios[7] < 1.0 && FishData.feedRatios[7] > 0.98);
        for(int i = 0; i < 340; i++)
            clock.run();
        // 344 fading ticks of 0.003 would take more than 1.0 off, and the ratio is expected to
        // stop at exactly zero.
        assertEquals(0.0, FishData.feedRatios[7], 0.0);
    }
}
