/*
 * Opens a URL in an external browser by running a platform-specific command. Windows hands the URL
 * to rundll32 without waiting. Mac runs Safari through open and waits for it. Other systems try
 * netscape, then netscape -remote, then mozilla, stopping at the first command that exits with 0.
 * Failures are printed to stderr and never thrown to the caller.
 */
package installshield;

import java.io.IOException;

class BrowserControl
{
	private static final String WIN_ID = "Windows";
	private static final String WIN_PATH = "rundll32";
	private static final String WIN_FLAG = "url.dll,FileProtocolHandler";

	private static final String UNIX_PATH = "netscape";
	private static final String UNIX_FLAG = "-remote openURL";

	private static final String LINUX_PATH = "mozilla";
	private static final String LINUX_FLAG = "-P default";   // need to select user profile

	private static final String MAC_PATH = "open -a";
	private static final String MAC_FLAG = "/Applications/Safari.app/Contents/MacOS/Safari";

	/**
	 * Blocks on Mac and Unix until the launched command exits; Runtime.exec splits the command
	 * string on whitespace, so a URL containing spaces becomes several arguments.
	 */
	public static void displayURL(String url)
	{
		boolean windows = isWindowsPlatform();
		boolean mac     = isMacPlatform();
		String cmd = null;

		try
		{
			if( windows )
			{
				// cmd = 'rundll32 url.dll,FileProtocolHandler <url>'
				cmd = WIN_PATH + " " + WIN_FLAG + " " + url;
				// No waitFor here, so on Windows the method returns as soon as the process starts.
				Runtime.getRuntime().exec(cmd);
			}
			else if( mac )
			{
				// cmd = 'open -a /Applications/Safari.app/Contents/MacOS/Safari <url>'
				int exitCode = 1;
				try
				{
					cmd = MAC_PATH + " " + MAC_FLAG + " " + url;
					System.out.println(cmd);
					// On Mac a nonzero exit or an exception ends the method, because no fallback
					// command is tried.
					exitCode = Runtime.getRuntime().exec(cmd).waitFor();
					if (exitCode == 0)
						return;
				}
				catch (Exception e)
				{
					System.err.println("Error bringing up browser, cmd='" + cmd + "'");
					System.err.println("Caught: " + e);
					// drop through
				}
			}
	        else
			{
				// assume Unix or Linux
				int exitCode = 1;
				try
				{
					cmd = UNIX_PATH + " " + url;
					System.out.println(cmd);
					exitCode = Runtime.getRuntime().exec(cmd).waitFor();
					if (exitCode == 0)
						return;
				}
				catch (Exception e)
				{
					System.err.println("Error bringing up browser, cmd='" + cmd + "'");
					System.err.println("Caught: " + e);
					// drop through
				}

				try
				{
					cmd = UNIX_PATH + " " +
					UNIX_FLAG + "(" + url + ")";
					System.out.println(cmd);

					exitCode = Runtime.getRuntime().exec(cmd).waitFor();
					if (exitCode == 0)
						return;
				}
				catch (Exception e)
				{
					System.err.println("Error bringing up browser, cmd='" + cmd + "'");
					System.err.println("Caught: " + e);
					// drop through
				}

				try
				{
					// Last fallback; if it fails too, the method ends with only the printed
					// messages.
					cmd = LINUX_PATH + " " + LINUX_FLAG + " " + url;  // with the Linux variation
					System.out.println(cmd);
					exitCode = Runtime.getRuntime().exec(cmd).waitFor();
					if (exitCode == 0)
						return;
				}
				catch (Exception e)
				{
					System.err.println("Error bringing up browser, cmd='" + cmd + "'");
					System.err.println("Caught: " + e);
					// drop through
				}
			}
		}
		catch( IOException e )     // catch for Runtime.getRuntime().exec(cmd)
		{
			System.err.println("Could not invoke browser, command=" + cmd);
			System.err.println("Caught: " + e);
		}
	}

	/**
	 * Returns false when os.name is absent; the "Windows" prefix match is case-sensitive.
	 */
	public static boolean isWindowsPlatform() {
		String os = System.getProperty("os.name");

		if( os != null && os.startsWith(WIN_ID) )
			return true;
		else
			return false;
	}

	/**
	 * Compares upper-cased, so "Mac OS X" matches.
	 */
	public static boolean isMacPlatform()
	{
		String os = System.getProperty("os.name").toUpperCase();
		if( os != null && os.startsWith("MAC OS"))
			return true;
		else
			return false;
	}
}
