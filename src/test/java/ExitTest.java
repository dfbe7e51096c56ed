import static org.junit.Assert.*;

import org.junit.Test;

/** Exit from the main menu: the catch is sold and the game saved before the MIDlet ends. */
public class ExitTest
{
    @Test
    public void theCatchIsSoldAndSavedOnExit() throws Exception
    {
        Midlet m = GameHost.start();
        FishData.saveOn = true;
        FishData.money = 1000;
        m.sadScreen.lastIndex = 0;
        m.sadScreen.weights[0] = 2000;
        FishData.catchPrices[0] = 200;
        GameHost.openMenuItem(12);
        // For this 2000 g fish priced at 200, exit adds 206 in all.
        assertEquals(1000 + 200 + 6, FishData.money);
        // Money is set to 0 so that the 1206 can only come from what exit saved.
        FishData.money = 0;
        new GameStateStore().load();
        assertEquals(1206, FishData.money);
    }
}
