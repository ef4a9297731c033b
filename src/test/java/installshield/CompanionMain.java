package installshield;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays the companion installer in the tests: fills both output pipes well past their size, then
 * writes its arguments to companion.args in its working folder.
 */
public class CompanionMain
{
	public static void main(String[] args) throws Exception
	{
		for (int i = 0; i < 5000; i++)
		{
			System.out.println("companion output line " + i);
			System.err.println("companion error line " + i);
		}
		Files.write(Paths.get("companion.args"), String.join("\n", args).getBytes());
	}
}
