/*
 * Unpacks this OS's agent files from data.zip in the working folder into destination/bin, then
 * writes bin/cfg/agent_in.ini. install() first fills an empty destination from
 * defaultDestination(), which merges the bundled default.sets with an optional customize.sets.
 * Failures are printed, not thrown.
 */
package installshield;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Agent-only install without a window (-o): unpacks the RAID agent of this OS from data.zip into
 * destination/bin and turns in-band support off in bin/cfg/agent_in.ini.
 */
public class InstallOBFAgent
{
	String destination;

	public InstallOBFAgent(String destination)
	{
		this.destination = destination;
	}

	public void install()
	{
		File zip = new File("data.zip");
		if (!zip.isFile())
		{
			System.out.println("data.zip not found in " + zip.getAbsoluteFile().getParent() + ", nothing installed");
			return;
		}
		try
		{
			// A null destination would throw here and end up in the catch below as a failed
			// install.
			if (destination.length() == 0)
				destination = defaultDestination();
			// the folder of component 1 in installcomponentslist
			String osName = System.getProperty("os.name").toUpperCase();
			// Any OS not starting with HP-UX, Linux included, takes aix.ppc. The trailing slash
			// keeps the prefix test from matching a folder such as agents/hp_ux2.
			String agentDir = (osName.startsWith("HP-UX") ? "agents/hp_ux" : "agents/aix.ppc") + "/";
			File bin = new File(destination, "bin");
			System.out.println("installing the agent from " + agentDir + " into " + bin);
			ZipInputStream zis = new ZipInputStream(new FileInputStream(zip));
			ZipEntry ze;
			byte[] buf = new byte[10240];
			while ((ze = zis.getNextEntry()) != null)
			{
				if (ze.isDirectory() || !ze.getName().startsWith(agentDir))
					continue;
				// The prefix is stripped, so agents/aix.ppc/lib/a.so lands at bin/lib/a.so.
				File target = new File(bin, ze.getName().substring(agentDir.length()));
				target.getParentFile().mkdirs();
				System.out.println("  " + target);
				FileOutputStream os = new FileOutputStream(target);
				int n;
				// read returns -1 at the end of the current entry, not of the whole archive.
				while ((n = zis.read(buf)) != -1)
					os.write(buf, 0, n);
				os.close();
			}
			zis.close();
			// as geneOutBandFlushOnlyIni writes it
			File cfg = new File(bin, "cfg");
			cfg.mkdirs();
			Properties prop = new Properties();
			prop.setProperty("AGENT_INBAND_SUPPORT", "false");
			BufferedWriter fos = new BufferedWriter(new FileWriter(new File(cfg, "agent_in.ini")));
			prop.store(fos, "Agent Configuration Table");
			fos.close();
			System.out.println("in-band support off: " + new File(cfg, "agent_in.ini"));
			System.out.println("agent installed");
		}
		catch (Exception e)
		{
			// Files written before the failure are left in place.
			e.printStackTrace();
			System.out.println("agent install failed");
		}
	}

	/**
	 * The folder the wizard proposes on Unix-like systems: /usr/local/[vendor/]install-folder.
	 */
	String defaultDestination() throws Exception
	{
		Properties sets = new Properties();
		InputStream in = Frame1.class.getResourceAsStream("default.sets");
		sets.load(in);
		in.close();
		// Loaded second, so its keys replace those of default.sets.
		if (new File("customize.sets").isFile())
		{
			in = new FileInputStream("customize.sets");
			sets.load(in);
			in.close();
		}
		// With vendor=V and no install-folder this gives /usr/local/V/acmeware.
		String myVendor = sets.getProperty("install-folder", "acmeware");
		if (sets.getProperty("vendor") != null)
			myVendor = sets.getProperty("vendor") + File.separator + myVendor;
		return File.separator + "usr" + File.separator + "local" + File.separator + myVendor;
	}
}
