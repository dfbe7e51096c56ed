/*
 * Runs a full-screen fishing game on a 240×320 MIDP Canvas: a list of eight tackle sets, then up
 * to three rods whose floats are placed, cast, struck and reeled in. Key events on the event
 * thread change flags and uiState, while run, on its own thread, steps through three phases in a
 * fixed order: waiting for a bite (aimPhase), playing the bite animation (biteActive) and fighting
 * the fish (tensionPhase). Each set's tackle stats live in FishData's static per-set arrays.
 * startCast copies one set into FishData's globals, and resolveCatch, keyReleased and the result
 * screen wear down or empty those arrays. midlet.gameLogic decides bites, midlet.sadScreen
 * receives kept fish, and paint draws whatever screen uiState names.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * When inMenu is false, uiState picks the screen: 1 places the selected float, 2 browses the bait
 * list, 3 waits for a bite after a cast, 4 is the fight with the tension bar, 5 is the result box
 * and 6 picks a depth option. keyPressed tests the states in that order with plain ifs, so a key
 * that moves to a higher state is handled again by that state's block in the same call.
 */
public final class FishingCanvas extends Canvas implements Runnable
{

	private Midlet midlet;
	Image screenImage;
	/**
	 * Background of the game screen, drawn first by paint.
	 */
	Image backgroundImage;
	/**
	 * Sheet the current bait icon is cut from: paint takes a 27×27 region whose source x and y
	 * come from hookCounts and hookPrices at menuIndex.
	 */
	Image itemSheet;
	/**
	 * Indexed by FishData.hookedFish for the picture in the result box.
	 */
	Image[] animalImages;
	/**
	 * Drawn over the background only when FishData.night is set.
	 */
	Image overlayImage;
	/**
	 * Marker drawn at iconX, under the selected slot's float.
	 */
	Image iconImage;
	/**
	 * Float sprites for slots 1, 2 and 3. On a bite all three get the same frame sequence, but run
	 * advances only the active slot's sprite.
	 */
	Sprite firstSprite;
	Sprite secondSprite;
	Sprite thirdSprite;
	private Font smallFont;
	private Font largeFont;
	Thread gameThread;
	/**
	 * Number of reel-key releases the fight allows before the fish is lost. chooseBiteDelay picks
	 * it, and the fight loop compares pressCount against it.
	 */
	private int biteWait;
	/**
	 * Pixel offset of the highlight bar in the set menu. It moves 28 px per step together with
	 * currentSet, so it stays at currentSet * 28 within 0..196.
	 */
	private int scrollOffset;
	/**
	 * Releases of the reel key counted by keyReleased in uiState 4.
	 */
	private int pressCount;
	/**
	 * Factor that resolveCatch picks from rodLoad; it scales lastWeight into the per-tick bar
	 * changes.
	 */
	private double lineTension;
	/**
	 * Set index held by each rod slot; entries 1 to 3 are used, matching the slot numbers.
	 */
	private int[] slotItems;
	/**
	 * Depth option 0, 1 or 2 for each of the eight sets, starting at 2. startCast passes it to
	 * gameLogic.setDepth and uiState 6 edits it.
	 */
	private int[] slotStates;
	/**
	 * Highlighted row in the depth options, kept equal to optionOffset / 40.
	 */
	private int optionIndex;
	/**
	 * Per-set flag showing that a rod holds the set, so the menu refuses to give one set to two
	 * slots. Key # frees it, and reset clears every flag.
	 */
	private boolean[] chosenFlags = new boolean[8];
	/**
	 * Drawn in the large font at the float base in uiState 1.
	 */
	private char cursorChar;
	/**
	 * activeSlot is the rod the game is currently simulating and is set by startCast. selectedSlot
	 * is the rod the keys act on, and key 0 cycles it 1, 2, 3.
	 */
	private int activeSlot;
	private int selectedSlot;
	/**
	 * A rod is Placed once a set is assigned to its slot and Cast once its float is thrown. run
	 * polls bites only for rods with both flags, and paint draws only those sprites.
	 */
	boolean rod1Cast;
	boolean rod2Cast;
	boolean rod3Cast;
	boolean rod1Placed;
	boolean rod2Placed;
	boolean rod3Placed;
	/**
	 * Taken off the set's setDepths on each reel release in the fight; set by startCast.
	 */
	private double reelDrag;
	/**
	 * Taken off the set's setRatios on each release. startCast derives it from setBaits, e.g.
	 * setBaits 5 gives (1 - 0.5) * 0.018 = 0.009.
	 */
	private double pullRate;
	/**
	 * Frame sequences for Sprite.setFrameSequence, one for each biteType 0 to 13. run ends a bite
	 * when frameCounter reaches the chosen array's length, so the length is the bite's duration in
	 * 200 ms ticks. A to K leave the float in place, while L to N also drift it by xNudge and
	 * yNudge.
	 */
	private int[] tugSeqA = new int[]
	{
		0,1,0,0,1,0,0,0,1,0,1,0,1,0,0,0,1,0,1,0,0,0,1,0,1,0,0,1,0,1,0,0,0,
                1,0,1,0,0,1,0,1,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2
	};

	private int[] tugSeqB = new int[]
	{
		0,0,1,0,1,0,0,0,1,0,1,0,0,0,1,0,1,0,0,1,0,1,0,1,0,1,0,0,1,0,0,0,1,0,
                1,0,0,1,0,1,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2
	};

	private int[] tugSeqC = new int[]
	{
		0,0,0,1,0,0,0,0,1,0,1,0,0,1,0,0,0,0,1,0,1,0,0,0,1,0,1,0,0,0,1,0,1,0,
                0,1,0,1,0,1,0,0,0,1,0,1,0,0,1,0,0,1,0,1,0,2,2,2,2,2,2,2,2,2,2,2,
                2,2,2,2,2,2,2,2,2,2
	};

	private int[] tugSeqD = new int[]
	{
		0,0,1,0,0,0,1,0,1,0,1,0,0,0,1,0,1,0,0,0,1,0,1,0,0,1,0,1,0,1,0,3,1,0,
                0,1,0,1,0,1,0,3,4,5,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6
	};

	private int[] tugSeqE = new int[]
	{
		0,1,0,1,0,0,1,0,1,0,0,0,1,0,1,0,0,0,1,0,1,0,0,0,1,0,1,0,0,1,0,1,0,0,
                0,1,0,1,0,0,1,0,1,0,0,1,0,3,4,5,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,
                6,6,6,6
	};

	private int[] tugSeqF = new int[]
	{
		0,0,1,0,0,1,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2
	};

	private int[] tugSeqG = new int[]
	{
		0,0,1,0,0,1,0,1,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2
	};

	private int[] tugSeqH = new int[]
	{
		0,1,0,1,0,0,0,1,0,0,0,1,0,1,0,0,0,1,0,1,0,0,1,0,1,0,1,0,1,0,3,4,5,6,
                6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6
	};

	private int[] tugSeqI = new int[]
	{
		0,1,0,1,0,0,0,1,0,0,0,1,0,1,0,0,0,1,0,1,0,0,1,0,1,0,0,1,0,3,4,5,6,6,
                6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6
	};

	private int[] tugSeqJ = new int[]
	{
		0,1,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2
	};

	private int[] tugSeqK = new int[]
	{
		0,1,0,3,4,5,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6,6
	};

	private int[] tugSeqL = new int[]
	{
		0,1,0,0,1,0,0,0,1,0,1,0,1,0,0,0,1,0,1,0,0,0,1,0,1,0,0,1,0,1,0,0,0,1,
                0,1,0,0,1,0,1,2,2
	};

	private int[] tugSeqM = new int[]
	{
		0,1,0,0,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,2,2
	};

	private int[] tugSeqN = new int[]
	{
		0,1,0,0,1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,2,2
	};

	private Random random;
	/**
	 * Set while the reel key is down in uiState 4. The fight loop grows the bar and reels the
	 * cursor in only while it is set.
	 */
	private boolean reelingHeld;
	/**
	 * Makes the next layoutSlots call recompute the three sprite positions from the slot
	 * positions.
	 */
	private boolean layoutDirty;
	/**
	 * tensionPhase, aimPhase and biteActive are the loop flags for run's three phases. Key
	 * handlers set them, and run clears each one as its phase ends.
	 */
	private boolean tensionPhase;
	/**
	 * Keeps run's outer loop alive; reset and the exit keys clear it.
	 */
	boolean running;
	boolean aimPhase;
	private boolean biteActive;
	/**
	 * Set by a timely strike key in uiState 3; run consumes it on its next bite tick to start the
	 * fight.
	 */
	private boolean strikeQueued;
	/**
	 * True once the bite animation is inside its strike window; a strike before that loses the
	 * bite.
	 */
	private boolean biteReady;
	/**
	 * Makes the bite loop move the active sprite and the cursor each tick; only biteTypes 11 to 13
	 * set it.
	 */
	private boolean animPlaying;
	/**
	 * Set for fish under 1000, which the result box shows as raw lastWeight instead of lastWeight
	 * / 1000.
	 */
	private boolean lightCatch;
	/**
	 * Lure-mode hold flag: the select key sets it in uiState 3 when baitType is above 34, and
	 * keyReleased clears it.
	 */
	private boolean pendingLift;
	/**
	 * Bar width in pixels. tensionRed and tensionGreen move with it, so from the start values 0
	 * and 255 red equals the level and green equals 255 minus the level.
	 */
	private int tensionLevel;
	private int tensionRed;
	/**
	 * Index 0 to 13 of the tug sequence chosen for the current bite.
	 */
	private int biteType;
	/**
	 * Ticks since the bite started, compared with the sequence length.
	 */
	private int frameCounter;
	private int tensionGreen;
	/**
	 * 0 means no failure, 1 is set by the line check in resolveCatch, 2 by the rod check and 3 by
	 * the tension-bar overflow; paint draws a box for each nonzero value.
	 */
	private int resultCode;
	private int tensionStep;
	private int tensionRelax;
	/**
	 * 0 selects the left option of the result box and 1 the right; keys 4 and 6 switch it.
	 */
	private int choiceIndex;
	int uiState;
	/**
	 * Per-tick drift of the float during animated bites, each value from -2 to 2.
	 */
	private int xNudge;
	private int yNudge;
	/**
	 * Screen point of the active float. layoutSlots and startCast set it from the active slot, and
	 * the cursor starts 4 px right of it and 8 px below it.
	 */
	private int baseX;
	private int baseY;
	/**
	 * Float positions chosen in uiState 1. They move 10 px per key, and layoutSlots clamps them to
	 * x 13..220 and y 60..215.
	 */
	int slot1X;
	int slot1Y;
	int slot2X;
	int slot2Y;
	int slot3X;
	int slot3Y;
	/**
	 * Position of the fight and lure dot. Reeling increases cursorY, and the fight ends as a
	 * landing once it passes 238.
	 */
	private int cursorX;
	private int cursorY;
	/**
	 * Sprite positions derived from the slot positions when layoutDirty is set; iconX copies the
	 * selected slot's x.
	 */
	int sprite1X;
	int sprite1Y;
	int sprite2X;
	int sprite2Y;
	int sprite3X;
	int sprite3Y;
	private int iconX;
	/**
	 * Y offset of the depth highlight: 0, 40 or 80.
	 */
	private int optionOffset;
	/**
	 * Makes paint in uiState 1 show the box that removeCaughtEntry requests; the next key in
	 * uiState 1 clears it.
	 */
	private boolean showTimeout;
	private boolean inMenu;
	/**
	 * Computed by paint for the current set: true when none of its name, title, description and
	 * icon equals the string written into emptied entries (the marker string). keyPressed reads
	 * the value left by the last paint.
	 */
	private boolean collectionComplete;
	/**
	 * Set when a piece of tackle has been emptied; the next key in the result box sends the player
	 * back to the main menu.
	 */
	private boolean needsRefresh;
	/**
	 * Set when the fight's release budget runs out; the result box then shows its message and the
	 * catch is not stored.
	 */
	private boolean fishEscaped;

	/**
	 * Starts in the set menu with all three floats at (120, 150) and every image and sprite null,
	 * so paint's game branch and run need them assigned before inMenu is cleared or a cast starts.
	 */
	public FishingCanvas(Midlet midlet)
	{
		inMenu = true;
		collectionComplete = false;
		optionIndex = 2;
		showTimeout = false;
		needsRefresh = false;
		fishEscaped = false;
		cursorChar = '+';
		slotItems = new int[4];
		slotStates = new int[] {2, 2, 2, 2, 2, 2, 2, 2};
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		backgroundImage = null;
		itemSheet = null;
		overlayImage = null;
		iconImage = null;
		scrollOffset = 0;
		this.midlet = midlet;
		pressCount = 0;
		layoutDirty = true;
		animPlaying = false;
		biteReady = false;
		strikeQueued = false;
		biteActive = false;
		aimPhase = false;
		reelingHeld = false;
		tensionPhase = false;
		running = false;
		tensionLevel = 0;
		tensionRed = 0;
		tensionGreen = 255;
		activeSlot = 1;
		selectedSlot = 1;
		slot1X = 120;
		slot1Y = 150;
		sprite1X = slot1X - 2;
		sprite1Y = slot1Y - 12;
		slot2X = 120;
		slot2Y = 150;
		sprite2X = slot2X - 2;
		sprite2Y = slot2Y - 12;
		slot3X = 120;
		slot3Y = 150;
		sprite3X = slot3X - 2;
		sprite3Y = slot3Y - 12;
		choiceIndex = 0;
		uiState = 1;
		setFullScreenMode(true);
		optionOffset = 80;
		screenImage = null;
		rod1Cast = false;
		rod2Cast = false;
		rod3Cast = false;
		rod1Placed = false;
		rod2Placed = false;
		rod3Placed = false;
		resultCode = 0;
		random = new Random();
		lineTension = 0.0D;
	}

	/**
	 * Returns to the menu state and drops every image, every sprite and the thread reference, then
	 * requests a collection. Slot positions, slotItems and slotStates are kept, while chosenFlags
	 * are all cleared so any set can be picked again.
	 */
	public final void reset()
	{
		tensionPhase = false;
		aimPhase = false;
		running = false;
		rod1Cast = false;
		rod2Cast = false;
		rod3Cast = false;
		rod1Placed = false;
		rod2Placed = false;
		rod3Placed = false;
		activeSlot = 1;
		selectedSlot = 1;
		scrollOffset = 0;
		inMenu = true;
		backgroundImage = null;
		itemSheet = null;
		animalImages = null;
		overlayImage = null;
		screenImage = null;
		gameThread = null;
		firstSprite = null;
		secondSprite = null;
		thirdSprite = null;
		iconImage = null;
		boolean[] flags = chosenFlags;

		for(int index = 0; index < flags.length; ++index)
			flags[index] = false;

		System.gc();
	}

	/**
	 * Sleeps the calling thread, and an interrupt just ends the wait early. paint also calls it,
	 * which holds up that frame by the given number of milliseconds.
	 */
	private static void pause(int i)
	{
		try
		{
			Thread.sleep(i);
		}
		catch(Exception e)
		{
			return;
		}
	}

	/**
	 * Returns 0 to i - 1; i must be positive.
	 */
	private int randomBelow(int i)
	{
		return random.nextInt(i);
	}

	/**
	 * Returns i to k - 1, e.g. randomRange(2, 200) gives 2..199; k must exceed i, or nextInt
	 * throws.
	 */
	private int randomRange(int i, int k)
	{
		return random.nextInt(k - i) + i;
	}

	/**
	 * Picks biteWait, the number of reel releases the fight allows, from the active set's setMaxes
	 * tier and lastWeight. Within a tier the ifs run in order and each match overwrites the last,
	 * so the final matching test wins. For example, tier 4 with lastWeight 80 goes from 10..249 to
	 * 2..49 (under 500) and then to 2..9 (under 100). Fish heavy for their tier get short budgets,
	 * and so do light ones in tiers 3 to 8.
	 */
	private void chooseBiteDelay()
	{
		biteWait = 0;
		pressCount = 0;
		biteWait = randomRange(2, 200);

		if(FishData.setMaxes[slotItems[activeSlot]] == 1)
		{
			if(FishData.lastWeight > 500.0D)
				biteWait = randomRange(2, 80);

			if(FishData.lastWeight > 2000.0D)
				biteWait = randomRange(2, 50);
		}

		if(FishData.setMaxes[slotItems[activeSlot]] == 2)
		{
			if(FishData.lastWeight > 2000.0D)
				biteWait = randomRange(2, 80);

			if(FishData.lastWeight > 4500.0D)
				biteWait = randomRange(2, 50);
		}

		if(FishData.setMaxes[slotItems[activeSlot]] == 3)
		{
			if(FishData.lastWeight > 4500.0D)
				biteWait = randomRange(2, 80);

			if(FishData.lastWeight > 7000.0D)
				biteWait = randomRange(2, 50);

			if(FishData.lastWeight < 300.0D)
				biteWait = randomRange(2, 50);
		}

		if(FishData.setMaxes[slotItems[activeSlot]] == 4)
		{
			biteWait = randomRange(10, 250);

			if(FishData.lastWeight > 7000.0D)
				biteWait = randomRange(2, 80);

			if(FishData.lastWeight > 12000.0D)
				biteWait = randomRange(2, 50);

			if(FishData.lastWeight < 500.0D)
				biteWait = randomRange(2, 50);

			if(FishData.lastWeight < 100.0D)
				biteWait = randomRange(2, 10);
		}

		if(FishData.setMaxes[slotItems[activeSlot]] == 5)
		{
			biteWait = randomRange(20, 350);

			if(FishData.lastWeight > 12000.0D)
				biteWait = randomRange(2, 80);

			if(FishData.lastWeight > 18000.0D)
				biteWait = randomRange(2, 50);

			if(FishData.lastWeight < 1000.0D)
				biteWait = randomRange(2, 30);

			if(FishData.lastWeight < 500.0D)
				biteWait = randomRange(2, 10);
		}

		if(FishData.setMaxes[slotItems[activeSlot]] == 6)
		{
			biteWait = randomRange(40, 400);

			if(FishData.lastWeight > 18000.0D)
				biteWait = randomRange(2, 80);

			if(FishData.lastWeight > 25000.0D)
				biteWait = randomRange(2, 50);

			if(FishData.lastWeight < 2000.0D)
				biteWait = randomRange(2, 40);

			if(FishData.lastWeight < 500.0D)
				biteWait = randomRange(2, 10);

			// randomRange(1, 3) gives 1 or 2, so a fish under 100 here is lost on the first or
			// second release unless it is landed first.
			if(FishData.lastWeight < 100.0D)
				biteWait = randomRange(1, 3);
		}

		if(FishData.setMaxes[slotItems[activeSlot]] == 7)
		{
			biteWait = randomRange(50, 450);

			if(FishData.lastWeight > 25000.0D)
				biteWait = randomRange(2, 80);

			if(FishData.lastWeight > 35000.0D)
				biteWait = randomRange(2, 50);

			if(FishData.lastWeight < 3000.0D)
				biteWait = randomRange(2, 30);

			if(FishData.lastWeight < 1000.0D)
				biteWait = randomRange(2, 5);

			// randomRange(1, 2) can only return 1.
			if(FishData.lastWeight < 100.0D)
				biteWait = randomRange(1, 2);
		}

		if(FishData.setMaxes[slotItems[activeSlot]] == 8)
		{
			biteWait = randomRange(50, 500);

			if(FishData.lastWeight > 35000.0D)
				biteWait = randomRange(2, 80);

			if(FishData.lastWeight > 50000.0D)
				biteWait = randomRange(2, 50);

			if(FishData.lastWeight < 5000.0D)
				biteWait = randomRange(2, 20);

			if(FishData.lastWeight < 1000.0D)
				biteWait = randomRange(2, 3);

			if(FishData.lastWeight < 100.0D)
				biteWait = randomRange(1, 2);
		}

		// Tier 9 ignores weight.
		if(FishData.setMaxes[slotItems[activeSlot]] == 9)
			biteWait = randomRange(30, 500);

		// A baitType above 34 overrides every tier result above, whatever setMaxes holds.
		if(FishData.setMaxes[slotItems[activeSlot]] == 10 || FishData.baitType > 34)
			biteWait = randomRange(30, 1000);
	}

	/**
	 * Draws a bordered white rounded box over the middle of the screen with two lines centred at x
	 * 120; anchor 17 is TOP | HCENTER.
	 */
	private static void drawMessage(String text, String text2, Graphics gc)
	{
		gc.setColor(148, 56, 8);
		gc.fillRoundRect(25, 50, 190, 165, 10, 10);
		gc.setColor(255, 255, 255);
		gc.fillRoundRect(28, 53, 184, 159, 10, 10);
		gc.setColor(0, 0, 0);
		gc.drawString(text, 120, 110, 17);
		gc.drawString(text2, 120, 130, 17);
	}

	/**
	 * Clamps all three float positions, repositions the sprites only when layoutDirty is set, then
	 * points baseX and baseY at activeSlot's float and places the cursor from it. It follows
	 * activeSlot, not selectedSlot, so the base marker stays on the rod last loaded by startCast.
	 */
	private void layoutSlots()
	{
		if(slot1Y < 60)
			slot1Y = 60;

		if(slot1Y > 215)
			slot1Y = 215;

		if(slot1X < 13)
			slot1X = 13;

		if(slot1X > 220)
			slot1X = 220;

		if(slot2Y < 60)
			slot2Y = 60;

		if(slot2Y > 215)
			slot2Y = 215;

		if(slot2X < 13)
			slot2X = 13;

		if(slot2X > 220)
			slot2X = 220;

		if(slot3Y < 60)
			slot3Y = 60;

		if(slot3Y > 215)
			slot3Y = 215;

		if(slot3X < 13)
			slot3X = 13;

		if(slot3X > 220)
			slot3X = 220;

		if(layoutDirty)
		{
			// Sprites sit 6 px left of and 12 px above their float point.
			sprite1X = slot1X - 6;
			sprite1Y = slot1Y - 12;
			sprite2X = slot2X - 6;
			sprite2Y = slot2Y - 12;
			sprite3X = slot3X - 6;
			sprite3Y = slot3Y - 12;
			layoutDirty = false;
		}

		if(activeSlot == 1)
		{
			baseX = slot1X;
			baseY = slot1Y;
		}

		if(activeSlot == 2)
		{
			baseX = slot2X;
			baseY = slot2Y;
		}

		if(activeSlot == 3)
		{
			baseX = slot3X;
			baseY = slot3Y;
		}

		cursorX = baseX + 4;
		cursorY = baseY + 8;
	}

	// Removes a used-up bait from the list and shifts the remaining entries down
	private void removeCaughtEntry()
	{
		// Runs only when the count of the bait this set uses (hookCostsList at the set's setFlags
		// index) is zero or below. Otherwise nothing changes, so callers can call it after every
		// cast, cancel or catch.
		if(FishData.hookCostsList[FishData.setFlags[slotItems[activeSlot]]] <= 0)
		{
			FishData.hookNames[FishData.setFlags[slotItems[activeSlot]]] = "\u043f\u0443\u0441\u0442\u043e";

			// A single forward pass moves the marked entry to the end. After each swap the marker
			// sits at i + 1 and is swapped again on the next step, so every later entry shifts
			// down by one.
			for(int i = 0; i < FishData.hookNames.length - 1; ++i)
			{
				if(FishData.hookNames[i].equals("\u043f\u0443\u0441\u0442\u043e"))
				{
					FishData.hookNames[i] = FishData.hookNames[i + 1];
					FishData.hookNames[i + 1] = "\u043f\u0443\u0441\u0442\u043e";
					FishData.hookCostsList[i] = FishData.hookCostsList[i + 1];
					FishData.hookSizesList[i] = FishData.hookSizesList[i + 1];
					FishData.hookCounts[i] = FishData.hookCounts[i + 1];
					FishData.hookPrices[i] = FishData.hookPrices[i + 1];
				}
			}

			// selectedHook serves as the last usable index of the bait list, so it drops by one
			// with the list, and -1 means the list is empty.
			--FishData.selectedHook;

			if(FishData.selectedHook < -1)
				FishData.selectedHook = -1;

			showTimeout = true;
			// Clears the active set's bait choice, and baitType resets to 0, so the player has to
			// pick a bait again.
			FishData.baitType = 0;
			FishData.setRanks[slotItems[activeSlot]] = 0;
			FishData.setFlags[slotItems[activeSlot]] = 0;
			FishData.menuIndex = 0;
		}
	}

	/**
	 * Sets the bar growth per tick (tensionStep) and the decay per tick (tensionRelax) from the
	 * rod class and the fish weight, then checks for line and rod breakage. rodLoad only
	 * selects lineTension when it is exactly one of the listed values. For any other value, the
	 * previous lineTension stays in effect.
	 */
	private void resolveCatch()
	{
		// Heavier rod ratings give smaller factors. At rodLoad 3 a 2000 fish gives tensionStep
		// (int)(0.01 * 2000 + 1) = 21, while at rodLoad 40 it gives (int)(0.00125 * 2000 + 1) = 3.
		if(FishData.rodLoad == 3.0D)
			lineTension = 0.01D;

		if(FishData.rodLoad == 6.0D)
			lineTension = 0.005D;

		if(FishData.rodLoad == 12.0D)
			lineTension = 0.0027D;

		if(FishData.rodLoad == 20.0D)
			lineTension = 0.002D;

		if(FishData.rodLoad == 30.0D)
			lineTension = 0.0015D;

		if(FishData.rodLoad == 40.0D)
			lineTension = 0.00125D;

		// Example: with rodLoad 6 and lastWeight 2000, tensionStep = (int)(0.005 * 2000 + 1) =
		// 11, and the uncapped relax value is 12.
		tensionStep = (int)(lineTension * FishData.lastWeight + 1.0D);

		// Relax is capped at reelValue, so a set with a low reelValue drains tension more slowly
		// whatever the fish weighs.
		if((int)(lineTension * FishData.lastWeight + 2.0D) > FishData.reelValue)
			tensionRelax = FishData.reelValue;
		else
			tensionRelax = (int)(lineTension * FishData.lastWeight + 2.0D);

		if(FishData.lastWeight < 1000.0D)
			lightCatch = true;
		else
			lightCatch = false;

		// The fish weight in kg exceeds lineStrength, so the line breaks. The line's count drops by
		// 10 and its durability by 1, and the item is marked empty when either reaches zero.
		if(FishData.lastWeight / 1000.0D > FishData.lineStrength)
		{
			if(FishData.allSounds || FishData.lineSound)
				midlet.leskaSound.play();

			FishData.setCounts[slotItems[activeSlot]] -= 10;
			--FishData.setMins[slotItems[activeSlot]];

			// In lure mode a line break also costs one unit of the bait in use.
			if(FishData.baitType > 34)
				--FishData.hookCostsList[FishData.setFlags[slotItems[activeSlot]]];

			if(FishData.setCounts[slotItems[activeSlot]] == 0)
			{
				FishData.setDescriptions[slotItems[activeSlot]] = "\u043f\u0443\u0441\u0442\u043e";
				FishData.setSpeeds[slotItems[activeSlot]] = 0.0D;
				FishData.setCounts[slotItems[activeSlot]] = 0;
				needsRefresh = true;
			}

			if(FishData.setMins[slotItems[activeSlot]] == 0)
			{
				FishData.setIcons[slotItems[activeSlot]] = "\u043f\u0443\u0441\u0442\u043e";
				FishData.setMaxes[slotItems[activeSlot]] = 0;
				FishData.setMins[slotItems[activeSlot]] = 0;
				needsRefresh = true;
			}

			// uiState 5 opens the result box, where any key returns to uiState 1 because
			// resultCode is nonzero.
			resultCode = 1;
			choiceIndex = 0;
			uiState = 5;
			tensionPhase = false;
		}

		// The rod breaks when the fish outweighs the rod's rating scaled by its remaining depth
		// percentage, but only if that scaled rating is under lineStrength. It also breaks whenever
		// rodLoad is above 41. Both this check and the line check can fire in the same call;
		// the later resultCode (2) then wins.
		if(FishData.lastWeight / 1000.0D > FishData.rodLoad * FishData.setDepths[slotItems[activeSlot]] / 100.0D && FishData.rodLoad * FishData.setDepths[slotItems[activeSlot]] / 100.0D < FishData.lineStrength || FishData.rodLoad > 41.0D)
		{
			if(FishData.allSounds || FishData.rodSound)
				midlet.spinSound.play();

			FishData.setNames[slotItems[activeSlot]] = "\u043f\u0443\u0441\u0442\u043e";
			FishData.setWeights[slotItems[activeSlot]] = 0.0D;
			FishData.rodLoad = 0.0D;
			needsRefresh = true;
			resultCode = 2;
			choiceIndex = 0;
			uiState = 5;
			tensionPhase = false;
		}

		// Drops the bait from the list if its count has run out, whether it was spent at the bite
		// or by the line break.
		removeCaughtEntry();
	}

	/**
	 * Body of the game thread. While running it visits the three phases in a fixed order, each an
	 * inner loop that spins until its flag is cleared. aimPhase polls gameLogic for a bite every
	 * 100 ms, biteActive plays the tug animation every 200 ms and tensionPhase runs the fight
	 * every 80 ms. A phase ends by clearing its own flag and usually setting the next one, so
	 * control falls through to the following loop; with all three clear the outer loop idles at
	 * 100 ms.
	 */
	public final void run()
	{
		while(running)
		{
			while(aimPhase)
			{
				// Above baitType 34 there is no bite animation. The cursor sinks by 1 px per tick
				// while the lift key is held, and a press reported by gameLogic goes straight to
				// the fight.
				if(FishData.baitType > 34)
				{
					if(pendingLift)
					{
						// The lure stops sinking at y 220, and gameLogic is asked about a bite
						// only while the lure is still moving.
						if(cursorY < 220)
						{
							midlet.gameLogic.tryBite();
							++cursorY;
						}

						// A lure bite skips the animation and the strike; the fight starts at once
						// with the bar values from resolveCatch.
						if(midlet.gameLogic.bitten)
						{
							frameCounter = 0;
							aimPhase = false;
							biteActive = false;
							biteReady = false;
							strikeQueued = false;

							if(FishData.vibration)
								midlet.display.vibrate(300);

							uiState = 4;
							chooseBiteDelay();
							resolveCatch();
							midlet.gameLogic.bitten = false;
							tensionPhase = true;
						}
					}

					pause(100);
					repaint();
				}
				else
				{
					// Each pass reloads every cast rod through startCast before its tryBite. When
					// bitten is checked, the FishData globals and activeSlot therefore belong to
					// the last rod handled in the pass, and that set is the one charged and
					// fought.
					if(aimPhase && rod1Placed && rod1Cast)
					{
						startCast(slotItems[1], 1);
						midlet.gameLogic.tryBite();
					}

					if(aimPhase && rod2Placed && rod2Cast)
					{
						startCast(slotItems[2], 2);
						midlet.gameLogic.tryBite();
					}

					if(aimPhase && rod3Placed && rod3Cast)
					{
						startCast(slotItems[3], 3);
						midlet.gameLogic.tryBite();
					}

					if(midlet.gameLogic.bitten)
					{
						frameCounter = 0;
						aimPhase = false;
						chooseBiteDelay();

						if(FishData.vibration)
							midlet.display.vibrate(400);

						if(FishData.allSounds || FishData.biteSound)
							midlet.kolSound.play();

						// Each bite uses up one unit of the set's bait, whether or not it is
						// struck.
						--FishData.hookCostsList[FishData.setFlags[slotItems[activeSlot]]];
						// biteType 0..13 picks the tug sequence, and each nudge is -2..2 per axis.
						biteType = randomBelow(14);
						xNudge = randomBelow(5) - 2;
						yNudge = randomBelow(5) - 2;

						if(biteType == 0)
						{
							firstSprite.setFrameSequence(tugSeqA);
							secondSprite.setFrameSequence(tugSeqA);
							thirdSprite.setFrameSequence(tugSeqA);
						}
						if(biteType == 1)
						{
							firstSprite.setFrameSequence(tugSeqB);
							secondSprite.setFrameSequence(tugSeqB);
							thirdSprite.setFrameSequence(tugSeqB);
						}
						if(biteType == 2)
						{
							firstSprite.setFrameSequence(tugSeqC);
							secondSprite.setFrameSequence(tugSeqC);
							thirdSprite.setFrameSequence(tugSeqC);
						}
						if(biteType == 3)
						{
							firstSprite.setFrameSequence(tugSeqD);
							secondSprite.setFrameSequence(tugSeqD);
							thirdSprite.setFrameSequence(tugSeqD);
						}
						if(biteType == 4)
						{
							firstSprite.setFrameSequence(tugSeqE);
							secondSprite.setFrameSequence(tugSeqE);
							thirdSprite.setFrameSequence(tugSeqE);
						}
						if(biteType == 5)
						{
							firstSprite.setFrameSequence(tugSeqF);
							secondSprite.setFrameSequence(tugSeqF);
							thirdSprite.setFrameSequence(tugSeqF);
						}
						if(biteType == 6)
						{
							firstSprite.setFrameSequence(tugSeqG);
							secondSprite.setFrameSequence(tugSeqG);
							thirdSprite.setFrameSequence(tugSeqG);
						}
						if(biteType == 7)
						{
							firstSprite.setFrameSequence(tugSeqH);
							secondSprite.setFrameSequence(tugSeqH);
							thirdSprite.setFrameSequence(tugSeqH);
						}
						if(biteType == 8)
						{
							firstSprite.setFrameSequence(tugSeqI);
							secondSprite.setFrameSequence(tugSeqI);
							thirdSprite.setFrameSequence(tugSeqI);
						}
						if(biteType == 9)
						{
							firstSprite.setFrameSequence(tugSeqJ);
							secondSprite.setFrameSequence(tugSeqJ);
							thirdSprite.setFrameSequence(tugSeqJ);
						}
						if(biteType == 10)
						{
							firstSprite.setFrameSequence(tugSeqK);
							secondSprite.setFrameSequence(tugSeqK);
							thirdSprite.setFrameSequence(tugSeqK);
						}
						if(biteType == 11)
						{
							firstSprite.setFrameSequence(tugSeqL);
							secondSprite.setFrameSequence(tugSeqL);
							thirdSprite.setFrameSequence(tugSeqL);
							animPlaying = true;
						}
						if(biteType == 12)
						{
							firstSprite.setFrameSequence(tugSeqM);
							secondSprite.setFrameSequence(tugSeqM);
							thirdSprite.setFrameSequence(tugSeqM);
							animPlaying = true;
						}
						if(biteType == 13)
						{
							firstSprite.setFrameSequence(tugSeqN);
							secondSprite.setFrameSequence(tugSeqN);
							thirdSprite.setFrameSequence(tugSeqN);
							animPlaying = true;
						}

						// gameLogic.bitten is cleared only here and in the baitType-above-34 branch,
						// so a press is consumed once per bite.
						midlet.gameLogic.bitten = false;
						biteActive = true;
					}

					pause(100);
					repaint();
				}
			}

			// Advances one frame per 200 ms tick. A queued strike turns the bite into a fight;
			// otherwise the bite ends when frameCounter reaches the sequence length, and every
			// sprite goes back to frame 0.
			while(biteActive)
			{
				if(activeSlot == 1)
					firstSprite.nextFrame();

				if(activeSlot == 2)
					secondSprite.nextFrame();

				if(activeSlot == 3)
					thirdSprite.nextFrame();

				if(animPlaying)
				{
					if(activeSlot == 1)
						firstSprite.move(xNudge, yNudge);

					if(activeSlot == 2)
						secondSprite.move(xNudge, yNudge);

					if(activeSlot == 3)
						thirdSprite.move(xNudge, yNudge);

					cursorX += xNudge;
					cursorY += yNudge;
				}

				// strikeQueued comes from a select key in uiState 3 inside the strike window.
				// Clearing the cast flag hides this float's sprite during the fight.
				if(strikeQueued)
				{
					if(activeSlot == 1)
						rod1Cast = false;

					if(activeSlot == 2)
						rod2Cast = false;

					if(activeSlot == 3)
						rod3Cast = false;

					uiState = 4;
					biteActive = false;
					biteReady = false;
					strikeQueued = false;
					tensionPhase = true;
					resolveCatch();
					frameCounter = 0;
				}

				++frameCounter;

				// Each sequence ends the bite after exactly its length in ticks; types 11 to 13
				// also stop the drift.
				if(biteType == 0 && frameCounter == tugSeqA.length)
				{
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 1 && frameCounter == tugSeqB.length)
				{
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 2 && frameCounter == tugSeqC.length)
				{
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 3 && frameCounter == tugSeqD.length)
				{
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 4 && frameCounter == tugSeqE.length)
				{
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 5 && frameCounter == tugSeqF.length)
				{
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 6 && frameCounter == tugSeqG.length)
				{
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 7 && frameCounter == tugSeqH.length)
				{
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 8 && frameCounter == tugSeqI.length)
				{
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 9 && frameCounter == tugSeqJ.length)
				{
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 10 && frameCounter == tugSeqK.length)
				{
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 11 && frameCounter == tugSeqL.length)
				{
					animPlaying = false;
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 12 && frameCounter == tugSeqM.length)
				{
					animPlaying = false;
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 13 && frameCounter == tugSeqN.length)
				{
					animPlaying = false;
					biteActive = false;
					firstSprite.setFrame(0);
					secondSprite.setFrame(0);
					thirdSprite.setFrame(0);
				}

				if(biteType == 0 && frameCounter > tugSeqA.length - 20)
					biteReady = true;

				if(biteType == 1 && frameCounter > tugSeqB.length - 20)
					biteReady = true;

				if(biteType == 2 && frameCounter > tugSeqC.length - 20)
					biteReady = true;

				if(biteType == 3 && frameCounter > tugSeqD.length - 23)
					biteReady = true;

				if(biteType == 4 && frameCounter > tugSeqE.length - 23)
					biteReady = true;

				if(biteType == 5 && frameCounter > tugSeqF.length - 20)
					biteReady = true;

				if(biteType == 6 && frameCounter > tugSeqG.length - 20)
					biteReady = true;

				if(biteType == 7 && frameCounter > tugSeqH.length - 23)
					biteReady = true;

				if(biteType == 8 && frameCounter > tugSeqI.length - 23)
					biteReady = true;

				if(biteType == 9 && frameCounter > tugSeqJ.length - 20)
					biteReady = true;

				if(biteType == 10 && frameCounter > tugSeqK.length - 23)
					biteReady = true;

				if(biteType == 11)
					biteReady = true;

				if(biteType == 12)
					biteReady = true;

				if(biteType == 13)
					biteReady = true;

				pause(200);
				repaint();
			}

			// One fight tick every 80 ms. Reeling moves the cursor toward larger y, and idling
			// drifts it by -2..1. The bar grows or drains, then the loop checks landing (cursorY
			// past 238, tested at the top of the next tick), reel failure from the bar and the
			// release budget, in that order.
			while(tensionPhase)
			{
				// Landing opens the box with resultCode 0 and fishEscaped false, so taking the
				// fish stores it.
				if(cursorY > 238)
				{
					choiceIndex = 0;
					uiState = 5;
					biteActive = false;
					biteReady = false;
					strikeQueued = false;
					tensionPhase = false;
					aimPhase = false;
					midlet.gameLogic.reset();
				}

				// y has only a lower bound of 70, leaving the bottom edge open for the landing
				// test.
				if(cursorX < 3)
					cursorX = 3;

				if(cursorX > 235)
					cursorX = 235;

				if(cursorY < 70)
					cursorY = 70;

				// Fish 31 and 37 do not move sideways; every other fish moves -1..1 px per tick.
				if(FishData.hookedFish != 31 && FishData.hookedFish != 37)
					cursorX += randomBelow(3) - 1;

				if(reelingHeld)
				{
					// Under 200 both of the first two tests pass, so light fish come in 5 px per
					// tick; fish from 200 to 599 come in 2 px and fish of 600 and up come in 1 px.
					if(FishData.lastWeight < 600.0D)
						cursorY += 2;

					if(FishData.lastWeight < 200.0D)
						cursorY += 3;

					if(FishData.lastWeight >= 600.0D)
						++cursorY;

					// Growth is added only while the bar is under 178, so the bar can reach at
					// most 177 + tensionStep. With setRatios 100 the limit is 180, which can be
					// exceeded only when tensionStep is 4 or more.
					if(tensionLevel < 178)
					{
						tensionLevel += tensionStep;
						tensionRed += tensionStep;
						tensionGreen -= tensionStep;
					}
				}
				else
				{
					cursorY += randomBelow(4) - 2;

					// Idling drains the bar by tensionRelax per tick; a drop below zero is reset
					// just after.
					if(tensionLevel > 0)
					{
						tensionLevel -= tensionRelax;
						tensionRed -= tensionRelax;
						tensionGreen += tensionRelax;
					}
				}

				if(tensionLevel < 0)
				{
					tensionRed = 0;
					tensionLevel = 0;
					tensionGreen = 255;
				}

				// The reel fails when the bar passes 80 + setRatios, e.g. 180 for setRatios 100
				// and 130 for 50. Each release lowers setRatios by pullRate, so heavy use lowers
				// this limit.
				if(tensionLevel > 180.0D - (100.0D - FishData.setRatios[slotItems[activeSlot]]))
				{
					FishData.setTitles[slotItems[activeSlot]] = "\u043f\u0443\u0441\u0442\u043e";
					FishData.setBaits[slotItems[activeSlot]] = 0;
					resultCode = 3;
					choiceIndex = 0;
					uiState = 5;
					tensionPhase = false;
					tensionRed = 0;
					tensionLevel = 0;
					tensionGreen = 255;
					needsRefresh = true;
					biteWait = 0;
					pressCount = 0;
					fishEscaped = false;
				}

				// The landing condition: the number of releases equals the count chosen by
				// chooseBiteDelay. The flag named fishEscaped selects the result message shown in
				// the box. A reel that just broke has zeroed both counts and shows only its own.
				else if(biteWait == pressCount)
				{
					choiceIndex = 0;
					uiState = 5;
					tensionPhase = false;
					tensionRed = 0;
					tensionLevel = 0;
					tensionGreen = 255;
					fishEscaped = true;
					biteWait = 0;
					pressCount = 0;
				}

				pause(80);
				repaint();
			}

			// Idle tick while no phase is active, e.g. after a bite ran out unstruck, until a key
			// starts a new phase.
			pause(100);
			repaint();
		}
	}

	/**
	 * Loads set i into FishData's globals (rod rating, reel value, line strength and bait type),
	 * derives reelDrag and pullRate, and passes the set's depth option to gameLogic. It then moves
	 * the float, the base and the cursor to the slot's position and makes that slot active; a slot
	 * outside 1..3 leaves the position and activeSlot unchanged. It is called on menu selection,
	 * on each bite poll and when a cast is cancelled.
	 */
	private void startCast(int i, int slot)
	{
		FishData.rodLoad = FishData.setWeights[i];
		FishData.reelValue = FishData.setLevels[i];
		FishData.lineStrength = FishData.setSpeeds[i];
		FishData.baitType = FishData.setRanks[i];
		// reelDrag is 0.02 at rodLoad 0, falling linearly to 0 at 70. It is taken off
		// setDepths on each release.
		reelDrag = (1.0D - FishData.rodLoad / 70.0D) * 0.02D;
		pullRate = (1.0D - FishData.setBaits[i] / 10.0D) * 0.018D;
		midlet.gameLogic.setDepth(slotStates[i]);

		if(slot == 1)
		{
			baseX = slot1X;
			baseY = slot1Y;
			// The float point handed to gameLogic sits 2 px left of and 12 px above the slot
			// point.
			FishData.floatX = slot1X - 2;
			FishData.floatY = slot1Y - 12;
			activeSlot = 1;
		}

		if(slot == 2)
		{
			baseX = slot2X;
			baseY = slot2Y;
			FishData.floatX = slot2X - 2;
			FishData.floatY = slot2Y - 12;
			activeSlot = 2;
		}

		if(slot == 3)
		{
			baseX = slot3X;
			baseY = slot3Y;
			FishData.floatX = slot3X - 2;
			FishData.floatY = slot3Y - 12;
			activeSlot = 3;
		}

		cursorX = baseX + 4;
		cursorY = baseY + 8;
		midlet.gameLogic.refresh();
	}

	/**
	 * Draws the set menu when inMenu is set, and otherwise the game screen: background, night
	 * overlay, cast floats, status text and then the overlay for uiState. It also sets
	 * collectionComplete as a side effect. Several overlays sleep 500 ms inside paint, which
	 * delays the next frame.
	 */
	public final void paint(Graphics gc)
	{
		gc.setFont(smallFont);

		if(inMenu)
		{
			gc.setColor(148, 56, 8);
			gc.fillRect(0, 0, 240, 320);
			gc.setColor(255, 255, 255);
			gc.fillRect(8, 8, 224, 304);
			gc.setColor(170, 70, 8);
			// The highlight bar moves with scrollOffset. Labels are 28 px apart starting at y 71,
			// so the bar sits behind the label of currentSet.
			gc.fillRect(23, 70 + scrollOffset, 194, 20);
			gc.setColor(148, 56, 8);
			gc.drawRect(23, 70 + scrollOffset, 194, 20);
			gc.setColor(0, 0, 0);

			for(int j = 0; j < FishData.numberLabels.length; ++j)
				gc.drawString(FishData.numberLabels[j], 120, 71 + 28 * j, 17);

			gc.setColor(148, 56, 8);
			gc.fillRect(0, -4, 240, 40);
			gc.setColor(255, 255, 255);
			gc.fillRect(15, 7, 210, 21);
			gc.setColor(100, 50, 5);
			gc.drawRect(0, -4, 240, 40);
			gc.drawRect(15, 7, 210, 21);

			// A set counts as complete only when all four of its parts differ from the marker
			// string; keyPressed uses this result to allow or refuse selection.
			if(!FishData.setNames[FishData.currentSet].equals("\u043f\u0443\u0441\u0442\u043e") && !FishData.setTitles[FishData.currentSet].equals("\u043f\u0443\u0441\u0442\u043e") && !FishData.setDescriptions[FishData.currentSet].equals("\u043f\u0443\u0441\u0442\u043e") && !FishData.setIcons[FishData.currentSet].equals("\u043f\u0443\u0441\u0442\u043e"))
			{
				collectionComplete = true;
				gc.setColor(0, 0, 0);
				gc.drawString("\u0441\u043e\u0431\u0440\u0430\u043d", 20, 7, 20);
			}
			else
			{
				collectionComplete = false;
				gc.setColor(255, 0, 0);
				gc.drawString("\u043d\u0435 \u0441\u043e\u0431\u0440\u0430\u043d", 20, 7, 20);
			}

			// Shows whether a rod already holds the current set, right-anchored at x 220 (anchor
			// 24 is TOP | RIGHT).
			if(!chosenFlags[FishData.currentSet])
			{
				gc.setColor(0, 0, 0);
				gc.drawString("\u043d\u0435 \u0432\u044b\u0431\u0440\u0430\u043d", 220, 7, 24);
			}
			else
			{
				gc.setColor(0, 255, 0);
				gc.drawString("\u0432\u044b\u0431\u0440\u0430\u043d", 220, 7, 24);
			}
		}
		else
		{
			gc.drawImage(screenImage, 0, 0, 20);

			if(FishData.night)
				gc.drawImage(overlayImage, 0, 0, 20);

			if(rod1Cast && rod1Placed)
				firstSprite.paint(gc);

			if(rod2Cast && rod2Placed)
				secondSprite.paint(gc);

			if(rod3Cast && rod3Placed)
				thirdSprite.paint(gc);

			gc.setColor(255, 0, 0);

			// pending is set by the result screen when the keepnet fills.
			if(midlet.sadScreen.pending)
				gc.drawString("\u0441\u0430\u0434\u043e\u043a \u043f\u043e\u043b\u043d\u044b\u0439", 220, 210, 24);

			gc.setColor(200, 255, 255);
			gc.drawString(FishData.weekdayLabels[FishData.weekday] + FishData.hour + ":" + FishData.minuteTens + FishData.minuteUnits + " R" + FishData.counter, 10, 296, 20);
			// permitTicks is shown in units of 12.
			gc.drawString(FishData.permitTicks / 12 + "\u0447", 225, 296, 24);
			// The source x and y of the 27×27 bait icon come from hookCounts and hookPrices, which
			// the branch for fish under 100 sets to 27 and 54 for the entries it adds.
			gc.drawRegion(itemSheet, FishData.hookCounts[FishData.menuIndex], FishData.hookPrices[FishData.menuIndex], 27, 27, 0, 200, 256, 20);

			if(uiState == 1)
			{
				// The box sleeps 500 ms inside paint and reappears on every repaint until a
				// uiState 1 key clears showTimeout.
				if(showTimeout)
				{
					drawMessage("\u043d\u0430\u0436\u0438\u0432\u043a\u0430", "\u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0430\u0441\u044c", gc);
					pause(500);
				}

				gc.setFont(largeFont);
				gc.setColor(255, 255, 255);
				gc.drawChar(cursorChar, baseX, baseY, 20);
			}

			// uiState 2 shows the highlighted bait's name and its count; every other state shows
			// how many fish the keepnet holds.
			if(uiState == 2)
			{
				gc.setColor(200, 200, 0);
				gc.drawString(FishData.hookNames[FishData.menuIndex] + ": " + FishData.hookCostsList[FishData.menuIndex], 230, 230, 24);
			}
			else
			{
				gc.setFont(smallFont);
				gc.setColor(200, 255, 255);
				gc.drawString("\u0441\u0430\u0434\u043e\u043a: " + (midlet.sadScreen.lastIndex + 1), 230, 230, 24);
			}

			gc.drawImage(iconImage, iconX, 233, 20);

			// In lure mode the dot is visible while waiting, while the float path shows it only
			// during the fight.
			if(uiState == 3 && FishData.baitType > 34)
			{
				gc.setColor(255, 255, 255);
				gc.fillRoundRect(cursorX, cursorY, 3, 3, 5, 5);
			}

			if(uiState == 4)
			{
				gc.setColor(255, 255, 255);
				gc.fillRoundRect(cursorX, cursorY, 3, 3, 5, 5);
				gc.setColor(tensionRed, tensionGreen, 0);
				// The bar's width is tensionLevel, and its colour shifts from green to red as it
				// fills.
				gc.fillRect(6, 259, tensionLevel, 22);
			}

			if(uiState == 5)
			{
				gc.setColor(255, 255, 255);
				gc.fillRoundRect(25, 50, 190, 165, 10, 10);
				gc.setColor(0, 0, 0);
				gc.drawRoundRect(26, 51, 187, 162, 10, 10);

				// Fish under 100 get a different left label, the same string keyPressed uses to
				// name the entries it adds to the bait list.
				if(FishData.lastWeight < 100.0D)
					gc.drawString("\u0436\u0438\u0432\u0435\u0446", 35, 185, 20);
				else
					gc.drawString("\u0432\u0437\u044f\u0442\u044c", 35, 185, 20);

				gc.drawString("\u043e\u0442\u043f\u0443\u0441\u0442\u0438\u0442\u044c", 114, 185, 20);

				// A weight above the stored record for this fish draws its name in red.
				if(FishData.lastWeight > FishData.weights[FishData.hookedFish])
					gc.setColor(255, 0, 0);

				gc.drawString(FishData.fishNames[FishData.hookedFish], 120, 128, 17);

				if(lightCatch)
					gc.drawString("" + (int)FishData.lastWeight + " \u0433\u0440", 120, 155, 17);
				else
					gc.drawString("" + FishData.lastWeight / 1000.0D + " \u043a\u0433", 120, 155, 17);

				gc.drawImage(animalImages[FishData.hookedFish], 120, 88, 3);
				gc.setColor(100, 180, 0);

				// The chosen option is redrawn in green over its black label.
				if(choiceIndex == 0)
				{
					if(FishData.lastWeight < 100.0D)
						gc.drawString("\u0436\u0438\u0432\u0435\u0446", 35, 185, 20);
					else
						gc.drawString("\u0432\u0437\u044f\u0442\u044c", 35, 185, 20);
				}

				if(choiceIndex == 1)
					gc.drawString("\u043e\u0442\u043f\u0443\u0441\u0442\u0438\u0442\u044c", 114, 185, 20);

				// Each failure flag draws its own box over the result and sleeps 500 ms; the next
				// key dismisses it.
				if(fishEscaped)
				{
					drawMessage("\u0440\u044b\u0431\u0430", "\u0441\u043e\u0440\u0432\u0430\u043b\u0430\u0441\u044c", gc);
					pause(500);
				}

				if(resultCode == 1)
				{
					drawMessage("\u043b\u0435\u0441\u043a\u0430", "\u043f\u043e\u0440\u0432\u0430\u043b\u0430\u0441\u044c", gc);
					pause(500);
				}

				if(resultCode == 2)
				{
					drawMessage("\u0443\u0434\u043e\u0447\u043a\u0430", "\u0441\u043b\u043e\u043c\u0430\u043d\u0430", gc);
					pause(500);
				}

				if(resultCode == 3)
				{
					drawMessage("\u043a\u0430\u0442\u0443\u0448\u043a\u0430", "\u0441\u043b\u043e\u043c\u0430\u043d\u0430", gc);
					pause(500);
				}
			}

			if(uiState == 6)
			{
				// An empty drawMessage gives the frame for the three depth options at y 90, 130
				// and 170; the highlight at 88 + optionOffset lines up with optionIndex.
				drawMessage(" ", " ", gc);
				gc.setColor(170, 70, 8);
				gc.fillRect(35, 88 + optionOffset, 170, 20);
				gc.setColor(148, 56, 8);
				gc.drawRect(35, 88 + optionOffset, 170, 20);
				gc.setColor(0, 0, 0);
				gc.drawString("\u043d\u0430\u0445\u043b\u044b\u0441\u0442", 120, 90, 17);
				gc.drawString("\u0432 \u043f\u043e\u043b\u0432\u043e\u0434\u044b", 120, 130, 17);
				gc.drawString("\u0441\u043e \u0434\u043d\u0430", 120, 170, 17);
			}

			gc.setColor(0, 0, 0);
		}

		gc.setColor(200, 255, 255);
	}

	/**
	 * Handles one key for the menu or the current uiState. In game mode a shared tail then saves
	 * on -6, cycles selectedSlot on 0 and syncs menuIndex and iconX to the selected slot. Negative
	 * codes are paired with digits: -1 with 2 for up, -2 with 8 for down, -3 with 4 for left, -4
	 * with 6 for right and -5 with 5 for select; 48, 35 and 42 are the 0, # and * keys.
	 */
	public final void keyPressed(int key)
	{
		if(inMenu)
		{
			// currentSet and scrollOffset move together and are clamped to 0..7 and 0..196, which
			// keeps scrollOffset at currentSet * 28.
			if(key == -1 || key == 50)
			{
				scrollOffset -= 28;
				--FishData.currentSet;
			}

			if(key == -2 || key == 56)
			{
				scrollOffset += 28;
				++FishData.currentSet;
			}

			if(scrollOffset < 0)
				scrollOffset = 0;

			if(scrollOffset > 196)
				scrollOffset = 196;

			if(FishData.currentSet < 0)
				FishData.currentSet = 0;

			if(FishData.currentSet > 7)
				FishData.currentSet = 7;

			if(key == -5 || key == 53)
			{
				// Selection needs the collectionComplete value from the last paint and a set no
				// other rod holds. startCast loads the set's stats at once, so the bait list and
				// casting use them.
				if(collectionComplete && !chosenFlags[FishData.currentSet])
				{
					if(selectedSlot == 1)
					{
						slotItems[1] = FishData.currentSet;
						startCast(slotItems[1], 1);
						rod1Placed = true;
					}

					if(selectedSlot == 2)
					{
						slotItems[2] = FishData.currentSet;
						startCast(slotItems[2], 2);
						rod2Placed = true;
					}

					if(selectedSlot == 3)
					{
						slotItems[3] = FishData.currentSet;
						startCast(slotItems[3], 3);
						rod3Placed = true;
					}

					chosenFlags[FishData.currentSet] = true;
					inMenu = false;
					uiState = 1;
					scrollOffset = 0;
				}
			}

			// 9 leaves to the main menu, and reset drops all images and sprites.
			if(key == 57)
			{
				FishData.currentSet = 0;
				scrollOffset = 0;
				inMenu = true;
				uiState = 1;
				running = false;
				reset();
				midlet.menu();
			}
		}
		else
		{
			if(uiState == 1)
			{
				if(key == -1 || key == 50)
				{
					// Moves only the selected float, 10 px per press; the layoutSlots call at the
					// end of this block clamps it.
					if(selectedSlot == 1)
						slot1Y -= 10;

					if(selectedSlot == 2)
						slot2Y -= 10;

					if(selectedSlot == 3)
						slot3Y -= 10;
				}

				if(key == -2 || key == 56)
				{
					if(selectedSlot == 1)
						slot1Y += 10;

					if(selectedSlot == 2)
						slot2Y += 10;

					if(selectedSlot == 3)
						slot3Y += 10;
				}

				if(key == -4 || key == 54)
				{
					if(selectedSlot == 1)
						slot1X += 10;

					if(selectedSlot == 2)
						slot2X += 10;

					if(selectedSlot == 3)
						slot3X += 10;
				}

				if(key == -3 || key == 52)
				{
					if(selectedSlot == 1)
						slot1X -= 10;

					if(selectedSlot == 2)
						slot2X -= 10;

					if(selectedSlot == 3)
						slot3X -= 10;
				}

				// Casting clamps the positions, resets gameLogic, snaps all three sprites to their
				// float points on frame 0 and marks the selected rod cast, then enters aimPhase
				// and uiState 3. The uiState 3 block below sees this same key, so in lure mode it
				// sets pendingLift at once.
				if(key == -5 || key == 53)
				{
					if(FishData.allSounds || FishData.castSound)
						midlet.zabrosSound.play();

					layoutDirty = true;
					layoutSlots();
					midlet.gameLogic.reset();
					firstSprite.setPosition(sprite1X, sprite1Y);
					firstSprite.setFrame(0);
					secondSprite.setPosition(sprite2X, sprite2Y);
					secondSprite.setFrame(0);
					thirdSprite.setPosition(sprite3X, sprite3Y);
					thirdSprite.setFrame(0);
					midlet.gameLogic.refresh();

					// Above baitType 34 no rod is marked cast, so the run loop uses the lift branch
					// instead of startCast.
					if(rod1Placed && selectedSlot == 1 && FishData.baitType < 35)
						rod1Cast = true;

					if(rod2Placed && selectedSlot == 2 && FishData.baitType < 35)
						rod2Cast = true;

					if(rod3Placed && selectedSlot == 3 && FishData.baitType < 35)
						rod3Cast = true;

					aimPhase = true;
					uiState = 3;
				}

				// 7 opens the bait list with the first entry highlighted.
				if(key == 55)
				{
					FishData.menuIndex = 0;
					uiState = 2;
				}

				if(key == 57)
				{
					uiState = 1;
					running = false;
					reset();
					FishData.currentSet = 0;
					midlet.menu();
				}

				// # returns to the set menu and frees only the selected slot's set; the other rods
				// keep theirs.
				if(key == 35)
				{
					inMenu = true;
					FishData.currentSet = 0;

					if(selectedSlot == 1 && rod1Placed)
					{
						rod1Placed = false;
						chosenFlags[slotItems[1]] = false;
					}

					if(selectedSlot == 2 && rod2Placed)
					{
						rod2Placed = false;
						chosenFlags[slotItems[2]] = false;
					}

					if(selectedSlot == 3 && rod3Placed)
					{
						rod3Placed = false;
						chosenFlags[slotItems[3]] = false;
					}
				}

				// * opens the depth options with the selected set's current value highlighted.
				if(key == 42)
				{
					int l = slotStates[slotItems[selectedSlot]];
					optionIndex = l;

					if(l == 0)
						optionOffset = 0;

					if(l == 1)
						optionOffset = 40;

					if(l == 2)
						optionOffset = 80;

					uiState = 6;
				}

				// Clamps after any move and clears the out-of-bait box.
				layoutSlots();
				showTimeout = false;
			}

			if(uiState == 2)
			{
				// Right stops at selectedHook, the last filled entry; left is clamped to 0 below.
				if((key == -4 || key == 54) && FishData.menuIndex < FishData.selectedHook)
					FishData.menuIndex += 1;

				if(key == -3 || key == 52)
					FishData.menuIndex -= 1;

				if(key == -5 || key == 53)
				{
					// Assigns the highlighted bait to the selected slot's set. hookSizesList gives
					// the bait type, and setFlags keeps the list index that later bites and
					// removeCaughtEntry charge.
					FishData.setRanks[slotItems[selectedSlot]] = FishData.hookSizesList[FishData.menuIndex];
					FishData.setFlags[slotItems[selectedSlot]] = FishData.menuIndex;
					FishData.baitType = FishData.setRanks[slotItems[selectedSlot]];
					layoutDirty = true;
					uiState = 1;
				}

				if(FishData.menuIndex < 0)
					FishData.menuIndex = 0;

				if(FishData.menuIndex > FishData.hookNames.length - 1)
					FishData.menuIndex = FishData.hookNames.length - 1;

				// In this state 0 calls gameLogic.feed; the tail skips the slot cycle in uiState
				// 2.
				if(key == 48)
					midlet.gameLogic.feed();
			}

			if(uiState == 3)
			{
				// 9 and 7 both cancel the cast. removeCaughtEntry runs first and startCast then
				// reloads the set's stats, so a bait whose count ran out is cleared before the
				// reload.
				if(key == 57)
				{
					uiState = 1;
					biteActive = false;
					aimPhase = false;
					removeCaughtEntry();

					if(selectedSlot == 1)
					{
						rod1Cast = false;
						baseX = slot1X;
						baseY = slot1Y;
					}

					if(selectedSlot == 2)
					{
						rod2Cast = false;
						baseX = slot2X;
						baseY = slot2Y;
					}

					if(selectedSlot == 3)
					{
						rod3Cast = false;
						baseX = slot3X;
						baseY = slot3Y;
					}

					startCast(slotItems[selectedSlot], selectedSlot);
				}

				if(key == 55)
				{
					uiState = 2;
					biteActive = false;
					aimPhase = false;
					removeCaughtEntry();

					if(selectedSlot == 1)
					{
						rod1Cast = false;
						baseX = slot1X;
						baseY = slot1Y;
					}

					if(selectedSlot == 2)
					{
						rod2Cast = false;
						baseX = slot2X;
						baseY = slot2Y;
					}

					if(selectedSlot == 3)
					{
						rod3Cast = false;
						baseX = slot3X;
						baseY = slot3Y;
					}

					startCast(slotItems[selectedSlot], selectedSlot);
				}

				// In lure mode the select key only holds the lure down, and bites come from run's
				// lure branch.
				if(FishData.baitType > 34)
				{
					if(key == -5 || key == 53)
						pendingLift = true;
				}
				else
				{
					// A strike counts only inside the window and on the rod being bitten; run
					// turns strikeQueued into the fight on its next tick.
					if((key == -5 || key == 53) && biteReady && biteActive && activeSlot == selectedSlot)
					{
						strikeQueued = true;
						animPlaying = false;
					}

					// A press before the window loses the bite: the animation stops and every
					// sprite goes back to frame 0.
					if((key == -5 || key == 53) && !biteReady && biteActive)
					{
						animPlaying = false;
						biteActive = false;
						firstSprite.setFrame(0);
						secondSprite.setFrame(0);
						thirdSprite.setFrame(0);
					}
				}
			}

			if(uiState == 4)
			{
				// The press only starts reeling; keyReleased counts the release toward biteWait
				// and wears down the tackle.
				if(key == -5 || key == 53)
					reelingHeld = true;

				// 9 abandons the fight and clears the bar and both counts.
				if(key == 57)
				{
					strikeQueued = false;
					tensionPhase = false;
					layoutDirty = true;
					biteWait = 0;
					pressCount = 0;
					fishEscaped = false;
					uiState = 1;
					tensionRed = 0;
					tensionLevel = 0;
					tensionGreen = 255;
					removeCaughtEntry();
				}
			}

			if(uiState == 5)
			{
				// Take stores the catch only when no failure happened and the fish did not escape.
				if((key == -5 || key == 53) && choiceIndex == 0)
				{
					if(resultCode == 0 && !fishEscaped)
					{
						// A heavier fish replaces the per-species record with its weight, place,
						// sprite coordinates and bait label.
						if(FishData.lastWeight > FishData.weights[FishData.hookedFish])
						{
							FishData.weights[FishData.hookedFish] = FishData.lastWeight;
							FishData.placeNames[FishData.hookedFish] = FishData.waterPlaces[FishData.selectedRow];
							FishData.spriteX[FishData.hookedFish] = FishData.spriteRows[FishData.baitType];
							FishData.spriteY[FishData.hookedFish] = FishData.spriteCols[FishData.baitType];
							FishData.fishBaits[FishData.hookedFish] = FishData.baitLabels[FishData.baitType];
						}

						// Small fish become live bait instead of going into the keepnet
						if(FishData.lastWeight < 100.0D)
						{
							boolean alreadyExists = false;

							// This runs only while selectedHook is below the last index, so with a
							// full list the fish is not stored. Each entry already bearing the
							// under-100 label gets one more unit; if there is none, a new entry is
							// appended after selectedHook with count 1, bait type 14 and icon at
							// (27, 54).
							if(FishData.selectedHook != FishData.hookNames.length - 1)
							{
								for(int l = 0; l < FishData.hookNames.length; ++l)
								{
									if(FishData.hookNames[l].equals("\u0436\u0438\u0432\u0435\u0446"))
									{
										++FishData.hookCostsList[l];
										alreadyExists = true;
									}
								}

								if(!alreadyExists)
								{
									++FishData.selectedHook;
									FishData.hookNames[FishData.selectedHook] = "\u0436\u0438\u0432\u0435\u0446";
									FishData.hookCostsList[FishData.selectedHook] = 1;
									FishData.hookSizesList[FishData.selectedHook] = 14;
									FishData.hookCounts[FishData.selectedHook] = 27;
									FishData.hookPrices[FishData.selectedHook] = 54;
								}
							}
						}
						else
						{
							KeepnetCanvas sadScreen = midlet.sadScreen;

							// The keepnet holds keepnetSize fish. pending is set both when it is
							// already full and right after the last slot has been filled.
							if(sadScreen.lastIndex == FishData.keepnetSize - 1)
								sadScreen.pending = true;
							else
							{
								// The fish's price goes into FishData.catchPrices at the same
								// index as its keepnet entry.
								++sadScreen.lastIndex;
								sadScreen.regionX[sadScreen.lastIndex] = FishData.spriteRows[FishData.baitType];
								sadScreen.regionY[sadScreen.lastIndex] = FishData.spriteCols[FishData.baitType];
								sadScreen.extras[sadScreen.lastIndex] = FishData.baitLabels[FishData.baitType];
								sadScreen.weights[sadScreen.lastIndex] = FishData.lastWeight;
								sadScreen.titles[sadScreen.lastIndex] = FishData.fishNames[FishData.hookedFish];
								sadScreen.imageIndices[sadScreen.lastIndex] = FishData.hookedFish;
								sadScreen.places[sadScreen.lastIndex] = FishData.waterPlaces[FishData.selectedRow];
								FishData.catchPrices[sadScreen.lastIndex] = FishData.fishPrice;
							}

							if(sadScreen.lastIndex == FishData.keepnetSize - 1)
								sadScreen.pending = true;
						}
					}

					layoutDirty = true;
					uiState = 1;
					resultCode = 0;
					removeCaughtEntry();
				}

				// Release stores nothing.
				if((key == -5 || key == 53) && choiceIndex == 1)
				{
					layoutDirty = true;
					uiState = 1;
					resultCode = 0;
					removeCaughtEntry();
				}

				if(key == -4 || key == 54)
					choiceIndex = 1;

				if(key == -3 || key == 52)
					choiceIndex = 0;

				// Any key in the result box resets the bar and the reel hold.
				tensionRed = 0;
				tensionLevel = 0;
				tensionGreen = 255;
				reelingHeld = false;

				// After a failure or an escape, any key returns to uiState 1.
				if(resultCode == 1 || resultCode == 2 || resultCode == 3 || fishEscaped)
				{
					layoutDirty = true;
					uiState = 1;
					resultCode = 0;
					fishEscaped = false;
				}

				// Emptied tackle ends the session: run's loop stops, the images are dropped and
				// the main menu is shown.
				if(needsRefresh)
				{
					running = false;
					reset();
					FishData.currentSet = 0;
					scrollOffset = 0;
					inMenu = true;
					midlet.menu();
					needsRefresh = false;
				}

				pressCount = 0;
				biteWait = 0;
			}

			if(uiState == 6)
			{
				// optionOffset moves 40 px per step with optionIndex, and both are clamped below
				// to 0..2 and 0..80.
				if(key == -1 || key == 50)
				{
					optionOffset -= 40;
					--optionIndex;
				}

				if(key == -2 || key == 56)
				{
					optionOffset += 40;
					++optionIndex;
				}

				if(key == -5 || key == 53)
				{
					// The choice is stored for the selected slot's set and takes effect at the
					// next startCast.
					slotStates[slotItems[selectedSlot]] = optionIndex;
					uiState = 1;
				}

				if(optionIndex < 0)
				{
					optionIndex = 0;
					optionOffset = 0;
				}

				if(optionIndex > 2)
				{
					optionIndex = 2;
					optionOffset = 80;
				}
			}

			// -6 saves through the midlet's record store in any game state.
			if(key == -6)
				midlet.recordStore.save();

			// 0 cycles 1, 2, 3, 1 everywhere except the bait list.
			if(uiState != 2 && key == 48)
				++selectedSlot;

			if(selectedSlot > 3)
				selectedSlot = 1;

			// Keeps the bait icon on the selected set's bait, except while browsing the list.
			if(uiState != 2)
				FishData.menuIndex = FishData.setFlags[slotItems[selectedSlot]];

			if(selectedSlot == 1)
				iconX = sprite1X;

			if(selectedSlot == 2)
				iconX = sprite2X;

			if(selectedSlot == 3)
				iconX = sprite3X;
		}

		repaint();
	}

	/**
	 * Releasing the select key ends a reel pull in uiState 4. It counts toward biteWait and wears
	 * down the set: setDepths drops by reelDrag, which lowers the rating in resolveCatch's rod
	 * check, and setRatios drops by pullRate, which lowers the bar limit. In lure mode the release
	 * stops the lure sinking.
	 */
	public final void keyReleased(int key)
	{
		if((key == -5 || key == 53) && uiState == 4)
		{
			reelingHeld = false;
			++pressCount;
			FishData.setDepths[slotItems[activeSlot]] -= reelDrag;
			FishData.setRatios[slotItems[activeSlot]] -= pullRate;
		}

		if((key == -5 || key == 53) && uiState == 3 && FishData.baitType > 34)
			pendingLift = false;
	}
}
