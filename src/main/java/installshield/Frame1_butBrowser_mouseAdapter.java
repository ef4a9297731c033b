/*
 * Forwards mouse clicks to butBrowser_mouseClicked together with the identifier string given at
 * construction.
 */
package installshield;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame1_butBrowser_mouseAdapter extends MouseAdapter
{
	String type;
	Frame1 adaptee;

	Frame1_butBrowser_mouseAdapter( Frame1 adaptee, String whichButton ) {
		this.adaptee = adaptee;
		this.type = whichButton;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.butBrowser_mouseClicked( e, type );
	}

}
