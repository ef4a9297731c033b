package installshield;
import autoraidclass.Device;
import autoraidclass.data.Disk;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;

public class Frame1 extends JFrame {
  JButton butStop = new JButton();
  JButton butOpenUrl = new JButton();
  public JTextPane txtInstallTip = new JTextPane();
  JProgressBar pbarInstall = new JProgressBar();
  JLabel labInstallStatus = new JLabel();
  JLabel labInstallComponent = new JLabel();

  public static String agentip = "";
  installcomponentslist installfiles = null;
  public Properties sets = new Properties();
  JPasswordPanel panPw;
  boolean isAgentVer35 = false;
	
  class installprocess implements Runnable {
    JLabel labInstallComponent;
    JLabel labInstallStatus;
    JProgressBar pbarInstall;
    long filesize;
    Frame1 frame;

    boolean active = true;
    boolean[] ifinstall = null;
    installcomponentslist installfiles = null;
    String zipfiledir = null;
    JButton butOpenUrl = null;
    JButton butStop = null;
    
    // true: install to the device, false: install to the host
    public boolean isapplet = false;
    String passwd = null;
    
    boolean mysuspend=false;
    boolean myinterrupted=false;
    
    public void run() {
      if(isapplet==true) {
        // 1: not connected yet, 0: connected, 2: password input cancelled
        int connectstate = 1;
        Device device = null;
        while (true) {
          pbarInstall.setValue(0);
          pbarInstall.setString("0%");
          labInstallComponent.setText(getProperty("install_msg_1"));
          int attempt;
          for (attempt = 1; attempt <= 2; attempt++) {
            labInstallStatus.setText(getProperty("install_msg_2") + " " + attempt);
            // The bar shows 50% on the first attempt and 100% on the second.
            pbarInstall.setValue(100*attempt/2);
            pbarInstall.setString(Integer.toString(100*attempt/2) + "%");
            try {
              // connect to device
              String ip = agentip;
              boolean retryConnect = attempt == 1 ? false : true;
              System.out.println("myIp " + ip + ", " + retryConnect);
              device = new Device(this.frame, ip, 58632, (byte) 4, retryConnect);
              System.out.println("agent version " + device.agentVer);
              if (device.agentVer.equals("3.5")) isAgentVer35 = true;
              // retryConnect is reused here as a "locked" flag. The loop repeats until forceLock
              // succeeds, asking for a new password after each failure.
              retryConnect = false;
              do {
                try {
                  device.forceLock(passwd, 0);
                  retryConnect = true;
                }
                catch (Exception pe) {
                  pe.printStackTrace();
                  panPw.show();
                  passwd = panPw.password;
                  panPw.dispose();
                  // A cancelled password dialog sets state 2 and throws, so the catch below does
                  // not retry and the frame falls through to the reconnect question.
                  if (passwd == null) {
                    connectstate = 2;
                    throw new ConnectException();
                  }
                }
              } while (!retryConnect);
        	
              //need lock the device in order to get actual device.allChannel[0].busCHID
              try{device.initControllerPagesData();}catch(Exception e){e.printStackTrace();}  
              try{device.initAllChannels(); }catch(Exception e){e.printStackTrace();}
              try{device.initAllDisks(); }catch(Exception e){e.printStackTrace();}
              connectstate = 0;
            }
            catch (Exception e) {
              e.printStackTrace();
              // Only state 1, a failed connect, gets the second attempt. The second attempt passes
              // retryConnect true to Device.
              if (connectstate == 1)
                continue; // try once more
            }
            // This is reached after a successful connect or a cancelled password, and it ends the
            // attempts.
            break;
          }
          // copy the needed components to device
          if (connectstate == 0) {
            pbarInstall.setString("0%");
            pbarInstall.setValue(0);
            // create RVS so that the data agent can use the reserved zone
            int returncode = 0;
            // Return 0 continues the install. Return 1 always exits. Return 2 exits unless the
            // user chooses to retry.
            while (true) {
              returncode=creatervs(device);
              if (returncode == 0) break;  // created or already present
              else if (returncode == 1) {  // no disk found, installation fails
                JOptionPane.showMessageDialog(null,getProperty("install_msg_9"),getProperty("MsgError"), JOptionPane.ERROR_MESSAGE);
                try {device.close();} catch(Exception expt) {}
                System.exit(0);
              }
              else if (returncode == 2) { // creating RVS failed, retry?
                if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_10"),getProperty("MsgError"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                  continue;
                else {
                  try {device.close();} catch(Exception expt) {}
                  System.exit(0);
                }
              }
            }
            // disconnect from device
            try {device.close();} catch(Exception expt) {}
            Vector devicecomponents;
            Vector directorys;
            devicecomponents = new Vector();
            directorys = new Vector();
            if(isAgentVer35)
              devicecomponents.add("configure2.jar");
            else
              devicecomponents.add("configure.jar");
            if(isAgentVer35)
              devicecomponents.add("configure2.htm");
            else
              devicecomponents.add("configure.htm");
            //directory for both components above
            directorys.add(installfiles.dir[4]); // directory for Configure Utility
            // Only component 0 is considered. Its directory is added even when it is not selected
            // for install.
            for (int i = 0; i <= 0; i++) {
              directorys.add(installfiles.dir[i]);
              if (ifinstall[i] == true) {
                for (int j = 0; j < installfiles.whichcontent[i].length; j++) {
                  // avoid adding a component twice
                  int t = 0;
                  // Linear search, so each file name is uploaded once even when several components
                  // list it.
                  while (t < devicecomponents.size() && !installfiles.whichcontent[i][j].equals((String) devicecomponents.get(t))) {
                    t++;  // search
                  }
                  if (t >= devicecomponents.size())
                    devicecomponents.add(installfiles.whichcontent[i][j]);  // add
                }
              }
            }
            // upload the components by ftp
            boolean ifupload = ftpupload(devicecomponents, directorys);
            if (ifupload == false) {
              // Yes exits the program. No retries the whole upload.
              while (ifupload == false) {
                if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_16"),getProperty("MsgError"), JOptionPane.YES_NO_OPTION)
                    == JOptionPane.YES_OPTION)
                  System.exit(0);
                ifupload = ftpupload(devicecomponents, directorys);
              }
            }
            // install finish display message and Go To Web button
            pbarInstall.setVisible(false);
            labInstallStatus.setText(getProperty("install_msg_11").replaceAll("#IP#",agentip));
            labInstallComponent.setText(getProperty("install_msg_12"));
            butOpenUrl.setText(getProperty("Goto_Web"));
            butOpenUrl.setMnemonic('G');
            butOpenUrl.setVisible(true);
            butStop.setText(getProperty("Finish"));
            butStop.setMnemonic('F');
            // active false marks the install as finished.
            active = false;
            break;
          }
          // This point is reached after two failed connects or a cancelled password. No asks for a
          // new address and password and restarts the loop.
          if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_4"),getProperty("MsgError"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            System.exit(0);
          else {
            getProperty("install_msg_5");
            agentip = (String) JOptionPane.showInputDialog(null, getProperty("install_msg_5"), getProperty("install_msg_6"), JOptionPane.PLAIN_MESSAGE, null, null, agentip);	
            passwd = (String) JOptionPane.showInputDialog(null, getProperty("install_msg_7"), getProperty("install_msg_8"), JOptionPane.PLAIN_MESSAGE, null, null, passwd);
          }
        }
      }
      else if(isapplet==false) {
        installhost();
      }
      frame.txtInstallTip.setVisible(false);
    }  // end run()
    
    /**
     * Returns 0 when a reserved space exists or was created, 1 when no disk was found, and 2 when
     * creation threw.
     */
    int creatervs(Device device) {
      ArrayList disklist = device.dataManager.getEIObjects(11); // disk objects
      Disk mydisk = null;
      Iterator it = disklist.iterator();
      
      while (it.hasNext()) {
        mydisk = (Disk) it.next();
        if (mydisk != null && mydisk.getDiskSize() > 0 && mydisk.getReservedSpaceSize() > 0)
          return 0; // reserved space already exists
      }
      // mydisk is the last element seen, so it is null when the list is empty or its last entry is
      // null.
      if (mydisk == null) { 
        return 1; // no disk for the data agent
      }
      else { // disk exists but has no reserved space, so create RVS on the first usable disk
        labInstallStatus.setText(getProperty("install_msg_13")); // creating RVS takes a while
        try {
          // create RVS 
          it = disklist.iterator();
          while (it.hasNext()) {
            mydisk = (Disk) it.next();
            // Only the first disk with a positive size gets a reserved space. If none qualifies,
            // nothing is created and 0 is still returned.
            if (mydisk != null && mydisk.getDiskSize() > 0) {
              mydisk.setReservedSpace(false);
              break;
            }
          }
        }
        catch (Exception cre) {
          cre.printStackTrace();
          return 2;
        }
        // RVS created, data agent can use RVS partition
        try {
          labInstallStatus.setText(getProperty("install_msg_14"));
          // The 3 s pause keeps the status message visible before the upload starts.
          Thread.sleep(3000);
        } catch(Exception inte) {}
      } // end create RVS
      return 0;
    }

    /**
     * Returns false on any exception in connecting or transferring. An empty list returns true
     * without opening the zip.
     */
    boolean ftpupload( Vector ak, Vector vdir) {
        if (ak.size()==0)
          return true;
        ZipEntry ze;
        int i,k;
        String desfilename=null;
        String listfilename=null;
        File zipfile;
        ZipInputStream zipmain;
        try {
          zipfile=new File(zipfiledir);
          filesize=zipfile.length();

          zipmain=new ZipInputStream(new FileInputStream(zipfile));
          labInstallComponent.setText(getProperty("install_msg_15"));
          // device file transfer
          Tinyftp myftp = new Tinyftp(agentip, "root",passwd);
          // Yes exits the program. No closes the session and tries to connect again.
          while(myftp.connect()==false){
            if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_16"),getProperty("MsgError"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
              System.exit(0);
        	  
            myftp.close();
          }
          // Setting myinterrupted stops processing at the next zip entry or chunk.
          while((ze=zipmain.getNextEntry())!=null && myinterrupted==false ){
            int cc=0;  
            boolean ifdeviceform=false;
            String myone="";
            k=0;
        	
            // While suspended, the thread polls every 500 ms.
            while(mysuspend==true){
              try{Thread.sleep(500);}catch(Exception e){}
            }
        	
            // For each wanted name, every directory is tried. The first match ends both loops.
            for(cc=0;cc<ak.size();cc++){
             myone=(String)ak.get(cc);
             //find the matched desfilename for selected listfilename
             for (int t = 0; t < vdir.size(); t++){
               // wildcard entries, directories and entries of unknown size are skipped
               if (!myone.endsWith("/*") && !ze.isDirectory() && ze.getSize()!=-1) {
                 listfilename = (String)vdir.get(t)+"/"+ak.get(cc);
                 if (ze.getName().equalsIgnoreCase(listfilename)){
                   // The directory prefix is removed so the file is stored on the device under its
                   // bare name.
                   desfilename = ze.getName().replaceFirst(vdir.get(t)+"/", "");
                   // Both agent versions end up with the page stored on the device as
                   // configure.htm.
                   if (desfilename.equals("configure2.htm")) desfilename = "configure.htm";
                   ifdeviceform=true;
                   break;
                 }
               }
             }
             if(ifdeviceform==true)
               break;
            }
            if(ifdeviceform==false)
              continue;
            if (passwd.length() == 0) // transfer file, despite username/password length is 0
              passwd = " "; // set blank to passwd, then transfer can be completed
            labInstallStatus.setText(getProperty("install_msg_17").replaceAll("#FILE#",(String) desfilename));
            pbarInstall.setValue(0);
            pbarInstall.setString("0%");
            // On a failed start, No skips this entry and moves to the next zip entry.
            if(myftp.uploadfile(desfilename)==false) {
              if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_18").replaceAll("#FILE#",ze.getName()),getProperty("MsgWarning"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                System.exit(0);
              cc--;
              continue;
            }
            // start transfer
            OutputStream pd = myftp.getdatasocksrv().getOutputStream();
            long fsize = ze.getSize();
            byte[] filabytes = new byte[10240];
            long readnum=0;
            long readlen;
            int readnum2;
            int avg=10240;
                   
            // Each read asks for at most the bytes still left in the entry. With fsize 25000 the
            // reads are 10240, 10240, then 4520, and readnum then equals fsize, so the loop leaves
            // through the break below rather than through -1, since the next request would be for
            // 0 bytes.
            while((readlen=zipmain.read(filabytes,0,avg))!=-1){
              readnum+=readlen;
              if((fsize-readnum)<=10240)
                avg = (int)(fsize-readnum);
              else
                avg=10240;
              // The percentage comes from the bytes read from the zip, not the bytes written. At
              // readnum 20480 of fsize 25000 it shows 81%. fsize is never -1 here, because entries
              // of unknown size were never matched.
              pbarInstall.setString(Integer.toString((int)(100*readnum/fsize))+"%");
              pbarInstall.setValue((int)(100*readnum/fsize));
	                   
              //rebuild index.jnlp file with the agent address and URL
              readnum2=(int)readlen;
              // myone still holds the list name matched for this entry. For index.jnlp each chunk
              // is rewritten separately, and readnum2 becomes the rewritten length, so the bytes
              // sent can differ from the entry size.
              if (myone.equals("index.jnlp")) {
                byte[] myData = null;
                String myStr = new String(filabytes).trim();
                myStr = myStr.replaceAll("#HOST#", agentip);
                myStr = myStr.replaceAll("#URL#", getSets("URL"));
                myData = myStr.getBytes();
                // A fresh zeroed buffer keeps longer text from an earlier chunk from showing up
                // after the rewritten text in the next new String(filabytes).
                filabytes = new byte[filabytes.length];
                System.arraycopy(myStr.getBytes(),0,filabytes,0,myData.length);
                readnum2 = myData.length;
              }
				  	   
              pd.write(filabytes, 0, readnum2);
              pd.flush();
              if(readnum==fsize){  
                pbarInstall.setValue(100);
                pbarInstall.setString("100%");
                pd.close();
                pd = null;
                filabytes = null;
                myftp.closedata();
                       
                // A 500 ms wait after closing the data connection comes before the completion
                // check.
                try {Thread.sleep(500);} catch (Exception e) {e.printStackTrace();}
                if (myftp.checkfinished()==false) {
                  if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_18").replaceAll("#FILE#",(String)ak.get(cc)),"Warning Message Dialog", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                    System.exit(0);
                } // end checkfinished fail
                break;
              } // end copy-actions
              while (mysuspend == true)
              {
                try
                {
                  Thread.sleep(500);
                }
                catch (Exception localException1) {}
              }
              if (myinterrupted == true) {
                pd.close();
                pd = null;
                filabytes = null;
                myftp.closedata();
                stopthread();
                break;
              }
            } // end start transfer
            while (mysuspend == true) {
              try {
                Thread.sleep(500);
              } catch (Exception localException2) {}
            }
            if (myinterrupted == true) {
              stopthread();
              break;
            }
          }  // end loop : transfer all firmware components
          ze = null;
          // upload customize.sets
          String myadminfile = "customize.sets";
          // customize.sets is looked up relative to the working directory and is sent over the
          // same FTP session after the zip entries.
          if (new File(myadminfile).isFile()) {
            try {
              FileInputStream myfile_IS = new FileInputStream(myadminfile);
              // After a failed start, choosing No still goes on to open the data connection.
              if (myftp.uploadfile(myadminfile) == false) {
                if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_18").replaceAll("#FILE#",(String)myadminfile),getProperty("MsgWarning"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                  System.exit(0);
              } // end fail to transfer
              // start transfer
              labInstallStatus.setText(getProperty("install_msg_17").replaceAll("#FILE#",(String) myadminfile));
              OutputStream myadminfile_OS = myftp.getdatasocksrv().getOutputStream();
              long fsize = (new File(myadminfile)).length();
              byte[] filabytes = new byte[10240];
              long readnum=0;
              long readlen;
              int avg=10240;
              while ((readlen = myfile_IS.read(filabytes, 0, avg)) != -1) {
                readnum += readlen;
                if ((fsize - readnum) <= 10240)
                  avg = (int)(fsize-readnum);
                else
                  avg=10240;
                pbarInstall.setString(Integer.toString((int)(100*readnum/fsize))+"%");
                pbarInstall.setValue((int)(100*readnum/fsize));

                // Unlike the zip loop, this writes exactly the bytes read.
                myadminfile_OS.write(filabytes,0,(int)readlen);
                myadminfile_OS.flush();
                if(readnum==fsize){  
                  pbarInstall.setValue(100);
                  pbarInstall.setString("100%");
                  myadminfile_OS.close();
                  myadminfile_OS = null;
                  filabytes = null;
                  myftp.closedata();
                  if (myftp.checkfinished() == false) {
                    if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_18").replaceAll("#FILE#",(String) myadminfile),getProperty("MsgWarning"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                      System.exit(0);
                  }
                  break;
                } // readnum == fsize
                while (mysuspend == true)
                {
                  try
                  {
                    Thread.sleep(500);
                  }
                  catch (Exception localException3) {}
                }
                if (myinterrupted == true)
                {
                  stopthread();
                  break;
                }
              }
              myadminfile_OS = null;
              //send other data
              String myzipfile = getSets("other-data");
              // Extra archives are sent only when the setting is not "not-defined" and the file
              // exists.
              if (!myzipfile.equals("not-defined")) {
                boolean mybo = new File(myzipfile).exists() ? true: false;
                if (mybo == true) {
                  copyFromZipFile(myzipfile, myftp);
                }
              }
              //send icon files
              myzipfile = getSets("icon-files");
              if (!myzipfile.equals("not-defined")) {
                boolean mybo = new File(myzipfile).exists() ? true: false;
                if (mybo == true) {
                  copyFromZipFile(myzipfile, myftp);
                }
              }
            }
            catch (Exception e) {
              System.err.println("Tool::copyCustomeFile-Exception");
              e.printStackTrace();
            }
          }

          myftp.close();
          myftp = null;
        }
        catch(Exception e) {
          e.printStackTrace();
          return false;
        }
        return true;
      }
  }// end class installprocess


}
