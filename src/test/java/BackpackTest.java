import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

/** The backpack: eight sets, each assembled from the tackle in stock. */
public class BackpackTest
{
    @Test
    public void assemblingRenamingAndSellingBack() throws Exception
    {
        // Buying twice leaves one spare of each part after set 1 is assembled, and those spares
        // are what gets sold below.
        Midlet m = GameHost.start();
        GameHost.buyTackle();
        GameHost.buyTackle();
        // selectedSpot follows the stock: it is 1 with two in stock, 0 once one has gone into the
        // set, and -1 when none is left.
        assertEquals(1, FishData.selectedSpot);
        GameHost.assembleSet();
        assertEquals("bamboo", FishData.setNames[0]);
        assertEquals("berg", FishData.setTitles[0]);
        assertEquals("latun", FishData.setDescriptions[0]);
        assertEquals("номер 1", FishData.setIcons[0]);
        assertEquals(1, FishData.setRanks[0]);
        assertEquals(0, FishData.selectedSpot);

        GameHost.openMenuItem(3);
        assertTrue(GameHost.showing(m.backpackScreen));
        // '*' renames the set through its text box
        GameHost.press(GameHost.STAR);
        TextBox box = (TextBox)GameHost.field(m.backpackScreen, "nameBox");
        box.setString("лодка");
        GameHost.display().commandAction((Command)GameHost.field(m.backpackScreen, "okCommand"), box);
        assertTrue(GameHost.showing(m.backpackScreen));
        assertEquals("лодка", FishData.setLabels[0]);

        // '#' sells the spare rod and reel back at 70% of their worth by their wear
        assertTrue(GameHost.waitFor(3000, () -> ((Integer)GameHost.field(m.backpackScreen, "topPanelY")).intValue() == 30));
        GameHost.press(GameHost.FIRE);
        assertTrue(GameHost.waitFor(3000, () -> ((Integer)GameHost.field(m.backpackScreen, "bottomPanelY")).intValue() == 30));
        int money = FishData.money;
        GameHost.press(GameHost.RIGHT, GameHost.POUND);
        // Each spare brings 106, so two sales raise money by 212.
        assertEquals(money + 106, FishData.money);
        assertEquals("пусто", FishData.spotNames[0]);
        assertEquals(-1, FishData.selectedSpot);
        // LEFT returns to the list, DOWN moves to the next part, and RIGHT with '#' sells it.
        GameHost.press(GameHost.LEFT, GameHost.DOWN, GameHost.RIGHT, GameHost.POUND);
        assertEquals(money + 212, FishData.money);
        assertEquals("пусто", FishData.baitNames[0]);
        // line is not sold back
        GameHost.press(GameHost.LEFT, GameHost.DOWN, GameHost.RIGHT, GameHost.POUND);
        assertEquals(money + 212, FishData.money);
        assertEquals("пусто", FishData.rodNames[0]);
        // with no rod left in stock, down stays on the first row
        GameHost.press(GameHost.LEFT, GameHost.UP, GameHost.UP, GameHost.RIGHT, GameHost.DOWN);
        // itemIndex stays at 0, so DOWN does not move past an empty list.
        assertEquals(0, ((Integer)GameHost.field(m.backpackScreen, "itemIndex")).intValue());
    }
}
