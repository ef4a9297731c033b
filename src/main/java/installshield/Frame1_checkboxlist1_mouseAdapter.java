package installshield;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**Forwards mouse clicks on the check box list to the frame.
 */

class Frame1_checkboxlist1_mouseAdapter extends MouseAdapter {
  Frame1 adaptee;

  Frame1_checkboxlist1_mouseAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only complete clicks are forwarded, not presses or releases.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.checkboxlist1_mouseClicked(e);

  }

}
