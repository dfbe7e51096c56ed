/*
 * Walks from the main menu into the shop and checks purchases through FishData. enter and leave
 * are a pair: enter presses RIGHT from item 1 to reach state 5, picks a list row and expects the
 * shop displayable, and leave comes back out and presses LEFT so the cursor is on item 1 again for
 * the next enter. Each test sets FishData.money first, so prices can be checked as differences.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.Test;

/** The shop: tackle ("снасти") in five categories, and trips ("путевки"). */
public class ShopTest
{
    Midlet m;
    Displayable shop;

    @Before
    public void openShop() throws Exception
    {
        m = GameHost.start();
        // The shop screen is read from the Midlet with GameHost.field and compared with the
        // current screen in enter and leave.
        shop = (Displayable)GameHost.field(m, "shopScreen");
    }

    /** From the main menu to the shop's list number row (1 tackle, 2 trips). */
    void enter(int row) throws Exception
    {
        GameHost.press(GameHost.RIGHT, GameHost.FIRE);
        assertEquals(5, m.menuScreen.screenState);
        for(int i = 1; i < row; i++)
            GameHost.press(GameHost.DOWN);
        GameHost.press(GameHost.FIRE);
        assertTrue(GameHost.showing(shop));
    }

    void leave() throws Exception
    {
        GameHost.press(GameHost.BACK);
        assertTrue(GameHost.showing(m.menuScreen));
        // The LEFT press undoes the RIGHT of enter; without it the next enter would land one icon
        // further on.
        GameHost.press(GameHost.BACK, GameHost.LEFT);
        assertEquals(1, m.menuScreen.screenState);
    }

    @Test
    public void buyingEachPartTakesItsPriceAndListsIt() throws Exception
    {
        FishData.money = 3000;
        enter(1);
        // rod bamboo 150, reel berg 150, line latun 100, hook номер 1 50, 30 worms 30
        GameHost.press(GameHost.FIRE, GameHost.RIGHT, GameHost.FIRE, GameHost.RIGHT, GameHost.FIRE, GameHost.RIGHT, GameHost.FIRE, GameHost.RIGHT, GameHost.FIRE);
        // 150 + 150 + 100 + 50 + 30 = 480 taken in all.
        assertEquals(3000 - 480, FishData.money);
        // Each part lands in slot 0 of its own list: the rod in spotNames with depth 3.0, the reel
        // in baitNames, the line in rodNames, the hook in lineNames and the bait in hookNames.
        assertEquals("bamboo", FishData.spotNames[0]);
        assertEquals(3.0, FishData.spotDepths[0], 0.0);
        assertEquals("berg", FishData.baitNames[0]);
        assertEquals("latun", FishData.rodNames[0]);
        assertEquals("номер 1", FishData.lineNames[0]);
        assertEquals("червь", FishData.hookNames[0]);
        // For bait, hookCostsList holds the count bought, 30 worms, not a price.
        assertEquals(30, FishData.hookCostsList[0]);
        assertEquals(1, FishData.hookSizesList[0]);
        // worms again stack on the same slot
        GameHost.press(GameHost.FIRE);
        assertEquals(60, FishData.hookCostsList[0]);
        assertEquals(0, FishData.selectedHook);
        // a full list still stacks a bait that is owned
        FishData.selectedHook = FishData.hookNames.length - 1;
        GameHost.press(GameHost.FIRE);
        assertFalse(FishData.hookDirty);
        assertEquals(90, FishData.hookCostsList[0]);
        FishData.selectedHook = 0;
        leave();
    }

    @Test
    public void aFullListOrTooLittleMoneyShowsItsPopupAndTakesNothing() throws Exception
    {
        enter(1);
        int selected = FishData.selectedSpot;
        // A selection on the last rod slot means the list is full, so FIRE raises spotDirty and
        // takes no money; the next key, here DOWN, clears the popup.
        FishData.selectedSpot = FishData.spotNames.length - 1;
        FishData.money = 3000;
        GameHost.press(GameHost.FIRE);
        assertTrue(FishData.spotDirty);
        assertEquals(3000, FishData.money);
        GameHost.press(GameHost.DOWN);
        assertFalse(FishData.spotDirty);
        FishData.selectedSpot = selected;
        // 100 is below the 150 rod, so the not-enough-money popup shows instead, and UP clears it.
        FishData.money = 100;
        GameHost.press(GameHost.FIRE);
        assertTrue(((Boolean)GameHost.field(shop, "notEnoughMoney")).booleanValue());
        assertEquals(100, FishData.money);
        assertEquals(selected, FishData.selectedSpot);
        GameHost.press(GameHost.UP);
        assertFalse(((Boolean)GameHost.field(shop, "notEnoughMoney")).booleanValue());
        leave();
    }

    @Test
    public void aTripTakes1500ADayAndMovesTheGameToThatWater() throws Exception
    {
        FishData.money = 5000;
        enter(2);
        // кубань for two days
        GameHost.press(GameHost.DOWN, GameHost.RIGHT, GameHost.FIRE);
        assertEquals(2000, FishData.money);
        assertEquals(1, FishData.waterIndex);
        assertTrue(FishData.onPermit);
        // 288 ticks a day; at five game minutes a tick that is 1440 minutes, one whole day.
        assertEquals(2 * 288, FishData.permitTicks);
        assertTrue(GameHost.showing(m.menuScreen));
        // The trip returns straight to the menu, so this test backs out itself instead of calling
        // leave.
        GameHost.press(GameHost.BACK, GameHost.LEFT);
    }
}
