package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_butOpenUrl_actionAdapter implements ActionListener{
  Frame1 adaptee;

  Frame1_butOpenUrl_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
	// The URL is built from the frame's static agentip at click time, not when the adapter is
	// created.
	BrowserControl.displayURL("http://" + Frame1.agentip + "/");
  }
}
