/*
 * Draws the shop and handles its keys, with both methods sharing category, itemIndex, quantity and
 * the popup flags. paint reads the chosen entry from the FishData price and name tables, and
 * keyPressed moves the selection, clamps it and makes purchases. A purchase fills the next free
 * slot of a FishData inventory list and subtracts its price from FishData.money. A full list or a
 * lack of money only sets a flag, which paint shows as a popup until the next navigation key
 * clears it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shop screen. selectedRow 1 lists goods in categories 0..4, and selectedRow 2 buys a fishing permit
 * of 1..10 days.
 */
public final class ShopCanvas extends Canvas
{
	private Midlet midlet;
	/**
	 * Kept in 0..4 by the clamps at the end of the selectedRow 1 key handling.
	 */
	private int category;
	/**
	 * In category 4 this never falls below 1, and in selectedRow 2 it stays in 0..6 to index
	 * labels.
	 */
	private int itemIndex = 0;
	/**
	 * Number of permit days, kept in 1..10.
	 */
	private int quantity = 1;
    /**
     * Set only by paint for the bait shown, so a bait purchase uses the pack size from the last
     * paint.
     */
    private int itemCount;
	/**
	 * Only reset to 30 and clamped to 30..280.
	 */
	private int scrollY = 30;
	/**
	 * Per-day price for the shown label, set in paint and used only for the displayed total.
	 */
	private int price;
   	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL); // Шрифт
	/**
	 * Set by a purchase the player cannot afford and cleared by the next navigation key.
	 */
	private boolean notEnoughMoney = false;
	/**
	 * Seven names for selectedRow 2, indexed by itemIndex 0..6; index 0 is shown with price 0.
	 */
	private String[] labels = {
		"\u0434\u043e\u043c", "\u043a\u0443\u0431\u0430\u043d\u044c", "\u043e\u0431\u044c",
		"\u044e\u0436\u043d\u044b\u0439 \u0431\u0443\u0433",
		"\u0441\u0435\u0432\u0435\u0440\u043d\u0430\u044f \u0434\u0432\u0438\u043d\u0430",
		"\u0437\u0430\u043f\u0430\u0434\u043d\u0430\u044f \u0434\u0432\u0438\u043d\u0430",
		"\u043d\u0430\u0440\u0432\u0430"
	};

    public ShopCanvas(Midlet midlet1)
	{
		midlet = midlet1;
		// The canvas takes the whole screen, which the fixed coordinates in paint and drawPopup
		// rely on.
		setFullScreenMode(true);
	}
     //Фон окна
	private static void drawPopup(String line1, String line2, Graphics g1)
	{
		g1.setColor(148, 56, 8);
		g1.fillRoundRect(25, 50, 190, 165, 10, 10);
		g1.setColor(255, 255, 255);
		g1.fillRoundRect(28, 53, 184, 159, 10, 10);
		g1.setColor(0, 0, 0);
		g1.drawString(line1, 120, 110, 17);
		g1.drawString(line2, 120, 130, 17);
	}

    //Отрисовываем 
	public final void paint(Graphics g)
	{
		g.setFont(font);
		int titleY = 60;
		int rowY = 105;
		// The background is drawn first, so each paint covers everything drawn before.
		g.drawImage(midlet.menuScreen.backgroundImage, 0, 0, 20);
		g.setColor(0, 0, 0);
		g.drawString("магазин", 10, 10, 20);
		g.drawString("ДЕНЬГИ", 120, 245, 17);
		g.drawString(""+FishData.money+" руб", 120, 280, 17);
         
		if(FishData.selectedRow == 1)
		{
				g.drawString("Инфо:", 20, 150, 20);
				
			// Only the bait category labels its first row as a name.
			if(category == 4)
				g.drawString("Имя:", 20, 105, 20);
			else
				g.drawString("Фирма:", 20, 105, 20);
			
			g.drawString("Цена:", 20, 195, 20);
			
            if(category == 0)
			{
				g.drawString("УДОЧКИ", 120, titleY, 17);
				// Anchor 24 (TOP | RIGHT) aligns the values to x 220. The rows at 105, 150 and 195
				// sit next to the left-hand labels.
				g.drawString(FishData.brandNames[itemIndex], 220, rowY, 24);
				g.drawString(""+(int)FishData.loadLimits[itemIndex]+" кг", 220, rowY + 45, 24);
				g.drawString(""+FishData.priceList[itemIndex]+" руб", 220, rowY + 90, 24);
			}
            if(category == 1)
			{
				g.drawString("КАТУШКИ", 120, titleY, 17);
				g.drawString(FishData.lakeNames[itemIndex], 220, rowY, 24);
				g.drawString(""+FishData.levelIndexes[itemIndex]+" подш", 220, rowY + 45, 24);
				g.drawString(""+FishData.rewardList[itemIndex]+" руб", 220, rowY + 90, 24);
			}
            if(category == 2)
			{
				g.drawString("ЛЕСКА", 120, titleY, 17);
                // Entries 0..5 get the first line label and 6..11 the second, 11 being the highest
                // index allowed.
                if(itemIndex < 6) g.drawString("обычная", 220, rowY, 24);
                if(itemIndex > 5) g.drawString("мононить", 220, rowY, 24);
				g.drawString(""+(int)FishData.hookSizes[itemIndex]+" кг", 220, rowY + 45, 24);
				g.drawString(""+FishData.costList[itemIndex]+" руб", 220, rowY + 90, 24);
			}
            if(category == 3)
			{
				g.drawString("КРЮЧКИ", 120, titleY, 17);
                g.drawString("super", 220, rowY, 24);
				g.drawString(FishData.numberLabels[itemIndex], 220, rowY + 45, 24);
				g.drawString(""+FishData.thresholds[itemIndex]+" руб", 220, rowY + 90, 24);
			}
            if(category == 4)
			{
				g.drawString("НАЖИВКА", 120, titleY, 17);
				g.drawString(FishData.baitLabels[itemIndex], 220, rowY, 24);
				// Pack size is 1 for baits 14 and 35..38 and 30 for all others; for example,
				// itemIndex 3 shows "30 шт".
				if(itemIndex == 14 || itemIndex == 35 ||itemIndex == 36 || itemIndex == 37||itemIndex == 38) itemCount = 1;
				else itemCount = 30;
				g.drawString(""+itemCount+" шт", 220, rowY + 45, 24);
				g.drawString(""+FishData.delayTable[itemIndex]+" руб", 220, rowY + 90, 24);
			}
			// Each popup comes from a purchase refused because its list was full. Later popups
			// draw over earlier ones.
			if(FishData.spotDirty) drawPopup("удочка", "не помещается", g);
	 		if(FishData.baitDirty) drawPopup("катушка", "не помещается", g);	
			if(FishData.rodDirty) drawPopup("леска", "не помещается", g);
			if(FishData.lineDirty) drawPopup("крючок", "не помещается", g);
			if(FishData.hookDirty) drawPopup("наживка", "не помещается", g);
		}
		if(FishData.selectedRow == 2)
		{
			g.drawString(labels[itemIndex], 120, 125, 17);
			if(itemIndex == 0) price = 0;
			if(itemIndex == 1) price = 1500;
			if(itemIndex == 2) price = 2000;
			if(itemIndex == 3) price = 2500;
			if(itemIndex == 4) price = 1500;
			if(itemIndex == 5) price = 2000;
			if(itemIndex == 6) price = 3000;
			g.drawString("на "+quantity+" д.", 120, 150, 17);
			// For example, itemIndex 2 with quantity 3 shows 3 * 2000 = 6000.
			g.drawString(""+quantity*price+" руб", 120, 175, 17);
		}
		// Drawn last so it lies on top of any other popup.
		if(notEnoughMoney) drawPopup("денег", "недостаточно", g);
	}
     //Кнопки
	protected final void keyPressed(int keyCode)
	{
     	// The till sound plays on every confirm key, even when the purchase is then refused.
     	if((FishData.allSounds || FishData.buySound ) && (keyCode == -5 || keyCode == Canvas.KEY_NUM5)) midlet.kassaSound.play();
		if(FishData.selectedRow == 1)
		{
			if(keyCode == -1 || keyCode == Canvas.KEY_NUM2)
				itemIndex--;
			if(keyCode == -2 || keyCode == Canvas.KEY_NUM8)
				itemIndex++;
			// Changing category resets the item. Category may briefly be -1 or 5 here, and the
			// clamps below fix it.
			if(keyCode == -3 || keyCode == Canvas.KEY_NUM4)
            {
				itemIndex = 0;
				category--;
			}
			if(keyCode == -4 || keyCode == Canvas.KEY_NUM6)
            {
				itemIndex=0;
				category++;
			}
            // Bait browsing starts at index 1.
            if(keyCode == -3 || keyCode == Canvas.KEY_NUM4 || keyCode == -4 || keyCode == Canvas.KEY_NUM6)
			if(category==4) {
				itemIndex = 1;
			}
			// Leaving the shop resets the browse state for the next visit; the rest of the handler
			// still runs afterwards.
			if(keyCode == Canvas.KEY_NUM9)
			{
				category = 0;
                itemIndex = 0;
				scrollY = 30;
				midlet.menu1();
			}
			// Upper bounds per category: 6 rods, 5 reels, 12 lines, 10 hooks and as many baits as
			// baitLabels holds.
			if(category ==0 && itemIndex>5) itemIndex=5;
			if(category ==1 && itemIndex>4) itemIndex=4;
			if(category ==2 && itemIndex>11) itemIndex=11;
			if(category ==3 && itemIndex>9) itemIndex=9;
			if(category ==4 && itemIndex>FishData.baitLabels.length-1) itemIndex=FishData.baitLabels.length-1;
			
			if(itemIndex<0) itemIndex=0;
			// Bait index 0 can never be chosen.
			if(itemIndex<=0 && category==4) itemIndex=1;
           
            // The spot list is empty at -1, and values below -1 are raised to it. The list counts
            // as full when selectedSpot already holds the last index. Otherwise, if affordable,
            // the next slot is filled. For example, with 5 slots and selectedSpot 4 only spotDirty
            // is set.
            if((category == 0) && (keyCode == -5 || keyCode == Canvas.KEY_NUM5))
			{
				if(FishData.selectedSpot < -1) FishData.selectedSpot = -1;
				if(FishData.selectedSpot == FishData.spotNames.length - 1) FishData.spotDirty = true;
				else if(FishData.priceList[itemIndex] <= FishData.money)
				{
					FishData.selectedSpot++;
					FishData.spotNames[FishData.selectedSpot] = FishData.brandNames[itemIndex];
					FishData.spotDepths[FishData.selectedSpot] = FishData.loadLimits[itemIndex];
					FishData.spotCounts[FishData.selectedSpot] = FishData.priceList[itemIndex];
					FishData.spotSpeeds[FishData.selectedSpot] = 100.99D;
					FishData.money -= FishData.priceList[itemIndex];
				}
				else notEnoughMoney = true;
			}
			// Reel purchases follow the same slot rule, using selectedBait and the baitNames list.
			if(category == 1 && (keyCode == -5 || keyCode == Canvas.KEY_NUM5))
			{
				if(FishData.selectedBait < -1) FishData.selectedBait = -1;
				if(FishData.selectedBait == FishData.baitNames.length - 1) FishData.baitDirty = true;
				else if(FishData.rewardList[itemIndex] <= FishData.money)
				{
					FishData.selectedBait++;
					FishData.baitNames[FishData.selectedBait] = FishData.lakeNames[itemIndex];  
					FishData.baitCosts[FishData.selectedBait] = FishData.reelValues[itemIndex];
					FishData.baitPower[FishData.selectedBait]=FishData.levelIndexes[itemIndex];
					FishData.baitLimits[FishData.selectedBait] = FishData.rewardList[itemIndex];
					FishData.baitRatios[FishData.selectedBait] = 100.99D;
					 FishData.money -= FishData.rewardList[itemIndex];
				}
				else notEnoughMoney = true;
			}

			// Line purchases follow the same slot rule, using selectedRod and the rodNames list.
			if(category == 2 && (keyCode == -5 || keyCode == Canvas.KEY_NUM5))
			{
				if(FishData.selectedRod < -1) FishData.selectedRod = -1;
		   		if(FishData.selectedRod == FishData.rodNames.length - 1) FishData.rodDirty = true;
				else if(FishData.costList[itemIndex] <= FishData.money)
				{
					FishData.selectedRod++;
					FishData.rodNames[FishData.selectedRod]=FishData.lineTypes[itemIndex];
					FishData.rodPowers[FishData.selectedRod] = FishData.hookSizes[itemIndex];
					FishData.rodCosts[FishData.selectedRod] = 100;
					FishData.money -= FishData.costList[itemIndex];
				}
				else notEnoughMoney = true;
			}
			
            // Hook purchases follow the same slot rule, using selectedLine and the lineNames list.
            if(category == 3 && (keyCode == -5 || keyCode == Canvas.KEY_NUM5))
			{
				if(FishData.selectedLine < -1)
					FishData.selectedLine = -1;
				if(FishData.selectedLine == FishData.lineNames.length - 1)
					FishData.lineDirty = true;
				else if(FishData.thresholds[itemIndex] <= FishData.money)
				{
					FishData.selectedLine++;
					FishData.lineNames[FishData.selectedLine] = FishData.numberLabels[itemIndex];
					FishData.lineCosts[FishData.selectedLine] = FishData.numberIds[itemIndex];
					FishData.lineStrengths[FishData.selectedLine] = 10;
					FishData.money -= FishData.thresholds[itemIndex];
				}
				else notEnoughMoney = true;
			}
			 
			// A bait already held only adds itemCount to each matching slot's count. For example,
			// a held bait bought with itemCount 30 gains 30. Only a bait not held takes a new
			// slot. Money is taken in both cases.
			if(category == 4 && (keyCode == -5 || keyCode == Canvas.KEY_NUM5))
			{
				boolean found = false;
				if(FishData.selectedHook < -1) FishData.selectedHook = -1;
				// A full list refuses only a bait that would need a new slot
				for(int j = 0; j < FishData.hookNames.length; j++)
				if(FishData.baitLabels[itemIndex].equals(FishData.hookNames[j])) found = true;
				if(FishData.selectedHook == FishData.hookNames.length - 1 && !found) FishData.hookDirty = true;
				else if(FishData.delayTable[itemIndex] <= FishData.money)
				{
					for(int j = 0; j < FishData.hookNames.length; j++)
					if(FishData.baitLabels[itemIndex].equals(FishData.hookNames[j]))
					{
						FishData.hookCostsList[j] += itemCount;
					}
					if(!found)
					{
						FishData.selectedHook++;
						FishData.hookNames[FishData.selectedHook] = FishData.baitLabels[itemIndex];
					    FishData.hookCostsList[FishData.selectedHook] = itemCount;
					    FishData.hookSizesList[FishData.selectedHook] = itemIndex;					
						FishData.hookCounts[FishData.selectedHook] = FishData.spriteRows[itemIndex];
						FishData.hookPrices[FishData.selectedHook] = FishData.spriteCols[itemIndex];
						
					}
					FishData.money -= FishData.delayTable[itemIndex];
				}
				else notEnoughMoney = true;
			}

			// These clamps run after the purchase blocks, so those blocks never saw category -1 or
			// 5. Moving past the last category lands on bait 1.
			if(scrollY < 30) scrollY = 30;
			if(scrollY > 280) scrollY = 280;
			if(category < 0) category = 0;
			if(category > 4)
			{
				category = 4;
				itemIndex = 1;
			}
		}
		if(FishData.selectedRow == 2)
		{
			if(keyCode == -1 || keyCode == Canvas.KEY_NUM2)
				itemIndex--;
			if(keyCode == -2 || keyCode == Canvas.KEY_NUM8)
				itemIndex++;
			if(keyCode == -3 || keyCode == Canvas.KEY_NUM4)
				quantity--;
			if(keyCode == -4 || keyCode == Canvas.KEY_NUM6)
				quantity++;
			if(keyCode == Canvas.KEY_NUM9)
			{
				itemIndex = 0;
				quantity = 1;
				midlet.menu1();
			}
			if(keyCode == -5 || keyCode == Canvas.KEY_NUM5)
			{
				// Choice 0 costs nothing: it ends any permit at once and sets waterIndex to 0.
				if(itemIndex == 0)
				{
					FishData.waterIndex = itemIndex;
					FishData.permitTicks = 0;
					FishData.onPermit = false;
					midlet.menu1();
					itemIndex = 0;
					quantity = 1;
				}
				else if(FishData.money >= 1500*quantity) {
					FishData.money-=1500*quantity;
					FishData.waterIndex = itemIndex;
			   		// Each day lasts 288 clock ticks of 5 game minutes,
			   		// before the permit ends.
			   		FishData.permitTicks = 288*quantity;
					FishData.onPermit = true;
					midlet.menu1();
					itemIndex = 0;
					quantity = 1;
				}
				else notEnoughMoney = true;
			}

			// Quantity cannot leave 1..10 through this handler, so a purchase always sees a valid
			// value.
			if(itemIndex < 0) itemIndex = 0;
			if(itemIndex > 6) itemIndex = 6;
			if(quantity <= 0) quantity = 1;
			if(quantity > 10) quantity = 10;
		}
		// Only navigation keys clear popups, so a popup stays until the player moves.
		if(keyCode == -1 || keyCode == Canvas.KEY_NUM2 || keyCode == -2 || keyCode == Canvas.KEY_NUM8 || keyCode == -3 || keyCode == Canvas.KEY_NUM4 || keyCode == -4 || keyCode == Canvas.KEY_NUM6)
		{
           notEnoughMoney = false;
           FishData.hookDirty = false; 
           FishData.lineDirty = false;
           FishData.rodDirty = false;
	 	   FishData.baitDirty = false;
		   FishData.spotDirty=false;}
		// Every key ends in a repaint, including keys that change nothing.
		repaint();
	}
}
