import java.lang.reflect.Field;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator, headless, the way the phone does, and presses its keys
 * through the emulator's display, which hands them to the screen that is shown.
 */
final class GameHost
{
    /**
     * Digit key codes are their characters: '2' up, '8' down, '4' left, '6' right, '5' fire, '9'
     * back.
     */
    static final int UP = 50, DOWN = 56, LEFT = 52, RIGHT = 54, FIRE = 53, BACK = 57;
    /**
     * '*' is 42 and '#' is 35. The soft keys are negative, the way the canvases read them.
     */
    static final int STAR = 42, POUND = 35, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    static Midlet midlet;

    /** Starts the MIDlet once per test JVM and waits for the main menu. */
    static Midlet start() throws Exception
    {
        if(midlet != null)
            return midlet;
        // The system class loader lets the tests see the same Midlet and FishData statics as the
        // game. The RMS in memory means saves do not last past the JVM.
        final String[] args = {"--appclassloader", "system", "--resizableDevice", "240", "320", "--rms", "memory",
                "--impl", "org.microemu.cldc.file.FileSystem", "Midlet"};
        Thread host = new Thread(new Runnable() { public void run() { Headless.main(args); } });
        // A daemon thread, so the emulator does not keep the JVM alive after the tests.
        host.setDaemon(true);
        host.start();
        // Gives up after 200 polls of 100 ms, which is 20 s.
        for(int i = 0; i < 200 && midlet == null; i++)
        {
            Thread.sleep(100);
            Object m = MIDletBridge.getCurrentMIDlet();
            // Waits until the menu is on the display, not only until the MIDlet exists.
            if(m instanceof Midlet && ((Midlet)m).menuScreen != null && ((Midlet)m).display.getCurrent() == ((Midlet)m).menuScreen)
                midlet = (Midlet)m;
        }
        if(midlet == null)
            throw new IllegalStateException("the main menu did not show");
        return midlet;
    }

    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static Displayable current()
    {
        return midlet.display.getCurrent();
    }

    /** Waits for the display to show the screen; a change of screen lands after the key. */
    static boolean showing(final Displayable screen) throws Exception
    {
        return waitFor(3000, () -> current() == screen);
    }

    /** Presses and releases each key on the shown screen, and waits until it has taken them. */
    static void press(int... keys) throws Exception
    {
        for(int i = 0; i < keys.length; i++)
        {
            display().keyPressed(keys[i]);
            display().keyReleased(keys[i]);
            // Each key is handled before the next one is sent, so it reaches the screen the
            // previous key left shown.
            sync();
        }
    }

    /** Waits until the display's event thread has handled everything queued before it. */
    static void sync() throws Exception
    {
        final boolean[] done = {false};
        // callSerially runs after the events already queued, so done turns true only when those
        // are handled.
        midlet.display.callSerially(new Runnable() { public void run() { synchronized(done) { done[0] = true; done.notifyAll(); } } });
        synchronized(done)
        {
            // Gives up after 50 waits of 100 ms (5 s) without an error.
            for(int i = 0; i < 50 && !done[0]; i++)
                done.wait(100);
        }
    }

    /** Waits up to the given milliseconds for a condition that the game's own threads bring. */
    static boolean waitFor(long millis, Condition condition) throws Exception
    {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before the deadline, so one that already holds returns at once.
        while(!condition.holds())
        {
            if(System.currentTimeMillis() > end)
                return false;
            Thread.sleep(20);
        }
        return true;
    }

    interface Condition
    {
        boolean holds() throws Exception;
    }

    /** From the main menu with its cursor on the pond: moves to the icon and opens it. */
    static void openMenuItem(int item) throws Exception
    {
        // Item 1 is the pond, and each RIGHT moves one icon: item 12 takes 11 presses.
        for(int i = 1; i < item; i++)
            press(RIGHT);
        press(FIRE);
    }

    /** Buys the cheapest rod, reel, line, hooks and worms in the shop, back to the main menu. */
    static void buyTackle() throws Exception
    {
        openMenuItem(2);
        press(FIRE);
        showing((Displayable)field(midlet, "shopScreen"));
        // Five fire and right pairs buy one of each of the five goods.
        press(FIRE, RIGHT, FIRE, RIGHT, FIRE, RIGHT, FIRE, RIGHT, FIRE, BACK);
        showing(midlet.menuScreen);
        // LEFT undoes the RIGHT of openMenuItem(2), leaving the cursor on the pond.
        press(BACK, LEFT);
    }

    /** Puts the first of each part in stock into set 1 in the backpack, back to the main menu. */
    static void assembleSet() throws Exception
    {
        openMenuItem(3);
        showing(midlet.backpackScreen);
        waitFor(3000, () -> ((Integer)field(midlet.backpackScreen, "topPanelY")).intValue() == 30);
        press(FIRE);
        waitFor(3000, () -> ((Integer)field(midlet.backpackScreen, "bottomPanelY")).intValue() == 30);
        for(int part = 0; part < 5; part++)
            press(RIGHT, FIRE, DOWN);
        press(BACK);
        waitFor(3000, () -> ((Integer)field(midlet.backpackScreen, "topPanelY")).intValue() == 30);
        press(BACK);
        showing(midlet.menuScreen);
        // Two LEFTs undo the two RIGHTs of openMenuItem(3).
        press(LEFT, LEFT);
    }

    /** Reads a private field of a screen, for what the screen keeps to itself. */
    static Object field(Object owner, String name) throws Exception
    {
        // getDeclaredField finds only fields declared on the object's own class, not on its
        // superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
