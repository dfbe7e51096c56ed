/*
 * Shows the fish records table two entries at a time and, on request, fetches a records text over
 * HTTP to show in a scrollable view. The updated flag picks the view. While it is false, paint
 * draws fish mode and mode+1 from the FishData tables with their bait sprites from img, and keys
 * move through the table. Once a background thread has fetched and trimmed the text, it builds a
 * TextScroller and sets updated, and paint hands the text to the scroller on the first draw only.
 * A key in the scroll view drops the scroller and returns to the table.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RecordsCanvas extends Canvas
{

    public RecordsCanvas(Midlet midlet)
    {
        httpClient = null;
        scroller = null;
        mode = 0;
        img = null;
        updated = false;
        flag = true;
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    public final void paint(Graphics g)
    {
        g.drawImage(midlet.menuScreen.backgroundImage, 0, 0, 20);
        if(!updated)
        {
            g.setColor(148, 56, 8);
            // The 29-pixel frames at x 190 sit one pixel outside the 27-pixel sprites drawn at x
            // 191, one frame per fish.
            g.drawRect(190, 144, 29, 29);
            g.drawRect(190, 259, 29, 29);
            g.setColor(0, 0, 0);
            g.drawString(FishData.fishNames[mode], 120, 60, 17);
            g.drawString("Вес:", 20, 90, 20);
            g.drawString("Место:", 20, 115, 20);
            g.drawString("Наживка:", 20, 140, 20);
            g.drawString(FishData.fishNames[mode + 1], 120, 175, 17);
            g.drawString("Вес:", 20, 205, 20);
            g.drawString("Место:", 20, 230, 20);
            g.drawString("Наживка:", 20, 255, 20);
            // Weights are stored in grams, so 2500 shows as 2.5 кг.
            g.drawString("" + FishData.weights[mode] / 1000D + " кг", 220, 90, 24);
            g.drawString(FishData.placeNames[mode], 220, 115, 24);
            g.drawRegion(img, FishData.spriteX[mode], FishData.spriteY[mode], 27, 27, 0, 191, 145, 20);
            g.drawString("" + FishData.weights[mode + 1] / 1000D + " кг", 220, 205, 24);
            g.drawString(FishData.placeNames[mode + 1], 220, 230, 24);
            g.drawRegion(img, FishData.spriteX[mode + 1], FishData.spriteY[mode + 1], 27, 27, 0, 191, 260, 20);
            return;
        }
        g.setColor(0, 0, 0);
        g.drawString(headerText, 120, 10, 17);
        if(flag)
        {
            scroller.setText(20, 50, 200, 247, 10, 8, 1, 0, g, bodyText);
            flag = false;
        }
        scroller.draw();
    }

    protected final void keyPressed(int key)
    {
        if(!updated)
        {
            // Keys 2 and 8, or the codes -1 and -2, move a whole page of two fish.
            if(key == -1 || key == 50)
                mode -= 2;
            if(key == -2 || key == 56)
                mode += 2;
            if(key == 57)
            {
                mode = 0;
                img = null;
                System.gc();
                midlet.menu1();
            }
            if(key == 42)
                midlet.text(FishData.fishNames, FishData.weights, FishData.fishBaits, FishData.placeNames, 43, 1);
            // Clamping keeps mode+1 inside fishNames. With 85 names, mode stops at 83, which shows
            // the last two fish.
            if(mode < 0)
                mode = 0;
            if(mode > FishData.fishNames.length - 2)
                mode = FishData.fishNames.length - 2;
            if(key == -7)
            {
                // The fetch blocks, so it runs on a thread of its own and the records view opens
                // when it is done. A fetch that fails leaves the table shown.
                new Thread()
                {
                    public void run()
                    {
                        httpClient = new HttpFetcher();
                        bodyText = httpClient.fetchText("http://records.example/?a=pg&t=1332510967&g=56312");
                        if(bodyText == null)
                            return;
                        // текст рекордов стоит между первой и последней '*'
                        int i = bodyText.indexOf(42);
                        // With no '*' the text is kept whole, and a single '*' gives an empty
                        // text. For example, "ab*xy*c" becomes "xy".
                        if(i >= 0)
                        {
                            int j = bodyText.lastIndexOf(42);
                            bodyText = j > i ? bodyText.substring(i + 1, j) : "";
                        }
                        scroller = new TextScroller();
                        updated = true;
                        repaint();
                    }
                }.start();
            }
        } else
        {
            if(key == -3)
                scroller.pageDown();
            if(key == -4)
                scroller.pageUp();
            if(key == -1)
                scroller.scrollUp();
            if(key == -2)
                scroller.scrollDown();
            if(key == 57)
            {
                // mode is kept, so the table reopens on the same page. Setting flag to true lets
                // the next fetched text be loaded into its new scroller.
                updated = false;
                httpClient = null;
                scroller = null;
                flag = true;
            }
        }
        repaint();
    }

    private Midlet midlet;
    private HttpFetcher httpClient;
    private TextScroller scroller;
    private String bodyText;
    private String headerText = "РЕКОРДЫ";
    private int mode;
    Image img;
    private boolean updated;
    private boolean flag;
}
