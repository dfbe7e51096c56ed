/*
 * Plays the pond through the emulator's keys. The shared MIDlet buys and assembles tackle once,
 * and each test opens the pond from the main menu, then casts, strikes and reels. Private fields
 * of the canvas are read to follow uiState, which is 1 after opening, 3 once cast, 4 while
 * fighting and 5 on the result box, along with the tension of the fight. Tests run in name order
 * because the last one breaks the reel and empties set 1, which all the others fish with.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The pond: choose a set, cast, strike, fight and take the fish, and what breaks on the way. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FishingTest
{
    /**
     * Static, so the tackle bought and assembled in the first setup stays for every later test in
     * the class.
     */
    static Midlet m;
    FishingCanvas pond;

    @Before
    public void toThePond() throws Exception
    {
        if(m == null)
        {
            m = GameHost.start();
            GameHost.buyTackle();
            GameHost.assembleSet();
        }
        pond = m.fishingCanvas;
        // The morning's rates made 250 times higher, so that a fish bites on the first tick
        Arrays.fill(GameLogic.biteRates, 250.0);
        GameHost.openMenuItem(1);
        GameHost.press(GameHost.FIRE);
        assertTrue(GameHost.showing(pond));
        // The key that finishes opening the pond is pressed only once the canvas has set
        // collectionComplete; with the rates at 250, the chance is 0.004 × 250 = 1.0 a tick while
        // nothing has been caught since the restock.
        assertTrue(GameHost.waitFor(3000, () -> flag("collectionComplete")));
        GameHost.press(GameHost.FIRE);
        assertEquals(1, pond.uiState);
    }

    boolean flag(String name) throws Exception
    {
        return ((Boolean)GameHost.field(pond, name)).booleanValue();
    }

    int number(String name) throws Exception
    {
        return ((Integer)GameHost.field(pond, name)).intValue();
    }

    /** Casts and waits for the bite; the strike window is open when this returns. */
    void castAndWaitForTheBite() throws Exception
    {
        GameHost.press(GameHost.FIRE);
        assertEquals(3, pond.uiState);
        // the longest tug sequences open the strike window after 11 s
        assertTrue(GameHost.waitFor(20000, () -> flag("biteActive") && flag("biteReady")));
    }

    void strike() throws Exception
    {
        GameHost.press(GameHost.FIRE);
        // A strike either starts the fight (4) or goes straight to the result (5), as it does when
        // the fish outweighs the line.
        assertTrue(GameHost.waitFor(2000, () -> pond.uiState == 4 || pond.uiState == 5));
    }

    /** Reels in, holding 5 and letting go before the tension can break the reel. */
    void reelIn() throws Exception
    {
        while(pond.uiState == 4)
        {
            GameHost.display().keyPressed(GameHost.FIRE);
            // Holds 5 until the tension is within two steps of 178, so the next step or two stays
            // under the break point, then lets go until it falls back to zero before pulling
            // again.
            GameHost.waitFor(5000, () -> pond.uiState != 4 || number("tensionLevel") + 2 * number("tensionStep") >= 178);
            GameHost.display().keyReleased(GameHost.FIRE);
            GameHost.waitFor(5000, () -> pond.uiState != 4 || number("tensionLevel") == 0);
        }
    }

    /** Casts until a fish is landed rather than lost; the take or let go box is shown. */
    void landAFish() throws Exception
    {
        for(int attempt = 0; attempt < 10; attempt++)
        {
            castAndWaitForTheBite();
            strike();
            reelIn();
            assertEquals(5, pond.uiState);
            // Result code 0 covers both a landed fish and one that got away; fishEscaped tells
            // them apart, and 5 closes an escape's box before the next cast.
            assertEquals(0, number("resultCode"));
            if(!flag("fishEscaped"))
                return;
            GameHost.press(GameHost.FIRE);
        }
        fail("no fish was landed");
    }

    void leavePond() throws Exception
    {
        GameHost.press(GameHost.BACK);
        assertTrue(GameHost.showing(m.menuScreen));
        GameHost.press(GameHost.BACK);
        assertEquals(1, m.menuScreen.screenState);
    }

    @Test
    public void aFishIsCaughtAndGoesIntoTheKeepnet() throws Exception
    {
        // '*': the depth menu, нахлыст, where no fish outweighs the line
        GameHost.press(GameHost.STAR, GameHost.UP, GameHost.UP, GameHost.FIRE);
        // Each bite during the loop should use up one bait, so the baits left are checked against
        // the rise in GameLogic.biteCount.
        int turns = GameLogic.biteCount;
        int baits = FishData.hookCostsList[0];
        // Fishes until the keepnet gets its first entry (lastIndex leaves -1), letting fish under
        // 100 g go so that they are not kept.
        for(int attempt = 0; attempt < 10 && m.sadScreen.lastIndex < 0; attempt++)
        {
            landAFish();
            // one for live bait is let go: cast again
            if(FishData.lastWeight < 100)
                GameHost.press(GameHost.RIGHT);
            GameHost.press(GameHost.FIRE);
            assertEquals(1, pond.uiState);
        }
        assertEquals(0, m.sadScreen.lastIndex);
        int fish = FishData.hookedFish;
        // The kept fish should appear both in the keepnet and in the per-species record tables
        // indexed by hookedFish.
        assertEquals(FishData.lastWeight, m.sadScreen.weights[0], 0.0);
        assertEquals(FishData.fishNames[fish], m.sadScreen.titles[0]);
        assertEquals("канава", m.sadScreen.places[0]);
        assertEquals(FishData.fishPrice, FishData.catchPrices[0]);
        // A kept fish weighs at least 100 g, so at 10 g to the rouble its price is at least 10.
        assertTrue(FishData.fishPrice > 0);
        assertEquals(FishData.lastWeight, FishData.weights[fish], 0.0);
        assertEquals("канава", FishData.placeNames[fish]);
        assertEquals("червь", FishData.fishBaits[fish]);
        assertEquals(baits - (GameLogic.biteCount - turns), FishData.hookCostsList[0]);
        leavePond();
    }

    @Test
    public void anEmptyBaitListKeepsItsCursorOnTheFirstRow() throws Exception
    {
        int last = FishData.selectedHook;
        FishData.selectedHook = -1;
        // '7': the bait list
        GameHost.press(55);
        assertEquals(2, pond.uiState);
        // With no bait selected, pressing right one more time than there are bait rows must still
        // leave menuIndex at 0.
        for(int i = 0; i <= FishData.hookNames.length; i++)
            GameHost.press(GameHost.RIGHT);
        assertEquals(0, FishData.menuIndex);
        // Restored before the list closes, so the later tests fish with the same bait.
        FishData.selectedHook = last;
        GameHost.press(GameHost.FIRE);
        assertEquals(1, pond.uiState);
        leavePond();
    }

    @Test
    public void aFishUnder100GramsBecomesLiveBait() throws Exception
    {
        landAFish();
        // the fish landed weighs 50 g
        FishData.lastWeight = 50;
        // The weight is overridden after the fish is drawn but before the choice is made, so the
        // live-bait path sees 50 g.
        GameHost.press(GameHost.LEFT, GameHost.FIRE);
        int slot = FishData.selectedHook;
        assertEquals("живец", FishData.hookNames[slot]);
        assertEquals(14, FishData.hookSizesList[slot]);
        assertEquals(27, FishData.hookCounts[slot]);
        assertEquals(54, FishData.hookPrices[slot]);
        leavePond();
    }

    @Test
    public void aFishHeavierThanTheLineBreaksIt() throws Exception
    {
        int metres = FishData.setCounts[0];
        int hooks = FishData.setMins[0];
        castAndWaitForTheBite();
        // Set after the bite and before the strike, replacing the weight tryBite drew, so the
        // strike meets a fish far heavier than the line.
        FishData.lastWeight = 5000;
        strike();
        assertEquals(5, pond.uiState);
        assertEquals(1, number("resultCode"));
        // A broken line should take 10 off set 1's setCounts and 1 off its setMins.
        assertEquals(metres - 10, FishData.setCounts[0]);
        assertEquals(hooks - 1, FishData.setMins[0]);
        GameHost.press(GameHost.FIRE);
        assertEquals(1, pond.uiState);
        leavePond();
    }

    @Test
    public void theFishGetsAwayWhenTheReleasesReachTheCount() throws Exception
    {
        castAndWaitForTheBite();
        FishData.lastWeight = 300;
        strike();
        // biteWait is read after the strike as the number of releases that free the fish; each
        // press here is a press and a release of 5.
        int count = number("biteWait");
        for(int i = 0; i < count && pond.uiState == 4; i++)
            GameHost.press(GameHost.FIRE);
        assertTrue(GameHost.waitFor(1000, () -> pond.uiState == 5));
        assertTrue(flag("fishEscaped"));
        GameHost.press(GameHost.FIRE);
        assertEquals(1, pond.uiState);
        leavePond();
    }

    @Test
    public void zTheReelBreaksPastItsTensionAndSendsTheGameHome() throws Exception
    {
        castAndWaitForTheBite();
        // 16 a tick: 176, then 192, past the threshold of 180.99
        FishData.lastWeight = 1500;
        strike();
        // 5 is held without a release, so the tension climbs each tick until the reel breaks,
        // giving result code 3.
        GameHost.display().keyPressed(GameHost.FIRE);
        assertTrue(GameHost.waitFor(5000, () -> pond.uiState == 5));
        GameHost.display().keyReleased(GameHost.FIRE);
        assertEquals(3, number("resultCode"));
        // The broken reel empties set 1, and the return to the menu should clear both rod flags
        // and stop the canvas.
        assertEquals("пусто", FishData.setTitles[0]);
        GameHost.press(GameHost.FIRE);
        assertTrue(GameHost.showing(m.menuScreen));
        assertFalse(pond.rod1Placed || pond.rod1Cast);
        assertFalse(pond.running);
    }
}
