/**
 * Static tables shared across the game. Arrays of the same length are parallel and indexed the
 * same way: every 85-slot array uses the fish index of fishNames, every 30-slot group shares one
 * item index, and every 8-slot group shares the set index of setLabels.
 */
public final class FishData
{
    //Данные рыб: координаты спрайта наживки, наживка, вес в граммах, место
    static int[]spriteX=new int[85];static int[]spriteY=new int[85];static String[]fishBaits=new String[85];static double[]weights=new double[85];static String[]placeNames=new String[85];

    /**
     * In each 30-slot group a selected index of -1 means nothing is chosen. The Dirty flag goes
     * with the group on the same line.
     */
    static String[]rodNames=new String[30];static double[]rodPowers=new double[30];static int[]rodCosts=new int[30];static int selectedRod=-1;static boolean rodDirty=false;

    static String[]lineNames=new String[30];static int[]lineCosts=new int[30];static int[]lineStrengths=new int[30];static int selectedLine=-1;static boolean lineDirty=false;

    static String[]gearNames=new String[30];static int[]gearLevels=new int[30];static int[]gearSizes=new int[30];static int[]gearPrices=new int[30];static int[]gearCounts=new int[30];static int selectedGear=-1;static boolean gearDirty=false;

    //Наборы
    static String[]setLabels={"набор 1","набор 2","набор 3","набор 4","набор 5","набор 6","набор 7","набор 8"};
    /**
     * The set arrays hold eight slots to match setLabels; changing the number of sets means
     * resizing all of them.
     */
    static String[]setNames=new String[8];static double[]setWeights=new double[8];static double[]setDepths=new double[8];static int[]setCosts=new int[8];static String[]setTitles=new String[8];static int[]setLevels=new int[8];static int[]setBaits=new int[8];static int[]setHooks=new int[8];static double[]setRatios=new double[8];static String[]setDescriptions=new String[8];
    static double[]setRodPowers=new double[8];static int[]setRodCosts=new int[8];
    static String[]setGearNames=new String[8];static int[]setGearLevels=new int[8];static int[]setGearSizes=new int[8];static int[]setGearPrices=new int[8];static int[]setGearCounts=new int[8];

    static String[] spotNames=new String[30];static double[] spotDepths=new double[30];static double[] spotSpeeds=new double[30];static int[] spotCounts=new int[30];static int selectedSpot=-1;static boolean spotDirty=false;
    static String[] baitNames=new String[30];static int[] baitCosts=new int[30];static int[] baitPower=new int[30];static int[] baitLimits=new int[30];static double[] baitRatios=new double[30];static int selectedBait=-1; static boolean baitDirty=false;
    
    //ДАННЫЕ ПО ПРОФИЛЮ
    static int recordCount=0;static int[] recordList=new int[60];static int cash=0;static int experience=0;static int level=0;static int multiplier=1;static int startMoney=3000;static double rodWeight=0.0;static double userWeight=0.0;static double maxWeight=0.0;static int catchCount=0;
    
    //ПРОЧЕЕ
    static String[]weekdayLabels={"o","ПН ","ВТ ","СР ","ЧТ ","ПТ ","СБ ","ВС "};
    /**
     * Seven slots, one per day. weekdayLabels starts with a placeholder, so its days run from
     * index 1 to 7.
     */
    static String[]dayLabels=new String[7];
    
    //ДАННЫЕ ПО ИГРЕ
    static int stage=5;
    static int score=0;
    static int maxCount=8;
    static int step=1;
    static int sound=0;
    static int lastKey=0;
    static int timer=0;
	static int mode=0;
	static int combo=0;
	static int coins=0;
	static int ticks=0;
	static int lives=0;
	static int counter=0;
	static int bonus=0;
	static int hits=0;
	static int misses=0;
	static int frame=0;
	static int frameLimit=60;
	static boolean paused=false;
	static boolean active=true;
	static boolean gameOver=false;
	static boolean showHints=true;
	static boolean showTips=true;
	static boolean musicOn=true;
	static boolean sfxOn=true;
	static boolean vibrate=true;
	static boolean autoSave=true;
	static boolean allowRetry=true;
	static boolean useSmallFont=true;

    /**
     * Forty-eight per-fish counters, each indexed by the fish index like fishNames.
     */
    static int[]fishStat01=new int[85];static int[]fishStat02=new int[85];static int[]fishStat03=new int[85];static int[]fishStat04=new int[85];
    static int[]fishStat05=new int[85];static int[]fishStat06=new int[85];static int[]fishStat07=new int[85];static int[]fishStat08=new int[85];
    static int[]fishStat09=new int[85];static int[]fishStat10=new int[85];static int[]fishStat11=new int[85];static int[]fishStat12=new int[85];
    static int[]fishStat13=new int[85];static int[]fishStat14=new int[85];static int[]fishStat15=new int[85];static int[]fishStat16=new int[85];
    static int[]fishStat17=new int[85];static int[]fishStat18=new int[85];static int[]fishStat19=new int[85];static int[]fishStat20=new int[85];
    static int[]fishStat21=new int[85];static int[]fishStat22=new int[85];static int[]fishStat23=new int[85];static int[]fishStat24=new int[85];
    static int[]fishStat25=new int[85];static int[]fishStat26=new int[85];static int[]fishStat27=new int[85];static int[]fishStat28=new int[85];
    static int[]fishStat29=new int[85];static int[]fishStat30=new int[85];static int[]fishStat31=new int[85];static int[]fishStat32=new int[85];
    static int[]fishStat33=new int[85];static int[]fishStat34=new int[85];static int[]fishStat35=new int[85];static int[]fishStat36=new int[85];
    static int[]fishStat37=new int[85];static int[]fishStat38=new int[85];static int[]fishStat39=new int[85];static int[]fishStat40=new int[85];
    static int[]fishStat41=new int[85];static int[]fishStat42=new int[85];static int[]fishStat43=new int[85];static int[]fishStat44=new int[85];
    static int[]fishStat45=new int[85];static int[]fishStat46=new int[85];static int[]fishStat47=new int[85];static int[]fishStat48=new int[85];
    static double[]fishRates=new double[85];

    //ТАБЛИЦЫ ИГРЫ
    //Названия рыб
    static String[]fishNames={"карась","плотва","пескарь","ёрш","карп","краснопёрка","окунь","рак","ротан","лещ","жерех","толстолобик","сазан","подлещик","судак","берш","щука","осётр","белый амур","сом","налим","линь","карась золотой","густера","черепаха","лягушка","уклейка","голавль","усач","тарань","белоглазка","покрышка","вобла","карп голый","карп зеркальный","чехонь","язь","сапог","подуст","руч. форель","кумжа","рыбец","шемая","бычок","вьюн","елец","ленок","моллюск","муксун","нельма","омуль","пелядь","пыжьян","ряпушка","сиг","стерлядь","таймень","тугун","хариус","чир","горчак","верховка","щиповка","минога","канальный сомик","белуга","севрюга","вырезуб","угорь","тюлька","кета","сима","мальма","голец","гольян","пеструшка","тупорылый ленок","кунджа","писуч","навага","синец","балтийс. лосось","семга","речная камбала","корюшка"};

    /**
     * rodModelNames, descriptions, rodPowerTable and rodPriceTable are parallel, 12 entries each,
     * and must stay the same length.
     */
    static String[]rodModelNames={"latun","karbit","kasta","moon","defi","litei","cama","galant","sodi","zodiac","dudiz","bisma"};
	
    static String[]descriptions={"обычная","обычная","обычная","обычная","обычная","обычная","мононить","мононить","мононить","мононить","мононить","мононить"};
    
    /**
     * Rod power and price both rise with the index, so a higher index is a stronger and dearer
     * rod.
     */
    static double[]rodPowerTable={2,4,6,9,12,15,20,23,27,30,33,37};

    static int[]rodPriceTable={100,200,300,500,800,1500,3000,5000,7000,10000,13000,17000};

    /**
     * The reel power and price tables are parallel, 6 entries each.
     */
    static double[]reelPowerTable={3,6,12,20,30,40};
    static int[]reelPriceTable={150,600,1500,5000,15000,40000};
	
    /**
     * The tackle tables are parallel, 5 entries each.
     */
    static String[]tackleNames={"berg","giran","voder","solek","long"};
    static int[]tackleLevels={1,2,3,4,5};
    static int[]tackleSizes={12,16,20,30,50};
    static int[]tacklePrices={150,500,1500,6000,20000};
    
    /**
     * numberLabels and numberIds are parallel, 10 entries each; the ids run from 1, not 0.
     */
    static String[]numberLabels={"номер 1","номер 2","номер 3","номер 4","номер 5","номер 6","номер 7","номер 8","номер 9","номер 10"};
    
    static int[]numberIds={1,2,3,4,5,6,7,8,9,10};

	/**
	 * Ten ascending thresholds, the same count as numberLabels.
	 */
	static int[]thresholds={50,100,150,200,300,500,800,1200,3000,5000};

    /**
     * Indexed by bait type like baitTypeNames, 39 entries; slot 0 is the placeholder and costs 0.
     */
    static int[]baitPriceTable={0,30,20,30,50,60,40,70,40,120,80,50,50,100,120,150,180,80,300,100,80,400,70,50,150,60,80,200,350,380,100,400,80,50,60,70,100,80,300};

    //Названия наживок
    static String[]baitTypeNames={"o","червь","хлеб","тесто","мотыль","кукуруза","опарыш","сыр","зелень","лягушка","мясо","короед","горошек","картофель","живец","муха","геркулес","икра","кузнечик","манка","ручейник","бойл","жук","раковая шея","креветка","краб мясо","кус рыбы","хирономида","капуста","макароны","макуха","моллюск","перловка","поденка","помидоры","вращалка","колебалка","твистер","воблер"};

    //Координаты спрайтов наживок
    static int[]baitSpriteX={0,0,27,54,81,108,135,0,27,54,81,108,135,0,27,0,27,54,81,108,135,0,27,54,81,108,135,0,27,54,81,108,135,0,27,54,81,108,135};
    static int[]baitSpriteY={189,0,0,0,0,0,0,27,27,27,27,27,27,54,54,81,81,81,81,81,81,108,108,108,108,108,108,135,135,135,135,135,135,162,162,54,54,54,54};
}
