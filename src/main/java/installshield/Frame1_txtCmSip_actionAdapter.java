/*
 * Forwards action events to txtCmSip_actionPerformed with the real event, the same handler the
 * focus listener calls with null.
 */
package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_txtCmSip_actionAdapter implements ActionListener
{
	Frame1 adaptee;
	Frame1_txtCmSip_actionAdapter( Frame1 adaptee )
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.txtCmSip_actionPerformed(e);
	}
}
