/*
 * Forwards Stop button action events to the frame's butStop_actionPerformed.
 */
package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_butStop_actionAdapter implements ActionListener {
  Frame1 adaptee;

  Frame1_butStop_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butStop_actionPerformed(e);
  }
}
