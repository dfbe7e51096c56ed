/*
 * Runs the lifecycle of a fishing game MIDlet and switches the Display between its screens.
 * startApp only shows the loading screen. start() then builds the screens, sounds, GameLogic and
 * timer task, resets the static FishData tables, loads the saved state, applies the saved part of
 * the day, starts a repeating timer and opens the menu. Each screen method first loads any images
 * its canvas still lacks, and the fishing and backpack screens also get a new worker thread.
 * destroyApp sells the catch, saves when enabled, may delete the record store and stops the timer.
 */
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Timer;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Midlet extends MIDlet {
    MenuCanvas menuScreen;
    private ShopCanvas shopScreen;
    FishingCanvas fishingCanvas;
    SoundPlayer kassaSound;
    SoundPlayer zabrosSound;
    SoundPlayer kolSound;
    SoundPlayer leskaSound;
    SoundPlayer spinSound;
    SoundPlayer poklSound;
    KeepnetCanvas sadScreen;
    RecordsCanvas recordScreen;
    GameStateStore recordStore;
    BackpackCanvas backpackScreen;
    private Timer timer;
    /**
     * Built when the MIDlet object is constructed, so it is ready for startApp; start() drops the
     * reference once the menu is showing.
     */
    private LoadingScreen loadingScreen = new LoadingScreen(this);
    /**
     * Fetched once in a field initializer and used by every screen-switching method below.
     */
    Display display = Display.getDisplay(this);
    GameLogic gameLogic;
    private GameTimerTask tickTask;
    
    /**
     * No game objects are created here; building them is left to start().
     */
    public void startApp() {
        display.setCurrent(loadingScreen);
    }
    
    public void pauseApp() {}
    
    public void destroyApp(boolean unconditional) {
        // sellCatch runs before save(), so whatever it changes is included in what save() writes.
        menuScreen.sellCatch();
        // Saving is gated on FishData.saveOn, so with that flag off, progress since the last save
        // is not written on exit.
        if (FishData.saveOn) {
            recordStore.save();
        }
        // Deletion follows the save, so when exitRequested is set the store written a moment
        // earlier is removed as well.
        if (menuScreen.exitRequested) {
            try {
                // Any exception, such as the store not existing, is ignored so that the exit still
                // completes.
                RecordStore.deleteRecordStore(recordStore.storeName);
            }
            catch (Exception e) {
            }
        }
        // Cancelling the Timer stops tickTask from firing again before the platform is told the
        // MIDlet is finished.
        timer.cancel();
        notifyDestroyed();
    }
    
    /**
     * Order matters: screens, sounds, GameLogic and the task must exist before FishData is reset,
     * initialize() and load() run, and the timer and menu start.
     */
    public void start() {
        menuScreen = new MenuCanvas(this);
        shopScreen = new ShopCanvas(this);
        fishingCanvas = new FishingCanvas(this);
        kassaSound = new SoundPlayer();
        zabrosSound = new SoundPlayer();
        kolSound = new SoundPlayer();
        leskaSound = new SoundPlayer();
        spinSound = new SoundPlayer();
        poklSound = new SoundPlayer();
        sadScreen = new KeepnetCanvas(this);
        recordScreen = new RecordsCanvas(this);
        recordStore = new GameStateStore();
        backpackScreen = new BackpackCanvas(this);
        timer = new Timer();
        gameLogic = new GameLogic(this);
        tickTask = new GameTimerTask(this);
        kassaSound.load("kassa.wav");
        zabrosSound.load("zabros.wav");
        kolSound.load("Kol.wav");
        leskaSound.load("leska.wav");
        spinSound.load("spin.wav");
        poklSound.load("poklpopl.wav");
        // Each array filled in this loop must be at least as long as FishData.fishNames, or an
        // ArrayIndexOutOfBoundsException ends start() early.
        int fishIndex = 0;
        while (fishIndex < FishData.fishNames.length) {
            FishData.weights[fishIndex] = 0;
            FishData.placeNames[fishIndex] = "пусто";
            FishData.fishBaits[fishIndex] = "пусто";
            FishData.spriteX[fishIndex] = 0;
            FishData.spriteY[fishIndex] = 189;
            ++fishIndex;
        }
        // The length of spotNames drives all eight spot, bait, rod and line arrays, so each must
        // be at least that long.
        for (int spotIndex = 0; spotIndex < FishData.spotNames.length; ++spotIndex) {
            FishData.spotNames[spotIndex] = "пусто";
            FishData.spotDepths[spotIndex] = 0;
            FishData.baitNames[spotIndex] = "пусто";
            FishData.baitCosts[spotIndex] = 0;
            FishData.rodNames[spotIndex] = "пусто";
            FishData.rodPowers[spotIndex] = 0;
            FishData.lineNames[spotIndex] = "пусто";
            FishData.lineCosts[spotIndex] = 0;
        }
        // hookNames sets the bound for the other four hook arrays in this loop.
        for (int itemIndex = 0; itemIndex < FishData.hookNames.length; ++itemIndex) {
            FishData.hookNames[itemIndex] = "пусто";
            FishData.hookCostsList[itemIndex] = 0;
            FishData.hookSizesList[itemIndex] = 0;
            FishData.hookCounts[itemIndex] = 0;
            FishData.hookPrices[itemIndex] = 189;
        }
        // The bound is a fixed 8 rather than an array length, so each set array needs at least
        // eight slots.
        for (int setIndex = 0; setIndex < 8; ++setIndex) {
            FishData.setNames[setIndex] = "пусто";
            FishData.setTitles[setIndex] = "пусто";
            FishData.setDescriptions[setIndex] = "пусто";
            FishData.setIcons[setIndex] = "пусто";
            FishData.setWeights[setIndex] = 0;
            FishData.setLevels[setIndex] = 0;
            FishData.setSpeeds[setIndex] = 0;
            FishData.setMaxes[setIndex] = 0;
            FishData.setRanks[setIndex] = 0;
        }
        // playerId is first given a random nine-digit value; initialize() and load() run afterwards
        // and may overwrite it.
        FishData.playerId = gameLogic.randomInRange(100000000, 999999999);
        gameLogic.initialize();
        // load() must run before the dayPart check, because FishData.dayPart is read from the saved
        // state.
        recordStore.load();
        // Only values 1 to 4 apply a part of the day; any other value, such as 0, applies none.
        if (FishData.dayPart == 1) {
            gameLogic.startMorning();
        }
        if (FishData.dayPart == 2) {
            gameLogic.startDay();
        }
        if (FishData.dayPart == 3) {
            gameLogic.startEvening();
        }
        if (FishData.dayPart == 4) {
            gameLogic.startNight();
        }
        // java.util.Timer.schedule with a delay and a period runs tickTask first after 5 seconds
        // and then 5 seconds after each previous run.
        timer.schedule(tickTask, 5000, 5000);
        menu();
        // menu() has already replaced the loading screen on the Display, so this field is no
        // longer needed.
        loadingScreen = null;
    }
    
    // Writes the given rows to a time-stamped text file on drive E.
    public void text(String[] first, double[] second, String[] third, String[] fourth, int cycles, int variant) {
        // The hour, minute and second are concatenated without padding, so 1:02:03 gives "123" and
        // two different times can yield the same file name.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int min = Calendar.getInstance().get(Calendar.MINUTE);
        int sec = Calendar.getInstance().get(Calendar.SECOND);
        // A variant other than 0 or 1 leaves the prefix "s".
        String text = "s";
        if (variant == 0) {
            text = "sadok";
        }
        if (variant == 1) {
            text = "record";
        }
        try {
            // READ_WRITE is the mode that exists(), delete() and create() need. The name
            // is the prefix plus the time, e.g. "sadok" at 14:5:9 gives "sadok1459.txt" on drive
            // E.
            FileConnection fc = (FileConnection)Connector.open("file:///e:/" + text + hour + min + sec + ".txt", Connector.READ_WRITE);
            // An earlier file written in the same second is removed and created again, so its
            // contents are replaced.
            if (fc.exists()) {
                fc.delete();
            }
            fc.create();
            DataOutputStream dos = fc.openDataOutputStream();
            // The first line is the name without ".txt"; rows follow, each starting on a new line.
            dos.write((text + hour + min + sec).getBytes("UTF-8"));
            // cycles must not exceed the length of any of the four arrays. A row joins the four
            // values with single spaces, for example "pike 1.5 lake worm", with the double shown
            // as Java prints it.
            for (int i = 0; i < cycles; ++i) {
                dos.write(("\n" + first[i]).getBytes("UTF-8"));
                dos.write((" " + second[i]).getBytes("UTF-8"));
                dos.write((" " + third[i]).getBytes("UTF-8"));
                dos.write((" " + fourth[i]).getBytes("UTF-8"));
            }
            dos.flush();
            dos.close();
            fc.close();
        }
        catch (Exception e) {
        }
    }
    
    public void menu() {
        MenuCanvas s = this.menuScreen;
        // Only images that are still null are loaded. If one load throws, the rest of the block is
        // skipped, yet the menu is still shown.
        try {
            if (s.backgroundImage == null) {
                s.backgroundImage = Image.createImage("/image/glav.png");
            }
            if (s.iconRow1Col2 == null) {
                s.iconRow1Col2 = Image.createImage("/image/magazin.png");
            }
            if (s.slotImage == null) {
                s.slotImage = Image.createImage("/image/pusto.png");
            }
            if (s.cursorImage == null) {
                s.cursorImage = Image.createImage("/image/pusto2.png");
            }
            if (s.iconRow1Col1 == null) {
                s.iconRow1Col1 = Image.createImage("/image/prud.png");
            }
            if (s.iconRow1Col3 == null) {
                s.iconRow1Col3 = Image.createImage("/image/rukzak.png");
            }
            if (s.iconRow2Col1 == null) {
                s.iconRow2Col1 = Image.createImage("/image/vzves.png");
            }
            if (s.iconRow2Col2 == null) {
                s.iconRow2Col2 = Image.createImage("/image/sadok.png");
            }
            if (s.iconRow2Col3 == null) {
                s.iconRow2Col3 = Image.createImage("/image/news.png");
            }
            if (s.iconRow3Col1 == null) {
                s.iconRow3Col1 = Image.createImage("/image/sebe.png");
            }
            if (s.iconRow3Col2 == null) {
                s.iconRow3Col2 = Image.createImage("/image/rekord.png");
            }
            if (s.iconRow3Col3 == null) {
                s.iconRow3Col3 = Image.createImage("/image/tur.png");
            }
            if (s.iconRow4Col1 == null) {
                s.iconRow4Col1 = Image.createImage("/image/nastr.png");
            }
            if (s.iconRow4Col2 == null) {
                s.iconRow4Col2 = Image.createImage("/image/help.png");
            }
            if (s.iconRow4Col3 == null) {
                s.iconRow4Col3 = Image.createImage("/image/vihod.png");
            }
        }
        catch (Exception e) {
        }
        display.setCurrent(menuScreen);
    }
    
    /**
     * Shows the menu without checking its images, so it relies on menu() having loaded them
     * earlier.
     */
    public void menu1() {
        display.setCurrent(menuScreen);
    }
    
    /**
     * screenImage is picked by waterIndex (0 to 6) and selectedRow. Only when screenImage is null is a
     * new image loaded, so a second visit keeps the first location's picture.
     */
    public void prud() {
        FishingCanvas p = this.fishingCanvas;
        // animalImages is replaced with a new, empty array of 85 slots here, so the null test in
        // the loop below passes every time and images 0.png to 84.png are loaded again on each
        // call.
        p.animalImages = new Image[85];
        try {
            if (FishData.waterIndex == 0) {
                // Each water has its own set of rows: waterIndex 1 accepts rows 1 to 6, the others
                // rows 1 to 3, and any other pair loads no picture.
                if (FishData.selectedRow == 1 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/kanava.png");
                }
                if (FishData.selectedRow == 2 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/plyag.png");
                }
                if (FishData.selectedRow == 3 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/zamiv.png");
                }
            }
            if (FishData.waterIndex == 1) {
                if (FishData.selectedRow == 1 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/hhh.png");
                }
                if (FishData.selectedRow == 2 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/derevo.png");
                }
                if (FishData.selectedRow == 3 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/lesok.png");
                }
                if (FishData.selectedRow == 4 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/mel.png");
                }
                if (FishData.selectedRow == 5 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/zereh.png");
                }
                if (FishData.selectedRow == 6 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/most.png");
                }
            }
            if (FishData.waterIndex == 2) {
                if (FishData.selectedRow == 1 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/ob1.png");
                }
                if (FishData.selectedRow == 2 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/ob2.png");
                }
                if (FishData.selectedRow == 3 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/ob3.png");
                }
            }
            if (FishData.waterIndex == 3) {
                if (FishData.selectedRow == 1 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/ub1.png");
                }
                if (FishData.selectedRow == 2 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/ub2.png");
                }
                if (FishData.selectedRow == 3 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/ub3.png");
                }
            }
            if (FishData.waterIndex == 4) {
                if (FishData.selectedRow == 1 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/sd1.png");
                }
                if (FishData.selectedRow == 2 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/sd2.png");
                }
                if (FishData.selectedRow == 3 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/sd3.png");
                }
            }
            if (FishData.waterIndex == 5) {
                if (FishData.selectedRow == 1 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/zd1.png");
                }
                if (FishData.selectedRow == 2 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/zd2.png");
                }
                if (FishData.selectedRow == 3 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/zd3.png");
                }
            }
            if (FishData.waterIndex == 6) {
                if (FishData.selectedRow == 1 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/narva1.png");
                }
                if (FishData.selectedRow == 2 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/narva2.png");
                }
                if (FishData.selectedRow == 3 && p.screenImage == null) {
                    p.screenImage = Image.createImage("/image/narva3.png");
                }
            }
            if (p.itemSheet == null) {
                p.itemSheet = Image.createImage("/image/baits.png");
            }
            if (p.overlayImage == null) {
                p.overlayImage = Image.createImage("/image/noch.png");
            }
            if (p.backgroundImage == null) {
                p.backgroundImage = Image.createImage("/image/Pro.png");
            }
            if (p.iconImage == null) {
                p.iconImage = Image.createImage("/image/ukaz.png");
            }
            for (int i = 0; i < p.animalImages.length; ++i) {
                if (p.animalImages[i] != null) continue;
                p.animalImages[i] = Image.createImage("/image/riba/" + i + ".png");
            }
        }
        catch (Exception e) {
        }
        // Each Sprite cuts backgroundImage into 20-by-30 frames, so that image must have loaded
        // and have a width and height divisible by those sizes.
        p.firstSprite = new Sprite(p.backgroundImage, 20, 30);
        p.secondSprite = new Sprite(p.backgroundImage, 20, 30);
        p.thirdSprite = new Sprite(p.backgroundImage, 20, 30);
        // All three rods start neither cast nor placed each time this screen opens.
        p.rod3Cast = false;
        p.rod2Cast = false;
        p.rod1Cast = false;
        p.rod3Placed = false;
        p.rod2Placed = false;
        p.rod1Placed = false;
        p.slot1X = 120;
        p.slot1Y = 150;
        // Each sprite sits 2 pixels left of and 12 pixels above its slot; with a slot at 120,150
        // the sprite is at 118,138.
        p.sprite1X = p.slot1X - 2;
        p.sprite1Y = p.slot1Y - 12;
        p.slot2X = 120;
        p.slot2Y = 150;
        p.sprite2X = p.slot2X - 2;
        p.sprite2Y = p.slot2Y - 12;
        p.slot3X = 120;
        p.slot3Y = 150;
        p.sprite3X = p.slot3X - 2;
        p.sprite3Y = p.slot3Y - 12;
        p.gameThread = new Thread(p);
        // running is set before the thread starts, so the canvas loop sees it as true from its
        // first check.
        p.running = true;
        p.gameThread.start();
        display.setCurrent(fishingCanvas);
        // uiState is set only after the canvas is made current.
        fishingCanvas.uiState = 1;
    }
    
    public void magazin() {
        display.setCurrent(shopScreen);
    }
    
    /**
     * Only the five item icons that are still null are loaded; a failing load skips the icons
     * after it.
     */
    public void rukzak() {
        BackpackCanvas r = this.backpackScreen;
        try {
            if (r.itemIcon1 == null) {
                r.itemIcon1 = Image.createImage("/image/udo.png");
            }
            if (r.itemIcon2 == null) {
                r.itemIcon2 = Image.createImage("/image/katu.png");
            }
            if (r.itemIcon3 == null) {
                r.itemIcon3 = Image.createImage("/image/les.png");
            }
            if (r.itemIcon4 == null) {
                r.itemIcon4 = Image.createImage("/image/kru.png");
            }
            if (r.itemIcon5 == null) {
                r.itemIcon5 = Image.createImage("/image/nag.png");
            }
        }
        catch (Exception e) {
        }
        // A new Thread is made on each visit, with running set before start() so the loop begins
        // active.
        r.thread = new Thread(r);
        r.running = true;
        r.thread.start();
        display.setCurrent(backpackScreen);
    }
    
    public void sad() {
        KeepnetCanvas s = this.sadScreen;
        // Goes through the keepnet screen's midlet field to the fishing canvas, so the keepnet
        // draws with the same fish images, item sheet and menu background as those screens.
        // Replacing animalImages here also reloads all 85 fish images and changes the array the
        // fishing canvas uses.
        s.midlet.fishingCanvas.animalImages = new Image[85];
        try {
            if (s.midlet.menuScreen.backgroundImage == null) {
                s.midlet.menuScreen.backgroundImage = Image.createImage("/image/glav.png");
            }
            if (s.midlet.fishingCanvas.itemSheet == null) {
                s.midlet.fishingCanvas.itemSheet = Image.createImage("/image/baits.png");
            }
            for (int i = 0; i < s.midlet.fishingCanvas.animalImages.length; ++i) {
                if (s.midlet.fishingCanvas.animalImages[i] != null) continue;
                s.midlet.fishingCanvas.animalImages[i] = Image.createImage("/image/riba/" + i + ".png");
            }
        }
        catch (Exception e) {
        }
        display.setCurrent(sadScreen);
    }
    
    public void rekord() {
        RecordsCanvas r = this.recordScreen;
        try {
            // baits.png is loaded into this canvas's own img field, apart from the fishing
            // canvas's itemSheet, the first time the records screen is opened.
            if (r.img == null) {
                r.img = Image.createImage("/image/baits.png");
            }
        }
        catch (Exception e) {
        }
        display.setCurrent(recordScreen);
    }
}
