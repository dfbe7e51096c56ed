import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shown by startApp while the game loads. Its first paint asks for Midlet.start() once, which
 * creates every screen, loads the save and shows the main menu.
 */
public final class LoadingScreen extends Canvas implements Runnable
{
    private Midlet midlet;
    /**
     * paint can run many times while loading; without this flag start() would be queued again on
     * each repaint.
     */
    private boolean started = false;

    public LoadingScreen(Midlet midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    public final void paint(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 0, 0);
        // Anchor 17 is TOP|HCENTER
        g.drawString("загрузка...", getWidth() / 2, getHeight() / 2, 17);
        // start() runs after this paint, on the display's own thread
        if(!started)
        {
            started = true;
            midlet.display.callSerially(this);
        }
    }

    public final void run()
    {
        midlet.start();
    }
}
