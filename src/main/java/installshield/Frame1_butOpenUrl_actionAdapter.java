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
	// created. displayURL waits for the browser on Unix, so it runs off the event thread.
	final String url = "http://" + Frame1.agentip + "/";
	new Thread() {
	  public void run() {
	    BrowserControl.displayURL(url);
	  }
	}.start();
  }
}
