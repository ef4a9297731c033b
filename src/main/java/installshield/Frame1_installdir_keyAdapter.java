/*
 * Forwards every key press to txtInstallDir_keyPressed, including keys that type no character,
 * such as arrows.
 */
package installshield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Frame1_installdir_keyAdapter extends KeyAdapter {
  Frame1 adaptee;

  Frame1_installdir_keyAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.txtInstallDir_keyPressed(e);
  }
}
