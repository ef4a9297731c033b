/*
 * Runs the frame's txtCmSip handler whenever its source gains focus, passing null as the event, so
 * the handler must accept null.
 */
package installshield;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class Frame1_txtCmSip_FocusListener extends FocusAdapter
{
	Frame1 adaptee;
	Frame1_txtCmSip_FocusListener( Frame1 adaptee )
	{
		this.adaptee = adaptee;
	}
	public void focusGained( FocusEvent e )
	{
		adaptee.txtCmSip_actionPerformed(null);
	}
}
