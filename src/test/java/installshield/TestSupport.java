/*
 * Gives the wizard tests a shared harness. A class-level hook installs a security manager that
 * turns System.exit into an ExitTrapped exception and records the status. Each test builds its
 * Frame1 on the event thread through newFrame, then drives it with next, back and clickComponent,
 * and answer polls for option dialogs that another thread raises. After each test, cleanUp
 * disposes every window and removes the working-folder files and temp-targeted symbolic links that
 * an install run may leave. The zip, read and write helpers build and inspect those files in
 * UTF-8.
 */
package installshield;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Shared by the tests: traps System.exit, drives the wizard on the event thread, answers its
 * dialogs, and keeps the working folder (where the wizard reads data.zip and the .sets files)
 * clean between tests.
 */
public abstract class TestSupport
{
	static class ExitTrapped extends SecurityException
	{
		/**
		 * Exit status that was refused, so a test can tell which code the wizard asked for.
		 */
		final int status;

		ExitTrapped(int status)
		{
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}

	/**
	 * Status of the most recent trapped exit. It is volatile because the exit may come from a
	 * thread other than the test's, and cleanUp resets it to null.
	 */
	static volatile Integer lastExit = null;

	@BeforeClass
	public static void trapExit()
	{
		// Installs only when no manager is set yet, so a manager from an earlier test class stays
		// in place.
		if (System.getSecurityManager() == null)
			System.setSecurityManager(new SecurityManager()
			{
				// Left empty so that every other permission is granted and only exits are checked.
				public void checkPermission(java.security.Permission perm)
				{
				}

				public void checkExit(int status)
				{
					// surefire's own exit at the end of the run goes through
					for (StackTraceElement e : new Throwable().getStackTrace())
						if (!e.getClassName().startsWith("java.") && !e.getClassName().startsWith("installshield.TestSupport"))
						{
							// The first frame outside java.* and this class decides the case: a
							// surefire frame lets the exit through, and any other frame ends the
							// search so the exit is trapped.
							if (e.getClassName().startsWith("org.apache.maven.surefire"))
								return;
							break;
						}
					lastExit = status;
					throw new ExitTrapped(status);
				}
			});
		// Makes sure the working folder, where the tests write their input files, exists.
		new File("").getAbsoluteFile().mkdirs();
	}

	Frame1 frame;

	@After
	public void cleanUp() throws Exception
	{
		lastExit = null;
		// Disposal runs on the event thread, one window at a time, so no test sees the previous
		// test's frame or dialogs.
		for (Window w : Window.getWindows())
			SwingUtilities.invokeAndWait(w::dispose);
		for (String name : new String[] { "data.zip", "customize.sets", "language.sets", "ConfigCenter",
				"other.zip", "help.zip", "icons.zip", "logo.png" })
			delete(new File(name).toPath());
		// the Linux install links its scripts into the rc folders and /usr/bin
		for (String dir : new String[] { "/etc/rc2.d", "/etc/rc3.d", "/etc/rc5.d", "/usr/bin" })
		{
			// listFiles gives null for a missing or unreadable folder, which the loop condition
			// treats as empty. Only links whose target starts with the temp path are removed.
			File[] links = new File(dir).listFiles();
			for (int i = 0; links != null && i < links.length; i++)
				if (Files.isSymbolicLink(links[i].toPath())
						&& Files.readSymbolicLink(links[i].toPath()).toString().startsWith(tmp()))
					links[i].delete();
		}
	}

	static String tmp()
	{
		return new File(System.getProperty("java.io.tmpdir")).getAbsolutePath();
	}

	static void delete(Path p) throws Exception
	{
		// NOFOLLOW_LINKS lets a dangling link still count as present. The walk is sorted in
		// reverse so children are deleted before their folders.
		if (!Files.exists(p, java.nio.file.LinkOption.NOFOLLOW_LINKS))
			return;
		try (Stream<Path> s = Files.walk(p))
		{
			s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
		}
	}

	Frame1 newFrame(boolean remoteDebug) throws Exception
	{
		AtomicReference<Frame1> ref = new AtomicReference<Frame1>();
		// The frame is built on the event thread and kept in frame, which every other helper
		// reads.
		SwingUtilities.invokeAndWait(() -> ref.set(new Frame1(remoteDebug)));
		frame = ref.get();
		return frame;
	}

	void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	void next() throws Exception
	{
		onEdt(() -> frame.butNext.doClick());
	}

	void back() throws Exception
	{
		onEdt(() -> frame.butBack.doClick());
	}

	/** Clicks list entry index of the components page as the mouse does. */
	void clickComponent(int index) throws Exception
	{
		onEdt(() -> {
			frame.lstComponent.setSelectedIndex(index);
			frame.checkboxlist1_mouseClicked(null);
		});
	}

	boolean ticked(int index)
	{
		// Each list entry is a JCheckBox, and its selection is the tick.
		return ((javax.swing.JCheckBox) frame.lsmdComponent.getElementAt(index)).isSelected();
	}

	/** Waits for a dialog, answers it with option and gives back its message. */
	static String answer(int option) throws Exception
	{
		// Polls every 50 ms for up to 30 seconds. The action that raises the dialog must run on
		// another thread, and the message is read before the value is set.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end)
		{
			for (Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing())
				{
					JOptionPane pane = find(((JDialog) w).getContentPane());
					if (pane != null)
					{
						String message = String.valueOf(pane.getMessage());
						SwingUtilities.invokeAndWait(() -> pane.setValue(option));
						return message;
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog came up");
	}

	static JOptionPane find(Container c)
	{
		// Depth-first search that returns the first JOptionPane found, or null when there is none.
		if (c instanceof JOptionPane)
			return (JOptionPane) c;
		JOptionPane found = null;
		for (java.awt.Component k : c.getComponents())
			if (found == null && k instanceof Container)
				found = find((Container) k);
		return found;
	}

	static void waitFor(java.util.function.BooleanSupplier condition) throws Exception
	{
		// Polls every 50 ms and fails after 60 seconds.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}

	/** Writes a zip of name/content pairs with stored entries, so that their sizes are known. */
	static void zip(File file, String... pairs) throws Exception
	{
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file)))
		{
			// The arguments alternate name and content, so an odd count fails at pairs[i + 1].
			for (int i = 0; i < pairs.length; i += 2)
			{
				byte[] data = pairs[i + 1].getBytes(StandardCharsets.UTF_8);
				ZipEntry e = new ZipEntry(pairs[i]);
				CRC32 crc = new CRC32();
				crc.update(data);
				// A STORED entry needs its size and CRC before putNextEntry, or ZipOutputStream
				// rejects it.
				e.setMethod(ZipEntry.STORED);
				e.setSize(data.length);
				e.setCrc(crc.getValue());
				zos.putNextEntry(e);
				zos.write(data);
				zos.closeEntry();
			}
		}
	}

	static String read(File f) throws Exception
	{
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	static void write(File f, String text) throws Exception
	{
		f.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
