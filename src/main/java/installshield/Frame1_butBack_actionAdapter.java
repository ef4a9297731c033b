/*
 * Forwards Back button action events to the frame's butBack_actionPerformed.
 */
package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_butBack_actionAdapter implements ActionListener{
  Frame1 adaptee;

  Frame1_butBack_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butBack_actionPerformed(e);
  }
}
