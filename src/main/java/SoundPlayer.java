import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer
{
	private Player player;
	private String fileName;
	/**
	 * Loads a player from /sound/ and prefetches it, so play() can start without delay. On an
	 * unknown extension nothing changes.
	 */
	public final void load(String name)
	{
    	// The sound already loaded is kept as it is
    	if(name.equals(fileName)) return;
		String contentType = null;
		if(name.indexOf(".wav") >= 0) contentType = "audio/x-wav";
		if(name.indexOf(".mp3") >= 0) contentType = "audio/mpeg";
		// Checks run in order, so the last matching extension decides the content type.
		if(name.indexOf(".mid") >= 0) contentType = "audio/midi";
		if(contentType == null){
			System.out.println("Unknown audio file type. Check extension/.");
            return;
		}
		try
		{
			InputStream inputstream = getClass().getResourceAsStream("/sound/" + name);
			// A file missing from /sound/ gets the not-found message below
			if(inputstream == null) throw new IOException(name);
			// The player of an earlier load is released before it is replaced
			if(player != null) player.close();
			player = null;
			fileName = null;
			player = Manager.createPlayer(inputstream, contentType);
			player.realize();
			player.prefetch();
            inputstream.close();
            // fileName is updated only after the player was created, realized and prefetched.
            fileName = name;
		}
		catch(MediaException mediaexception)
		{
			// A player that could not be made ready is not kept for play()
			if(player != null) player.close();
			player = null;
			System.out.println("Media exception");
		}
		catch(IOException ioexception)
		{
			System.out.println("Music file not found");
		}
	}
	public final void play()
	{
		// Does nothing until a load() has set a player.
		if(player != null){
			try{
		    	player.start();
		    }catch(MediaException mediaexception){
		    	System.out.println("Media exception on play sound");
		    }
		}
	}
}
