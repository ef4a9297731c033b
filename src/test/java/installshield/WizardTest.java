/*
 * Drives Frame1 through its pages and, after each step, checks the title, the panel in the centre
 * of the content pane and the button texts. It also checks that no visible text or tooltip
 * contains "not-defined" and covers the locking and dependency rules of the component list.
 * Further tests cover the peer-address checks of centralized management and how the destination
 * field records a typed folder.
 */
package installshield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class WizardTest extends TestSupport
{
	Component page()
	{
		// The panel in the CENTER slot of the BorderLayout is the page being shown.
		return ((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
	}

	void assertPage(String title, Component panel, String next, String stop)
	{
		assertEquals(title, frame.getTitle());
		assertEquals(panel, page());
		assertEquals(next, frame.butNext.getText());
		// A null stop skips the check of the stop button's text.
		if (stop != null)
			assertEquals(stop, frame.butStop.getText());
	}

	@Test
	public void pagesGoForwardAndBackInOrder() throws Exception
	{
		newFrame(false);
		// A fresh temp folder is used as the destination, so the install folder typed into the
		// field is known.
		String dest = Files.createTempDirectory("wizard").toString();
		assertPage("Setup - Welcome", frame.panWelcome, "Next >", "Cancel");
		assertTrue(frame.txtWelcome.getText().startsWith("Welcome to the setup"));
		assertFalse(frame.butBack.isEnabled());

		next();
		assertPage("Setup - Licence Agreement", frame.panWelcome, "I Accept", "I Decline");
		assertTrue(frame.txtWelcome.getText().startsWith("LICENCE AGREEMENT\n\n"));
		assertTrue(frame.butBack.isEnabled());

		next();
		assertPage("Setup - Install Type", frame.panBasicOrAdvanced, "Next >", "Cancel");
		assertEquals("/usr/local/acmeware/raidmanager", frame.txtBasicOrAdvInstallDir.getText());
		onEdt(() -> frame.txtBasicOrAdvInstallDir.setText(dest));

		// typical leads to central management
		next();
		assertPage("Setup - Centralized Management", frame.panInstallCenManage, "Next >", "Cancel");
		// Moving on from the install type page copies the typed folder into theInstallDir.
		assertEquals(dest, frame.theInstallDir);
		back();
		assertPage("Setup - Install Type", frame.panBasicOrAdvanced, "Next >", "Cancel");

		// advanced leads to the components, and the root agent on to central management
		onEdt(() -> frame.rbutAdvancedInstall.setSelected(true));
		next();
		assertPage("Setup - Components", frame.panComponenet, "Next >", "Cancel");
		next();
		assertPage("Setup - Centralized Management", frame.panInstallCenManage, "Next >", "Cancel");
		back();
		assertPage("Setup - Components", frame.panComponenet, "Next >", "Cancel");
		back();
		assertPage("Setup - Install Type", frame.panBasicOrAdvanced, "Next >", "Cancel");
		back();
		// Passing null for stop leaves the stop button's text unchecked on this return to the
		// licence page.
		assertPage("Setup - Licence Agreement", frame.panWelcome, "I Accept", null);
		back();
		assertPage("Setup - Welcome", frame.panWelcome, "Next >", "Cancel");
		assertFalse(frame.butBack.isEnabled());
	}

	@Test
	public void noTextOnAnyPageIsUndefined() throws Exception
	{
		newFrame(false);
		for (Container panel : new Container[] { frame.panWelcome, frame.panBasicOrAdvanced, frame.panInstallCenManage,
				frame.panComponenet, frame.panInstallMsg, frame.panSubsystem, frame.panInstallType, frame.panButton })
			assertDefined(panel);
		next();
		assertDefined(frame.panWelcome);
		// Fills the component list so that its checkbox entries can be checked as well.
		onEdt(() -> frame.initcomponents(2));
		for (int i = 0; i < frame.lsmdComponent.getSize(); i++)
			assertDefined((Container) frame.lsmdComponent.getElementAt(i));
	}

	void assertDefined(Container c)
	{
		// Labels, buttons and text components give their text, and any other container gives "",
		// so only its children are checked.
		String text = c instanceof JLabel ? ((JLabel) c).getText()
				: c instanceof AbstractButton ? ((AbstractButton) c).getText()
				: c instanceof JTextComponent ? ((JTextComponent) c).getText() : "";
		assertFalse(c.toString(), text.contains("not-defined"));
		if (c instanceof AbstractButton)
			assertFalse(String.valueOf(((AbstractButton) c).getToolTipText()).contains("not-defined"));
		for (Component k : c.getComponents())
			if (k instanceof Container)
				assertDefined((Container) k);
	}

	@Test
	public void lockedEntriesStayAndEntryOneGovernsEntryTwo() throws Exception
	{
		newFrame(false);
		onEdt(() -> frame.initcomponents(2));
		// on Linux: console, agent, out-band flush, root agent, system files; the drivers are Solaris only
		assertEquals(5, frame.lsmdComponent.getSize());
		// Expected start: entries 0, 1, 3 and 4 ticked, entry 2 not.
		assertTrue(ticked(0) && ticked(1) && !ticked(2) && ticked(3) && ticked(4));

		clickComponent(4);
		assertTrue("a locked entry stays ticked", ticked(4));
		// A click also shows that entry's description from installfiles.desc.
		assertEquals(frame.installfiles.desc[4], frame.labComponentDesc.getText());

		clickComponent(2);
		assertTrue(ticked(2));
		clickComponent(1);
		assertFalse(ticked(1));
		assertFalse("entry 1 clears entry 2", ticked(2));
		// Clearing entry 1 also disables entry 2, so a later click on entry 2 leaves it unticked
		// until entry 1 is ticked again.
		assertFalse(((Component) frame.lsmdComponent.getElementAt(2)).isEnabled());
		clickComponent(2);
		assertFalse("a disabled entry does not toggle", ticked(2));
		clickComponent(1);
		assertTrue(ticked(1));
		assertTrue(((Component) frame.lsmdComponent.getElementAt(2)).isEnabled());
		assertFalse(ticked(2));
	}

	@Test
	public void peerAddressOfMasterAndSlaveIsChecked() throws Exception
	{
		newFrame(false);
		next();
		next();
		onEdt(() -> frame.txtBasicOrAdvInstallDir.setText(new File(tmp(), "wizard-peer").getPath()));
		next();
		onEdt(() -> frame.rbutCmMaster.setSelected(true));
		// the field still holds its hint, which names no host
		new Thread(() -> { try { next(); } catch (Exception e) { } }).start();
		assertEquals(frame.getProperty("CentralizedManagement_Master_err"), answer(JOptionPane.OK_OPTION));
		onEdt(() -> frame.rbutCmSlave.setSelected(true));
		new Thread(() -> { try { next(); } catch (Exception e) { } }).start();
		assertEquals(frame.getProperty("CentralizedManagement_Slave_err"), answer(JOptionPane.OK_OPTION));
		// After both errors, the wizard is still on the same page.
		assertEquals("Setup - Centralized Management", frame.getTitle());

		// focus on a field that still holds its hint empties it
		onEdt(() -> {
			// The focus listener is called directly with a null event instead of moving real
			// focus.
			for (java.awt.event.FocusListener l : frame.txtCmMip.getFocusListeners())
				if (l instanceof Frame1_txtCmMip_FocusListener)
					l.focusGained(null);
		});
		assertEquals("", frame.txtCmMip.getText());
	}

	@Test
	public void keysInTheDestinationFieldRecordTheFolder() throws Exception
	{
		newFrame(false);
		onEdt(() -> {
			frame.txtInstallDir.setText("/opt/raid");
			for (java.awt.event.KeyListener k : frame.txtInstallDir.getKeyListeners())
				k.keyPressed(new java.awt.event.KeyEvent(frame.txtInstallDir, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, 'x', 'x'));
		});
		assertEquals("/opt/raid", frame.theInstallDir);
	}
}
