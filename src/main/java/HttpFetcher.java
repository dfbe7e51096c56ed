/*
 * Downloads the whole body of an HTTP URL as one UTF-8 string, closing the reader and connection
 * after a full read; an I/O failure while opening or reading gives null.
 */
import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpFetcher
{
	private InputStreamReader reader;
	private HttpConnection connection;
	public final String fetchText(String url)
	{
		String text = null;
		try
		{
			connection = (HttpConnection)Connector.open(url, Connector.READ_WRITE, true);
			reader = new InputStreamReader(connection.openInputStream(), "UTF-8");
			int i;
			// The inner loop runs until read() gives -1, so this outer loop always ends after one
			// pass.
			do
            {
				StringBuffer stringbuffer = new StringBuffer();
				i = 0;
				while(i != -1)
				{
					i = reader.read();
					// The -1 that ends the stream is not part of the text
					if(i != -1)
						stringbuffer.append((char)i);
				}
				text = stringbuffer.toString();
			} while(i != -1);
			try{
		        if(reader != null)
			    {
			        reader.close();
				}
			    if(connection != null)
				{
				    connection.close();
				}
				// A failure while closing still returns the text already read.
				return text;
			}
			catch(IOException ioexception)
			{
				return text;
			}
		}
		catch(IOException ioexception)
		{
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		return text;
	}
}
