/*
 * Draws and drives a full-screen MIDP menu: a 3-by-4 grid of icon slots with a moving cursor, plus
 * sub-screens for picking a fishing spot, sound and general settings, scrolling help text, a shop
 * list and a player id. screenState decides both what paint draws and which block of keyPressed
 * reacts to a key. Each key handler changes fields and ends with repaint, so the next paint shows
 * the new state. The selection is shared with the rest of the game through static FishData fields
 * such as waterIndex, waterPlaces, selectedRow, the sound and save flags and money. OK actions
 * hand control to screen methods on the midlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Основной игровой Canvas — отображение меню, помощи, продаж, и навигация.
 *
 * <p>Логика экранов разделена по состояниям <code>screenState</code>:
 * <ul>
 *  <li>1 – главное меню</li>
 *  <li>2 – список мест на текущем водоёме</li>
 *  <li>3 – настройки звуков</li>
 *  <li>4 – помощь/просмотр текста</li>
 *  <li>5 – магазин</li>
 *  <li>6 – общие настройки</li>
 *  <li>7 – окно "id"</li>
 * </ul>
 */
public final class MenuCanvas extends Canvas {
    /**
     * Used to switch to other screens (prud, magazin, rukzak, sad, rekord), to reach sadScreen,
     * backpackScreen and recordStore, and to exit through destroyApp.
     */
    private Midlet midlet;
    /**
     * Created once in the constructor and filled with introText on the first paint of the help
     * screen.
     */
    private TextScroller textView;
    /**
     * Drawn twelve times as the background of each grid slot; cursorImage is drawn at
     * cursorX/cursorY on top of the slots.
     */
    Image slotImage;
    Image cursorImage;
    /**
     * Drawn first on every paint at the top-left corner, so every screen is painted over it;
     * releaseImages sets this and all the other image fields to null.
     */
    Image backgroundImage;
    /**
     * The icon fields are named by grid row and column and drawn at x 35/100/165 and y
     * 55/120/185/250, which is 5 px inside each slot.
     */
    Image iconRow1Col1;
    Image iconRow1Col3;
    Image iconRow2Col1;
    Image iconRow2Col2;
    Image iconRow2Col3;
    Image iconRow3Col1;
    Image iconRow3Col2;
    Image iconRow3Col3;
    Image iconRow4Col1;
    Image iconRow4Col2;
    Image iconRow4Col3;
    Image iconRow1Col2;
    /**
     * Top-left corner of the cursor image; the cursor stays on slot corners x 30/95/160 and y
     * 50/115/180/245.
     */
    private int cursorX;
    private int cursorY;

    /**
     * After each key press it is held in 1..12, and it indexes menuItems, so entry 0 of that array
     * is never shown.
     */
    private int selectedMenuItem;     // индекс пункта главного меню (для карусели)
    /**
     * Pixel offset of the highlight bar; each row is 28 px, so row n counted from 0 sits at offset
     * 28*n, and every screen change resets it to 0.
     */
    private int scrollOffset = 0;     // смещение прокрутки в экранах с пунктами
    /**
     * Written by sellCatch and shown in the sale popup on the main menu.
     */
    private int earnings = 0;         // последний заработок при продаже

    /** выставляется при сбросе игры перед закрытием приложения */
    boolean exitRequested = false;
    /** текущий экран UI; значения перечислены в javadoc */
    int screenState = 1;

    /**
     * Indexed by FishData.waterIndex; the same index picks one of the spot lists below when the
     * pond item is chosen.
     */
    private String[] locationNames = {
            "дом",
            "кубань",
            "обь",
            "южный буг",
            "северная двина",
            "западная двина",
            "нарва"
    };

    /**
     * Entry 0 of each spot list is never drawn, because paint starts at index 1 and selectedRow is
     * clamped to at least 1; four entries give three selectable rows, offsets 0 to 56.
     */
    private String[] homeSpotNames = {
            "п",
            "канава",
            "пляж",
            "замыв",
    };

    /**
     * Seven entries give six rows, which is why keyPressed lets the offset reach 140 (five steps
     * of 28) only when waterIndex is 1.
     */
    private String[] kubanSpotNames = {
            "п",
            "лиман",
            "устье",
            "черноморье",
            "левобережье",
            "низовье",
            "гирей",
    };

    /**
     * Same layout as the home list: an unused entry 0 and three selectable rows.
     */
    private String[] obSpotNames = {
            "",
            "обь-1",
            "обь-2",
            "обь-3"
    };

    private String[] southBugSpotNames = {
            "",
            "южный буг-1",
            "южный буг-2",
            "южный буг-3"
    };

    private String[] northDvinaSpotNames = {
            "",
            "сев. двина-1",
            "сев. двина-2",
            "сев. двина-3"
    };

    private String[] westDvinaSpotNames = {
            "",
            "зап. двина-1",
            "зап. двина-2",
            "зап. двина-3"
    };

    private String[] narvaSpotNames = {
            "",
            "нарва-1",
            "нарва-2",
            "нарва-3"
    };
    /**
     * Set by sellCatch and cleared at the start of every keyPressed, so the popup stays up until
     * the next key.
     */
    private boolean showSaleResult = false;  // флаг показа всплывающего окна с результатом продажи
    /**
     * Only the first paint of the help screen loads the text into textView; later visits draw
     * whatever textView holds without calling setText again.
     */
    private boolean showIntro = true;        // показываем текст в первый раз
    /**
     * Handed to textView.setText on the first help paint; wrapping and paging are left to
     * TextScroller.
     */
    private String introText =
            "Здравствуй, " +
            "Уважаемый рыбак, представляю тебе игру с названием " +
            "'Рыбалка на Кубани.' " +

            "Название не означает что рыбалка будет только на Кубани. " +

            "Вы находитесь в игре, для начала надо купить снасти в магазине, " +
            "практически везде переход на предыдущий экран кн.9. " +
            
            "Купив снасти, заходим в рюкзак, появляется список наборов, " +

            "(здесь вы можете редактировать имя набора, нажав кн.*), " +
            "теперь выбираем набор, " +
            "появляется его меню с иконками " +
            "удочки, катушки, лески, крючка и наживки. " +
            "Изначально выбрана иконка с удочкой, нажимаете вправо, " +
            "появляется список с вашими удочками, выбираете нужную, " +
            "нажав ОК, тем самым она помещается в набор, " +
            "если не хотите помещать, нажмите влево, " +
            "если хотите продать (только удочка и катушка) ее нажмите кн.# . " +

            "Так собираете весь набор. Выходим кн.9 к меню с наборами и видим " +
            "сверху что, выбранный вами набор собран. " +

            "Выходим в главное меню. Все! " +

            "Можете идти ловить, выбираете озеро, выбираете собранный набор, " +
            "появляется само озеро. " +


            "Нажав кн.* вы можете выбрать глубину, нажав кн.# " +
            "вы можете выбрать другой набор снастей, нажав кн.7 " +
            "вы можете выбрать наживку. " +

            "Если отк. сохр, то сохранить можно в гл. меню или на пруду, " +
            "левая софт кл. Можно сохранить инфо из садка или рекордов " +
            "на диск Е в формат тхт, кн.* " +

            "Подкормить можно любой наживкой, когда будете " +
            "менять её кн.7, нажмите кн.0. " +

            "Узнать общие рекорды можно в меню рекордов, " +
            "правая софт кл. Требуется подкл. интернета. " +

            "Вроде в остальных пунктах меню все понятно, " +
            "так что ни хвоста вам ни чешуи!" +
            "Ловля на три удочки- закинули первую удочку, " +
            "нажимаете 0-9-#, достаете вторую и т.д. " +
            "Переключение между удочками кн 0.";

    /** текст главного меню в верхней левой части экрана */
    private String[] menuItems = {
            "о",
            "пруд",
            "магазин",
            "рюкзак",
            "взвесь",
            "садок",
            "новости",
            "о себе",
            "рекорд",
            "турниры",
            "настройки",
            "помощь",
            "выход"
    };

    // Мелкий жирный системный шрифт
    private Font font =  Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Создаёт новый холст и подготавливает TextScroller.
     *
     * @param midlet ссылка на главный класс MIDlet
     */
    public MenuCanvas(Midlet midlet) {
        this.midlet = midlet;
        this.setFullScreenMode(true); // включаем полноэкранный режим
        this.textView = new TextScroller(); // создаем прокрутку текста для показа помощи
        // Starts the cursor on the slot of item 1 (30, 50), which matches selectedMenuItem = 1.
        this.cursorX  = 30;
        this.cursorY  = 50;
        this.selectedMenuItem  = 1;
        this.scrollOffset  = 0;
    }

    /**
     * Освобождает все изображения, использованные при прорисовке.
     * Вызывается перед переходом на пруд или в садок.
     */
    private void releaseImages() {
        // Drops every reference that paint draws, so the images become collectable before the game
        // moves to another screen.
        backgroundImage  = null;
        iconRow1Col1  = null;
        iconRow1Col3  = null;
        iconRow2Col1  = null;
        iconRow2Col2  = null;
        iconRow2Col3  = null;
        iconRow3Col1  = null;
        iconRow3Col2  = null;
        iconRow3Col3  = null;
        iconRow4Col1  = null;
        iconRow4Col2  = null;
        iconRow4Col3  = null;
        iconRow1Col2  = null;
        slotImage = null;
        cursorImage  = null;
        // Asks the VM to collect right after the references are cleared.
        System.gc();
    }
    /** Продаёт всю добытую рыбу (sadScreen) и обновляет общий банк */
    public final void sellCatch() {
        // The payout is the sum of catchPrices plus three for every whole thousand of total
        // weight; money is credited and the popup flag is set.
        double ratioSum = 0.0;
        // Reset before summing so a second sale never adds the previous payout again; with an
        // empty catchPrices the payout is 0 and the popup still shows.
        earnings = 0;
        for (int i = 0; i < FishData.catchPrices.length; i++) {
            earnings += FishData.catchPrices[i];
            // Each weights entry is scaled down by 1000 before summing; the loop assumes
            // weights is at least as long as FishData.catchPrices.
            ratioSum += midlet.sadScreen.weights[i] / 1000.0;
        }
        // The cast binds before the multiplication, so the weight sum is truncated first: weights
        // 1500 and 700 give ratioSum 2.2, then 2, then 6; with prices 40 and 25 the earnings
        // become 65 + 6 = 71.
        this.earnings += (int)ratioSum * 3;
        // sadScreen.reset() runs after the totals are read from weights, so whatever it
        // changes does not affect this payout.
        midlet.sadScreen.reset();
        // money grows by the whole payout, prices and weight bonus together.
        FishData.money += earnings;
        // keyPressed clears this flag before it calls sellCatch, so the flag set here survives to
        // the repaint at the end of that call.
        showSaleResult = true;
        // Clears sadScreen's pending flag once the catch has been paid out.
        midlet.sadScreen.pending = false;
    }
    /**
     * Основной отрисовочный метод.
     * Для разных состояний рисует интерфейс с фонами, иконками,
     * текстом, вспомогательными элементами и всплывающими окнами.
     *
     * @param graphics объект рисования
     */
	public final void paint(Graphics graphics) {
        // The font is set on every paint because the Graphics object passed in may not keep it
        // between calls.
        graphics.setFont(this.font);
        // Anchor 20 is TOP|LEFT, so the image's top-left corner is placed at the given point.
        graphics.drawImage(this.backgroundImage, 0, 0, 20);
        // Spot list: the bar at 60 + scrollOffset sits 2 px above the row text that starts at y
        // 62, and rows are 28 px apart, so an offset of 28*(row-1) covers that row.
        if (this.screenState == 2) {
            graphics.setColor(170, 70, 8);
            graphics.fillRect(23, 60 + this.scrollOffset, 194, 20);
            graphics.setColor(148, 56, 8);
            graphics.drawRect(23, 60 + this.scrollOffset, 194, 20);
            graphics.setColor(0, 0, 0);
            int yPos = 62;
            // Starts at 1 so the unused entry 0 of each spot list is skipped.
            for (int idx = 1; idx < FishData.waterPlaces.length; idx++) {
                graphics.drawString(FishData.waterPlaces[idx], 120, yPos, 17);
                yPos += 28;
            }
        }
        if (this.screenState == 1) {
            int xPos = 30;
            int yPos = 50;
        	// Twelve slots 65 px apart; after slots 2, 5 and 8 x returns to 30 and y moves down a
        	// row, which gives columns 30/95/160 and rows 50/115/180/245.
        	for (int idx = 0; idx < 12; idx++) {
                graphics.drawImage(this.slotImage, xPos, yPos, 20);
                xPos += 65;
                if (idx == 2 || idx == 5 || idx == 8) {xPos = 30; yPos += 65;}
            }
            // Shows the label of the selected item at the top-left.
            graphics.drawString(this.menuItems[this.selectedMenuItem], 20, 2, 20);
            // отображение текущей точки лова справа в блоке главного меню
            graphics.drawString(this.locationNames[FishData.waterIndex], 220, 15, 24);
            // The cursor is drawn after the slots and before the icons, so the icons appear above
            // it.
            graphics.drawImage(this.cursorImage, this.cursorX, this.cursorY, 20);
            graphics.drawImage(this.iconRow1Col1, 35, 55, 20);
            graphics.drawImage(this.iconRow1Col2, 100, 55, 20);
            graphics.drawImage(this.iconRow1Col3, 165, 55, 20);
            graphics.drawImage(this.iconRow2Col1, 35, 120, 20);
            graphics.drawImage(this.iconRow2Col2, 100, 120, 20);
            graphics.drawImage(this.iconRow2Col3, 165, 120, 20);
            graphics.drawImage(this.iconRow3Col1, 35, 185, 20);
            graphics.drawImage(this.iconRow3Col2, 100, 185, 20);
            graphics.drawImage(this.iconRow3Col3, 165, 185, 20);
            graphics.drawImage(this.iconRow4Col1, 35, 250, 20);
            graphics.drawImage(this.iconRow4Col2, 100, 250, 20);
            graphics.drawImage(this.iconRow4Col3, 165, 250, 20);

			// Drawn last so the popup covers the grid; it appears only on the main menu.
			if (showSaleResult) {
				// Коричневая рамка (фон)
				graphics.setColor(148, 56, 8);
				// The brown rounded box is 190 px wide and the white one 184 px, leaving a 3 px
				// brown border on each side.
				graphics.fillRoundRect(25, 50, 190, 165, 10, 10);

				// Внутренняя рамка (белый фон)
				graphics.setColor(255, 255, 255);
				graphics.fillRoundRect(28, 53, 184, 159, 10, 10);

				// Текст
				graphics.setColor(0, 0, 0);
				// Anchor 17 is TOP|HCENTER; x 120 is the popup's centre (25 + 190/2).
				graphics.drawString("продано за:", 120, 110, 17);
				graphics.drawString(earnings + " р", 120, 130, 17);
			}
        }
        // General settings: rows at y 102/130/158 and a bar at 100 + scrollOffset, so offsets 0,
        // 28 and 56 pick sounds, the save toggle and game reset, matching keyPressed.
        if (this.screenState == 6) {
            graphics.setColor(0, 0, 0);
            graphics.drawString("НАСТРОЙКИ", 120, 10, 17);
            graphics.setColor(170, 70, 8);
            graphics.fillRect(23, 100 + this.scrollOffset, 194, 20);
            graphics.setColor(148, 56, 8);
            graphics.drawRect(23, 100 + this.scrollOffset, 194, 20);
            graphics.setColor(0, 0, 0);
            graphics.drawString("звуки", 120, 102, 17);
            // The second row shows the current saveOn value, and OK toggles it.
            if (FishData.saveOn) graphics.drawString("сохр да", 120, 130, 17); else graphics.drawString("сохр нет", 120, 130, 17);
            
            graphics.drawString("сброс игры", 120, 158, 17);
        }
        // Sound settings: eight labels from y 62 to 258 and a bar at 60 + scrollOffset, so offsets
        // 0 to 196 pick those rows in order.
        if (this.screenState == 3) {
            graphics.setColor(0, 0, 0);
            graphics.drawString("НАСТРОЙКИ", 120, 10, 17);
            graphics.setColor(170, 70, 8);
            graphics.fillRect(23, 60 + this.scrollOffset , 194, 20);
            graphics.setColor(148, 56, 8);
            graphics.drawRect(23, 60 + this.scrollOffset, 194, 20);
            graphics.setColor(0, 0, 0);
            graphics.drawString("зв. общйй", 25, 62, 20);
            graphics.drawString("зв. клева", 25, 90, 20);
            graphics.drawString("зв. заброса", 25, 118, 20);
            graphics.drawString("зв. лески", 25, 146, 20);
            graphics.drawString("зв. удочки", 25, 174, 20);
            graphics.drawString("зв. покупки", 25, 202, 20);
            graphics.drawString("зв. новости", 25, 230, 20);
            graphics.drawString("вибра", 25, 258, 20);
            
            
            // Eight double-bordered boxes at x 200 and y 63 + 28*idx; a filled 7x7 square at y 66
            // + 28*idx marks a setting as on.
            int yPos = 63;
            for (int idx = 0; idx < 8; idx++) {
                graphics.drawRect(200, yPos, 12, 12);
                graphics.drawRect(201, yPos + 1, 10, 10);
                yPos += 28;
            }

            // The first box shows allSounds alone.
            if (FishData.allSounds) graphics.fillRect(203, 66, 7, 7);
            // While allSounds is on, every box but the last is drawn as ticked whatever its own
            // flag.
            if (FishData.allSounds || FishData.biteSound) graphics.fillRect(203, 94, 7, 7);
            if (FishData.allSounds || FishData.castSound) graphics.fillRect(203, 122, 7, 7);
            if (FishData.allSounds || FishData.lineSound) graphics.fillRect(203, 150, 7, 7);
            if (FishData.allSounds || FishData.rodSound) graphics.fillRect(203, 178, 7, 7);
            if (FishData.allSounds || FishData.buySound) graphics.fillRect(203, 206, 7, 7);
            if (FishData.allSounds || FishData.newsSound) graphics.fillRect(203, 234, 7, 7);
            // Vibration is the only box not forced on by allSounds.
            if (FishData.vibration) graphics.fillRect(203, 262, 7, 7);
            
        }
        if (this.screenState == 4) {
            if (showIntro) {
                // Runs only once because showIntro is cleared next; the Graphics of this first
                // help paint is handed to the scroller.
                textView.setText(20, 50, 200, 247, 10, 8, 1, 0, graphics, introText);
                showIntro = false;
            }
            graphics.setColor(0, 0, 0);
            // Drawn on every paint of the help screen, including after the first.
            this.textView.draw();
        }
        // Shop: four rows from y 102 to 186 under a bar at 100 + scrollOffset, matching
        // selectedRow 1..4 and offsets 0..84.
        if (this.screenState == 5) {
            graphics.setColor(170, 70, 8);
            graphics.fillRect(23, 100 + this.scrollOffset, 194, 20);
            graphics.setColor(148, 56, 8);
            graphics.drawRect(23, 100 + this.scrollOffset, 194, 20);
            graphics.setColor(0, 0, 0);
            graphics.drawString("снасти", 120, 102, 17);
            graphics.drawString("путевки", 120, 130, 17);
            graphics.drawString("лицензии", 120, 158, 17);
            graphics.drawString("разное",	120, 186, 17);
        }
        
        // Shows the player id centred at x 120.
        if (this.screenState == 7) {
            graphics.setColor(0, 0, 0);
            graphics.drawString("id: " + FishData.playerId, 120, 150, 17);
        }
	}

    /**
     * Codes -1/50, -2/56, -3/52, -4/54 and -5/53 are handled as up, down, left, right and OK (50
     * to 57 are the digit keys 2 to 9), and 57 goes back. The state blocks run in sequence, and a
     * state changed in one block never triggers a block that reacts to the same key again. The
     * method always ends with repaint.
     */
    protected final void keyPressed(int keyCode)
    {
        // Any key closes the sale popup; a sale made later in this same call sets the flag again.
        showSaleResult = false;
        if (this.screenState == 2) { // список мест
                    if (keyCode == -1 || keyCode == 50 ) {  // UP key
                        this.scrollOffset -= 28;
                        // selectedRow tracks the highlighted row and moves in step with
                        // scrollOffset; one 28 px step is one row.
                        FishData.selectedRow--;
                    }
                    if (keyCode == -2 || keyCode == 56) { // DOWN key
                        this.scrollOffset += 28;
                        FishData.selectedRow++;
                    }
                    // Keeps selectedRow in 1..length-1; the home list of length 4 gives 1..3.
                    if (FishData.selectedRow <= 0) FishData.selectedRow = 1;
                    if (FishData.selectedRow > FishData.waterPlaces.length - 1) FishData.selectedRow = FishData.waterPlaces.length - 1;
                    // OK is handled after selectedRow is clamped but before scrollOffset is, so
                    // the chosen row is always in range.
                    if (keyCode == -5 || keyCode == 53) { // OK key
                        // Both this canvas and the backpack screen drop their images before prud
                        // is called; GameLogic.reset runs after the switch.
                        this.releaseImages();
                        midlet.backpackScreen.releaseImages();
                        midlet.prud();
                        GameLogic.reset();
                    }
                    if (this.scrollOffset < 0) {
                        this.scrollOffset = 0;
                    }
                    // The highlight stops at the third row (offset 56) unless FishData.waterIndex is
                    // 1, whose spot list has six choices and reaches offset 140.
                    if (this.scrollOffset > 56 && FishData.waterIndex != 1) {
                        this.scrollOffset = 56;
                    }
                    // 140 is five steps of 28, the last of the six Kuban rows.
                    if (this.scrollOffset > 140) {
                        this.scrollOffset = 140;
                    }
                    // Back resets the offset so the next list opens with its bar at the top.
                    if (keyCode == 57) {
                        this.screenState = 1;
                        this.scrollOffset = 0;
                    }
        }
        if (this.screenState == 3) { // настройки
                    if (keyCode == -1 || keyCode == 50) {  // UP key
                        this.scrollOffset -= 28;
                    }
                    if (keyCode == -2  || keyCode == 56) { // DOWN key
                        this.scrollOffset += 28;
                    }
                    // The offset divided by 28 gives the row: 0 toggles allSounds and each next
                    // step of 28 toggles the next flag, down to vibration at 196, in the same
                    // order paint draws them.
                    if (keyCode == -5 || keyCode == 53) { // OK key
                        if (this.scrollOffset == 0) {
                        	FishData.allSounds = !FishData.allSounds;
                        }
                        if (this.scrollOffset == 28) {
                        	FishData.biteSound = !FishData.biteSound;
                        }
                        if (this.scrollOffset == 56) {
                        	FishData.castSound = !FishData.castSound;
                        }
                        if (this.scrollOffset == 84) {
                        	FishData.lineSound = !FishData.lineSound;
                        }
                        if (this.scrollOffset == 112) {
                        	FishData.rodSound = !FishData.rodSound;
                        }
                        if (this.scrollOffset == 140) {
                        	FishData.buySound = !FishData.buySound;
                        }
                        if (this.scrollOffset == 168) {
                        	FishData.newsSound = !FishData.newsSound;
                        }
                        if (this.scrollOffset == 196) {
                        	FishData.vibration = !FishData.vibration;
                        }
                    }
                    // Keeps the bar on the eight rows, offsets 0 to 196.
                    if (this.scrollOffset < 0) {this.scrollOffset = 0;}
                    if (this.scrollOffset > 196){this.scrollOffset = 196;}
                    // Back from sound settings returns to general settings, and the else-if that
                    // follows keeps the state 6 block from reacting to this same key.
                    if (keyCode == 57) {
                    	this.screenState = 6;
                    	this.scrollOffset = 0;
                    }
        }
        else if (this.screenState == 6) { // общие настройки
                    if (keyCode == -1 || keyCode == 50) {  // UP key
                        this.scrollOffset -= 28;
                    }
                    if (keyCode == -2  || keyCode == 56) { // DOWN key
                        this.scrollOffset += 28;
                    }
                    // Offset 0 opens sound settings, 28 toggles saving, and 56 resets the game and
                    // closes the application.
                    if (keyCode == -5 || keyCode == 53) { // OK key
                        if (this.scrollOffset == 0) {
                        	this.scrollOffset = 0;
                        	this.screenState = 3;
                        }  
                        if (this.scrollOffset == 28) {
                        	FishData.saveOn = !FishData.saveOn;
                        }
                        
                        // exitRequested is set before destroyApp(false) is called, so it is
                        // already true during that call.
                        if (this.scrollOffset == 56) { this.exitRequested = true;
                        								midlet.destroyApp(false);}
                    }
                    if (this.scrollOffset < 0) {this.scrollOffset = 0;}
                    // Three rows, so offsets 0 to 56.
                    if (this.scrollOffset > 56) {this.scrollOffset = 56;}
                    if (keyCode == 57) {
                    	this.screenState = 1;
                    	this.scrollOffset = 0;
                    }
        }
        
        // Left/right page and up/down scroll the help text; scrollOffset is not used here.
        if (this.screenState == 4) { // ПОМОЩЬ
            if (keyCode == -3 || keyCode == 52) textView.pageDown();
            if (keyCode == -4 || keyCode == 54) textView.pageUp();
            if (keyCode == -1 || keyCode == 50) textView.scrollDown();
            if (keyCode == -2 || keyCode == 56) textView.scrollUp();
            if (keyCode == 57) this.screenState = 1;
        }
			if (this.screenState == 5) {
				if (keyCode == -1 || keyCode == 50) {
					this.scrollOffset -= 28;
					FishData.selectedRow--;
				}
				if (keyCode == -2 || keyCode == 56) {
					this.scrollOffset += 28;
					FishData.selectedRow++;
				}
				// Row 0 and below are raised to 1.
				if (FishData.selectedRow <= 0) FishData.selectedRow = 1;
				// The shop has four items, so selectedRow stays in 1..4 and offset in 0..84.
				if (FishData.selectedRow > 4)
					FishData.selectedRow = 4;
                    // magazin opens with selectedRow already clamped to 1..4.
                    if (keyCode == -5 || keyCode == 53) { // OK key
                    	midlet.magazin();
                    }
                    if (this.scrollOffset < 0) {
                        this.scrollOffset = 0;
                    }
                    if (this.scrollOffset > 84) {
                        this.scrollOffset = 84;
                    }
                    if (keyCode == 57) {
                        this.screenState = 1;
                        this.scrollOffset = 0;
                    }
			}
        
        // Main menu: OK acts on selectedMenuItem before any arrow key moves it, and the wrap and
        // cursor snapping below then run for every key.
        if (this.screenState == 1) { // здесь иконки главного меню
            if (keyCode == -5 || keyCode == 53) {
				
                // Loads the spot list for the current water and opens it at row 1.
                if (this.selectedMenuItem  == 1) { // ПРУД !!!
                    // FishData.waterIndex indexes locationNames and picks the matching spot list; any
                    // value outside 0..6 leaves the previous list in place.
                    if (FishData.waterIndex == 0) {
                        FishData.waterPlaces = homeSpotNames;
                    }
                    if (FishData.waterIndex == 1) {
                        FishData.waterPlaces = kubanSpotNames;
                    }
                    if (FishData.waterIndex == 2) {
                        FishData.waterPlaces = obSpotNames;
                    }
                    if (FishData.waterIndex == 3) {
                        FishData.waterPlaces = southBugSpotNames;
                    }
                    if (FishData.waterIndex == 4) {
                        FishData.waterPlaces = northDvinaSpotNames;
                    }
                    if (FishData.waterIndex == 5) {
                        FishData.waterPlaces = westDvinaSpotNames;
                    }
                    if (FishData.waterIndex == 6) {
                        FishData.waterPlaces = narvaSpotNames;
                    }

                	this.screenState = 2;
                	this.scrollOffset = 0;
                  	FishData.selectedRow = 1; // это для первой строки
                    }
                // Opens the shop list at its first row.
                if (this.selectedMenuItem  == 2) {
                	this.screenState = 5;
                	this.scrollOffset = 0;
                	FishData.selectedRow = 1; // это для первой строки
                }
                if (this.selectedMenuItem  == 3) { midlet.rukzak(); }
                // Weighing item: pays out the catch and shows the popup on the next paint.
                if (this.selectedMenuItem  == 4) {
                	this.sellCatch();
               }
                if (this.selectedMenuItem  == 5) {
                	// The catch screen only opens when lastIndex is not -1.
                	if (this.midlet.sadScreen.lastIndex != -1) {
	                	// Images are dropped here the same way as before the pond opens.
	                	this.releaseImages();
	                    midlet.backpackScreen.releaseImages();
	                	midlet.sad();
                	}
                }
                // The state 7 block below receives this same OK key, but it reacts only to 57.
                if (this.selectedMenuItem  == 7) this.screenState = 7;
                if (this.selectedMenuItem  == 8) { midlet.rekord(); }
                if (this.selectedMenuItem  == 10) { this.screenState = 6; }
                if (this.selectedMenuItem  == 11) { this.screenState = 4; }
                // The exit item calls destroyApp(true) directly, without setting exitRequested.
                if (this.selectedMenuItem  == 12) { midlet.destroyApp(true); }
            }
            // Up and down move one row: three items and 65 px.
            if (keyCode == -1 || keyCode == 50 ) {
                this.cursorY -= 65;
                this.selectedMenuItem  -= 3;
                }
            if (keyCode == -2 || keyCode == 56) {
                this.cursorY += 65;
                this.selectedMenuItem  += 3;
                }
            // Left and right move one slot: one item and 65 px.
            if (keyCode == -3 || keyCode == 52) {
                this.cursorX -= 65;
                this.selectedMenuItem--;
                }
            if (keyCode == -4 || keyCode == 54) {
                this.cursorX += 65;
                this.selectedMenuItem++;
            }
            // Code -6 saves through recordStore, and only on the main menu.
            if (keyCode == -6) {
                midlet.recordStore.save();	
            }

            // Wraps around the twelve items: up from item 2 gives -1, then 12; down from 11 gives
            // 14, then 1; so a vertical wrap always lands on item 1 or 12.
            if (this.selectedMenuItem  > 12) this.selectedMenuItem  = 1;
            if (this.selectedMenuItem  <= 0) this.selectedMenuItem  = 12;
            // Left and right column positions are reset outright, which corrects the cursor after
            // wraps and row changes; right from item 3 gives item 4 with cursorX 225, snapped here
            // to (30, 115).
            if (this.selectedMenuItem  == 1) { this.cursorX = 30;  this.cursorY = 50;  }
            if (this.selectedMenuItem  == 4) { this.cursorX = 30;  this.cursorY = 115; }
            if (this.selectedMenuItem  == 7) { this.cursorX = 30;  this.cursorY = 180; }
            if (this.selectedMenuItem  == 10){ this.cursorX = 30;  this.cursorY = 245; }

            // Middle items 2, 5, 8 and 11 are never reached by a wrap, so the 65 px step from a
            // neighbouring slot already puts the cursor at x 95.
            if (this.selectedMenuItem  == 3) { this.cursorX = 160;  this.cursorY = 50;  }
            if (this.selectedMenuItem  == 6) { this.cursorX = 160;  this.cursorY = 115;  }
            if (this.selectedMenuItem  == 9) { this.cursorX = 160;  this.cursorY = 180;  }
            if (this.selectedMenuItem  == 12){ this.cursorX = 160;  this.cursorY = 245; }
        }
        // The id screen reacts only to back.
        if (this.screenState == 7) { if (keyCode == 57) {this.screenState = 1;} }

        // Every key press repaints, whichever screen is active.
        repaint();
    }

    /**
     * Only the help screen reacts to held keys, with the same up/down calls keyPressed uses; a
     * repaint is still requested on every screen.
     */
    protected final void keyRepeated(int keyCode) {
        if (this.screenState == 4) {
            if (keyCode == -1 || keyCode == 50) this.textView.scrollDown();
            if (keyCode == -2 || keyCode == 56) this.textView.scrollUp();
        }
        repaint();
    }
}
