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
		FishData.stage += 5;
		if(FishData.stage == 10)
		{
			FishData.score++;
			FishData.stage = 0;
		}
		if(FishData.score == 6)
		{
			FishData.maxCount++;
			FishData.score = 0;
		}
		if(FishData.maxCount == 24)
		{
			FishData.step++;
			FishData.maxCount = 0;
            // Progress is saved once per step, and only when soundOn is set.
            if(FishData.soundOn) midlet.recordStore.save();
		}
		if(FishData.step == 8)
		{
			FishData.step = 1;
		}
		// True only on the tick that wraps step back to 1, so hits counts full 7-step cycles.
		if(FishData.step == 1 && FishData.maxCount == 0 && FishData.score == 0 && FishData.stage == 0)
		{
			FishData.hits++;
		}
		if(FishData.hits > 150) {
			FishData.hits = 0;
			midlet.gameLogic.onWeeksElapsed();
		}
		// gameOver stays set from maxCount 22 until it reaches 5.
		if(FishData.maxCount == 22)
		{
			FishData.gameOver = true;
		}
		if(FishData.maxCount == 5)
		{
			FishData.gameOver = false;
		}
		
		//timer control
		
	     if((FishData.maxCount == 4) && (FishData.score==2)){
	        midlet.gameLogic.startMorning();
            FishData.timer=1;
		}
		if((FishData.maxCount == 10) && (FishData.score==2)){
	        midlet.gameLogic.startDay();
			FishData.timer=2;
		}
		if((FishData.maxCount == 16) && (FishData.score==2)){
	        midlet.gameLogic.startEvening();
			FishData.timer=3;

		}
        if((FishData.maxCount == 22) && (FishData.score==2)){
	        midlet.gameLogic.startNight();
			FishData.timer=4;
		}
		
		// Each depleted level drops 0.003 per tick, down to 0, and its slot ratio follows. Any
		// other slot counts recoverTicks down to 0 and is then marked depleted.
		for(int i=0; i < GameLogic.levels.length; i++)
	      if(GameLogic.depleted[i])
		   {
	         GameLogic.levels[i]-=0.003;
	         if(GameLogic.levels[i]<0.0) GameLogic.levels[i]=0.0;
	         FishData.slotRatios[i]=(GameLogic.maxLevels[i]*GameLogic.levels[i]);
		   }
	      else {
	         --GameLogic.recoverTicks[i];
	         if(GameLogic.recoverTicks[i]<0) GameLogic.recoverTicks[i] = 0;
	         if(GameLogic.recoverTicks[i]==0) GameLogic.depleted[i]=true;
	      }

		if(FishData.paused)
		{
			// The pause ends only when tempo runs out and the canvas is not in state 4 or 5. Until
			// then tempo keeps dropping.
			if(--FishData.tempo <= 0 && midlet.fishingCanvas.uiState!= 4 && midlet.fishingCanvas.uiState!= 5)
			{
		        FishData.tempo = 0;
				FishData.paused = false;
				FishData.misses = 0;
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
