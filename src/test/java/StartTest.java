/*
 * Checks that start ends on the main menu with the loading screen dropped and the game clock
 * moving, and that SoundPlayer closes the previous player when it loads another sound and does not
 * throw on a missing file.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest
{
    @Test
    public void loadingScreenGivesWayToTheMenuAndTheClockRuns() throws Exception
    {
        Midlet m = GameHost.start();
        assertSame(m.menuScreen, GameHost.current());
        assertNotNull(m.menuScreen.backgroundImage);
        assertNull(GameHost.field(m, "loadingScreen"));
        // 8:05 on a new game; the clock adds 5 game minutes every 5 seconds
        int minutes = FishData.hour * 60 + FishData.minuteTens * 10 + FishData.minuteUnits;
        // Seven seconds leaves room for at least one five-second clock tick.
        assertTrue(GameHost.waitFor(7000, () -> FishData.hour * 60 + FishData.minuteTens * 10 + FishData.minuteUnits > minutes));
    }

    @Test
    public void aSoundLoadedAnewReleasesTheOldOneAndAMissingFileIsOnlyReported() throws Exception
    {
        GameHost.start();
        SoundPlayer sound = new SoundPlayer();
        sound.load("kassa.wav");
        Player kassa = (Player)GameHost.field(sound, "player");
        sound.load("zabros.wav");
        assertEquals(Player.CLOSED, kassa.getState());
        // Nothing is asserted: the test passes as long as loading a missing file does not throw.
        sound.load("absent.wav");
    }
}
