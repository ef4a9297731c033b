/*
 * Runs the installer's main class with -o in a child JVM whose os.name is overridden and whose
 * working folder is a temp folder holding a built data.zip. It then checks the printed output and
 * the files under the destination. Agent files for the chosen system should land in bin, and the
 * in-band flag should be off; with no data.zip, or on Linux, nothing should be created.
 */
package installshield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** -o runs in a child JVM, where os.name can name another system. */
public class AgentOnlyInstallTest
{
	File work;

	/**
	 * Builds "java -Dos.name=<osName> -cp <this class path> installshield.Application1" and
	 * appends args after the five fixed elements: copyOf grows the array by args.length and
	 * arraycopy writes args from index 5.
	 */
	String run(String osName, String... args) throws Exception
	{
		String java = System.getProperty("java.home") + "/bin/java";
		String[] cmd = { java, "-Dos.name=" + osName, "-cp", System.getProperty("java.class.path"), "installshield.Application1" };
		cmd = Arrays.copyOf(cmd, cmd.length + args.length);
		System.arraycopy(args, 0, cmd, 5, args.length);
		// redirectErrorStream merges stderr into stdout, so reading one stream to its end drains
		// both and the child cannot block on a full pipe before waitFor.
		Process p = new ProcessBuilder(cmd).directory(work).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		// Exit code 0 is expected even on the paths that install nothing; the whole output is the
		// failure message.
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	@Test
	public void agentArrivesInBinWithInBandSupportOff() throws Exception
	{
		work = Files.createTempDirectory("agent-only").toFile();
		// The linux.x64 entry lies outside agents/aix.ppc/, so an AIX run must leave it out of
		// bin.
		TestSupport.zip(new File(work, "data.zip"), "agents/aix.ppc/newAgent.jar", "agent",
				"agents/aix.ppc/libCommFunc.so", "lib", "agents/linux.x64/newAgent.jar", "linux agent");
		File dest = new File(work, "dest");
		String out = run("AIX", "-o", dest.getPath());
		assertTrue(out, out.contains("agent installed"));
		assertEquals("agent", TestSupport.read(new File(dest, "bin/newAgent.jar")));
		assertEquals("lib", TestSupport.read(new File(dest, "bin/libCommFunc.so")));
		// The leading newline is needed because Properties.store writes its comment and timestamp
		// lines before the key.
		assertTrue(TestSupport.read(new File(dest, "bin/cfg/agent_in.ini")).contains("\nAGENT_INBAND_SUPPORT=false"));
	}

	@Test
	public void withoutDataZipOrOnAnotherSystemNothingIsInstalled() throws Exception
	{
		work = Files.createTempDirectory("agent-only").toFile();
		File dest = new File(work, "dest");
		String out = run("AIX", "-o", dest.getPath());
		assertTrue(out, out.contains("data.zip not found"));
		// A missing data.zip must not even create the destination folder.
		assertFalse(dest.exists());

		TestSupport.zip(new File(work, "data.zip"), "agents/aix.ppc/newAgent.jar", "agent");
		// data.zip now exists, so the refusal here comes from the system check alone.
		out = run("Linux", "-o", dest.getPath());
		assertTrue(out, out.contains("This function currently does not support Linux"));
		assertFalse(dest.exists());
	}
}
