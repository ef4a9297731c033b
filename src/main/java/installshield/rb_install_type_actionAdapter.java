package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class rb_install_type_actionAdapter implements ActionListener
{
	Frame1 adaptee;
	String type;
	/**
	 * The tag tells the frame which install type was chosen.
	 */
	rb_install_type_actionAdapter( Frame1 adaptee, String whichButton ) {
		this.adaptee = adaptee;
		this.type = whichButton;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.rb_install_type_actionPerformed(e, type);
	}
}
