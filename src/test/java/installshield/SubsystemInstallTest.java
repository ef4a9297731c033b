package installshield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.ftpserver.ftplet.UserManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import autoraidclass.Device;

/**
 * The subsystem's FTP server is played by Apache FtpServer on 127.0.0.1 port 21: root may write
 * to its home, guest may only log in.
 */
public class SubsystemInstallTest extends TestSupport
{
	FtpServer server;
	File home;

	@Before
	public void startServer() throws Exception
	{
		home = Files.createTempDirectory("subsystem").toFile();
		PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
		// Clear-text encryption lets the saved passwords match what clients send.
		users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		UserManager um = users.createUserManager();
		um.save(user("root", "secret", true));
		um.save(user("guest", "guest", false));
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(21);
		factory.addListener("default", listener.createListener());
		factory.setUserManager(um);
		server = factory.createServer();
		server.start();
	}

	BaseUser user(String name, String password, boolean write)
	{
		BaseUser u = new BaseUser();
		u.setName(name);
		u.setPassword(password);
		u.setHomeDirectory(home.getPath());
		// Only users with WritePermission may STOR; guest has no authorities.
		if (write)
			u.setAuthorities(Collections.singletonList(new WritePermission()));
		return u;
	}

	@After
	public void stopServer()
	{
		server.stop();
		// Device.defaultAgentVer is static and one test changes it, so it is reset after each
		// test.
		Device.defaultAgentVer = "3.6";
	}

	/** Goes to the components page, so that the list is filled, and installs onto the subsystem. */
	void installOntoSubsystem() throws Exception
	{
		// The zip has an empty index.htm, a jnlp with #HOST# and #URL# placeholders, two configure
		// variants, and help and uninstaller entries that must not be sent.
		zip(new File("data.zip"),
				"gui/JnpcClient.jar", "console", "gui/index.htm", "", "gui/index.jnlp", "<jnlp codebase=\"http://#HOST#/\" href=\"#URL#\"/>",
				"gui/help/index.html", "help", "sys/uninstallshield.jar", "uninstaller",
				"sys/configure.jar", "configure", "sys/configure.htm", "page",
				"sys/configure2.jar", "configure 2", "sys/configure2.htm", "page 2");
		// URL fills #URL#; other.zip brings a file whose name contains '$'.
		write(new File("customize.sets"), "URL=http://www.example.com/app\nother-data=other.zip\n");
		zip(new File("other.zip"), "Applet$1.class", "inner class");
		newFrame(false);
		next();
		next();
		onEdt(() -> {
			frame.txtBasicOrAdvInstallDir.setText(new File(tmp(), "subsystem-dest").getPath());
			frame.rbutAdvancedInstall.setSelected(true);
		});
		next();
		onEdt(() -> {
			// The on-subsystem radio is chosen through the group model and installcomponents is
			// called directly on the event thread.
			frame.bgrpInstallType.setSelected(frame.rbutOnSubsystem.getModel(), true);
			frame.txtIp.setText("127.0.0.1");
			frame.txtPw.setText("secret");
			frame.installcomponents();
		});
		// The install runs on, so the test waits for the Finish text.
		waitFor(() -> "Finish".equals(frame.butStop.getText()));
	}

	@Test
	public void installSendsTheConsoleAndConfigurePageOverFtp() throws Exception
	{
		installOntoSubsystem();
		assertEquals("configure", read(new File(home, "configure.jar")));
		assertEquals("page", read(new File(home, "configure.htm")));
		assertEquals("console", read(new File(home, "JnpcClient.jar")));
		assertEquals("", read(new File(home, "index.htm")));
		// #HOST# becomes the subsystem IP and #URL# the URL from customize.sets.
		assertEquals("<jnlp codebase=\"http://127.0.0.1/\" href=\"http://www.example.com/app\"/>", read(new File(home, "index.jnlp")));
		// customize.sets is sent unchanged.
		assertEquals("URL=http://www.example.com/app\nother-data=other.zip\n", read(new File(home, "customize.sets")));
		assertEquals("inner class", read(new File(home, "Applet$1.class")));
		// With the default agent version 3.6, only configure.jar is sent; help and the uninstaller
		// stay local.
		assertFalse(new File(home, "configure2.jar").exists());
		assertFalse(new File(home, "index.html").exists());
		assertFalse(new File(home, "uninstallshield.jar").exists());
		assertEquals("The components were installed on 127.0.0.1.", frame.labInstallStatus.getText());
		assertTrue(frame.butOpenUrl.isVisible());
		assertEquals("Go To Web", frame.butOpenUrl.getText());
		// The subsystem IP is kept in Frame1's static agentip.
		assertEquals("127.0.0.1", Frame1.agentip);
	}

	@Test
	public void agentVersion35GetsTheSecondConfigurePage() throws Exception
	{
		// Agent version 3.5 sends configure2.jar, and configure2.htm under the name configure.htm.
		Device.defaultAgentVer = "3.5";
		installOntoSubsystem();
		assertEquals("configure 2", read(new File(home, "configure2.jar")));
		assertEquals("page 2", read(new File(home, "configure.htm")));
		assertFalse(new File(home, "configure.jar").exists());
	}

	@Test
	public void ftpRefusesAWrongLoginAndAStoreWithoutWriteRight() throws Exception
	{
		// A wrong password fails connect; close is still called afterwards.
		Tinyftp wrong = new Tinyftp("127.0.0.1", "root", "wrong");
		assertFalse(wrong.connect());
		wrong.close();
		Tinyftp guest = new Tinyftp("127.0.0.1", "guest", "guest");
		assertTrue(guest.connect());
		// guest logs in, but the server refuses STOR without write permission, so uploadfile
		// returns false and no file appears.
		assertFalse(guest.uploadfile("configure.jar"));
		guest.close();
		assertFalse(new File(home, "configure.jar").exists());
	}
}
