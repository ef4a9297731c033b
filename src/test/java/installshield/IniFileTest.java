/*
 * Checks IniFile parsing, saving and case handling. Parsing covers case-folded names, splitting at
 * the first '=', duplicate keys, and lines outside a section. Saving covers removed keys and
 * sections and overwriting a longer file. Writes in any case must replace the existing key.
 */
package installshield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class IniFileTest
{
	@Test
	public void parseUpperCasesNamesAndSplitsAtTheFirstEqualsWithoutItsSpaces() throws Exception
	{
		File f = File.createTempFile("agent", ".ini");
		// The text holds a key before any section, a comment, a section name padded with spaces, a
		// value containing '=', a duplicate PORT and an empty section name followed by a key.
		TestSupport.write(f, "orphan=1\n# comment\n[ Primary ]\nIpAddr=10.0.0.1\na = b=c\nPORT=1\nPORT=2\n[]\nlost=x\n");
		IniFile ini = new IniFile(f.getPath());
		// Section and key names match in any case, and the spaces inside the brackets are trimmed.
		assertEquals("10.0.0.1", ini.GetPrivateProfileString("primary", "ipaddr"));
		// "a = b=c" splits at the first '=' and trims the spaces around it.
		assertEquals("b=c", ini.GetPrivateProfileString("PRIMARY", "a"));
		// The later duplicate wins.
		assertEquals("2", ini.GetPrivateProfileString("PRIMARY", "PORT"));
		// A key read before any section belongs to no section, so the default comes back.
		assertEquals("none", ini.GetPrivateProfileString("PRIMARY", "orphan", "none"));
		// A key after "[]" is not added to the section before it.
		assertNull(ini.GetPrivateProfileString("PRIMARY", "lost"));
		assertNull(ini.GetPrivateProfileString("SECONDARY", "PORT"));
	}

	@Test
	public void saveWritesWhatIsLeftAndNothingStale() throws Exception
	{
		// The cfg folder does not exist yet, so save must create it.
		File f = new File(Files.createTempDirectory("ini").toFile(), "cfg/agent.ini");
		IniFile ini = new IniFile(f.getPath());
		// Removing from a section that does not exist returns 0; removing an existing key returns
		// 1.
		assertEquals(0, ini.WritePrivateProfileString("PRIMARY", null, null));
		ini.WritePrivateProfileString("PRIMARY", "IPADDR", "127.0.0.1");
		ini.WritePrivateProfileString("PRIMARY", "HOST1", "127.0.0.1, 58633");
		ini.WritePrivateProfileString("SECONDARY", "PORT", "58633");
		assertEquals(1, ini.WritePrivateProfileString("PRIMARY", "HOST1", null));
		ini.save();
		// Blank lines and a STALE section are appended behind IniFile's back, so the second save
		// must rewrite the whole file, leaving none of that tail.
		TestSupport.write(f, TestSupport.read(f) + "\n\n\n[STALE]\nLONG=xxxxxxxxxxxxxxxxxxxxxxxx\n");

		// A null key removes the whole section.
		ini.WritePrivateProfileString("SECONDARY", null, null);
		ini.save();
		IniFile back = new IniFile(f.getPath());
		assertEquals("127.0.0.1", back.GetPrivateProfileString("PRIMARY", "IPADDR"));
		assertNull(back.GetPrivateProfileString("PRIMARY", "HOST1"));
		assertNull(back.GetPrivateProfileString("SECONDARY", "PORT"));
		assertNull(back.GetPrivateProfileString("STALE", "LONG"));
	}

	@Test
	public void writeInAnyCaseIsReadBackAndReplacesTheKey() throws Exception
	{
		File f = new File(Files.createTempDirectory("ini").toFile(), "agent.ini");
		IniFile ini = new IniFile(f.getPath());
		ini.WritePrivateProfileString("Secondary", "Port", "58633");
		ini.WritePrivateProfileString("SECONDARY", "port", "58634");
		assertEquals("58634", ini.GetPrivateProfileString("secondary", "PORT"));
		ini.save();
		// The saved text is exact: one upper-cased section and one key, with IniFile.EOL line
		// ends.
		assertEquals("[SECONDARY]\nPORT=58634\n", TestSupport.read(f).replace(IniFile.EOL, "\n"));
	}
}
