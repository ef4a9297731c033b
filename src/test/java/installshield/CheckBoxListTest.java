/*
 * Builds a CheckBoxList on the event thread with one enabled box and one disabled, ticked box. It
 * fires synthetic presses at its mouse listeners and checks which box toggles and which tooltip
 * text lands in the description label.
 */
package installshield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CheckBoxListTest
{
	@Test
	public void pressTogglesEnabledBoxesAndShowsTheirTip() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			JLabel desc = new JLabel();
			CheckBoxList list = new CheckBoxList(new JPanel(), desc);
			JCheckBox free = new JCheckBox("free");
			free.setToolTipText("free tip");
			JCheckBox locked = new JCheckBox("locked", true);
			locked.setToolTipText("locked tip");
			locked.setEnabled(false);
			// The same Vector is passed twice with its only element swapped; a size of 2
			// afterwards shows that setListData appends, so row 0 is free and row 1 is locked.
			Vector data = new Vector();
			data.add(free);
			list.setListData(data);
			data.set(0, locked);
			list.setListData(data);
			assertEquals("setListData appends", 2, list.getModel().getSize());
			// A size is needed so rows have bounds; the presses rely on the row height putting y 5
			// in row 0 and y 30 in row 1.
			list.setSize(200, 50);

			press(list, 5);
			assertTrue(free.isSelected());
			assertEquals("free tip", desc.getText());
			press(list, 30);
			assertTrue("a disabled box keeps its state", locked.isSelected());
			assertEquals("locked tip", desc.getText());
			press(list, 5);
			assertFalse(free.isSelected());
		});
	}

	static void press(CheckBoxList list, int y)
	{
		// A press at x 10 with click count 1, handed straight to each listener so the effect
		// happens synchronously inside invokeAndWait.
		MouseEvent e = new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, 0, 10, y, 1, false);
		for (java.awt.event.MouseListener l : list.getMouseListeners())
			l.mousePressed(e);
	}
}
