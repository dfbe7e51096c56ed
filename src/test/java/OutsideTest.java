/*
 * Exercises the records screen's online fetch and the two exports to drive E, inside the emulator.
 * A proxy setting sends every HTTP request to a local socket chosen by the test: a separate Java
 * process serving a text file, a closed port, or a one-shot server that answers late. Exports are
 * found as the newest file with a given name prefix in the emulator's folder for drive E. Each
 * test ends by moving the main menu's cursor back to the first icon, because GameHost.openMenuItem
 * counts from there.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

/** The two jobs that reach outside the phone: the online records and the export to drive E. */
public class OutsideTest
{
    static Process server;
    /**
     * The emulator's file system keeps drive E as this folder under the user's home.
     */
    static File driveE = new File(System.getProperty("user.home"), ".microemulator/filesystem/e:");
    Midlet m;

    @Before
    public void start() throws Exception
    {
        // Created so that the exports have a folder to write into on a fresh machine.
        driveE.mkdirs();
        m = GameHost.start();
    }

    @AfterClass
    public static void stopServer()
    {
        if(server != null)
            server.destroy();
    }

    /** The newest file on drive E whose name starts with the prefix, as lines. */
    static List<String> exported(String prefix) throws Exception
    {
        File newest = null;
        // Files from earlier runs stay, so the newest match is taken; on equal times the one
        // listed later wins.
        for(File f : driveE.listFiles())
            if(f.getName().startsWith(prefix) && (newest == null || f.lastModified() >= newest.lastModified()))
                newest = f;
        assertNotNull("no " + prefix + " file on drive E", newest);
        return Files.readAllLines(newest.toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void theOnlineRecordsComeFromTheServer() throws Exception
    {
        int port;
        // A free port: the socket is bound to port 0 and closed at once, leaving its number for
        // the server process.
        try(ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        // Runs a single-file Java source program with the port and the text file it serves;
        // stopServer ends it after the class.
        server = new ProcessBuilder("java", "stubs/RecordsServer.java", "" + port, "stubs/records.txt").inheritIO().start();
        final int p = port;
        // Waits up to 30 s for a connection to be accepted, since the process has to compile and
        // start first.
        assertTrue(GameHost.waitFor(30000, () -> { try(Socket s = new Socket("127.0.0.1", p)) { return true; } catch(Exception e) { return false; } }));
        // With the proxy set, any HTTP URL, whatever its host, goes to the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        String text = new String(Files.readAllBytes(new File("stubs/records.txt").toPath()), StandardCharsets.UTF_8).trim();

        GameHost.openMenuItem(8);
        assertTrue(GameHost.showing(m.recordScreen));
        // The raw fetch should return the served text between two stars, and the screen should
        // show only the part between them.
        assertEquals("*" + text + "*", new HttpFetcher().fetchText("http://records.example/?a=pg"));
        GameHost.press(GameHost.SOFT_RIGHT);
        assertTrue(GameHost.waitFor(5000, () -> ((Boolean)GameHost.field(m.recordScreen, "updated")).booleanValue()));
        assertEquals(text, GameHost.field(m.recordScreen, "bodyText"));
        assertTrue(GameHost.waitFor(2000, () -> !((Boolean)GameHost.field(m.recordScreen, "flag")).booleanValue()));
        // The key codes -1 to -4 are up, down, left and right: one line up moves the offset to
        // -10, down brings it back to 0, right goes beyond -10, and left returns to the top.
        Object scroller = GameHost.field(m.recordScreen, "scroller");
        // up moves the text a line, down back; right pages on, left back to the top
        GameHost.press(-1);
        assertEquals(-10, ((Integer)GameHost.field(scroller, "scrollOffset")).intValue());
        GameHost.press(-2);
        assertEquals(0, ((Integer)GameHost.field(scroller, "scrollOffset")).intValue());
        GameHost.press(-4);
        assertTrue(((Integer)GameHost.field(scroller, "scrollOffset")).intValue() < -10);
        GameHost.press(-3);
        assertEquals(0, ((Integer)GameHost.field(scroller, "scrollOffset")).intValue());
        GameHost.press(GameHost.BACK);
        // The first back only leaves the updated state; the second leaves the screen.
        assertFalse(((Boolean)GameHost.field(m.recordScreen, "updated")).booleanValue());
        GameHost.press(GameHost.BACK);
        assertTrue(GameHost.showing(m.menuScreen));
        // Seven lefts bring the cursor from item 8 back to the first icon.
        GameHost.press(GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT);
    }

    /** Answers one request, after the delay, with the body as it is; the port of the answer. */
    static int answerOnce(final String body, final long delay) throws Exception
    {
        // The socket is bound here, before the thread starts, so a client can connect as soon as
        // the port is returned.
        final ServerSocket s = new ServerSocket(0);
        new Thread(() -> {
            try(ServerSocket ss = s; Socket c = ss.accept())
            {
                // A single read takes in the request without parsing it.
                c.getInputStream().read(new byte[8192]);
                Thread.sleep(delay);
                // A bare HTTP/1.0 status line and a blank line, then the body; closing the socket
                // marks the end of the body.
                c.getOutputStream().write(("HTTP/1.0 200 OK\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
            }
            catch(Exception e) {}
        }).start();
        return s.getLocalPort();
    }

    @Test
    public void noServerOrASlowOneLeavesTheKeysWorkingAndOneStarGivesAnEmptyText() throws Exception
    {
        int closed;
        // The same free-port trick, but nothing listens there, so the connection is refused.
        try(ServerSocket s = new ServerSocket(0)) { closed = s.getLocalPort(); }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + closed);
        GameHost.openMenuItem(8);
        assertTrue(GameHost.showing(m.recordScreen));
        GameHost.press(GameHost.SOFT_RIGHT);
        Thread.sleep(500);
        // A failed fetch should leave the screen not updated.
        assertFalse(((Boolean)GameHost.field(m.recordScreen, "updated")).booleanValue());

        System.setProperty("http.proxyPort", "" + answerOnce("only * one star", 3000));
        long start = System.currentTimeMillis();
        GameHost.press(GameHost.SOFT_RIGHT);
        // The server answers after 3 s, yet the key must return within 1.5 s; press waits for the
        // event thread, so a fetch that ran on that thread would hold it past the limit.
        assertTrue(System.currentTimeMillis() - start < 1500);
        assertTrue(GameHost.waitFor(10000, () -> ((Boolean)GameHost.field(m.recordScreen, "updated")).booleanValue()));
        // A body with only one star should give an empty text.
        assertEquals("", GameHost.field(m.recordScreen, "bodyText"));
        GameHost.press(GameHost.BACK, GameHost.BACK);
        assertTrue(GameHost.showing(m.menuScreen));
        GameHost.press(GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT);
    }

    /** The lines that the records view cuts the text into. */
    static Vector<?> lines(String text) throws Exception
    {
        TextScroller scroller = new TextScroller();
        // Drawn on an off-screen image the size of the emulated screen, 240 by 320; the cases
        // below measure against a width of 200.
        scroller.setText(20, 50, 200, 247, 10, 8, 1, 0, Image.createImage(240, 320).getGraphics(), text);
        return (Vector<?>)GameHost.field(scroller, "lines");
    }

    @Test
    public void theRecordsTextIsCutIntoLinesThatKeepEveryCharacter() throws Exception
    {
        GameHost.start();
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // a first word wider than the window is cut from its first character on
        String wide = "";
        // Built one letter at a time until it is wider than 300, more than any line can hold.
        while(font.stringWidth(wide) <= 300)
            wide += "ш";
        Vector<?> cut = lines(wide + " конец");
        // The cut should begin at the first character and not leave an empty first line, and the
        // lines joined together must give back the whole text.
        assertEquals("ш", cut.get(0).toString().substring(0, 1));
        StringBuffer all = new StringBuffer();
        for(Object line : cut)
            all.append(line);
        assertEquals(wide + " конец", all.toString());
        // a word that fits only without the space before it goes whole onto a line of its own
        String word = "";
        // Grown until the word with a space before it is wider than 200; without the space it
        // still fits, as the next assert checks.
        while(font.stringWidth(" " + word) <= 200)
            word += "i";
        assertTrue(font.stringWidth(word) <= 200);
        assertEquals(Arrays.asList("a", word), new ArrayList<Object>(lines("a " + word)));
    }

    @Test
    public void theKeepnetIsWrittenToDriveE() throws Exception
    {
        KeepnetCanvas sad = m.sadScreen;
        // lastIndex 1 means two entries, at indexes 0 and 1.
        sad.lastIndex = 1;
        sad.titles[0] = "лещ"; sad.weights[0] = 1500; sad.places[0] = "канава"; sad.extras[0] = "червь";
        sad.titles[1] = "сом"; sad.weights[1] = 2600; sad.places[1] = "пляж"; sad.extras[1] = "мясо";
        GameHost.openMenuItem(5);
        assertTrue(GameHost.showing(sad));
        GameHost.press(GameHost.STAR);
        List<String> lines = exported("sadok");
        assertEquals(3, lines.size());
        assertTrue(lines.get(0).startsWith("sadok"));
        // After a header that starts with the prefix, each fish becomes one line of title, weight
        // as a double, extra and place, in that order.
        assertEquals("лещ 1500.0 червь канава", lines.get(1));
        assertEquals("сом 2600.0 мясо пляж", lines.get(2));
        GameHost.press(GameHost.BACK);
        assertTrue(GameHost.showing(m.menuScreen));
        GameHost.press(GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT);
    }

    @Test
    public void theRecordsAreWrittenToDriveE() throws Exception
    {
        GameHost.openMenuItem(8);
        assertTrue(GameHost.showing(m.recordScreen));
        GameHost.press(GameHost.STAR);
        List<String> lines = exported("record");
        // A header and 43 rows; a species never caught shows a weight of 0.0 and пусто in both of
        // the last two places.
        assertEquals(44, lines.size());
        assertTrue(lines.get(0).startsWith("record"));
        assertEquals("карась 0.0 пусто пусто", lines.get(1));
        GameHost.press(GameHost.BACK);
        assertTrue(GameHost.showing(m.menuScreen));
        GameHost.press(GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT, GameHost.LEFT);
    }
}
