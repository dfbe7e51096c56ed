import java.util.TimerTask;

public final class GameTimerTask extends TimerTask
{
	private Midlet midlet;
	GameTimerTask(Midlet midlet2)
	{
		midlet = midlet2;
	}
    //Таймер времени
	public final void run()
	{
		FishData.minuteUnits += 5;
		if(FishData.minuteUnits == 10)
		{
			FishData.minuteTens++;
			FishData.minuteUnits = 0;
		}
		if(FishData.minuteTens == 6)
		{
			FishData.hour++;
			FishData.minuteTens = 0;
		}
		if(FishData.hour == 24)
		{
			FishData.weekday++;
			FishData.hour = 0;
            // Progress is saved once per step, and only when saveOn is set.
            if(FishData.saveOn) midlet.recordStore.save();
		}
		if(FishData.weekday == 8)
		{
			FishData.weekday = 1;
		}
		// True only on the tick that wraps weekday back to 1, so dayCount counts full weeks.
		if(FishData.weekday == 1 && FishData.hour == 0 && FishData.minuteTens == 0 && FishData.minuteUnits == 0)
		{
			FishData.dayCount++;
		}
		if(FishData.dayCount > 150) {
			FishData.dayCount = 0;
			midlet.gameLogic.restock();
		}
		// night stays set from hour 22 until it reaches 5.
		if(FishData.hour == 22)
		{
			FishData.night = true;
		}
		if(FishData.hour == 5)
		{
			FishData.night = false;
		}
		
		//timer control
		
	     if((FishData.hour == 4) && (FishData.minuteTens==2)){
	        midlet.gameLogic.startMorning();
            FishData.dayPart=1;
		}
		if((FishData.hour == 10) && (FishData.minuteTens==2)){
	        midlet.gameLogic.startDay();
			FishData.dayPart=2;
		}
		if((FishData.hour == 16) && (FishData.minuteTens==2)){
	        midlet.gameLogic.startEvening();
			FishData.dayPart=3;

		}
        if((FishData.hour == 22) && (FishData.minuteTens==2)){
	        midlet.gameLogic.startNight();
			FishData.dayPart=4;
		}
		
		// Each fading feed level drops 0.003 per tick, down to 0, and its feed ratio follows. Any
		// other species counts feedTicks down to 0 and is then marked fading.
		for(int i=0; i < GameLogic.feedLevels.length; i++)
	      if(GameLogic.feedFading[i])
		   {
	         GameLogic.feedLevels[i]-=0.003;
	         if(GameLogic.feedLevels[i]<0.0) GameLogic.feedLevels[i]=0.0;
	         FishData.feedRatios[i]=(GameLogic.feedGains[i]*GameLogic.feedLevels[i]);
		   }
	      else {
	         --GameLogic.feedTicks[i];
	         if(GameLogic.feedTicks[i]<0) GameLogic.feedTicks[i] = 0;
	         if(GameLogic.feedTicks[i]==0) GameLogic.feedFading[i]=true;
	      }

		if(FishData.onPermit)
		{
			// The pause ends only when permitTicks runs out and the canvas is not in state 4 or 5. Until
			// then permitTicks keeps dropping.
			if(--FishData.permitTicks <= 0 && midlet.fishingCanvas.uiState!= 4 && midlet.fishingCanvas.uiState!= 5)
			{
		        FishData.permitTicks = 0;
				FishData.onPermit = false;
				FishData.waterIndex = 0;
				midlet.fishingCanvas.uiState = 1;
				midlet.menuScreen.screenState = 1;
				midlet.fishingCanvas.running = false;
				midlet.fishingCanvas.reset();
				FishData.currentSet = 0;
				midlet.menu();
			
			}
		}
	}
}
