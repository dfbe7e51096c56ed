/*
 * Full-screen canvas that shows one entry at a time from parallel per-entry arrays: a title, an
 * image, a weight, a place, a price from FishData.catchPrices and a 27x27 cell of the item sheet.
 * paint reads every array at the shared index selected. keyPressed moves that index within
 * 0..lastIndex, so an entry only becomes reachable once lastIndex covers it. reset puts
 * placeholder text and zeros in every slot and sets lastIndex back to -1.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class KeepnetCanvas extends Canvas {

    /**
     * Every per-entry array is sized to FishData.keepnetSize, and reset() also writes
     * FishData.catchPrices up to that limit, so catchPrices must hold at least keepnetSize entries.
     */
    public KeepnetCanvas(Midlet inMidlet) {
        titles = new String[FishData.keepnetSize];
        places = new String[FishData.keepnetSize];
        extras = new String[FishData.keepnetSize];
        imageIndices = new int[FishData.keepnetSize];
        regionX = new int[FishData.keepnetSize];
        regionY = new int[FishData.keepnetSize];
        weights = new double[FishData.keepnetSize];
        selected = 0;
        lastIndex = -1;
        pending = false;
        midlet = inMidlet;
        setFullScreenMode(true);
        // Fills the freshly allocated string arrays, which would otherwise hold nulls for paint to
        // draw.
        reset();
    }

    public void reset() {
        for (int i = 0; i < FishData.keepnetSize; i++) {
            regionX[i] = 0;
            regionY[i] = 0;
            weights[i] = 0.0D;
            titles[i] = "\u043f\u0443\u0441\u0442\u043e";
            extras[i] = "\u043f\u0443\u0441\u0442\u043e";
            imageIndices[i] = 0;
            places[i] = "\u043f\u0443\u0441\u0442\u043e";
            FishData.catchPrices[i] = 0;
        }

        // -1 means no slot is in use, so lastIndex + 1 gives the entry count.
        lastIndex = -1;
    }

    public void paint(Graphics gr) {
        gr.drawImage(midlet.menuScreen.backgroundImage, 0, 0, 20);
        gr.setColor(148, 56, 8);
        // A white rounded rectangle is drawn 2 pixels inside this brown one, so the brown shows as
        // a 2-pixel border.
        gr.fillRoundRect(50, 60, 140, 70, 30, 30);
        //да будет  рамка
        gr.drawRect(190, 263, 29, 29);
        gr.setColor(255, 255, 255);
        gr.fillRoundRect(52, 62, 136, 66, 30, 30);
        gr.setColor(0, 0, 0);
        gr.drawString("\u0412\u0435\u0441:", 20, 170, 20);
        gr.drawString("\u041c\u0435\u0441\u0442\u043e:", 20, 200, 20);
        gr.drawString("\u0426\u0435\u043d\u0430:", 20, 230, 20);
        gr.drawString("\u041d\u0430\u0436\u0438\u0432\u043a\u0430:", 20, 260, 20);
        // Copies the 27x27 cell at (regionX, regionY) untransformed to (191, 264), one pixel
        // inside the 29x29 frame drawn at (190, 263).
        gr.drawRegion(midlet.fishingCanvas.itemSheet, regionX[selected], regionY[selected], 27, 27, 0, 191, 264, 20);
        gr.drawString(titles[selected], 120, 140, 17);
        gr.drawImage(midlet.fishingCanvas.animalImages[imageIndices[selected]], 120, 91, 3);
        // Values under 1000 print truncated to an integer, e.g. 850.7 prints 850; larger ones are
        // divided by 1000, so 1500 prints 1.5 with the other suffix.
        if (weights[selected] < 1000D)
            gr.drawString((new StringBuffer()).append("").append((int) weights[selected]).append(" \u0433\u0440").toString(), 220, 170, 24);
        else
            gr.drawString((new StringBuffer()).append("").append(weights[selected] / 1000D).append(" \u043a\u0433").toString(), 220, 170, 24);

        // Anchor 24 (TOP|RIGHT) right-aligns the values at x 220.
        gr.drawString(places[selected], 220, 200, 24);
        gr.drawString((new StringBuffer()).append(FishData.catchPrices[selected]).append(" \u0440").toString(), 220, 230, 24);
    }

    // Up/2 and down/8 move the selection, 9 releases the images and returns to the menu, * opens the text view
    protected void keyPressed(int keyCode) {
        if (keyCode == -1 || keyCode == 50)
            selected--;
        if (keyCode == -2 || keyCode == 56)
            selected++;
        // Drops the shared images so System.gc can reclaim them before the menu is shown.
        if (keyCode == 57) {
            selected = 0;
            midlet.menuScreen.backgroundImage = null;
            midlet.fishingCanvas.itemSheet = null;
            midlet.fishingCanvas.animalImages = null;
            System.gc();
            midlet.menu();
        }
        // Clamping runs after both moves, so a step past either end stays on the end entry.
        if (selected < 0)
            selected = 0;
        if (selected > lastIndex)
            selected = lastIndex;

        // Passes lastIndex + 1 as the entry count.
        if (keyCode == 42)
            midlet.text(titles, weights, extras, places, lastIndex + 1, 0);

        repaint();
    }

    Midlet midlet;
    String titles[];
    String places[];
    String extras[];
    int imageIndices[];
    int regionX[];
    int regionY[];
    double weights[];
    private int selected;
    int lastIndex;
    boolean pending;
}
