package installshield;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a child process's output to its end and prints each line with its type, so the child
 * never blocks on a full pipe.
 */
class StreamGobbler extends Thread
{
	InputStream is;
	String type;

	StreamGobbler(InputStream is, String type)
	{
		this.is = is;
		this.type = type;
	}

	public void run()
	{
		try
		{
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = br.readLine()) != null)
				System.out.println(type + ">" + line);
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
}
