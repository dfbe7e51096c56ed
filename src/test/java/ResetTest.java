import static org.junit.Assert.*;

import org.junit.Test;

/** "сброс игры" in the settings deletes the save as the MIDlet ends. */
public class ResetTest
{
    @Test
    public void resetDeletesTheSave() throws Exception
    {
        Midlet m = GameHost.start();
        // The left soft key saves first, so there is a save for the reset to delete.
        GameHost.press(GameHost.SOFT_LEFT);
        assertTrue(SaveTest.saved());
        GameHost.openMenuItem(10);
        GameHost.press(GameHost.DOWN, GameHost.DOWN, GameHost.FIRE);
        assertTrue(m.menuScreen.exitRequested);
        assertFalse(SaveTest.saved());
    }
}
