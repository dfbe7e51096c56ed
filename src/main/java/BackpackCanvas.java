/*
 * Full-screen MIDP canvas for editing tackle sets, kept as static arrays in FishData. Two panels
 * slide in turn: run() moves the active one 18 px every 30 ms, and keyPressed changes the shared
 * state that paint() draws. The top panel picks a set (currentSet 0..7), and fire slides it away
 * so run() brings in the bottom panel. There the user picks one of five categories, then opens a
 * list of 30 stock entries where fire swaps an entry into the set and # discards it. The run
 * thread is stopped by NUM9 on the top panel, which resets the panel state and hands control to
 * midlet.menu().
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

/**
 * Implements Runnable for the slide animation and CommandListener for the name editor, and shares
 * its fields between the key handler and the animation thread without synchronization.
 */
public final class BackpackCanvas extends Canvas implements Runnable, CommandListener {

    /**
     * Parent MIDlet, used for the Display, the shared background image, the screen shown after
     * renaming and the menu() call on exit.
     */
    private Midlet midlet;
    /**
     * run() keeps looping only while this is true; keyPressed sets it false when leaving for the
     * menu.
     */
    boolean running;
    /**
     * Only cleared here, on exit to the menu, alongside running.
     */
    Thread thread;
    /**
     * Editor for the current set's label, limited to 20 characters with constraint 0
     * (TextField.ANY).
     */
    private TextBox nameBox = new TextBox("Снасть", "", 20, 0);

    private Font font;

    private Command okCommand = new Command("ok", Command.SCREEN, 1);

    /**
     * Slide direction for the active panel: true moves it down toward y 30, false moves it up
     * toward -225. run() sets it back to true whenever a panel finishes retracting, so the next
     * panel slides in.
     */
    private boolean slideOut = true;
    /**
     * Chooses which panel run() animates and paint() treats as current, and which branches of
     * keyPressed respond.
     */
    private boolean topPanelActive = true;
    /**
     * Used only while the bottom panel is active: true is the category view with the set's summary
     * in the header, false is the stock list.
     */
    private boolean infoMode = true;
    /**
     * Both panels start fully retracted at -225 and rest at 30 when shown.
     */
    private int topPanelY = -225;
    private int bottomPanelY = -225;
    /**
     * Highlight offset on the top panel in 28 px steps, kept in 0..196 so it tracks currentSet *
     * 28.
     */
    private int topCursorY;
    // Selected category times 50 (0 .. 200), also the y offset of its highlight box
    private int categoryOffset = 0;
    /**
     * Highlight offset in the stock list, 28 px per row, kept in 0..196 (rows 0..7).
     */
    private int listCursorY;
    /**
     * Index of the first stock entry drawn, 0..22, so the eight visible rows cover listScroll ..
     * listScroll + 7.
     */
    private int listScroll = 0;
    /**
     * Absolute index of the highlighted stock entry in the current category's arrays, 0..29.
     */
    private int itemIndex = 0;
    /**
     * Row of the highlight inside the visible window; pushing it past 0 or 7 scrolls the window
     * instead.
     */
    private int rowPosition = 0;
    /**
     * Category number 0..4, stepped together with categoryOffset (50 per category) and used to
     * index categoryCounts.
     */
    private int categoryIndex = 0;

    /**
     * Snapshot of the five FishData.selected* counters in category order, used as the upper bound
     * for moving down the list.
     */
    private int[] categoryCounts = new int[5];

    /**
     * Icons drawn in the five category boxes, top to bottom.
     */
    Image itemIcon1 = null;
    Image itemIcon2 = null;
    Image itemIcon3 = null;
    Image itemIcon4 = null;
    Image itemIcon5 = null;

    /**
     * Uses a bold, small system font for all text and takes the whole screen.
     */
    public BackpackCanvas(Midlet parent) {
        this.midlet = parent;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        setFullScreenMode(true);
        nameBox.addCommand(okCommand);
        nameBox.setCommandListener(this);
    }

    /**
     * Only the ok command is handled: the edited text replaces the label of currentSet and
     * midlet.backpackScreen is shown again.
     */
    public final void commandAction(Command c, Displayable s) {
        if (c == okCommand) {
            FishData.setLabels[FishData.currentSet] = nameBox.getString();
            midlet.display.setCurrent(midlet.backpackScreen);
        }
    }

    /**
     * Drops the five icon references so they can be collected, then asks the VM to run garbage
     * collection.
     */
    public final void releaseImages() {
        itemIcon1 = null;
        itemIcon2 = null;
        itemIcon3 = null;
        itemIcon4 = null;
        itemIcon5 = null;
        System.gc();
    }

    /**
     * Waits 500 ms before the first frame, then moves only the active panel by 18 px per tick and
     * repaints about every 30 ms.
     */
    public final void run() {
        try {
            Thread.sleep(500L);
        } catch (Exception e) {
        }
        while (running) {
            if (topPanelActive) {
                // Sliding in from -225 takes 15 ticks: after 14 steps the panel is at 27, the next
                // step gives 45, and the clamp below sets it to 30.
                if (topPanelY < 30 && slideOut) {
                    topPanelY += 18;
                }
                // Sliding out from 30 also takes 15 steps: 30 - 14 * 18 = -222 is still above
                // -225, so one more step gives -240, which triggers the handover below.
                if (topPanelY > -225 && !slideOut) {
                    topPanelY -= 18;
                }
                if (topPanelY > 30) {
                    topPanelY = 30;
                }
                // Going below -225 can only happen while retracting, so this is where control
                // passes to the bottom panel, which then slides in because slideOut is reset to
                // true.
                if (topPanelY < -225) {
                    topPanelY = -225;
                    topPanelActive = false;
                    slideOut = true;
                }
            } else {
                if (bottomPanelY < 30 && slideOut) {
                    bottomPanelY += 18;
                }
                if (bottomPanelY > -225 && !slideOut) {
                    bottomPanelY -= 18;
                }
                if (bottomPanelY > 30) {
                    bottomPanelY = 30;
                }
                // Mirror of the top panel's handover: once the bottom panel has retracted, the top
                // panel becomes active and slides back in.
                if (bottomPanelY < -225) {
                    bottomPanelY = -225;
                    topPanelActive = true;
                    slideOut = true;
                }
            }
            try {
                Thread.sleep(30L);
            } catch (Exception e) {
            }
            // Repaints on every tick, even when neither panel is moving.
            repaint();
        }
    }

    /**
     * Copies the counters in the same order as categoryOffset 0, 50, 100, 150 and 200. It must run
     * after any change to those counters, or the Down limit in the list goes stale.
     */
    private void loadCounts() {
        categoryCounts[0] = FishData.selectedSpot;
        categoryCounts[1] = FishData.selectedBait;
        categoryCounts[2] = FishData.selectedRod;
        categoryCounts[3] = FishData.selectedLine;
        categoryCounts[4] = FishData.selectedHook;
    }

    // Moves empty slots of the current category one step toward the end of its list
    private void compactLists() {
        // The categoryOffset value selects which stock group is compacted; each branch moves the
        // name and every parallel field of that group. The loop makes one left-to-right pass, so a
        // lone "пусто" travels all the way: [A, пусто, B] becomes [A, B, пусто] in a single call.
        if (categoryOffset == 0) {
            for (int i = 0; i < FishData.spotNames.length - 1; i++) {
                if (FishData.spotNames[i].equals("пусто")) {
                    FishData.spotNames[i] = FishData.spotNames[i + 1];
                    FishData.spotNames[i + 1] = "пусто";
                    FishData.spotDepths[i] = FishData.spotDepths[i + 1];
                    FishData.spotCounts[i] = FishData.spotCounts[i + 1];
                    FishData.spotSpeeds[i] = FishData.spotSpeeds[i + 1];
                }
            }
        }
        // Bait slots carry four parallel fields (costs, power, limits, ratios) that must move with
        // the name.
        if (categoryOffset == 50) {
            for (int i = 0; i < FishData.baitNames.length - 1; i++) {
                if (FishData.baitNames[i].equals("пусто")) {
                    FishData.baitNames[i] = FishData.baitNames[i + 1];
                    FishData.baitNames[i + 1] = "пусто";
                    FishData.baitCosts[i] = FishData.baitCosts[i + 1];
                    FishData.baitPower[i] = FishData.baitPower[i + 1];
                    FishData.baitLimits[i] = FishData.baitLimits[i + 1];
                    FishData.baitRatios[i] = FishData.baitRatios[i + 1];
                }
            }
        }
        if (categoryOffset == 100) {
            for (int i = 0; i < FishData.rodNames.length - 1; i++) {
                if (FishData.rodNames[i].equals("пусто")) {
                    FishData.rodNames[i] = FishData.rodNames[i + 1];
                    FishData.rodNames[i + 1] = "пусто";
                    FishData.rodPowers[i] = FishData.rodPowers[i + 1];
                    FishData.rodCosts[i] = FishData.rodCosts[i + 1];
                }
            }
        }
        if (categoryOffset == 150) {
            for (int i = 0; i < FishData.lineNames.length - 1; i++) {
                if (FishData.lineNames[i].equals("пусто")) {
                    FishData.lineNames[i] = FishData.lineNames[i + 1];
                    FishData.lineNames[i + 1] = "пусто";
                    FishData.lineCosts[i] = FishData.lineCosts[i + 1];
                    FishData.lineStrengths[i] = FishData.lineStrengths[i + 1];
                }
            }
        }
        // Hook slots carry four parallel fields: sizes, costs, counts and prices.
        if (categoryOffset == 200) {
            for (int i = 0; i < FishData.hookNames.length - 1; i++) {
                if (FishData.hookNames[i].equals("пусто")) {
                    FishData.hookNames[i] = FishData.hookNames[i + 1];
                    FishData.hookNames[i + 1] = "пусто";
                    FishData.hookSizesList[i] = FishData.hookSizesList[i + 1];
                    FishData.hookCostsList[i] = FishData.hookCostsList[i + 1];
                    FishData.hookCounts[i] = FishData.hookCounts[i + 1];
                    FishData.hookPrices[i] = FishData.hookPrices[i + 1];
                }
            }
        }
    }

    /**
     * Draws back to front: background, top panel, bottom panel, then the header bar, so both
     * panels pass under the header while sliding. Anchor 20 is Graphics.TOP | Graphics.LEFT.
     */
    public final void paint(Graphics g) {
        g.drawImage(midlet.menuScreen.backgroundImage, 0, 0, 20);
        g.setFont(font);
        g.setColor(148, 56, 8);
        // The frame is 270 px tall, so even when retracted at -225 its lower edge reaches y 45,
        // just below the header bar.
        g.fillRect(14, topPanelY, 212, 270);
        g.setColor(255, 255, 255);
        g.fillRect(19, topPanelY + 22, 202, 240);
        g.setColor(100, 50, 5);
        g.drawRect(14, topPanelY, 212, 270);
        g.setColor(170, 70, 8);
        // Row highlight: topCursorY moves in 28 px steps, the same spacing as the labels drawn
        // below, so the box stays on the label of currentSet.
        g.fillRect(23, topPanelY + 30 + topCursorY, 194, 20);
        g.setColor(148, 56, 8);
        g.drawRect(23, topPanelY + 30 + topCursorY, 194, 20);
        g.setColor(0, 0, 0);
        // One label per set, starting 32 px below the panel top and 28 px apart.
        for (int i = 0, y = 32; i < FishData.setLabels.length; i++) {
            g.drawString(FishData.setLabels[i], 120, topPanelY + y, Graphics.HCENTER | Graphics.TOP);
            y += 28;
        }
        g.setColor(148, 56, 8);
        g.fillRect(10, bottomPanelY, 220, 270);
        g.setColor(255, 255, 255);
        g.fillRect(70, bottomPanelY + 12, 155, 248);
        g.fillRect(20, bottomPanelY + 15, 40, 40);
        g.fillRect(20, bottomPanelY + 65, 40, 40);
        g.fillRect(20, bottomPanelY + 115, 40, 40);
        g.fillRect(20, bottomPanelY + 165, 40, 40);
        g.fillRect(20, bottomPanelY + 215, 40, 40);
        g.setColor(200, 200, 0);
        // Category boxes sit 50 px apart, so categoryOffset doubles as the y offset of the yellow
        // highlight.
        g.fillRect(20, bottomPanelY + 15 + categoryOffset, 40, 40);
        g.setColor(100, 50, 5);
        g.drawRect(20, bottomPanelY + 15, 40, 40);
        g.drawRect(20, bottomPanelY + 65, 40, 40);
        g.drawRect(20, bottomPanelY + 115, 40, 40);
        g.drawRect(20, bottomPanelY + 165, 40, 40);
        g.drawRect(20, bottomPanelY + 215, 40, 40);
        g.drawRect(10, bottomPanelY, 220, 270);
        // Each icon is centred horizontally in its box and drawn 5 px below the box's top edge.
        g.drawImage(itemIcon1, 40, bottomPanelY + 20, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(itemIcon2, 40, bottomPanelY + 70, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(itemIcon3, 40, bottomPanelY + 120, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(itemIcon4, 40, bottomPanelY + 170, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(itemIcon5, 40, bottomPanelY + 220, Graphics.HCENTER | Graphics.TOP);
        g.setColor(148, 56, 8);
        // The header bar spans the full 240 px width and is drawn after both panels so its text is
        // never covered.
        g.fillRect(0, -4, 240, 40);
        g.setColor(255, 255, 255);
        g.fillRect(15, 7, 210, 21);
        g.setColor(100, 50, 5);
        g.drawRect(0, -4, 240, 40);
        g.drawRect(15, 7, 210, 21);

        // A set counts as complete only when the four slots filled by categories 0, 50, 100 and
        // 150 all differ from "пусто". The hook slot is not part of this check.
        if (topPanelActive) {
            if (FishData.setNames[FishData.currentSet].equals("пусто")
                    || FishData.setTitles[FishData.currentSet].equals("пусто")
                    || FishData.setDescriptions[FishData.currentSet].equals("пусто")
                    || FishData.setIcons[FishData.currentSet].equals("пусто")) {
                g.setColor(255, 0, 0);
                g.drawString("не собран", 120, 8, Graphics.HCENTER | Graphics.TOP);
            } else {
                g.setColor(0, 0, 0);
                g.drawString("собран", 120, 8, Graphics.HCENTER | Graphics.TOP);
            }
        }

        g.setColor(0, 0, 0);

        // Category view header: shows what the current set holds in the highlighted category.
        // There is no branch for offset 200, so the header stays blank for hooks.
        if (!topPanelActive && infoMode) {
            if (categoryOffset == 0) {
                // The (int) casts truncate the percentage values for display, so 49.9 shows as 49.
                g.drawString(FishData.setNames[FishData.currentSet] + " " + FishData.setWeights[FishData.currentSet] + "кг " + (int) FishData.setDepths[FishData.currentSet] + "%", 120, 8, Graphics.HCENTER | Graphics.TOP);
            }
            if (categoryOffset == 50) {
                g.drawString(FishData.setTitles[FishData.currentSet] + " " + FishData.setLevels[FishData.currentSet] + "пш " + (int) FishData.setRatios[FishData.currentSet] + "%", 120, 8, Graphics.HCENTER | Graphics.TOP);
            }
            if (categoryOffset == 100) {
                g.drawString(FishData.setDescriptions[FishData.currentSet] + " " + FishData.setSpeeds[FishData.currentSet] + "кг " + FishData.setCounts[FishData.currentSet] + "м", 120, 8, Graphics.HCENTER | Graphics.TOP);
            }
            if (categoryOffset == 150) {
                g.drawString(FishData.setIcons[FishData.currentSet] + " " + FishData.setMins[FishData.currentSet] + "шт", 120, 8, Graphics.HCENTER | Graphics.TOP);
            }
        }

        // List view: the highlight row sits 28 px below the panel top plus listCursorY. The header
        // shows the fields of entry itemIndex, and eight names are drawn from listScroll on.
        if (!topPanelActive && !infoMode) {
            g.setColor(170, 70, 8);
            g.fillRect(74, bottomPanelY + 28 + listCursorY, 147, 20);
            g.setColor(148, 56, 8);
            g.drawRect(74, bottomPanelY + 28 + listCursorY, 147, 20);

            g.setColor(0, 0, 0);
            if (categoryOffset == 0) {
                g.drawString(FishData.spotDepths[itemIndex] + "кг " + (int) FishData.spotSpeeds[itemIndex] + "%", 120, 8, Graphics.HCENTER | Graphics.TOP);
                // Reads indices up to listScroll + 7; with listScroll capped at 22 this needs at
                // least 30 entries per name array, which matches the itemIndex cap of 29.
                for (int i = listScroll, y = 30; i < 8 + listScroll; i++) {
                    g.drawString(FishData.spotNames[i], 147, bottomPanelY + y, Graphics.HCENTER | Graphics.TOP);
                    y += 28;
                }
            }
            if (categoryOffset == 50) {
                g.drawString(FishData.baitPower[itemIndex] + "пш " + (int) FishData.baitRatios[itemIndex] + "%", 120, 8, Graphics.HCENTER | Graphics.TOP);
                for (int i = listScroll, y = 30; i < 8 + listScroll; i++) {
                    g.drawString(FishData.baitNames[i], 147, bottomPanelY + y, Graphics.HCENTER | Graphics.TOP);
                    y += 28;

                }
            }
            if (categoryOffset == 100) {
                g.drawString(FishData.rodPowers[itemIndex] + " кг. " + FishData.rodCosts[itemIndex] + " м.", 120, 8, Graphics.HCENTER | Graphics.TOP);
                for (int i = listScroll, y = 30; i < 8 + listScroll; i++) {
                    g.drawString(FishData.rodNames[i], 147, bottomPanelY + y, Graphics.HCENTER | Graphics.TOP);
                    y += 28;
                }
            }
            if (categoryOffset == 150) {
                g.drawString(FishData.lineCosts[itemIndex] + " н. " + FishData.lineStrengths[itemIndex] + " шт.", 120, 8, Graphics.HCENTER | Graphics.TOP);
                for (int i = listScroll, y = 30; i < 8 + listScroll; i++) {
                    g.drawString(FishData.lineNames[i], 147, bottomPanelY + y, Graphics.HCENTER | Graphics.TOP);
                    y += 28;
                }
            }
            if (categoryOffset == 200) {
                // For hooks the header shows only the hookCostsList value of the highlighted
                // entry.
                g.drawString(FishData.hookCostsList[itemIndex] + " шт", 120, 8, Graphics.HCENTER | Graphics.TOP);
                for (int i = listScroll, y = 30; i < 8 + listScroll; i++) {
                    g.drawString(FishData.hookNames[i], 147, bottomPanelY + y, Graphics.HCENTER | Graphics.TOP);
                    y += 28;
                }
            }
        }
    }

    /**
     * A single handler for every key and mode. The negative codes -1..-5 act with 2, 8, 4, 6 and 5
     * as up, down, left, right and fire. The clamps run between the branches and all checks read
     * the state as changed earlier in the same call, so the order of the blocks matters.
     */
    protected final void keyPressed(int keyCode) {
        // Fire on the top panel only starts the retraction; run() activates the bottom panel once
        // it is off screen, keeping currentSet as the chosen set.
        if ((keyCode == -5 || keyCode == Canvas.KEY_NUM5) && topPanelActive) {
            slideOut = false;
        }
        // Opens the editor filled with the current label; commandAction writes the result back.
        if (keyCode == Canvas.KEY_STAR && topPanelActive) {
            nameBox.setString(FishData.setLabels[FishData.currentSet]);
            midlet.display.setCurrent(nameBox);
        }
        // NUM9 in the category view retracts the bottom panel and resets the category to 0; run()
        // then brings the top panel back.
        if (keyCode == Canvas.KEY_NUM9 && !topPanelActive && infoMode) {
            slideOut = false;
            categoryOffset = 0;
            categoryIndex = 0;
        }
        // Cursor and currentSet move together. The clamps below keep topCursorY in 0..196 and
        // currentSet in 0..7, and since 196 = 7 * 28 the two stay in step at both ends.
        if ((keyCode == -1 || keyCode == Canvas.KEY_NUM2) && topPanelActive) {
            topCursorY -= 28;
            FishData.currentSet--;
        }
        if ((keyCode == -2 || keyCode == Canvas.KEY_NUM8) && topPanelActive) {
            topCursorY += 28;
            FishData.currentSet++;
        }
        if (topCursorY < 0) {
            topCursorY = 0;
        }
        if (topCursorY > 196) {
            topCursorY = 196;
        }
        if (FishData.currentSet < 0) {
            FishData.currentSet = 0;
        }
        if (FishData.currentSet > 7) {
            FishData.currentSet = 7;
        }
        // Category moves change categoryOffset by 50 and categoryIndex by 1; the clamps hold them
        // at 0..200 and 0..4 together.
        if ((keyCode == -1 || keyCode == Canvas.KEY_NUM2) && !topPanelActive && infoMode) {
            categoryOffset -= 50;
            categoryIndex--;
        }
        if ((keyCode == -2 || keyCode == Canvas.KEY_NUM8) && !topPanelActive && infoMode) {
            categoryOffset += 50;
            categoryIndex++;
        }
        if (categoryOffset < 0) {
            categoryOffset = 0;
        }
        if (categoryOffset > 200) {
            categoryOffset = 200;
        }
        if (categoryIndex < 0) {
            categoryIndex = 0;
        }
        if (categoryIndex > 4) {
            categoryIndex = 4;
        }
        // Right or 6 opens the stock list and refreshes categoryCounts, so the Down limit matches
        // the current counters.
        if ((keyCode == -4 || keyCode == Canvas.KEY_NUM6) && !topPanelActive) {
            infoMode = false;
            loadCounts();
        }
        // Up moves all three list positions by one row. A negative rowPosition or itemIndex is
        // resolved by the scroll clamps further down.
        if ((keyCode == -1 || keyCode == Canvas.KEY_NUM2) && !topPanelActive && !infoMode) {
            listCursorY -= 28;
            itemIndex--;
            rowPosition--;
        }
        if ((keyCode == -2 || keyCode == Canvas.KEY_NUM8) && !topPanelActive && !infoMode) {
            // Down stops once itemIndex reaches the category's count. A count of -1 or 0 therefore
            // keeps the cursor on row 0.
            if (itemIndex < categoryCounts[categoryIndex]) {
                listCursorY += 28;
                itemIndex++;
                rowPosition++;
            }
        }
        // Fire in the list exchanges the highlighted stock entry with the set's slot for this
        // category. If the slot was "пусто", the stock gains a "пусто" and loses an item, so the
        // counter drops by one. If the slot held an item, the two items trade places and the
        // counter is unchanged.
        if ((keyCode == -5 || keyCode == Canvas.KEY_NUM5) && !topPanelActive && !infoMode) {
            if (categoryOffset == 0) {
                if (FishData.setNames[FishData.currentSet].equals("пусто")) {
                    FishData.selectedSpot--;
                }
                // Each field is swapped through a temporary with its partner array: setNames with
                // spotNames, setWeights with spotDepths, setCosts with spotCounts, and setDepths
                // with spotSpeeds.
                String temp = FishData.setNames[FishData.currentSet];
                FishData.setNames[FishData.currentSet] = FishData.spotNames[itemIndex];
                FishData.spotNames[itemIndex] = temp;
                double weightTemp = FishData.setWeights[FishData.currentSet];
                FishData.setWeights[FishData.currentSet] = FishData.spotDepths[itemIndex];
                FishData.spotDepths[itemIndex] = weightTemp;
                int budgetTemp = FishData.setCosts[FishData.currentSet];
                FishData.setCosts[FishData.currentSet] = FishData.spotCounts[itemIndex];
                FishData.spotCounts[itemIndex] = budgetTemp;
                weightTemp = FishData.setDepths[FishData.currentSet];
                FishData.setDepths[FishData.currentSet] = FishData.spotSpeeds[itemIndex];
                FishData.spotSpeeds[itemIndex] = weightTemp;
            }
            if (categoryOffset == 50) {
                if (FishData.setTitles[FishData.currentSet].equals("пусто")) {
                    FishData.selectedBait--;
                }
                // Bait swap pairs: setTitles with baitNames, setBaits with baitPower, setLevels
                // with baitCosts, setHooks with baitLimits, and setRatios with baitRatios.
                String temp = FishData.setTitles[FishData.currentSet];
                FishData.setTitles[FishData.currentSet] = FishData.baitNames[itemIndex];
                FishData.baitNames[itemIndex] = temp;
                int budgetTemp = FishData.setBaits[FishData.currentSet];
                FishData.setBaits[FishData.currentSet] = FishData.baitPower[itemIndex];
                FishData.baitPower[itemIndex] = budgetTemp;
                budgetTemp = FishData.setLevels[FishData.currentSet];
                FishData.setLevels[FishData.currentSet] = FishData.baitCosts[itemIndex];
                FishData.baitCosts[itemIndex] = budgetTemp;
                budgetTemp = FishData.setHooks[FishData.currentSet];
                FishData.setHooks[FishData.currentSet] = FishData.baitLimits[itemIndex];
                FishData.baitLimits[itemIndex] = budgetTemp;
                double ratioTemp = FishData.setRatios[FishData.currentSet];
                FishData.setRatios[FishData.currentSet] = FishData.baitRatios[itemIndex];
                FishData.baitRatios[itemIndex] = ratioTemp;
            }
            if (categoryOffset == 100) {
                if (FishData.setDescriptions[FishData.currentSet].equals("пусто")) {
                    FishData.selectedRod--;
                }
                // Rod swap pairs: setDescriptions with rodNames, setSpeeds with rodPowers, and
                // setCounts with rodCosts.
                String temp = FishData.setDescriptions[FishData.currentSet];
                FishData.setDescriptions[FishData.currentSet] = FishData.rodNames[itemIndex];
                FishData.rodNames[itemIndex] = temp;
                double powerTemp = FishData.setSpeeds[FishData.currentSet];
                FishData.setSpeeds[FishData.currentSet] = FishData.rodPowers[itemIndex];
                FishData.rodPowers[itemIndex] = powerTemp;
                int costTemp = FishData.setCounts[FishData.currentSet];
                FishData.setCounts[FishData.currentSet] = FishData.rodCosts[itemIndex];
                FishData.rodCosts[itemIndex] = costTemp;
            }
            if (categoryOffset == 150) {
                if (FishData.setIcons[FishData.currentSet].equals("пусто")) {
                    FishData.selectedLine--;
                }
                // Line swap pairs: setIcons with lineNames, setMaxes with lineCosts, and setMins
                // with lineStrengths.
                String temp = FishData.setIcons[FishData.currentSet];
                FishData.setIcons[FishData.currentSet] = FishData.lineNames[itemIndex];
                FishData.lineNames[itemIndex] = temp;
                int densityTemp = FishData.setMaxes[FishData.currentSet];
                FishData.setMaxes[FishData.currentSet] = FishData.lineCosts[itemIndex];
                FishData.lineCosts[itemIndex] = densityTemp;
                densityTemp = FishData.setMins[FishData.currentSet];
                FishData.setMins[FishData.currentSet] = FishData.lineStrengths[itemIndex];
                FishData.lineStrengths[itemIndex] = densityTemp;
            }
            // Hooks are not swapped: the set records the entry's size and its index, while the
            // stock arrays and selectedHook stay unchanged.
            if (categoryOffset == 200) {
                FishData.setRanks[FishData.currentSet] = FishData.hookSizesList[itemIndex];
                FishData.setFlags[FishData.currentSet] = itemIndex;
            }
            // Compacting moves the "пусто" just placed in stock further down the list. Each
            // counter is then held at -1 or above, and the view returns to the category list with
            // the cursor and scroll reset.
            compactLists();
            if (FishData.selectedSpot < -1) {
                FishData.selectedSpot = -1;
            }
            if (FishData.selectedBait < -1) {
                FishData.selectedBait = -1;
            }
            if (FishData.selectedRod < -1) {
                FishData.selectedRod = -1;
            }
            if (FishData.selectedLine < -1) {
                FishData.selectedLine = -1;
            }
            if (FishData.selectedHook < -1) {
                FishData.selectedHook = -1;
            }
            infoMode = true;
            listCursorY = 0;
            rowPosition = 0;
            itemIndex = 0;
            listScroll = 0;
        }
        // Left or 4 leaves the list without changing any data, resetting the cursor and scroll the
        // same way as after a swap.
        if ((keyCode == -3 || keyCode == Canvas.KEY_NUM4) && !topPanelActive && !infoMode) {
            infoMode = true;
            listCursorY = 0;
            rowPosition = 0;
            itemIndex = 0;
            listScroll = 0;
        }
        // # in the list discards the highlighted stock item. Spots and baits pay back 70% of the
        // stored value scaled by its percentage field, for example 200 * 0.7 * 50 / 100 = 70. The
        // result is truncated to int when it is added to money. Rods, lines and hooks are
        // cleared with no refund.
        if (keyCode == Canvas.KEY_POUND && !topPanelActive && !infoMode) {
            // Every branch acts only on a filled entry, so # on a "пусто" row changes no data,
            // although compaction and the counter refresh below still run.
            if (categoryOffset == 0) {
                if (!FishData.spotNames[itemIndex].equals("пусто")) {
                    FishData.money = (int) (FishData.money + FishData.spotCounts[itemIndex] * 0.7 * FishData.spotSpeeds[itemIndex] / 100.0);
                    FishData.spotNames[itemIndex] = "пусто";
                    FishData.spotDepths[itemIndex] = 0;
                    FishData.spotCounts[itemIndex] = 0;
                    FishData.spotSpeeds[itemIndex] = 0;
                    FishData.selectedSpot--;
                    FishData.spotDirty = false;
                }
            }
            if (categoryOffset == 50) {
                if (!FishData.baitNames[itemIndex].equals("пусто")) {
                    FishData.money = (int) (FishData.money + FishData.baitLimits[itemIndex] * 0.7 * FishData.baitRatios[itemIndex] / 100.0);
                    FishData.baitNames[itemIndex] = "пусто";
                    FishData.baitCosts[itemIndex] = 0;
                    FishData.baitPower[itemIndex] = 0;
                    FishData.baitLimits[itemIndex] = 0;
                    FishData.baitRatios[itemIndex] = 0;
                    FishData.selectedBait--;
                    FishData.baitDirty = false;
                }
            }
            if (categoryOffset == 100) {
                if (!FishData.rodNames[itemIndex].equals("пусто")) {
                    FishData.rodNames[itemIndex] = "пусто";
                    FishData.rodPowers[itemIndex] = 0;
                    FishData.rodCosts[itemIndex] = 0;
                    FishData.selectedRod--;
                    FishData.rodDirty = false;
                }
            }
            if (categoryOffset == 150) {
                if (!FishData.lineNames[itemIndex].equals("пусто")) {
                    FishData.lineNames[itemIndex] = "пусто";
                    FishData.lineCosts[itemIndex] = 0;
                    FishData.lineStrengths[itemIndex] = 0;
                    FishData.selectedLine--;
                    FishData.lineDirty = false;
                }
            }
            if (categoryOffset == 200) {
                if (!FishData.hookNames[itemIndex].equals("пусто")) {
                    FishData.hookNames[itemIndex] = "пусто";
                    FishData.hookCostsList[itemIndex] = 0;
                    FishData.hookSizesList[itemIndex] = 0;
                    FishData.hookCounts[itemIndex] = 0;
                    // Unlike the other fields, hookPrices is reset to 189 rather than 0.
                    FishData.hookPrices[itemIndex] = 189;
                    FishData.selectedHook--;
                    FishData.hookDirty = false;
                }
            }
            // loadCounts runs after the discard so the Down limit already reflects the lower
            // counter while the list stays open. The highlight keeps its position, which now shows
            // whatever entry was compacted into it.
            compactLists();
            loadCounts();
            if (FishData.selectedSpot < -1) {
                FishData.selectedSpot = -1;
            }
            if (FishData.selectedBait < -1) {
                FishData.selectedBait = -1;
            }
            if (FishData.selectedRod < -1) {
                FishData.selectedRod = -1;
            }
            if (FishData.selectedLine < -1) {
                FishData.selectedLine = -1;
            }
            if (FishData.selectedHook < -1) {
                FishData.selectedHook = -1;
            }
        }
        // Scrolling: with rowPosition 7, itemIndex 7 and listScroll 0, Down gives rowPosition 8
        // and itemIndex 8. This clamps to row 7 with listScroll 1, and listCursorY, pushed to 224,
        // is clamped back to 196.
        if (rowPosition < 0) {
            rowPosition = 0;
            listScroll--;
        }
        if (rowPosition > 7) {
            rowPosition = 7;
            listScroll++;
        }
        // Up on the first entry makes itemIndex -1 and, through the clamp above, listScroll -1;
        // both are restored to 0 here.
        if (itemIndex < 0) {
            itemIndex = 0;
            listScroll = 0;
        }
        // With itemIndex at most 29 and listScroll at most 22, the last entry (22 + 7 = 29)
        // appears on the bottom row.
        if (itemIndex > 29) {
            itemIndex = 29;
        }
        if (listScroll > 22) {
            listScroll = 22;
        }
        if (listCursorY < 0) {
            listCursorY = 0;
        }
        if (listCursorY > 196) {
            listCursorY = 196;
        }


        // NUM9 on the top panel ends the run loop, resets the top-panel state and currentSet, and
        // returns to the menu. topPanelY restarts at -215, so the next slide-in takes 14 ticks
        // instead of 15.
        if (keyCode == KEY_NUM9 && topPanelActive) {
            running = false;
            thread = null;
            this.slideOut = true;
            this.topPanelActive = true;
            FishData.currentSet = 0;
            this.topCursorY = 0;
            this.topPanelY = -215;
            this.bottomPanelY = -225;
            midlet.menu();
        }
    }
}
