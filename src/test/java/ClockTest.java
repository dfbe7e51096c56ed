/*
 * Drives GameTimerTask by hand, one run() per tick, with the Midlet's own timer cancelled. Each
 * test checks what one tick does: how it moves the time, sets the day part, bite rates and night
 * flag, or ends a trip.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The game clock: 5 game minutes a tick, the times of day, the night, a trip's end. */
public class ClockTest
{
    Midlet m;
    GameTimerTask clock;

    @Before
    public void stopTheTimer() throws Exception
    {
        m = GameHost.start();
        ((java.util.Timer)GameHost.field(m, "timer")).cancel();
        clock = new GameTimerTask(m);
    }

    /**
     * The time is kept as hours, tens of minutes and units; tickAt sets all three and runs exactly
     * one tick.
     */
    void tickAt(int hour, int tens, int minutes)
    {
        FishData.hour = hour;
        FishData.minuteTens = tens;
        FishData.minuteUnits = minutes;
        clock.run();
    }

    @Test
    public void eachTickIsFiveGameMinutes()
    {
        tickAt(8, 0, 5);
        assertEquals(8 * 60 + 10, FishData.hour * 60 + FishData.minuteTens * 10 + FishData.minuteUnits);
        // 8:55 plus 5 minutes carries through the tens into the hour, giving 9:00, which is 540
        // minutes.
        tickAt(8, 5, 5);
        assertEquals(9 * 60, FishData.hour * 60 + FishData.minuteTens * 10 + FishData.minuteUnits);
    }

    @Test
    public void theRatesChangeAtTheTimesOfDay()
    {
        int[] hours = {4, 10, 16, 22};
        double last = -1;
        for(int i = 0; i < hours.length; i++)
        {
            // A tick inside hours 4, 10, 16 and 22 should give day parts 1 to 4 in turn; the rates
            // 1.0, 0.6, 1.0 and 0.3 each differ from the one before, and the first is compared
            // with -1.
            tickAt(hours[i], 1, 5);
            assertEquals(i + 1, FishData.dayPart);
            assertTrue(GameLogic.biteRates[0] != last);
            last = GameLogic.biteRates[0];
        }
        // the morning after the night
        tickAt(4, 1, 5);
        assertTrue(GameLogic.biteRates[0] > last);
    }

    @Test
    public void theNightLastsFrom22To5()
    {
        // 21:55 ticks into 22:00, which is night; 3:00 to 3:05 is still night; 4:55 to 5:00 is
        // not.
        tickAt(21, 5, 5);
        assertTrue(FishData.night);
        tickAt(3, 0, 0);
        assertTrue(FishData.night);
        tickAt(4, 5, 5);
        assertFalse(FishData.night);
    }

    @Test
    public void aTripEndsAfterItsTicksBackHome() throws Exception
    {
        FishData.onPermit = true;
        FishData.waterIndex = 1;
        // Two ticks of permit: the first leaves the trip on, the second ends it, back to water 0
        // and menu state 1.
        FishData.permitTicks = 2;
        m.menuScreen.screenState = 2;
        clock.run();
        assertTrue(FishData.onPermit);
        clock.run();
        assertFalse(FishData.onPermit);
        assertEquals(0, FishData.waterIndex);
        assertEquals(1, m.menuScreen.screenState);
        assertTrue(GameHost.showing(m.menuScreen));
    }
}
