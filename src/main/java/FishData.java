/**
 * Holds the game's shared state and fixed tables as static fields with no methods, so the rest of
 * the program reads and writes them directly. Most data is kept as parallel arrays, where entries
 * at the same index across one group describe one item, such as a fish, a rod, a line, a set or a
 * bait. The per-fish arrays have 85 slots, one for each name in fishNames, and RecordsCanvas reads
 * fishNames, weights, placeNames, spriteX and spriteY by one shared index. The fixed tables are
 * filled where they are declared, and the remaining fields start zero-filled, null or at their
 * start values.
 */
public final class FishData
{
    //Данные рыб: координаты спрайта наживки, наживка, вес в граммах, место
    static int[]spriteX=new int[85];static int[]spriteY=new int[85];static String[]fishBaits=new String[85];static double[]weights=new double[85];static String[]placeNames=new String[85];

    /**
     * Rod slots, 30 wide. selectedRod starts at -1, outside every array index. The line, hook,
     * spot and bait groups below follow the same pattern: parallel arrays, a selected index at -1
     * and a dirty flag at false.
     */
    static String[]rodNames=new String[30];static double[]rodPowers=new double[30];static int[]rodCosts=new int[30];static int selectedRod=-1;static boolean rodDirty=false;

    static String[]lineNames=new String[30];static int[]lineCosts=new int[30];static int[]lineStrengths=new int[30];static int selectedLine=-1;static boolean lineDirty=false;

    static String[]hookNames=new String[30];static int[]hookCostsList=new int[30];static int[]hookSizesList=new int[30];static int[]hookCounts=new int[30];static int[]hookPrices=new int[30];static int selectedHook=-1;static boolean hookDirty=false;

    //Наборы
    static String[]setLabels={"набор 1","набор 2","набор 3","набор 4","набор 5","набор 6","набор 7","набор 8"};
    /**
     * Each set array has 8 entries, one per label in setLabels, so index k across them describes
     * set k+1.
     */
    static String[]setNames=new String[8];static double[]setWeights=new double[8];static double[]setDepths=new double[8];static int[]setCosts=new int[8];static String[]setTitles=new String[8];static int[]setLevels=new int[8];static int[]setBaits=new int[8];static int[]setHooks=new int[8];static double[]setRatios=new double[8];static String[]setDescriptions=new String[8];
    static double[]setSpeeds=new double[8];static int[]setCounts=new int[8];
    static String[]setIcons=new String[8];static int[]setMaxes=new int[8];static int[]setMins=new int[8];static int[]setFlags=new int[8];static int[]setRanks=new int[8];

    static String[] spotNames=new String[30];static double[] spotDepths=new double[30];static double[] spotSpeeds=new double[30];static int[] spotCounts=new int[30];static int selectedSpot=-1;static boolean spotDirty=false;
    static String[] baitNames=new String[30];static int[] baitCosts=new int[30];static int[] baitPower=new int[30];static int[] baitLimits=new int[30];static double[] baitRatios=new double[30];static int selectedBait=-1; static boolean baitDirty=false;
    //Набор на пруду и в рюкзаке (0..7), слот наживки на пруду, места текущего водоёма
    static int currentSet=0;static int menuIndex=0;static String[]waterPlaces={"п"};
    
    //ДАННЫЕ ПО ПРОФИЛЮ
    static int recordCount=0;static int[] catchPrices=new int[60];static int fishPrice=0;static int hookedFish=0;static int baitType=0;static int selectedRow=1;static int money=3000;static double rodLoad=0.0;static double lastWeight=0.0;static double lineStrength=0.0;static int reelValue=0;
    
    //ПРОЧЕЕ
    static String[]weekdayLabels={"o","ПН ","ВТ ","СР ","ЧТ ","ПТ ","СБ ","ВС "};
    /**
     * dayLabels has 7 slots. weekdayLabels has 8 because its index 0 is a placeholder and indexes
     * 1 to 7 run from Monday to Sunday, which fits weekday starting at 1.
     */
    static String[]dayLabels=new String[7];
    
    //ДАННЫЕ ПО ИГРЕ
    static int minuteUnits=5;
    static int minuteTens=0;
    static int hour=8;
    static int weekday=1;
    static int sound=0;
    static int lastKey=0;
    static int dayPart=0;
	static int mode=0;
	static int floatY=0;
	static int playerId=0;
	static int ticks=0;
	static int lives=0;
	//Тики, оставшиеся у купленной путевки
	static int permitTicks=0;
	static int counter=0;
	static int bonus=0;
	static int dayCount=0;
	static int waterIndex=0;
	static int floatX=0;
	/**
	 * keepnetSize starts at 60, the same as the length of catchPrices.
	 */
	static int keepnetSize=60;
	static boolean onPermit=false;
	static boolean saveOn=true;
	static boolean night=false;
	/**
	 * allSounds, each per-event sound flag and vibration all start switched on.
	 */
	static boolean allSounds=true;
	static boolean buySound=true;
	static boolean castSound=true;
	static boolean biteSound=true;
	static boolean lineSound=true;
	static boolean rodSound=true;
	static boolean newsSound=true;
	static boolean vibration=true;

    /**
     * Per-slot arrays, each with 85 entries like the fish tables and zero-filled at start.
     * feedRatios below has the same length.
     */
    static int[]slotTypes=new int[85];static int[]slotCounts=new int[85];static int[]slotAges=new int[85];static int[]slotHealth=new int[85];
    static int[]slotLevels=new int[85];static int[]slotTimers=new int[85];static int[]slotSeeds=new int[85];static int[]slotStates=new int[85];
    static int[]slotFlags=new int[85];static int[]slotScores=new int[85];static int[]slotBaits=new int[85];static int[]slotRods=new int[85];
    static int[]slotDepths=new int[85];static int[]slotWeights=new int[85];static int[]slotMarks=new int[85];static int[]slotLinks=new int[85];
    static int[]slotGroups=new int[85];static int[]slotRanks=new int[85];static int[]slotPositions=new int[85];static int[]slotSizes=new int[85];
    static int[]slotColors=new int[85];static int[]slotTints=new int[85];static int[]slotOffsets=new int[85];static int[]slotIndexes=new int[85];
    static int[]slotSpeeds=new int[85];static int[]slotPhases=new int[85];static int[]slotBoosts=new int[85];static int[]slotDamages=new int[85];
    static int[]slotCosts=new int[85];static int[]slotYields=new int[85];static int[]slotRewards=new int[85];static int[]slotPoints=new int[85];
    static int[]slotTimes=new int[85];static int[]slotEvents=new int[85];static int[]slotIcons=new int[85];static int[]slotKinds=new int[85];
    static int[]slotModes=new int[85];static int[]slotSpans=new int[85];static int[]slotLimits=new int[85];static int[]slotBanks=new int[85];
    static int[]slotPaths=new int[85];static int[]slotLabels=new int[85];static int[]slotCodes=new int[85];static int[]slotTiers=new int[85];
    static int[]slotBands=new int[85];static int[]slotBits=new int[85];static int[]slotNotes=new int[85];static int[]slotSteps=new int[85];
    static double[]feedRatios=new double[85];

    //ТАБЛИЦЫ ИГРЫ
    //Названия рыб
    static String[]fishNames={"карась","плотва","пескарь","ёрш","карп","краснопёрка","окунь","рак","ротан","лещ","жерех","толстолобик","сазан","подлещик","судак","берш","щука","осётр","белый амур","сом","налим","линь","карась золотой","густера","черепаха","лягушка","уклейка","голавль","усач","тарань","белоглазка","покрышка","вобла","карп голый","карп зеркальный","чехонь","язь","сапог","подуст","руч. форель","кумжа","рыбец","шемая","бычок","вьюн","елец","ленок","моллюск","муксун","нельма","омуль","пелядь","пыжьян","ряпушка","сиг","стерлядь","таймень","тугун","хариус","чир","горчак","верховка","щиповка","минога","канальный сомик","белуга","севрюга","вырезуб","угорь","тюлька","кета","сима","мальма","голец","гольян","пеструшка","тупорылый ленок","кунджа","писуч","навага","синец","балтийс. лосось","семга","речная камбала","корюшка"};

    /**
     * lineTypes, descriptions, hookSizes and costList are parallel, 12 entries each,
     * and must stay the same length.
     */
    static String[]lineTypes={"latun","karbit","kasta","moon","defi","litei","cama","galant","sodi","zodiac","dudiz","bisma"};
	
    /**
     * descriptions splits the 12 lines into two kinds: the first six and the last six.
     */
    static String[]descriptions={"обычная","обычная","обычная","обычная","обычная","обычная","мононить","мононить","мононить","мононить","мононить","мононить"};
    
    /**
     * Line strength and price both rise with the index, so a higher index is a stronger and
     * dearer line.
     */
    static double[]hookSizes={2,4,6,9,12,15,20,23,27,30,33,37};

    /**
     * Prices for the 12 lines run from 100 at index 0 to 17000 at index 11.
     */
    static int[]costList={100,200,300,500,800,1500,3000,5000,7000,10000,13000,17000};

    /**
     * The rod tables brandNames, loadLimits and priceList are parallel, 6 entries each.
     */
    static String[]brandNames={"bamboo","kiwi","forel","tiger","shark","titan"};
    /**
     * loadLimits rises with the index like priceList, so the rod with the 40 limit at index 5 is
     * also the dearest, at 40000.
     */
    static double[]loadLimits={3,6,12,20,30,40};
    static int[]priceList={150,600,1500,5000,15000,40000};
	
    /**
     * The water tables lakeNames, levelIndexes, reelValues and rewardList are parallel, 5 entries
     * each. levelIndexes holds the index plus one, so the water at index 0 is level 1.
     */
    static String[]lakeNames={"berg","giran","voder","solek","long"};
    static int[]levelIndexes={1,2,3,4,5};
    static int[]reelValues={12,16,20,30,50};
    static int[]rewardList={150,500,1500,6000,20000};
    
    /**
     * numberLabels, numberIds and thresholds are parallel, 10 entries each. numberIds holds the
     * index plus one, and thresholds rise from 50 to 5000.
     */
    static String[]numberLabels={"номер 1","номер 2","номер 3","номер 4","номер 5","номер 6","номер 7","номер 8","номер 9","номер 10"};
    
    static int[]numberIds={1,2,3,4,5,6,7,8,9,10};

	static int[]thresholds={50,100,150,200,300,500,800,1200,3000,5000};

    /**
     * Indexed by bait type like baitLabels, 39 entries; slot 0 is the placeholder and costs 0.
     */
    static int[]delayTable={0,30,20,30,50,60,40,70,40,120,80,50,50,100,120,150,180,80,300,100,80,400,70,50,150,60,80,200,350,380,100,400,80,50,60,70,100,80,300};

    //Названия наживок
    static String[]baitLabels={"o","червь","хлеб","тесто","мотыль","кукуруза","опарыш","сыр","зелень","лягушка","мясо","короед","горошек","картофель","живец","муха","геркулес","икра","кузнечик","манка","ручейник","бойл","жук","раковая шея","креветка","краб мясо","кус рыбы","хирономида","капуста","макароны","макуха","моллюск","перловка","поденка","помидоры","вращалка","колебалка","твистер","воблер"};

    //Координаты спрайтов наживок
    static int[]spriteRows={0,0,27,54,81,108,135,0,27,54,81,108,135,0,27,0,27,54,81,108,135,0,27,54,81,108,135,0,27,54,81,108,135,0,27,54,81,108,135};
    /**
     * spriteRows and spriteCols also have 39 entries, one per bait type. Their values step by 27,
     * the sprite cell size RecordsCanvas draws, so bait 2 pairs the values 27 and 0.
     */
    static int[]spriteCols={189,0,0,0,0,0,0,27,27,27,27,27,27,54,54,81,81,81,81,81,81,108,108,108,108,108,108,135,135,135,135,135,135,162,162,54,54,54,54};
}
