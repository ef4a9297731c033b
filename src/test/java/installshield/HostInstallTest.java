/*
 * Drives the Frame1 wizard page by page against a data.zip in the working folder and then inspects
 * the destination. It checks installed files, the uninst*.isu record lists, agent.ini and
 * redundant.ini, and the generated launcher and service scripts. The cases cover a typical
 * install, an advanced install with a chosen component set, customize.sets, language.sets, the
 * companion installer, the remote-debug launcher, and cancelling before and during the install.
 * Helpers from TestSupport such as next, answer, waitFor and lastExit carry the dialog and exit
 * handling.
 */
package installshield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class HostInstallTest extends TestSupport
{
	String dest;

	/** A data.zip with files of every component of this host, and one of no component. */
	void dataZip() throws Exception
	{
		// the agent folder that installcomponentslist gives this host
		String agents = "agents/" + (System.getProperty("os.arch").indexOf("64") == -1 ? "linux.x86" : "linux.x64");
		// The root agent uses the same platform suffix under npc/, e.g. agents/linux.x64 becomes
		// npc/linux.x64.
		String npc = agents.replace("agents/", "npc/");
		// Arguments alternate entry name and content; other/readme.txt belongs to no component and
		// must appear nowhere in the destination.
		zip(new File("data.zip"),
				"gui/JnpcClient.jar", "console", "gui/index.jnlp", "<jnlp/>",
				"gui/help/index.html", "help", "gui/help/sub/page.html", "page", "gui/help/Page$1.html", "inner",
				"gui/fork/linux/forkjava", "fork",
				agents + "/newAgent.jar", "agent", agents + "/libIFTNRC.so", "lib",
				npc + "/Jnpc.jar", "root agent",
				"sys/uninstallshield.jar", "uninstaller", "sys/configure.jar", "configure",
				"other/readme.txt", "of no component");
	}

	/** Welcome, licence, then the install type page with a fresh destination. */
	void toInstallType(boolean remoteDebug) throws Exception
	{
		// Two Next presses pass the welcome and licence pages.
		newFrame(remoteDebug);
		// A fresh temp destination per test keeps files and records of different runs apart.
		dest = Files.createTempDirectory("host").toString();
		next();
		next();
		onEdt(() -> frame.txtBasicOrAdvInstallDir.setText(dest));
	}

	/** Clicks Next on the last page and waits for the install to end with its closing message. */
	void installFromLastPage() throws Exception
	{
		// Next on the last page starts the install, which ends with the install_msg_46 dialog;
		// after OK the stop button reads Finish.
		next();
		assertEquals("Setup - Installing", frame.getTitle());
		assertEquals(frame.getProperty("install_msg_46"), answer(JOptionPane.OK_OPTION));
		assertEquals("Finish", frame.butStop.getText());
		assertEquals("Installation complete.", frame.labInstallComponent.getText());
	}

	File f(String path)
	{
		return new File(dest, path);
	}

	List<String> records(String list) throws Exception
	{
		List<String> out = new ArrayList<String>();
		// Doubled separators are collapsed so record lines compare equal to File.getPath(), which
		// never contains them.
		for (String line : Files.readAllLines(f(list).toPath()))
			out.add(line.replace("//", "/"));
		return out;
	}

	@Test
	public void typicalInstallWritesFilesRecordsConfigAndScripts() throws Exception
	{
		dataZip();
		toInstallType(false);
		// an older, longer file from an install in master mode
		write(f("bin/redundant.ini"), "ENABLE=1\nRESTART_MODE=0\nREDUNDANCY_PORT=58635\nREDUNDANCY_CONN_TIMEOUT_TIMES=3\n"
				+ "REDUNDANCY_CFG_SYNC_SEC=300\nREDUNDANCY2=10.0.0.2\nREDUNDANCY1=10.0.0.1\nREDUNDANCY_ROLE=master\n");
		// The pre-written redundant.ini is longer than the new one, so the endsWith check below
		// proves the old tail, such as its REDUNDANCY_ROLE line, was truncated.
		next();
		installFromLastPage();

		// gui/ entries land at the destination root, agent and npc entries in bin, sys entries at
		// the root.
		for (String p : new String[] { "JnpcClient.jar", "index.jnlp", "help/index.html", "help/sub/page.html", "help/Page$1.html",
				"fork/linux/forkjava", "bin/newAgent.jar", "bin/libIFTNRC.so", "bin/Jnpc.jar", "uninstallshield.jar",
				"configure.jar" })
			assertTrue(p, f(p).isFile());
		assertEquals("agent", read(f("bin/newAgent.jar")));
		// The no-component file is absent both under its zip path and under a stripped name.
		assertFalse(f("other/readme.txt").exists());
		assertFalse(f("readme.txt").exists());

		// every file written is listed where it really is
		List<String> all = records("uninst.isu");
		// Every F record must name a file that exists.
		for (String line : all)
			if (line.startsWith("F "))
				assertTrue(line, new File(line.substring(2)).isFile());
		for (String p : new String[] { "help/sub/page.html", "bin/newAgent.jar", "raidmanager.sh", "uninstall.sh",
				"bin/raid-agent.sh", "bin/ndmp-server.sh", "bin/recover-agent.sh", "bin/root-agent.sh" })
			assertTrue(p, all.contains("F " + f(p).getPath()));
		// Per-component lists: uninst_0 holds console files, uninst_1 agent files, uninst_3 root
		// agent files, uninst_4 the uninstaller.
		assertTrue(records("uninst_0.isu").contains("F " + f("help/index.html").getPath()));
		assertTrue(records("uninst_1.isu").contains("F " + f("bin/newAgent.jar").getPath()));
		assertTrue(records("uninst_3.isu").contains("F " + f("bin/Jnpc.jar").getPath()));
		assertTrue(records("uninst_4.isu").contains("F " + f("uninstallshield.jar").getPath()));

		// agent.ini should point PRIMARY at this host on port 58632, with HOST1 as "<host>, 58633"
		// and SECONDARY on 58633 polling every 10.
		String host = InetAddress.getLocalHost().getHostAddress();
		IniFile agent = new IniFile(f("cfg/agent.ini").getPath());
		assertEquals(host, agent.GetPrivateProfileString("PRIMARY", "IPADDR"));
		assertEquals("58632", agent.GetPrivateProfileString("PRIMARY", "PORT"));
		assertEquals(host + ", 58633", agent.GetPrivateProfileString("PRIMARY", "HOST1"));
		assertEquals("58633", agent.GetPrivateProfileString("SECONDARY", "PORT"));
		assertEquals("10", agent.GetPrivateProfileString("SECONDARY", "EVENT_POLL_TIME"));
		String redundant = read(f("bin/redundant.ini"));
		// A typical install turns redundancy off and blanks both peer addresses.
		assertTrue(redundant, redundant.startsWith("ENABLE=0\n") && redundant.endsWith("\nREDUNDANCY2=\nREDUNDANCY1=\n"));

		// the install leaves none of its uninstall lists open
		for (File fd : new File("/proc/self/fd").listFiles())
			assertFalse(fd.getCanonicalPath(), fd.getCanonicalPath().endsWith(".isu"));

		String java = System.getProperty("java.home") + "/bin/java";
		// The launcher changes to the destination with a trailing slash, starts java with a fixed
		// class path, discards all output and runs in the background.
		assertEquals("cd \"" + dest + "/\";\"" + java + "\" -Xmx512m -XX:+ForceTimeHighResolution -classpath"
				+ " \"JnpcClient.jar:jh.jar:log4j.jar:jfreechart-1.0.8.jar:jcommon-1.0.12.jar:l2fprod-common-all.jar\""
				+ " newSANMgrPortal.Application1 > /dev/null 2>&1 &", read(f("raidmanager.sh")));
		assertTrue(read(f("uninstall.sh")).contains("-cp uninstallshield.jar uninstallshield.Application1 \"" + dest + "/\""));
		String service = read(f("bin/raid-agent.sh"));
		assertTrue(service.startsWith("#!/bin/sh\n### BEGIN INIT INFO\n"));
		// The start branch loads sg before changing to the bin folder.
		assertTrue(service.contains("if [ \"$1\" = \"start\" ] ; then\nmodprobe sg > /dev/null 2>&1\ncd \"" + dest + "/bin\";"));
		assertTrue(service.contains("newagent.Agent"));
		// Each service script must be executable.
		for (String p : new String[] { "bin/raid-agent.sh", "bin/ndmp-server.sh", "bin/recover-agent.sh", "bin/root-agent.sh" })
			assertTrue(p, f(p).canExecute());

		// Finish ends the program without asking
		try
		{
			// ExitTrapped is caught so the test goes on after the frame's exit; no confirmation is
			// asked, so lastExit must read 0.
			frame.Exit();
		}
		catch (ExitTrapped e)
		{
		}
		assertEquals(Integer.valueOf(0), lastExit);
	}

	@Test
	public void advancedInstallsOnlyTheTickedComponents() throws Exception
	{
		dataZip();
		toInstallType(false);
		// Advanced makes the next page the component list.
		onEdt(() -> frame.rbutAdvancedInstall.setSelected(true));
		next();
		// Each click toggles a row; rows start ticked, so clicking rows 0 and 2 leaves the console
		// out.
		clickComponent(0);
		clickComponent(2);
		next();
		// With the agent ticked in an advanced install, a Centralized Management page follows;
		// here it is set to master with the peer at 127.0.0.1.
		assertEquals("Setup - Centralized Management", frame.getTitle());
		onEdt(() -> {
			frame.rbutCmMaster.setSelected(true);
			frame.txtCmSip.setText("127.0.0.1");
		});
		installFromLastPage();

		assertFalse(f("JnpcClient.jar").exists());
		assertFalse(f("help").exists());
		assertFalse(f("raidmanager.sh").exists());
		assertTrue(f("bin/newAgent.jar").isFile() && f("bin/Jnpc.jar").isFile() && f("uninstallshield.jar").isFile());
		// Advanced installs write agent_in.ini with in-band off and record it in the agent
		// component's list uninst_1.
		assertTrue(read(f("bin/cfg/agent_in.ini")).contains("\nAGENT_INBAND_SUPPORT=false"));
		assertTrue(records("uninst_1.isu").contains("F " + f("bin/cfg/agent_in.ini").getPath()));
		String redundant = read(f("bin/redundant.ini"));
		String host = InetAddress.getLocalHost().getHostAddress();
		// In master mode REDUNDANCY1 is this host, REDUNDANCY2 the peer, and ENABLE becomes 1.
		assertTrue(redundant, redundant.startsWith("ENABLE=1\n")
				&& redundant.contains("\nREDUNDANCY2=127.0.0.1\nREDUNDANCY1=" + host + "\nREDUNDANCY_ROLE=master\n"));
	}

	@Test
	public void customizeSetsReplaceDefaultsAndBringTheirFiles() throws Exception
	{
		dataZip();
		// logo.png is copied from the resources so that the logo-pic key names a real file.
		Files.copy(Frame1.class.getResourceAsStream("logo.png"), new File("logo.png").toPath());
		// vendor and install-folder give the proposed folder /usr/local/custom/storage; RAID-Agent
		// renames component 1; the three zip keys bring extra files, replacement help and icons.
		write(new File("customize.sets"), "Title1=Custom Setup\nvendor=custom\ninstall-folder=storage\n"
				+ "RAID-Agent=Custom Agent\nlogo-pic=logo.png\nother-data=other.zip\nRAIDWatch-help=help.zip\n"
				+ "icon-files=icons.zip\n");
		zip(new File("other.zip"), "extra/notes.txt", "notes");
		zip(new File("help.zip"), "start.html", "new help");
		zip(new File("icons.zip"), "icon9.png", "icon");
		newFrame(false);
		assertEquals("Custom Setup", frame.getTitle());
		next();
		next();
		assertEquals("/usr/local/custom/storage", frame.txtBasicOrAdvInstallDir.getText());
		dest = Files.createTempDirectory("custom").toString();
		onEdt(() -> frame.txtBasicOrAdvInstallDir.setText(dest));
		next();
		// Element 1 of the component model is the agent row, now with the custom label.
		assertEquals("Custom Agent", ((javax.swing.JCheckBox) frame.lsmdComponent.getElementAt(1)).getText());
		onEdt(() -> {
			// Slave mode takes the master's IP.
			frame.rbutCmSlave.setSelected(true);
			frame.txtCmMip.setText("127.0.0.1");
		});
		installFromLastPage();

		// customize.sets itself is copied into the destination.
		assertTrue(read(f("customize.sets")).startsWith("Title1=Custom Setup"));
		assertTrue(f("logo.png").isFile() && f("bin/newAgent.jar").isFile());
		assertEquals("notes", read(f("extra/notes.txt")));
		assertEquals("new help", read(f("help/start.html")));
		// help.zip replaces the whole help folder, so the page from data.zip is gone.
		assertFalse("the old help is replaced", f("help/sub/page.html").exists());
		assertEquals("icon", read(f("icon9.png")));
		List<String> all = records("uninst.isu");
		for (String p : new String[] { "customize.sets", "logo.png", "extra/notes.txt", "help/start.html", "icon9.png" })
			assertTrue(p, all.contains("F " + f(p).getPath()));
		// In slave mode REDUNDANCY1 is the master's IP and the role is slave.
		assertTrue(read(f("bin/redundant.ini")).contains("\nREDUNDANCY1=127.0.0.1\nREDUNDANCY_ROLE=slave\n"));
	}

	@Test
	public void languageSetsReplaceTheEnglishTexts() throws Exception
	{
		// language.sets overrides only the keys it lists; Back keeps its English text.
		write(new File("language.sets"), "Next=Weiter >\nCancel=Abbrechen\n");
		newFrame(false);
		assertEquals("Weiter >", frame.butNext.getText());
		assertEquals("Abbrechen", frame.butStop.getText());
		assertEquals("< Back", frame.butBack.getText());
	}

	@Test
	public void companionInstallerRunsAfterTheInstallWithItsMode() throws Exception
	{
		dataZip();
		// The companion installer is looked for at this path under the working folder.
		File companion = new File("ConfigCenter/ConfigCenterSource4lin/install.jar");
		companion.getParentFile().mkdirs();
		Manifest m = new Manifest();
		m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		m.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "installshield.CompanionMain");
		// The jar holds only a manifest whose Class-Path points at the test classes, so
		// CompanionMain runs from it.
		m.getMainAttributes().put(Attributes.Name.CLASS_PATH,
				new File(CompanionMain.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toURI().toString());
		new JarOutputStream(new FileOutputStream(companion), m).close();

		toInstallType(false);
		onEdt(() -> frame.rbutAdvancedInstall.setSelected(true));
		next();
		// there and back again before choosing
		back();
		// Going back and forward again must keep the component rows usable; clicking rows 1 and 3
		// then leaves out the agent and the root agent.
		next();
		clickComponent(1);
		clickComponent(3);
		next();
		installFromLastPage();

		assertFalse(f("bin/newAgent.jar").exists());
		String javaHome = System.getProperty("java.home");
		// CompanionMain writes its arguments into its working folder, so this shows it ran in the
		// jar's folder and got destination, java.home and the mode Config. It also shows its flood
		// of output on both pipes was drained.
		assertEquals(dest + "\n" + javaHome + "\nConfig", read(new File(companion.getParentFile(), "companion.args")));
	}

	@Test
	public void remoteDebugLauncherCarriesTheDebugOptions() throws Exception
	{
		dataZip();
		toInstallType(true);
		next();
		installFromLastPage();
		// The remote-debug launcher drops -XX:+ForceTimeHighResolution and adds JDWP options
		// listening on port 1044 after the class path.
		assertTrue(read(f("raidmanager.sh")).contains(" -Xmx512m -classpath \"JnpcClient.jar:jh.jar:log4j.jar:"
				+ "jfreechart-1.0.8.jar:jcommon-1.0.12.jar:l2fprod-common-all.jar\" -Xdebug"
				+ " -Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=1044 newSANMgrPortal.Application1"));
	}

	@Test
	public void cancelDuringTheInstallRollsBack() throws Exception
	{
		dataZip();
		toInstallType(false);
		next();
		next();
		// The install is stopped once the label shows install_msg_21, when agent files already
		// exist, so rollback has real files to remove.
		waitFor(() -> frame.getProperty("install_msg_21").equals(frame.labInstallComponent.getText()));
		assertTrue(f("bin/newAgent.jar").isFile());
		// invokeLater lets this thread answer the confirm dialog the click opens.
		SwingUtilities.invokeLater(() -> frame.butStop.doClick());
		assertEquals(frame.getProperty("MsgExitSetupConfirm"), answer(JOptionPane.YES_OPTION));
		// After YES, install_msg_35 is shown; rollback must remove every installed file and
		// uninst.isu itself.
		assertEquals(frame.getProperty("install_msg_35"), answer(JOptionPane.OK_OPTION));
		waitFor(() -> lastExit != null);

		assertFalse(f("uninst.isu").exists());
		for (String p : new String[] { "JnpcClient.jar", "help/index.html", "bin/newAgent.jar", "bin/Jnpc.jar", "uninstallshield.jar" })
			assertFalse(p, f(p).exists());
		// The install was stopped before the service scripts were written.
		assertFalse("the install stopped before the services", f("bin/raid-agent.sh").exists());
		assertEquals(Integer.valueOf(0), lastExit);
	}

	@Test
	public void cancelBeforeTheInstallAsksFirst() throws Exception
	{
		newFrame(false);
		Boolean[] result = new Boolean[1];
		// Exit runs on its own thread because it waits on a modal confirm dialog; NO makes it
		// return false without exiting.
		Thread t = new Thread(() -> result[0] = frame.Exit());
		t.start();
		assertEquals(frame.getProperty("MsgExitSetupConfirm"), answer(JOptionPane.NO_OPTION));
		t.join();
		assertFalse(result[0]);
		assertEquals(null, lastExit);
		t = new Thread(() -> {
			try
			{
				frame.Exit();
			}
			catch (ExitTrapped e)
			{
			}
		});
		t.start();
		// YES ends the program with status 0.
		answer(JOptionPane.YES_OPTION);
		t.join();
		assertEquals(Integer.valueOf(0), lastExit);
	}
}
