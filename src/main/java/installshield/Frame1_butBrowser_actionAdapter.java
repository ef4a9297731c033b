/*
 * Forwards action events to butBrowser_actionPerformed, adding a button identifier string fixed at
 * construction.
 */
package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_butBrowser_actionAdapter implements ActionListener
{
	Frame1 adaptee;
	/**
	 * Passed unchanged with every event so the frame can tell which source fired.
	 */
	String type;
	Frame1_butBrowser_actionAdapter( Frame1 adaptee, String whichButton ) {
		this.adaptee = adaptee;
		this.type = whichButton;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.butBrowser_actionPerformed(e, type);
	}
}
