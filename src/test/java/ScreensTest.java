/*
 * Drives the main menu with GameHost key presses and checks each screen an icon opens by reading
 * its fields through GameHost.field. Before each test the menu is brought back to its top state,
 * screenState 1 and showing. open then steps the cursor with RIGHT until selectedMenuItem matches
 * and presses FIRE. The keepnet tests fill the sadScreen arrays and FishData.catchPrices by hand
 * rather than by fishing.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The main menu and the screens that it opens: help, about, settings, records, keepnet, weigh. */
public class ScreensTest
{
    Midlet m;

    @Before
    public void start() throws Exception
    {
        m = GameHost.start();
        // At most three BACK presses, stopping once the menu is both in state 1 and on screen, so
        // a screen nested deeper than three levels is still open when the test begins.
        for(int i = 0; i < 3 && (m.menuScreen.screenState != 1 || !GameHost.showing(m.menuScreen)); i++)
            GameHost.press(GameHost.BACK);
    }

    int item() throws Exception
    {
        return ((Integer)GameHost.field(m.menuScreen, "selectedMenuItem")).intValue();
    }

    void open(int menuItem) throws Exception
    {
        // Twelve RIGHT presses are enough to reach any of the twelve icons from anywhere, since
        // the cursor wraps; if the item is never matched, FIRE still opens whatever is selected.
        for(int i = 0; i < 12 && item() != menuItem; i++)
            GameHost.press(GameHost.RIGHT);
        GameHost.press(GameHost.FIRE);
    }

    void fillKeepnet()
    {
        KeepnetCanvas sad = m.sadScreen;
        // lastIndex is the last filled slot, so 1 means two fish at indexes 0 and 1; the weigh
        // test sums their prices, 150 + 260 = 410.
        sad.lastIndex = 1;
        sad.titles[0] = "лещ"; sad.weights[0] = 1500; sad.places[0] = "канава"; sad.extras[0] = "червь"; FishData.catchPrices[0] = 150;
        sad.titles[1] = "сом"; sad.weights[1] = 2600; sad.places[1] = "пляж"; sad.extras[1] = "мясо"; FishData.catchPrices[1] = 260;
    }

    @Test
    public void cursorVisitsTheTwelveIconsAndWraps() throws Exception
    {
        // Opening item 1 and backing out puts the cursor on item 1 whatever the earlier state was.
        open(1);
        GameHost.press(GameHost.BACK);
        for(int i = 2; i <= 12; i++)
        {
            GameHost.press(GameHost.RIGHT);
            assertEquals(i, item());
        }
        GameHost.press(GameHost.RIGHT);
        assertEquals(1, item());
        // From item 1, two DOWNs and a RIGHT give 8, and from 8 two UPs and two LEFTs give 12,
        // which fits rows of three (1, 4, 7 then 8; 5, 2, 1, then a wrap to 12).
        GameHost.press(GameHost.DOWN, GameHost.DOWN, GameHost.RIGHT);
        assertEquals(8, item());
        GameHost.press(GameHost.UP, GameHost.UP, GameHost.LEFT, GameHost.LEFT);
        assertEquals(12, item());
        assertEquals(160, ((Integer)GameHost.field(m.menuScreen, "cursorX")).intValue());
        assertEquals(245, ((Integer)GameHost.field(m.menuScreen, "cursorY")).intValue());
        GameHost.press(GameHost.LEFT);
        assertEquals(11, item());
        GameHost.press(GameHost.FIRE);
        assertEquals(4, m.menuScreen.screenState);
        GameHost.press(GameHost.BACK);
        assertEquals(1, m.menuScreen.screenState);
    }

    @Test
    public void helpTextPagesAndScrolls() throws Exception
    {
        open(11);
        // Keys are only sent once showIntro has cleared, waiting at most two seconds for it.
        assertTrue(GameHost.waitFor(2000, () -> !((Boolean)GameHost.field(m.menuScreen, "showIntro")).booleanValue()));
        Object text = GameHost.field(m.menuScreen, "textView");
        GameHost.press(GameHost.RIGHT);
        // RIGHT pages by 247 and DOWN scrolls 10 more, to -257; UP gives -247, the first LEFT
        // gives 0 and the second LEFT stays at 0, so the offset is clamped at the top.
        assertEquals(-247, ((Integer)GameHost.field(text, "scrollOffset")).intValue());
        GameHost.press(GameHost.DOWN);
        assertEquals(-257, ((Integer)GameHost.field(text, "scrollOffset")).intValue());
        GameHost.press(GameHost.UP, GameHost.LEFT, GameHost.LEFT);
        assertEquals(0, ((Integer)GameHost.field(text, "scrollOffset")).intValue());
        GameHost.press(GameHost.BACK);
        assertEquals(1, m.menuScreen.screenState);
    }

    @Test
    public void aboutShowsTheNineDigitId() throws Exception
    {
        open(7);
        assertEquals(7, m.menuScreen.screenState);
        assertTrue(FishData.playerId >= 100000000 && FishData.playerId <= 999999999);
        GameHost.press(GameHost.BACK);
        assertEquals(1, m.menuScreen.screenState);
    }

    @Test
    public void settingsToggleEachSoundAndTheSaveSetting() throws Exception
    {
        open(10);
        assertEquals(6, m.menuScreen.screenState);
        // FIRE on the first settings row opens the sound list (state 3); the flags array must
        // follow that list's row order, because each FIRE toggles the current row and DOWN moves
        // to the next.
        GameHost.press(GameHost.FIRE);
        assertEquals(3, m.menuScreen.screenState);
        String[] flags = {"allSounds", "biteSound", "castSound", "lineSound", "rodSound", "buySound", "newsSound", "vibration"};
        for(int i = 0; i < flags.length; i++)
        {
            boolean before = FishData.class.getDeclaredField(flags[i]).getBoolean(null);
            GameHost.press(GameHost.FIRE);
            assertEquals(flags[i], !before, FishData.class.getDeclaredField(flags[i]).getBoolean(null));
            GameHost.press(GameHost.DOWN);
        }
        GameHost.press(GameHost.BACK);
        assertEquals(6, m.menuScreen.screenState);
        boolean save = FishData.saveOn;
        // The second settings row flips saveOn on each FIRE, so two presses leave it as it was.
        GameHost.press(GameHost.DOWN, GameHost.FIRE);
        assertEquals(!save, FishData.saveOn);
        GameHost.press(GameHost.FIRE);
        assertEquals(save, FishData.saveOn);
        GameHost.press(GameHost.BACK);
        assertEquals(1, m.menuScreen.screenState);
    }

    @Test
    public void recordsShowTwoSpeciesAPageAndClamp() throws Exception
    {
        open(8);
        assertTrue(GameHost.showing(m.recordScreen));
        assertNotNull(m.recordScreen.img);
        // UP at the first page stays at 0 and DOWN steps by two species; 45 more DOWNs would reach
        // 2 + 90 = 92, but mode stops at 83.
        GameHost.press(GameHost.UP);
        assertEquals(0, ((Integer)GameHost.field(m.recordScreen, "mode")).intValue());
        GameHost.press(GameHost.DOWN);
        assertEquals(2, ((Integer)GameHost.field(m.recordScreen, "mode")).intValue());
        for(int i = 0; i < 45; i++)
            GameHost.press(GameHost.DOWN);
        assertEquals(83, ((Integer)GameHost.field(m.recordScreen, "mode")).intValue());
        GameHost.press(GameHost.BACK);
        assertTrue(GameHost.showing(m.menuScreen));
    }

    @Test
    public void keepnetOpensOnlyWhenNotEmptyAndShowsItsFish() throws Exception
    {
        // With the keepnet empty, item 5 must not leave the menu; the sleep gives any screen
        // change time to happen before the check.
        m.sadScreen.reset();
        open(5);
        Thread.sleep(300);
        assertSame(m.menuScreen, GameHost.current());
        fillKeepnet();
        // The cursor is still on item 5, so FIRE alone opens the now filled keepnet.
        GameHost.press(GameHost.FIRE);
        assertTrue(GameHost.showing(m.sadScreen));
        // Two DOWNs stop at index 1 because only two fish are held.
        GameHost.press(GameHost.DOWN, GameHost.DOWN);
        assertEquals(1, ((Integer)GameHost.field(m.sadScreen, "selected")).intValue());
        GameHost.press(GameHost.UP);
        assertEquals(0, ((Integer)GameHost.field(m.sadScreen, "selected")).intValue());
        GameHost.press(GameHost.BACK);
        assertTrue(GameHost.showing(m.menuScreen));
        assertNotNull(m.menuScreen.backgroundImage);
    }

    @Test
    public void weighSellsTheKeepnetWithThreeRoublesAWholeKilogram() throws Exception
    {
        fillKeepnet();
        int money = FishData.money;
        open(4);
        // 150 + 260, and 4.1 kg gives 4 * 3
        assertEquals(money + 410 + 12, FishData.money);
        // Selling empties the keepnet and sets every sold price back to zero.
        assertEquals(-1, m.sadScreen.lastIndex);
        assertEquals(0, FishData.catchPrices[0] + FishData.catchPrices[1]);
    }
}
