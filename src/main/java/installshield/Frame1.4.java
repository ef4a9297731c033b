package installshield;

import InforTrend.InforTrend_2;

import autoraidclass.Agent;

import com.borland.jbcl.layout.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import org.jdom.Element;

public class Frame1 extends JFrame{
	
	ImagePanel imgLeft;
	JButton butNext = new JButton();
	JButton butStop = new JButton();
	JButton butBack = new JButton();
	JButton butOpenUrl = new JButton();

	JPanel panWelcome = new JPanel();
	JPanel panBasicOrAdvanced = new JPanel();
	JPanel panInstallCenManage = new JPanel();
	JRadioButton rbutAdvancedInstall = new JRadioButton();


	JPanel panInstallTo = new JPanel();
	JLabel labInstallTo = new JLabel();
	JPanel panComponenet = new JPanel();
	JList lstComponent = new JList(lsmdComponent);

	JProgressBar pbarInstall = new JProgressBar();
	JLabel labInstallStatus = new JLabel();
	JLabel labInstallComponent = new JLabel();
	
	public static String agentip ="";

	installcomponentslist installfiles = null;

	JTextField txtCmSip = new JTextField();
	JTextField txtCmMip = new JTextField();


	JTextPane txtWelcome = new JTextPane();

	int stepTag = -1;

	void butBack_actionPerformed(ActionEvent e) {
		if( getTitle().compareTo(getSets("Title2")) == 0 && stepTag == 2 )
		{
			setTitle(getSets("Title1"));
			butBack.setEnabled(false);
			txtWelcome.setText(getSets("Welcome"));
			imgLeft.changeIt(getImageIcon("pic1"));
			imgLeft.repaint();
			butNext.setLabel(getProperty("Next"));
			butNext.setMnemonic('N');
			butStop.setLabel(getProperty("Cancel"));
			butStop.setMnemonic('C');
			stepTag = 1;
		}
		else if( getTitle().compareTo(getSets("Title10")) == 0 && stepTag == 10 )
		{
			setTitle(getSets("Title2"));
			getContentPane().remove(panBasicOrAdvanced);
			getContentPane().add(panWelcome, BorderLayout.CENTER);
			imgLeft.changeIt(getImageIcon("pic2"));
			imgLeft.repaint();
			butNext.setLabel(getProperty("Accept"));
			butNext.setMnemonic('A');
			butBack.setVisible(true);
			stepTag = 2;
		}
		else if( getTitle().compareTo(getSets("Title9")) == 0 && stepTag == 9 )
		{
			if (rbutAdvancedInstall.isSelected())
			{
				setTitle(getSets("Title4"));
				getContentPane().remove(panInstallCenManage);
				getContentPane().add(panComponenet, BorderLayout.CENTER);
				imgLeft.changeIt(getImageIcon("pic4"));
				imgLeft.repaint();
				stepTag = 4;
			}
			else
			{
				getContentPane().remove(panInstallCenManage);
				getContentPane().add(panBasicOrAdvanced, BorderLayout.CENTER);
				setTitle(getSets("Title10"));
				imgLeft.changeIt(getImageIcon("pic4"));
				imgLeft.repaint();
				butNext.setLabel(getProperty("Next"));
				butNext.setMnemonic('N');
				butStop.setLabel(getProperty("Cancel"));
				butStop.setMnemonic('C');
				stepTag = 10;
			}
		}
		else if( getTitle().compareTo(getSets("Title4")) == 0 && stepTag == 4 )
		{
			getContentPane().remove(panComponenet);
			getContentPane().add(panBasicOrAdvanced, BorderLayout.CENTER);
			setTitle(getSets("Title10"));
			imgLeft.changeIt(getImageIcon("pic4"));
			imgLeft.repaint();
			butNext.setLabel(getProperty("Next"));
			butNext.setMnemonic('N');
			butStop.setLabel(getProperty("Cancel"));
			butStop.setMnemonic('C');
			stepTag = 10;
		}
		validate();
		repaint();
	}

	
	void txtCmSip_actionPerformed(ActionEvent e) {
				
		if (txtCmSip.getText().equals(getProperty("CentralizedManagement_Master_desc")) )
	    {
			txtCmSip.setText("");
	    }
	}


	void txtCmMip_actionPerformed(ActionEvent e) {

		if (txtCmMip.getText().equals(getProperty("CentralizedManagement_Slave_desc")))
	    {
			txtCmMip.setText("");
	    }
	}

	void butBrowser_actionPerformed(ActionEvent e, String BtnName) {
		butBrowser_mouseClicked(null, BtnName);
	}


	void rb_rs232_1_actionPerformed(ActionEvent e, String BtnName) {
		if( BtnName.equalsIgnoreCase("onHost"))
		{
			labInstallTo.setVisible(true);
			panInstallTo.setVisible(true);
		}
		else if( BtnName.equalsIgnoreCase("onSubSystem"))
		{
			labInstallTo.setVisible(false);
			panInstallTo.setVisible(false);
		}
	}

	protected class CellRenderer implements ListCellRenderer
	  {
	    public Component getListCellRendererComponent(
	      JList list,              // the list
	      Object value,            // value to display
	      int index,               // cell index
	      boolean isSelected,      // is the cell selected
	      boolean cellHasFocus)    // does the cell have focus
	    {
	    	JCheckBox item = (JCheckBox)value;
	    	item.setBackground(isSelected ? 
				lstComponent.getSelectionBackground() : lstComponent.getBackground());
		    item.setForeground(isSelected ? 
				lstComponent.getSelectionForeground() : lstComponent.getForeground());

		    if( index == 2 )
		    {
			    Border b = BorderFactory.createEmptyBorder(0, 20, 0, 0);
			    item.setBorder(b);
		    }
		    return item;
	    }
	  }
	
	class installprocess implements Runnable{
		String[] fileNameArray = null;
		String destination = null;
		JLabel labInstallComponent =  null;
		JLabel labInstallStatus = null;
		public Thread progressThread = null;
		long progressnumber = 0; //number of progress
		long copyProgressNum = 0;//copy file progress number
		long copyTotalNum = 0; //copy file Total
		JProgressBar pbarInstall = null;
		long filesize = 0;
		Frame1 frame = null;
		BufferedWriter tmpUninstallFile = null;
		BufferedWriter[] uninstallfile = null;
		int fIdx = 0;
		boolean active = true;
		boolean[] ifinstall = null;
		String[] ifinstalltxt = null;
		int installitem = 0;
		installcomponentslist installfiles = null;
		String zipfiledir = null;
		String installfolder = null;
		JButton butOpenUrl = null;
		JButton butStop = null;
		boolean installdrive = false;
		public boolean isapplet = false; //if running as applet
		Agent agent = null;
		String passwd = null;
		boolean mysuspend = false;
		boolean myinterrupted = false;
		private String [][] arrMacInfo=new String[2][11];
		public Element key = null;

		//constructor
		public installprocess(Frame1 frame, String zipfiledir, String installfolder, String destination, JLabel labInstallComponent, JLabel labInstallStatus, boolean[] ifinstall, String[] ifinstalltxt, int installitem, JProgressBar pbarInstall, JButton butStop, installcomponentslist installfiles, boolean isapplet, String agentip, String passwd, JButton butOpenUrl){
			this.frame = frame;
			this.butStop = butStop;
			this.butOpenUrl = butOpenUrl;
			this.zipfiledir = zipfiledir;
			this.installfolder = installfolder;
			this.labInstallComponent = labInstallComponent;
			this.destination = destination;
			this.labInstallStatus = labInstallStatus;
			Frame1.agentip = agentip;
			while(progressThread != null && progressThread.isAlive()){
				try
				{
					Thread.sleep(100);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return;
				}
			}
			this.pbarInstall = pbarInstall;
			this.ifinstall = ifinstall;
			this.ifinstalltxt = ifinstalltxt;

			if(!isapplet)
				new File(destination).mkdirs();
			this.installfiles = installfiles;
			this.isapplet = isapplet;
			Frame1.agentip = agentip;
			this.passwd = passwd;
			this.installitem = installitem;
			progressThread = new Thread(this);
			progressThread.start();
		}

		public void interrupt()
		{
			myinterrupted = true;
		}

		public void mysuspend()
		{
			mysuspend = true;
		}

		public void myresume()
		{
			mysuspend = false;
		}
	}

	
	
	//procedure to unistall program
	class uninstallprocess implements Runnable{
		public Thread progressThread = null;
		long progressnumber = 0; //number of progress
		long filesize;
		BufferedReader uninstallfile = null;
		String destination = null;
		boolean active = true;
		Frame1 frame1 = null;
		String localOsName = System.getProperty("os.name").toUpperCase();

		public uninstallprocess(Frame1 frame1, String destination){
			this.destination = destination;
			this.frame1 = frame1;
			while(progressThread != null && progressThread.isAlive()){
				try
				{
					Thread.sleep(100);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return;
				}
			}

			try
			{
				filesize = new File(destination+File.separator+"uninst.isu").length();
				uninstallfile = new BufferedReader(new FileReader(destination+File.separator+"uninst.isu"));
			}
			catch(IOException e)
			{
				e.printStackTrace();
				return;
			}
			progressThread = new Thread(this);
			progressThread.start();
		}

		public void run()
		{
			try
			{
				String vRcdirStr="/etc/rc.d";
				String line = null;
				boolean lrcLikeDebian = false;
				if( Frame1.this.installfiles.localOsName.startsWith("LINUX" ) )
				{
					//check rc3.d and rc5.d exist
					if ( new File(vRcdirStr+"/rc3.d").exists() &&
							 new File(vRcdirStr+"/rc5.d").exists() 
							)
						vRcdirStr=vRcdirStr;
					else if( new File("/etc/rc3.d").exists() &&
									 new File("/etc/rc5.d").exists() 
									)
						vRcdirStr="/etc";
									
					// debian or not
					lrcLikeDebian = new File("/etc/debian_version").exists() || new File("/etc/debian_release").exists() ;
				}
				

				if( localOsName.startsWith("WIN") )
				{
					InforTrend_2 ifn = new InforTrend_2();

					ifn.DoStopSvc("RAID-Agent");
					ifn.DoStopSvc("Root-Agent");			
					ifn.DoStopSvc("NdmpServer");
					ifn.DoStopSvc("Recover-Agent");			
			
					ifn.DelSvc("RAID-Agent");
					ifn.DelSvc("Root-Agent");
					ifn.DelSvc("NdmpServer");
					ifn.DelSvc("Recover-Agent");
				}
				else if( localOsName.startsWith("LINUX") )
				{
                    nativeinstall(vRcdirStr+"/rc3.d/S98raidagent" + " stop");
                    nativeinstall(vRcdirStr+"/rc3.d/S98rootagent" + " stop");
                    nativeinstall(vRcdirStr+"/rc3.d/S98ndmpserver" + " stop");
                    nativeinstall(vRcdirStr+"/rc3.d/S98recoveragent" + " stop");
					
                    nativeinstall("rm " + vRcdirStr+"/rc3.d/S98raidagent" + " -f");
                    nativeinstall("rm " + vRcdirStr+"/rc3.d/S98rootagent" + " -f");
                    nativeinstall("rm " + vRcdirStr+"/rc3.d/S98ndmpserver" + " -f");
                    nativeinstall("rm " + vRcdirStr+"/rc3.d/S98recoveragent" + " -f");
					
                    nativeinstall("rm " + vRcdirStr+"/rc5.d/S98raidagent" + " -f");
                    nativeinstall("rm " + vRcdirStr+"/rc5.d/S98rootagent" + " -f");
                    nativeinstall("rm " + vRcdirStr+"/rc5.d/S98ndmpserver" + " -f");
                    nativeinstall("rm " + vRcdirStr+"/rc5.d/S98recoveragent" + " -f");
					
                    if( lrcLikeDebian )
                    {
                        nativeinstall("rm " + vRcdirStr+"/rc2.d/S98raidagent" + " -f");
                        nativeinstall("rm " + vRcdirStr+"/rc2.d/S98rootagent" + " -f");
                        nativeinstall("rm " + vRcdirStr+"/rc2.d/S98ndmpserver" + " -f");
                        nativeinstall("rm " + vRcdirStr+"/rc2.d/S98recoveragent" + " -f");
                    }
				}
				else if( localOsName.startsWith("AIX") )
				{
					removeentry("/etc/inittab", "ifpa:2345:once:");
					removeentry("/etc/inittab", "ifsa:2345:once:");
					removeentry("/etc/inittab", "ifpc:2345:once:");
				}
				else if( localOsName.startsWith("SUNOS") )
				{
                    nativeinstall("/etc/rc3.d/S98raidagent" + " stop");
                    nativeinstall("/etc/rc3.d/S98rootagent" + " stop");

                    nativeinstall("rm /etc/rc3.d/S98raidagent" + " -f");
                    nativeinstall("rm /etc/rc3.d/S98rootagent" + " -f");
				}
				else if( localOsName.startsWith("MAC OS X") )
				{
                    nativeinstall("SystemStarter stop RootAgent");
                    nativeinstall("rm -fR /Library/StartupItems/RootAgent");
				}

				frame1.pbarInstall.setVisible(true);

				// each entry is "<type> <value>": F/L/D/A delete a file, K a registry key, R runs a command
				while( (line = uninstallfile.readLine()) != null)
				{
					if( line.charAt(1) != ' ' )
						continue;
					
					progressnumber = progressnumber + line.length();
					if( line.charAt(0) == 'F' || line.charAt(0) == 'L' || line.charAt(0) == 'D' || line.charAt(0) == 'A')
					{
						new File(line.substring(2)).delete();
					}


					if( line.charAt(0) == 'K' )
					{
						InforTrend_2 ifn = new InforTrend_2();
						delRegistryValue(ifn,line.substring(2));
					}
					
					if( line.charAt(0) == 'R' )
					{
						nativeinstall(line.substring(2));
					}


					frame1.pbarInstall.setValue((int) (progressnumber * 100/ filesize > 100 ? 100 : progressnumber * 100/ filesize));
					frame1.pbarInstall.setString(Integer.toString((int) (progressnumber * 100/ filesize > 100 ? 100 : progressnumber * 100/ filesize))+"%");
					delay(50);
				}

				{
					active = true;
					frame1.pbarInstall.setString("100%");
					frame1.pbarInstall.setValue(100);
					uninstallfile.close();
				}
			}
			catch(IOException e)
			{
				active = true;
			}
			new File(destination+File.separator+"uninst.isu").delete();
			JOptionPane.showMessageDialog(frame1, getProperty("install_msg_35"), getProperty("MsgInfo"),JOptionPane.PLAIN_MESSAGE);
			System.exit(0);
	        active = false;
		}


		void nativeinstall(String Cmd)
		{
			String tmpStr = null;
			try
			{
				Process p = Runtime.getRuntime().exec(Cmd);

				p.waitFor();

				DataInputStream output = new DataInputStream(p.getInputStream());

				byte[] buf = new byte[100];
				output.read(buf);
				tmpStr = new String(buf).trim();
				output = null;
				p.destroy();
				p = null;


			}
			catch(IOException e)
			{
		      System.err.println("IOException found");
			}
			catch(SecurityException e)
			{
	          System.err.println("securityException");
			}
			catch (InterruptedException e)
			{
				System.err.println("InterruptedException ("+tmpStr+")");
			}
			catch (NumberFormatException e)
			{
	          System.err.println("NumberFormatException e");
			}
		}

		void removeentry(String filename, String entry)
		{
			try
			{
			new File("/tmp").mkdir();
			new File("/tmp/.infortrenddevlink.tab").delete();
			LineNumberReader lnr = new LineNumberReader(new FileReader(filename));
			BufferedWriter bwr = new BufferedWriter(new FileWriter("/tmp/.infortrenddevlink.tab"));
			String Cstr = null;
			while((Cstr = lnr.readLine()) != null)
			{
				if(Cstr.indexOf(entry) >= 0)
					continue;
				bwr.write(Cstr);
				bwr.newLine();
				bwr.flush();
			}
			lnr.close();
			bwr.close();
			nativeinstall("cp -f /tmp/.infortrenddevlink.tab "+filename); 
			}
			catch(IOException io)
			{}
		}

		void delRegistryValue(InforTrend_2 ifn, String key)
		{
			ifn.DeleteKey(key);
		}	

		// delay for millis milliseconds
		void delay(int millis)
		{
			try
			{
			  Thread.currentThread().sleep(millis);
			}
			catch (InterruptedException ex) { }
		}
	}
	
	public class JPasswordPanel extends JDialog
	{
		JLabel labPassword = new JLabel();
		JLabel labMsg = new JLabel();
		JPasswordField txtPassword = new JPasswordField();
		JPanel panPassword = new JPanel();
		VerticalFlowLayout vlayMain = new VerticalFlowLayout();
		JButton butOk = new JButton();
		JButton butCancel = new JButton();
		String password = null;
		Frame1 parent = null;

		public JPasswordPanel(Frame1 parent)
		{
			super(parent, true);
			this.parent = parent;
			try
			{
				jbInit();
				pack();
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}

		private void jbInit()  throws Exception
		{
			labMsg.setText(this.parent.getProperty("install_msg_3"));
			labPassword.setText(this.parent.getProperty("ctlrPassword"));
			txtPassword.setText("");
			txtPassword.setPreferredSize(new Dimension(100,25));
			getContentPane().setLayout(vlayMain);
			butOk.setText(this.parent.getProperty("OK"));
			butOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					butOk_actionPerformed(e);
				}
			});
			butCancel.setText(this.parent.getProperty("Cancel"));
			butCancel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					butCancel_actionPerformed(e);
				}
			});
			this.panPassword.add(labPassword, null);
			this.panPassword.add(txtPassword, null);
			this.panPassword.add(butOk, null);
			this.panPassword.add(butCancel, null);
			
			this.getContentPane().add(labMsg, null);
			this.getContentPane().add(panPassword, null);
			this.getRootPane().setDefaultButton(butOk);
			
			
		}
		public void show()
		{
			password = null;
			txtPassword.requestFocus(true);

			Dimension frameSize = this.parent.getSize();
			Dimension dialogSize = this.getSize();

			if (dialogSize.height > frameSize.height)
				dialogSize.height = frameSize.height;

			if (dialogSize.width > frameSize.width)
				dialogSize.width = frameSize.width;



			this.setLocation(parent.getX() + (frameSize.width - dialogSize.width) / 2,
							parent.getY() + (frameSize.height - dialogSize.height) / 2);
			
			super.show();
		}

	    void butOk_actionPerformed(ActionEvent e)
	    {
			password = txtPassword.getText();
			
			if( password == null )
				password = "";
			
			this.dispose();
	    }
	    
	    void butCancel_actionPerformed(ActionEvent e)
	    {
			password = null;
			this.dispose();
	    }
		
	}
	
	
	
}
