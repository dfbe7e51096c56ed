import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The save in the phone's record store. */
public class SaveTest
{
    static boolean saved() throws Exception
    {
        String[] stores = RecordStore.listRecordStores();
        // listRecordStores gives null when the MIDlet has no stores at all.
        return stores != null && Arrays.asList(stores).contains("maRMS");
    }

    @Test
    public void whatIsSavedLoadsBack() throws Exception
    {
        Midlet m = GameHost.start();
        FishData.money = 1234;
        FishData.hour = 13;
        FishData.weekday = 3;
        FishData.spotNames[0] = "kiwi";
        FishData.spotDepths[0] = 6;
        FishData.selectedSpot = 0;
        FishData.weights[5] = 1234.0;
        FishData.placeNames[5] = "пляж";
        FishData.fishBaits[5] = "червь";
        // the left soft key saves in the main menu; the second save replaces the first
        GameHost.press(GameHost.SOFT_LEFT);
        GameHost.press(GameHost.SOFT_LEFT);
        // These are cleared so that only the load can bring the values back.
        FishData.money = 0;
        FishData.hour = 0;
        FishData.spotNames[0] = "пусто";
        FishData.selectedSpot = -1;
        FishData.weights[5] = 0;
        FishData.placeNames[5] = "пусто";
        FishData.fishBaits[5] = "пусто";
        m.recordStore.load();
        assertEquals(1234, FishData.money);
        assertEquals(13, FishData.hour);
        assertEquals(3, FishData.weekday);
        assertEquals("kiwi", FishData.spotNames[0]);
        assertEquals(6.0, FishData.spotDepths[0], 0.0);
        assertEquals(0, FishData.selectedSpot);
        assertEquals(1234.0, FishData.weights[5], 0.0);
        assertEquals("пляж", FishData.placeNames[5]);
        assertEquals("червь", FishData.fishBaits[5]);
    }

    @Test
    public void aSaveReplacesTheLastOneOnlyWhenItIsWholeAndLeavesTheStoreClosed() throws Exception
    {
        Midlet m = GameHost.start();
        FishData.money = 500;
        m.recordStore.save();
        // a later session whose load read nothing saves over the store that the earlier one left
        GameStateStore next = new GameStateStore();
        FishData.money = 600;
        next.save();
        FishData.money = 0;
        next.load();
        assertEquals(600, FishData.money);
        // a save that fails on the way keeps the last one
        String name = FishData.spotNames[0];
        // A null name makes the save fail partway.
        FishData.spotNames[0] = null;
        FishData.money = 700;
        next.save();
        next.load();
        // The money is still 600 from the last whole save.
        assertEquals(600, FishData.money);
        assertEquals(name, FishData.spotNames[0]);
        // and closes the store, which the exit from the menu deletes
        FishData.spotNames[0] = null;
        next.save();
        FishData.spotNames[0] = name;
        // A record store can be deleted only when it is closed, so this delete shows the failed
        // save closed it.
        RecordStore.deleteRecordStore("maRMS");
        // a load that finds a short record closes it too
        RecordStore rs = RecordStore.openRecordStore("maRMS", true);
        // A record of one byte is too short to load.
        rs.addRecord(new byte[1], 0, 1);
        rs.closeRecordStore();
        next.load();
        // This delete succeeds only if the load closed the store.
        RecordStore.deleteRecordStore("maRMS");
    }

    @Test
    public void withTheSaveSettingOffTheClockWritesNothing() throws Exception
    {
        Midlet m = GameHost.start();
        ((java.util.Timer)GameHost.field(m, "timer")).cancel();
        GameTimerTask clock = new GameTimerTask(m);
        if(saved())
            RecordStore.deleteRecordStore("maRMS");
        FishData.saveOn = false;
        // Both runs start at 23:55, so only saveOn differs between them.
        FishData.hour = 23; FishData.minuteTens = 5; FishData.minuteUnits = 5;
        clock.run();
        assertFalse(saved());
        FishData.saveOn = true;
        FishData.hour = 23; FishData.minuteTens = 5; FishData.minuteUnits = 5;
        clock.run();
        assertTrue(saved());
    }
}
