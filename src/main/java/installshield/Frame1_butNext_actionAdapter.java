package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**Forwards presses of the Next button to the frame.
 */
class Frame1_butNext_actionAdapter implements ActionListener
{
	Frame1 adaptee;

	Frame1_butNext_actionAdapter(Frame1 adaptee)
	{
		this.adaptee = adaptee;
	}
	/**
	 * Called on the event thread whenever Next is activated.
	 */
	public void actionPerformed(ActionEvent e)
	{
		adaptee.butNext_actionPerformed(e);
	}
}
