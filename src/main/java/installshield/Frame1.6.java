package installshield;

import InforTrend.InforTrend_2;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Installer window. It holds the choices the install thread reads: install folder, the central and
 * redundancy mode radio buttons with their peer IP fields, and the two property sets used for text
 * and settings.
 */
public class Frame1 extends JFrame {
  JLabel labInstallComponent = new JLabel();
  JLabel labInstallStatus = new JLabel();
  JProgressBar pbarInstall = new JProgressBar();
  
  JTextField txtInstallDir = new JTextField();
  
  JRadioButton rbutCentral = new JRadioButton();
  
  JButton butStop = new JButton();
  
  installcomponentslist installfiles = null;
  
  public Properties sets = new Properties();
  public Properties setsSANWatchDef = new Properties();
  
  JRadioButton rbutCmSingle = new JRadioButton();
  JRadioButton rbutCmMaster = new JRadioButton();
  JRadioButton rbutCmSlave = new JRadioButton();
  
  JTextField txtCmSip = new JTextField();
  JTextField txtCmMip = new JTextField();
  
  /**
   * This is the JVM's working directory at startup. Bundled files such as the JRE folder and
   * customize.sets are looked up relative to it.
   */
  String CurrentWorkingDirectory = new File("").getAbsolutePath();
  /**
   * An optional companion installer. When its folder exists and component 0 or 1 is selected, it
   * runs after the main install.
   */
  String AdditionalProgram = new File("").getAbsolutePath() + "/ConfigCenter/";
  boolean isAdditionalProgramExist = false;
  boolean enableRemoteDebug = false;

  /**
   * The install worker. It runs installhost on its own thread and polls mysuspend every 500 ms and
   * myinterrupted between steps, so the window can pause or stop it.
   */
  class installprocess implements Runnable {
    /**
     * One uninstall list per component, indexed like select. An entry stays null unless that
     * component's archive pass opened it.
     */
    BufferedWriter[] uninstallfile = null;
    BufferedWriter tmpUninstallFile = null;
    long progressnumber = 0L;
    long copyProgressNum = 0L;
    long filesize;
    /**
     * fIdx indexes the checked items during extraction. Afterwards it is reused to pick which
     * component's uninstall list receives later records (4 or 0).
     */
    int fIdx;
    String destination;
    JProgressBar pbarInstall;
    JLabel labInstallStatus;
    JLabel labInstallComponent;
    JButton butStop = null;
    boolean mysuspend = false;
    boolean myinterrupted = false;
    Frame1 frame;
    
    boolean active = true;
    boolean[] ifinstall = null;
    String[] ifinstalltxt = null;
    int installitem = 0;
    
    installcomponentslist installfiles = null;
    
    String zipfiledir = null;
    String installfolder = null;
    boolean installdrive = false;
    
    public boolean isapplet = false;
    
    /**
     * Runs the whole install in order: stop agents, extract components, copy customization files,
     * write configuration, then do the platform setup (shortcuts, services, drivers, start-up
     * scripts) and run the optional companion installer. Records are F for files, K for registry
     * keys, A for folders and R for commands.
     */
    public void installhost()
    {
      System.out.println("stop all agents");
      InforTrend_2 NtSvcManager = null;
      // /etc/rc.d is the default. /etc is used only when both rc3.d and rc5.d exist there and not
      // under /etc/rc.d.
      String rc_change = "/etc/rc.d";
      boolean isDebian = false;
      if( installfiles.localOsName.startsWith("LINUX")){
      	if( (new File("/etc/rc.d/rc3.d")).exists() && (new File("/etc/rc.d/rc5.d")).exists()){
      	    rc_change = "/etc/rc.d";
      	}else if( (new File("/etc/rc3.d")).exists() && (new File("/etc/rc5.d")).exists()){
      	    rc_change = "/etc";
      	}
      	isDebian = ( (new File("/etc/debian_version")).exists() || (new File("/etc/debian_release")).exists() );
      }
      // Running agents are stopped before any file is written, so the files they use can be
      // replaced.
      if (installfiles.localOsName.startsWith("WIN")) {
        NtSvcManager = new InforTrend_2();
        NtSvcManager.DoStopSvc("RAID-Agent");
        NtSvcManager.DoStopSvc("Root-Agent");
        NtSvcManager.DoStopSvc("NdmpServer");   
        NtSvcManager.DoStopSvc("Recover-Agent");         
      } else if (installfiles.localOsName.startsWith("LINUX")) {
	nativeinstall(rc_change + "/rc3.d/S98raidagent stop");
	nativeinstall(rc_change + "/rc3.d/S98rootagent stop");
	nativeinstall(rc_change + "/rc3.d/S98ndmpserver stop");
	nativeinstall(rc_change + "/rc3.d/S98recoveragent stop");
      } else if (installfiles.localOsName.startsWith("SUNOS")) {
	nativeinstall("/etc/rc3.d/S98raidagent stop");
	nativeinstall("/etc/rc3.d/S98rootagent stop");
	nativeinstall("/etc/rc3.d/S98ndmpserver stop");
	nativeinstall("/etc/rc3.d/S98recoveragent stop");
      } else if (installfiles.localOsName.startsWith("MAC OS X")) {
        nativeinstall("SystemStarter stop RootAgent");
      }
      // Every record also goes to the combined uninst.isu, so both lists get each entry. In applet
      // mode only the per-component lists are kept.
      uninstallfile = new BufferedWriter[installfiles.select.length];
      try {
        if (!isapplet) {
          tmpUninstallFile = new BufferedWriter(new FileWriter(this.destination + File.separator + "uninst.isu"));
        }
      } catch (IOException e) {
        e.printStackTrace();
        // If the combined list cannot be created, the install stops before anything is extracted.
        return;
      }
      // Items are handled in the order they are checked. The same archive is reopened and scanned
      // once for each checked item.
      for (fIdx = 0; fIdx < installitem; fIdx++) {
      	long entryFileLength = -1;
        if (ifinstall[fIdx]) {
          try {
            ZipInputStream InstFile = null;
            try {
              File sourcefile = new File(this.zipfiledir);
              this.filesize = sourcefile.length();
              InstFile = new ZipInputStream(new FileInputStream(sourcefile));
            } catch (FileNotFoundException e) {
              // In showConfirmDialog, option type 0 is YES_NO_OPTION and a result of 0 means Yes,
              // which exits the installer. Answering No leaves InstFile null, and the first
              // getNextEntry then throws into the outer catch, which ends the install.
              if (JOptionPane.showConfirmDialog(null, getProperty("install_msg_19"), getProperty("MsgWarning"), 0) == 0)
              System.exit(0);
            }
            int j = 0;
            // This finds the component index j whose display text from the sets matches the
            // checked item's text. If nothing matches, j ends equal to which.length.
            for (j = 0; j < installfiles.which.length; j++) {
              if (getSets(installfiles.which[j]).compareTo(ifinstalltxt[fIdx]) == 0)
                break;
            }
            // Component 2 is never extracted here, and neither is an item with no matching
            // component. Its checkbox only affects the ini written after component 1 (see the fIdx
            // == 1 step below).
            if ((j == 2) || (j >= installfiles.which.length)) {
              continue;
            }
            // The component is marked as selected before the j == 6 skip, so component 6 counts as
            // selected even though nothing of it is unpacked.
            installfiles.select[j] = true;
            if (j == 6) {
              continue;
            }
            // When item 0 is also being installed, the "modelDefines" content of component 3 is
            // blanked out so that component 3 does not write those files. An empty item cannot
            // match any entry name.
            if ((fIdx == 3) && (ifinstall[0])) {
              for (int pl = 0; pl < installfiles.whichcontent[3].length; pl++) {
                if (installfiles.whichcontent[3][pl].indexOf("modelDefines") >= 0) {
                  installfiles.whichcontent[3][pl] = "";
                }
              }
            }
            try
            {
              // Each component's list is named uninst_<j>.isu after the component index, not the
              // checkbox index.
              String fullpathstr = this.destination + File.separator + "uninst_" + j;
              this.uninstallfile[j] = new BufferedWriter(new FileWriter(fullpathstr + ".isu"));
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (j == 5) {
              this.installdrive = true;
            }
            // "not-defined" is what getSets returns for a missing key. In that case the raw item
            // text is shown instead.
            String messagestr = Frame1.this.getSets(this.ifinstalltxt[fIdx]);
            if (messagestr.equals("not-defined"))
              this.labInstallComponent.setText(this.ifinstalltxt[fIdx]);
            else {
              this.labInstallComponent.setText(messagestr);
            }
            this.pbarInstall.setValue(0);
            this.pbarInstall.setString("0%");
            this.progressnumber = 0L;

            ZipEntry inf = null;
            while (((inf = InstFile.getNextEntry()) != null) && (!this.myinterrupted)) {
              // Pause point. The loop sleeps in 500 ms steps until the window clears mysuspend.
              while (this.mysuspend) {
                try {
                  Thread.sleep(500L);
                }
                catch (Exception ee) {}
              }

              // The placeholders are #N# (entry name), #S# (size) and #T# (entry time). In
              // DateFormat, style 3 is SHORT for both date and time.
              this.labInstallStatus.setText(Frame1.this.getProperty("install_msg_20").replaceAll("#N#", inf.getName()).replaceAll("#S#", String.valueOf(inf.getSize())).replaceAll("#T#", DateFormat.getDateTimeInstance(3, 3).format(new Date(inf.getTime()))));

              this.labInstallStatus.repaint();
              long fileLength = 0;
              
              // Directories are skipped, and so are entries whose size is unknown (-1), since the
              // copy below needs the exact size up front. Only entries under this component's
              // folder, dir[j], are looked at.
              if ((!inf.isDirectory()) && ((fileLength = inf.getSize()) != -1L) && (inf.getName().startsWith(installfiles.dir[j]))) {
                contentLoop:
                for (int i = 0; i < installfiles.whichcontent[j].length; i++) {
                  String strun = installfiles.whichcontent[j][i];
                  if (strun.endsWith("/*")) {
                    strun = strun.substring(0, strun.indexOf("/*"));
                    String tfile = inf.getName();
                    String dminfo = installfiles.dir[j] + "/" + strun + "/";
                    if (tfile.startsWith(dminfo)) {
                      tfile = tfile.substring(dminfo.length());
                      if (tfile.indexOf('/') >= 0)
                        tfile = tfile.replace('/', File.separatorChar);
                    }
                    else {
                      continue;
                    }
                    // The destination is expected to end with a separator, because strun is
                    // appended directly to it.
                    String fullpathstr = this.destination + strun + File.separator + tfile;
                    // When the component has its own sub-folder (txtInstallDir[j]), files go under
                    // destination + txtInstallDir[j] instead of directly under destination.
                    if (installfiles.txtInstallDir[j].length() > 0) {
                      File fp = new File(this.destination + installfiles.txtInstallDir[j] + File.separator + strun);

                      if (!fp.exists()) {
                        fp.mkdir();
                      }
                      fullpathstr = this.destination + installfiles.txtInstallDir[j] + File.separator + strun + File.separator + tfile;
                    }

                    // Cutting the path at its last separator leaves the parent folder, which is
                    // created with mkdirs before the full file path is rebuilt below.
                    fullpathstr = fullpathstr.substring(0, fullpathstr.lastIndexOf(File.separator));

                    File fp = new File(fullpathstr);
                    if (!fp.exists())
                    {
                      fp.mkdirs();
                    }
                    fp = null;

                    fullpathstr = this.destination + strun + File.separator + tfile;
                    if (installfiles.txtInstallDir[j].length() > 0) {
                      fullpathstr = this.destination + installfiles.txtInstallDir[j] + File.separator + strun + File.separator + tfile;
                    }

                    FileOutputStream os = null;
                    uninstallRecord(this.uninstallfile[j], "F", fullpathstr);
                    uninstallRecord(this.tmpUninstallFile, "F", fullpathstr);
                    // An existing file whose path contains "agent" after its first character is
                    // not overwritten, so an installed agent keeps its files. The path is still
                    // written to both uninstall lists above, so the uninstaller will remove it.
                    if ((!new File(fullpathstr).exists()) || (fullpathstr.indexOf("agent") <= 0)) {
                      os = new FileOutputStream(fullpathstr);
                    }
                    else {
                      continue;
                    }
                    
                    long totalRead = 0;
                    long currentRead = -1;
                    // The whole entry is held in memory, and the (int) cast limits an entry to
                    // under 2^31 bytes. A zero-length entry gives an empty buffer: read(buffer, 0,
                    // 0) returns 0, the loop ends after one pass, and an empty file is written.
                    byte[] buffer = new byte[(int)fileLength];
	            do{
	              	// A single read may return fewer bytes than asked, so the loop keeps reading
	              	// at offset totalRead until exactly fileLength bytes are in the buffer.
	              	currentRead = InstFile.read(buffer, (int)totalRead, (int)(fileLength - totalRead));
	              	// If an entry matches more than one content item, only the first match gets
	              	// its bytes. The stream is then at the end of the entry, so later matches read
	              	// -1 here and move on to the next item without writing.
	              	if( currentRead == -1 ) //End of Stream: go on with the next content item
	              		continue contentLoop;
	              	totalRead += currentRead;
                    }while( (totalRead != fileLength ) ); 
                    os.write(buffer, 0, buffer.length);
                    
                    os.close();  os = null;
                    tfile = null; fullpathstr = null; messagestr = null; dminfo = null;
                    strun = null; buffer = null;
                  }
                  else if (inf.getName().equalsIgnoreCase(installfiles.dir[j] + "/" + strun)) {
                    String fullpathstr = this.destination + strun;
                    if (installfiles.txtInstallDir[j].length() > 0) {
                      File fp = new File(this.destination + File.separator + installfiles.txtInstallDir[j]);

                      if (!fp.exists()) {
                        fp.mkdir();
                      }
                      fullpathstr = this.destination + installfiles.txtInstallDir[j] + File.separator + strun;
                    }

                    uninstallRecord(this.uninstallfile[j], "F", fullpathstr);
                    uninstallRecord(this.tmpUninstallFile, "F", fullpathstr);
                    FileOutputStream os = new FileOutputStream(fullpathstr);
                    
                    long totalRead = 0;
                    long currentRead = -1;
                    byte[] buffer = new byte[(int)fileLength];
	            do{
	              	currentRead = InstFile.read(buffer, (int)totalRead, (int)(fileLength - totalRead));
	              	if( currentRead == -1 ) //End of Stream: go on with the next content item
	              		continue contentLoop;
	              	totalRead += currentRead;
                    }while( (totalRead != fileLength ) );
                    os.write(buffer, 0, buffer.length);
                    os.close();  os = null;
                    fullpathstr = null; strun = null; buffer = null;
                  }
                }

              }
              else if (inf.isDirectory())
                ;
              this.progressnumber += inf.getCompressedSize();
              // Progress is the compressed bytes consumed as a share of the archive size, e.g.
              // 5,000,000 of 20,000,000 shows 25%. An archive of length 0 causes a division by
              // zero, which the outer catch turns into an early return.
              this.pbarInstall.setValue((int)(this.progressnumber * 100L / this.filesize));
              this.pbarInstall.setString(Integer.toString((int)(this.progressnumber * 100L / this.filesize)) + "%");
            }

            while (this.mysuspend) {
              try {
                Thread.sleep(500L);
              }
              catch (Exception ee) {}
            }
            // On stop, the bar is filled before the worker ends.
            if (this.myinterrupted) {
              this.pbarInstall.setValue(100);
              this.pbarInstall.setString("100%");
            }
            InstFile.close(); InstFile = null;
            inf = null;
            // The out-of-band ini is written after component 1 only when item 2 was checked, even
            // though item 2 itself is never unpacked.
            if ((fIdx == 1) && (ifinstall[2])) {
              geneOutBandFlushOnlyIni(this.destination, "bin" + File.separator + "cfg", "agent_in.ini");
            }
            messagestr = null;
          } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println("Tool::copyFromZipFile-Exception" + ex.toString());
            return;
          }
        }

        while (this.mysuspend) {
          try {
            Thread.sleep(500L);
          }
          catch (Exception ee) {}
        }
        if (this.myinterrupted) {
          stopthread();
          return;
        }
      }
      // Customization files and the Windows shortcut and registry steps are recorded under
      // component 4's list.
      fIdx = 4;
      String[] sourcefilename = (String[])null;
      String[] tardestfilename = (String[])null;
      // Customization runs only when customize.sets is present in the working directory. Listed
      // files that are missing, including an undefined logo, are skipped one by one.
      if (new File("customize.sets").isFile()) {
        sourcefilename = new String[] { Frame1.this.getSets("logo-pic"), "customize.sets", "RaidHelp.ini", "custom.ini", "cm_customize.sets", "image.ini", "help.ini" };

        try
        {
          for (int i = 0; i < sourcefilename.length; i++) {
            if (!new File(sourcefilename[i]).isFile()) {
              continue;
            }
            String tfile = this.destination + sourcefilename[i];
            String sfile = sourcefilename[i];
            FileOutputStream os = new FileOutputStream(tfile);
            FileInputStream is = new FileInputStream(sfile);
            uninstallRecord(this.uninstallfile[fIdx], "F", tfile);
            uninstallRecord(this.tmpUninstallFile, "F", tfile);
            byte[] buf = new byte[10240];
            int nRead = 0;
            while ((nRead = is.read(buf)) != -1) {
              os.write(buf, 0, nRead);
            }
            is.close(); is = null;
            os.close(); os = null;
          }
          String customfile = Frame1.this.getSets("other-data");
          if ((!customfile.equals("not-defined")) && (new File(customfile).exists())) {
            copyFromZipFile(customfile, this.destination + File.separator, this.uninstallfile[fIdx]);
          }


          String helpfile = Frame1.this.getSets("RAIDWatch-help");
          File fp = new File(this.destination + "help");
          if ((!helpfile.equals("not-defined")) && (new File(helpfile).exists())) {
            // An existing help folder is deleted before the replacement help archive is unpacked,
            // so no old pages are left behind.
            deleteFiles(fp);
            copyFromZipFile(helpfile, this.destination + "help" + File.separator, this.uninstallfile[fIdx]);
          }
          fp = null;

          helpfile = Frame1.this.getSets("icon-files");
          if ((!helpfile.equals("not-defined")) && (new File(helpfile).exists())) {
            copyFromZipFile(helpfile, this.destination, this.uninstallfile[fIdx]);
          }
        } catch (Exception ex) {
          System.err.println("Tool::copyCustomeFile-Exception" + ex.toString());
        }
      }
      // The fork helper has to be executable for component 0 on Linux and SunOS.
      if (installfiles.select[0]) {
        if (installfiles.localOsName.toUpperCase().startsWith("LINUX")) {
          nativeinstall("chmod +rx \"" + this.destination + File.separator + "fork" + File.separator + "linux" + File.separator + "forkjava\"");
        }
      }
      if (installfiles.select[0]) {
        if (installfiles.localOsName.toUpperCase().startsWith("SUNOS")) {
          nativeinstall("chmod +rx \"" + this.destination + File.separator + "fork" + File.separator + "solaris" + File.separator + "forkjava\"");
        }
      }
      // The bundled JRE is copied before the shortcuts and services are created, because all of
      // them point to destination\j2re1.5.
      if (installfiles.select[4]) {
        if (installfiles.localOsName.startsWith("WIN")) {
          try {
            labInstallStatus.setText(getProperty("install_msg_40"));
            pbarInstall.setValue(0);
            labInstallComponent.setText(getSets("JRE-files"));
            pbarInstall.setString("0%");
            copyProgressNum = 0L;
            copyDir(new File("./j2re1.5"), new File(destination + File.separator + "j2re1.5"), 0);
          } catch (Exception jreCopy) {
            jreCopy.printStackTrace();
          }
          while (mysuspend)
            try {
              Thread.sleep(500L);
            } catch (Exception ee) {
            }
        }
      }

      this.pbarInstall.setVisible(false);

      while (this.mysuspend) {
        try {
          Thread.sleep(500L);
        }
        catch (Exception ee) {}
      }

      while (this.mysuspend) {
        try {
          Thread.sleep(500L);
        }
        catch (Exception ee) {}
      }
      if (this.myinterrupted) {
        stopthread();
        return;
      }
      this.labInstallComponent.setText(Frame1.this.getProperty("install_msg_21"));
      this.labInstallStatus.setText(Frame1.this.getProperty("install_msg_22"));
      delay(500);
      

      try
      {
        String strConfigPath = "";

        new File(this.destination + File.separator + "cfg").mkdir();
        String localhost = "127.0.0.1";
        try {
          localhost = InetAddress.getLocalHost().getHostAddress();
        }
        catch (UnknownHostException uhe)
        {
          localhost = "127.0.0.1";
        }
        
        if( localhost.length() == 0 || localhost.length() > 15)
          localhost = "127.0.0.1";
        
        System.out.println("host " + localhost);
        // agent.ini is created only when it is absent, so a reinstall keeps an existing agent
        // configuration.
        if (!new File(this.destination + File.separator + "cfg" + File.separator + "agent.ini").exists()) {
          new File(this.destination + File.separator + "cfg" + File.separator + "agent.ini").createNewFile();

          IniFile agentini = new IniFile(this.destination + File.separator + "cfg" + File.separator + "agent.ini");
          agentini.WritePrivateProfileString("PRIMARY", null, null);
          agentini.WritePrivateProfileString("PRIMARY", "IPADDR", localhost);
          agentini.WritePrivateProfileString("PRIMARY", "PORT", "58632");
          agentini.WritePrivateProfileString("PRIMARY", "HOST1", localhost + ", 58633");
          agentini.WritePrivateProfileString("SECONDARY", "PORT", "58633");
          agentini.WritePrivateProfileString("SECONDARY", "EVENT_POLL_TIME", "10");

          agentini.save();
          agentini = null;
        }

        // redundant.ini is written only in central mode. ENABLE=0 is used for the single-server
        // choice.
        if (Frame1.this.rbutCentral.isSelected()) {
          new File(this.destination + File.separator + "bin").mkdir();
          strConfigPath = this.destination + File.separator + "bin" + File.separator + "redundant.ini";
          new File(strConfigPath).createNewFile();
          RandomAccessFile rfile = new RandomAccessFile(strConfigPath, "rw");

          if (Frame1.this.rbutCmSingle.isSelected()) {
            rfile.writeBytes("ENABLE=0" + IniFile.EOL);
          }
          else
          {
            rfile.writeBytes("ENABLE=1" + IniFile.EOL);
          }
          rfile.writeBytes("RESTART_MODE=0" + IniFile.EOL);
          rfile.writeBytes("REDUNDANCY_PORT=58635" + IniFile.EOL);
          rfile.writeBytes("REDUNDANCY_CONN_TIMEOUT_TIMES=3" + IniFile.EOL);
          rfile.writeBytes("REDUNDANCY_CFG_SYNC_SEC=300" + IniFile.EOL);
          // REDUNDANCY1 always holds the master address and REDUNDANCY2 the slave address, so the
          // local address moves between them with the role.
          if (Frame1.this.rbutCmMaster.isSelected())
          {
            rfile.writeBytes("REDUNDANCY2=" + Frame1.this.txtCmSip.getText() + IniFile.EOL);
            rfile.writeBytes("REDUNDANCY1=" + localhost + IniFile.EOL);
            rfile.writeBytes("REDUNDANCY_ROLE=master" + IniFile.EOL);
          }
          else if (Frame1.this.rbutCmSlave.isSelected())
          {
            rfile.writeBytes("REDUNDANCY2=" + localhost + IniFile.EOL);
            rfile.writeBytes("REDUNDANCY1=" + Frame1.this.txtCmMip.getText() + IniFile.EOL);
            rfile.writeBytes("REDUNDANCY_ROLE=slave" + IniFile.EOL);
          }
          else {
            // With neither role selected, both peers are left empty.
            rfile.writeBytes("REDUNDANCY2=" + IniFile.EOL);
            rfile.writeBytes("REDUNDANCY1=" + IniFile.EOL);
          }
        }
        
      } catch (IOException imex) {
        imex.printStackTrace();
        System.out.println("can't create cfg directory or agent.ini file");
      }
      // The event message configuration is moved from bin to cfg. If it is absent, renameTo just
      // returns false.
      new File(this.destination + File.separator + "bin" + File.separator + "evtmsg.conf").renameTo(new File(this.destination + File.separator + "cfg" + File.separator + "evtmsg.conf"));

      if (this.myinterrupted) {
        stopthread();
        return;
      }
      while (this.mysuspend) {
        try {
          Thread.sleep(500L);
        }
        catch (Exception ee) {}
      }
      fIdx = 4;
      labInstallStatus.setText(Frame1.this.getProperty("install_msg_23"));
      delay(500);
	fIdx = 0;
      if (installfiles.localOsName.startsWith("WIN")) {
        // NtSvcManager was created when the agents were stopped at the start, so it is set on this
        // Windows path.
        String winsourcedir = NtSvcManager.WindowsDirectory();

        try {
          new File(winsourcedir + "\\IftNRC.dll").delete();
        } catch (Exception ed) {
        }
        try {
          new File(winsourcedir + "\\IftAspi.dll").delete();
        }
        catch (Exception ed) {
        }
        NtSvcManager = new InforTrend_2();
        System.out.println("stop all agents");
        NtSvcManager.DoStopSvc("RAID-Agent");
        NtSvcManager.DoStopSvc("Root-Agent");
        NtSvcManager.DoStopSvc("NdmpServer");
        NtSvcManager.DoStopSvc("Recover-Agent");
        
        tardestfilename = new String[] { "bin" + File.separator + "IFTNative.dll" };
        sourcefilename = new String[] { System.getProperty("user.dir") + File.separator + "IFTNative.dll" };
        copyfile(this.destination + tardestfilename[0], sourcefilename[0]);
        
        // The "Common" shell folders are the all-users desktop and start menu.
        String desktopdir = getRegistryValue(NtSvcManager, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "Common Desktop");

        String startmenudir = getRegistryValue(NtSvcManager, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "Common Programs");
        String javaw = this.destination + File.separator + "j2re1.5" + File.separator + "bin" + File.separator + "javaw.exe";
        if (javaw.length() == 0) {
          if ((installfiles.select[0]) || (installfiles.select[1])) {
            System.out.println("java runtime machine not found");
            JOptionPane.showMessageDialog(null, getProperty("install_msg_24"), getProperty("MsgWarning"), 0);
            System.exit(0);
          }
        }
        String findir = null;
        while (this.mysuspend) {
          try {
            Thread.sleep(500L);
          }
          catch (Exception ee) {}
        }
        if (this.myinterrupted) {
          stopthread();
          return;
        }
        fIdx = 0;
        // The desktop shortcut is made only for component 0.
        if (installfiles.select[fIdx]) {
          findir = desktopdir;

          createdesktopLink(getSets(installfiles.which[fIdx]), javaw, NtSvcManager, findir, installfiles.exestr[fIdx], getSets(installfiles.iconstr[fIdx]));
          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
        }
        // The uninstall shortcut is always created, inside a start menu folder named after
        // installfolder.
        fIdx = 4;
        findir = startmenudir;

        new File(startmenudir + "\\" + this.installfolder).mkdir();
        while (this.mysuspend) {
          try {
            Thread.sleep(500L);
          }
          catch (Exception ee) {}
        }
        if (this.myinterrupted) {
          stopthread();
          return;
        }
        System.out.println("step 1 = " + Frame1.this.getSets("Uninstall") + " " + javaw + " " + NtSvcManager + " " + startmenudir + " " + "-jar " + "uninstallshield.jar" + " " + Frame1.this.getSets("Uninstall-icon"));

        // The uninstall shortcut starts uninstallshield.jar with the bundled javaw.
        createstartmenuLink(Frame1.this.getSets("Uninstall"), javaw, NtSvcManager, findir, "-jar uninstallshield.jar", Frame1.this.getSets("Uninstall-icon"));
        while (this.mysuspend) {
          try {
            Thread.sleep(500L);
          }
          catch (Exception ee) {}
        }
        if (this.myinterrupted) {
          stopthread();
          return;
        }
        fIdx = 0;
        if (installfiles.select[fIdx]) {
          createstartmenuLink(getSets(installfiles.which[fIdx]), javaw, NtSvcManager, findir, installfiles.exestr[fIdx], getSets(installfiles.iconstr[fIdx]));

          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
        }
        fIdx = 4;
        // The install path is stored under one of two registry keys, chosen by the enable flag in
        // the sets.
        if (getSets("enableSANWatch").equals("true")) {
          if (!CreateRegistryKey(NtSvcManager, "SOFTWARE\\InfortrendSANMgr")) {
            System.out.println("create key failed");
          }
          if (!setRegistryValue(NtSvcManager, "SOFTWARE\\InfortrendSANMgr", "InstallPath", this.destination))
          {
            System.out.println("set key value failed");
          }
        } else {
          if (!CreateRegistryKey(NtSvcManager, "SOFTWARE\\Infortrend")) {
            System.out.println("create key failed");
          }
          if (!setRegistryValue(NtSvcManager, "SOFTWARE\\Infortrend", "InstallPath", this.destination))
          {
            System.out.println("set key value failed");
          }
        }

        while (this.mysuspend) {
          try {
            Thread.sleep(500L);
          }
          catch (Exception ee) {}
        }
        if (this.myinterrupted) {
          stopthread();
          return;
        }
        // The uninstall batch file is what the system's uninstall entry runs (UninstallString
        // below).
        FileOutputStream os = null;
        try {
          os = new FileOutputStream(this.destination + "uninstall.bat");
          // The batch file's first line switches drive, using the first two characters of the
          // destination (e.g. "C:" from "C:\Prog\App\"). This requires a destination that starts
          // with a drive letter.
          os.write((this.destination.substring(0, 2) + " \n").getBytes());
          os.write(("cd \"" + this.destination + "\"" + " \n").getBytes());
          os.write("start j2re1.5\\bin\\javaw.exe -jar uninstallshield.jar".getBytes());
          os.flush();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        } finally {
          try {
            if (os != null) {
              os.close();
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
          
        }
        if (!CreateRegistryKey(NtSvcManager, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Infortrend")) {
          System.out.println("create key failed");
        }
        if (!setRegistryValue(NtSvcManager, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Infortrend", "DisplayName", getSets("vendor") + " " + getSets("install-folder")))
        {
          System.out.println("set key value failed");
        }
        if (!setRegistryValue(NtSvcManager, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Infortrend", "UninstallString", this.destination + "uninstall.bat"))
        {
          System.out.println("set key value failed");
        }

        uninstallRecord(this.uninstallfile[fIdx], "F", this.destination + "IFTNative.dll");
        uninstallRecord(this.tmpUninstallFile, "F", this.destination + "IFTNative.dll");
        while (this.mysuspend) {
          try {
            Thread.sleep(500L);
          }
          catch (Exception ee) {}
        }
        if (this.myinterrupted) {
          stopthread();
          return;
        }
        String appservice;
        // Service set-up for component 1's agent. Its service key and event log key are recorded
        // as K under component 4's list (fIdx is 4 here).
        if (installfiles.select[1]) {
          createservice(installfiles.which[1], installfiles.txtInstallDir[1], "JavaService.exe", NtSvcManager);

          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
          // The registry values below form the service's start settings: JVM library, options,
          // start and stop class and method, working folder and error file.
          appservice = installfiles.which[1];
          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice)) {
            System.out.println("create " + appservice + " key failed");
          }
          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters"))
          {
            System.out.println("create " + appservice + " Parameters key failed");
          }
          uninstallRecord(this.uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\" + appservice);
          uninstallRecord(this.tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\" + appservice);
          uninstallRecord(this.uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice);
          uninstallRecord(this.tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice);
          // Services run on the bundled JRE's client jvm.dll, not the JRE the installer runs on.
          String jvmpath = this.destination + File.separator + "j2re1.5" + File.separator + "bin" + File.separator + "client" + File.separator + "jvm.dll";
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Library", jvmpath))
          {
            System.out.println("set key value failed");
          }
          // The option count must equal the number of "JVM Option Number n" values written below:
          // options 0 to 2 normally, or 0 to 4 when remote debugging adds -Xdebug and -Xrunjdwp.
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Count", enableRemoteDebug ? 5 : 3))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 0", "-Djava.class.path=" + this.destination + "bin\\NewAgent.jar" + ";" + this.destination + "bin\\jconn3.jar" + ";" + this.destination + "bin\\log4j.jar"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 1", "-Xrs"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 2", "-XX:+ForceTimeHighResolution"))
          {
            System.out.println("set key value failed");
          }
          if (enableRemoteDebug) {
            if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 3", "-Xdebug"))
            {
              System.out.println("set key value failed");
            }
            if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 4", "-Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=1045"))
            {
              System.out.println("set key value failed");
            }
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Class", "newagent.Agent"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Method", "main"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Param Count", 0))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Stop Class", "newagent.Agent"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Stop Method", "stopJavaService"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Stop Param Count", 0))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Current Directory", this.destination + "bin\\"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Path", this.destination + "bin\\"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "System.err File", this.destination + "bin\\raid.err"))
          {
            System.out.println("set key value failed");
          }
          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + Frame1.this.getSets("AGENT_EVTREG_KEY")))
          {
            System.out.println("create RAID Agent Logs key failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + Frame1.this.getSets("AGENT_EVTREG_KEY"), "EventMessageFile", this.destination + "bin\\" + "eventmsgs.dll"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + Frame1.this.getSets("AGENT_EVTREG_KEY"), "TypesSupported", 7))
          {
            System.out.println("set key value failed");
          }


          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice))
          {
            System.out.println("create " + appservice + " key failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice, "EventMessageFile", this.destination + "bin\\" + "JavaService.exe"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice, "TypesSupported", 7))
          {
            System.out.println("set key value failed");
          }
          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + Frame1.this.getSets("AGENT_EVTREG_KEY")))
          {
            System.out.println("create RAID Agent Logs key failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + Frame1.this.getSets("AGENT_EVTREG_KEY"), "EventMessageFile", this.destination + "bin\\" + "eventmsgs.dll"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + Frame1.this.getSets("AGENT_EVTREG_KEY"), "TypesSupported", 7))
          {
            System.out.println("set key value failed");
          }


          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Kill Key", ".1"))
          {
            System.out.println("set key value failed");
          }
          uninstallRecord(this.uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + Frame1.this.getSets("AGENT_EVTREG_KEY"));
          uninstallRecord(this.tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + Frame1.this.getSets("AGENT_EVTREG_KEY"));
        }
        // NdmpServer is installed together with component 1. Its schedules folder is recorded as A
        // under component 1's list.
        if (installfiles.select[1]) {
          appservice = "NdmpServer";
          createservice(appservice, installfiles.txtInstallDir[1], "JavaService.exe", NtSvcManager);

          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
          
          tardestfilename = new String[] { "bin" + File.separator + "schedules" };
          String sub_schedules = this.destination + File.separator + tardestfilename[0];
          uninstallRecord(this.uninstallfile[1], "A", sub_schedules);

          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice)) {
            System.out.println("create " + appservice + " key failed");
          }
          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters"))
          {
            System.out.println("create " + appservice + " Parameters key failed");
          }
          uninstallRecord(this.uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\" + appservice);
          uninstallRecord(this.tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\" + appservice);
          uninstallRecord(this.uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice);
          uninstallRecord(this.tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice);
          sub_schedules = null;
          String jvmpath = this.destination + File.separator + "j2re1.5" + File.separator + "bin" + File.separator + "client" + File.separator + "jvm.dll";
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Library", jvmpath))
          {
            System.out.println("set key value failed");
          }
          
          // This service has one more option (-Xmx256m), so the count is 4 for options 0 to 3, or
          // 6 with the two debug options as 4 and 5.
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Count", enableRemoteDebug ? 6 : 4))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 0", "-Djava.class.path=" + this.destination + "bin\\" + "ndmp-java.jar" + ";" + "log4j.jar"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 1", "-Xrs"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 2", "-Xmx256m"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 3", "-XX:+ForceTimeHighResolution"))
          {
            System.out.println("set key value failed");
          }
          if (enableRemoteDebug) {
            if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 4", "-Xdebug"))
            {
              System.out.println("set key value failed");
            }
            if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 5", "-Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=1046"))
            {
              System.out.println("set key value failed");
            }
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Class", "ndmpd.Server"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Method", "main"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Param Count", 0))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Stop Class", "ndmpd.Server"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Stop Method", "stopJavaService"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Stop Param Count", 0))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Current Directory", this.destination + "bin\\"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Path", this.destination + "bin\\"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "System.err File", this.destination + "bin\\ndmp.err"))
          {
            System.out.println("set key value failed");
          }
          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice))
          {
            System.out.println("create RAID Agent Logs key failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice, "EventMessageFile", this.destination + "bin\\" + "JavaService.exe"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice, "TypesSupported", 7))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Param Count", 0))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Kill Key", ".3"))
          {
            System.out.println("set key value failed");
          }
          jvmpath = null;
        }


        // Recover-Agent is also tied to component 1 and has the same layout as NdmpServer.
        if (installfiles.select[1]) {
          appservice = "Recover-Agent";
          createservice(appservice, installfiles.txtInstallDir[1], "JavaService.exe", NtSvcManager);

          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
          
          tardestfilename = new String[] { "bin" + File.separator + "schedules" };
          String sub_schedules = this.destination + File.separator + tardestfilename[0];
          uninstallRecord(this.uninstallfile[1], "A", sub_schedules);

          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice)) {
            System.out.println("create " + appservice + " key failed");
          }
          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters"))
          {
            System.out.println("create " + appservice + " Parameters key failed");
          }
          uninstallRecord(this.uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\" + appservice);
          uninstallRecord(this.tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\" + appservice);
          uninstallRecord(this.uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice);
          uninstallRecord(this.tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice);
          sub_schedules = null;
          String jvmpath = this.destination + File.separator + "j2re1.5" + File.separator + "bin" + File.separator + "client" + File.separator + "jvm.dll";
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Library", jvmpath))
          {
            System.out.println("set key value failed");
          }
          
          // Same layout as the service above: four options, or six with debugging. Change the
          // count together with the option values.
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Count", enableRemoteDebug ? 6 : 4))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 0", "-Djava.class.path=" + this.destination + "bin\\" + "recover.jar"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 1", "-Xrs"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 2", "-Xmx256m"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 3", "-XX:+ForceTimeHighResolution"))
          {
            System.out.println("set key value failed");
          }
          if (enableRemoteDebug) {
            if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 4", "-Xdebug"))
            {
              System.out.println("set key value failed");
            }
            if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 5", "-Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=1046"))
            {
              System.out.println("set key value failed");
            }
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Class", "com.lib.raidcmd.Service"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Method", "main"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Param Count", 0))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Stop Class", "com.lib.raidcmd.Service"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Stop Method", "stopJavaService"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Stop Param Count", 0))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Current Directory", this.destination + "bin\\"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Path", this.destination + "bin\\"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "System.err File", this.destination + "bin\\recover.err"))
          {
            System.out.println("set key value failed");
          }
          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice))
          {
            System.out.println("create RAID Agent Logs key failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice, "EventMessageFile", this.destination + "bin\\" + "JavaService.exe"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice, "TypesSupported", 7))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Param Count", 0))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Kill Key", ".4"))
          {
            System.out.println("set key value failed");
          }
          jvmpath = null;
        }
        // Service for component 3, named after its entry in which.
        if (installfiles.select[3]) {
          appservice = installfiles.which[3];
          createservice(appservice, installfiles.txtInstallDir[3], "JavaService.exe", NtSvcManager);

          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice)) {
            System.out.println("create " + appservice + " key failed");
          }
          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters"))
          {
            System.out.println("create " + appservice + " Parameters key failed");
          }
          uninstallRecord(this.uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\" + appservice);
          uninstallRecord(this.tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\" + appservice);
          uninstallRecord(this.uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice);
          uninstallRecord(this.tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice);
          String jvmpath = this.destination + File.separator + "j2re1.5" + File.separator + "bin" + File.separator + "client" + File.separator + "jvm.dll";
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Library", jvmpath))
          {
            System.out.println("set key value failed");
          }
          
          // Three options (0 to 2), or five with debugging. The debug port here differs from the
          // first agent's.
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Count", enableRemoteDebug ? 5 : 3))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 0", "-Djava.class.path=" + this.destination + "bin\\" + "Jnpc.jar;log4j.jar;bcmail-jdk16-143.jar;bcprov-jdk16-143.jar;mail.jar"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 1", "-Xrs"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 2", "-XX:+ForceTimeHighResolution"))
          {
            System.out.println("set key value failed");
          }
          if (enableRemoteDebug) {
            if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 3", "-Xdebug"))
            {
              System.out.println("set key value failed");
            }
            if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 4", "-Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=1047"))
            {
              System.out.println("set key value failed");
            }
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Class", "com.infortrend.Jnpc.NpcMain"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Method", "main"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Start Param Count", 0))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Stop Class", "com.infortrend.Jnpc.NpcMain"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Stop Method", "stopJavaService"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Stop Param Count", 0))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Current Directory", this.destination + "bin\\"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Path", this.destination + "bin\\"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "System.err File", this.destination + "bin\\" + "root.err"))
          {
            System.out.println("set key value failed");
          }
          if (!CreateRegistryKey(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice))
          {
            System.out.println("create " + appservice + " key failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice, "EventMessageFile", this.destination + "bin\\" + "JavaService.exe"))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryDWValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + appservice, "TypesSupported", 7))
          {
            System.out.println("set key value failed");
          }
          if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "Kill Key", ".2"))
          {
            System.out.println("set key value failed");
          }
          jvmpath = null;
        }


        String start = "NdmpServer";
        String start2 = "Recover-Agent";
        // Services start only after all their registry parameters are written. The order is
        // component 3's service first, then component 1's service, then NdmpServer and
        // Recover-Agent. Index 2 is skipped because it has no service.
        for (int svcIdx = 3; svcIdx > 0; svcIdx--) {
          if (svcIdx != 2) {
            if (installfiles.select[svcIdx]) {
              startservice(installfiles.which[svcIdx], NtSvcManager);
              while (this.mysuspend) {
                try {
                  Thread.sleep(500L);
                }
                catch (Exception ee) {}
              }
              if (this.myinterrupted) {
                stopthread();
                return;
              }
            }
            // NdmpServer and Recover-Agent have no component of their own. They are started only
            // when component 1 is selected, right after its service.
            if ((svcIdx == 1) && (installfiles.select[svcIdx])) {
              startservice(start, NtSvcManager);
              while (this.mysuspend) {
                try {
                  Thread.sleep(500L);
                }
                catch (Exception ee) {}
              }
              if (this.myinterrupted) {
                stopthread();
                return;
              }
            }
            if ((svcIdx == 1) && (installfiles.select[svcIdx])) {
              startservice(start2, NtSvcManager);
              while (this.mysuspend) {
                try {
                  Thread.sleep(500L);
                }
                catch (Exception ee) {}
              }
              if (this.myinterrupted) {
                stopthread();
                return;
              }
            }
          }
        }
        // The config folder is recorded under component 3's list.
        if (installfiles.select[3]) {
          tardestfilename = new String[] { "bin" + File.separator + "config" };
          String sub_schedules = this.destination + tardestfilename[0];
          uninstallRecord(this.uninstallfile[3], "F", sub_schedules);
        }
      } else {
        int needchmod = 0;
        File relFile = new File("/etc/SuSE-release");
        File relFile2 = new File("/etc/novell-release");
        File relFile3 = new File("/etc/sles-release");
        File onFile = new File("/sbin/insserv");

        // SuSE is detected only when /sbin/insserv exists and at least one of the three release
        // files is present.
        boolean isSuSE = onFile.exists() && (relFile.exists() || relFile2.exists() || relFile3.exists());
        System.out.println("is SUSE = " + isSuSE);
        String java_home = System.getProperty("java.home");
        // Start-up scripts use the JRE the installer is running on (java.home).
        if (installfiles.localOsName.startsWith("SUNOS")) {
          if (installfiles.localOsVersion.startsWith("5.7"))
          {
            installpatchforsun();
          }
          String whichusr = "/usr";
          // From SunOS 5.8 through 5.11 the driver goes under /kernel. Other versions use
          // /usr/kernel.
          if ((installfiles.localOsVersion.startsWith("5.8")) || (installfiles.localOsVersion.startsWith("5.9")) || (installfiles.localOsVersion.startsWith("5.10")) || (installfiles.localOsVersion.startsWith("5.11")))
          {
            whichusr = "";
          }
          // installdrive is set when component 5 was extracted.
          if (this.installdrive) {
            labInstallStatus.setText(getProperty("install_msg_36"));
            // The old driver and its devlink.tab line are removed first, so a reinstall does not
            // register the driver twice.
            nativeinstall("rem_drv dasc");
            removeentry("/etc/devlink.tab", "name=dasc");
            delay(500);
            // The kernel module goes to the base driver folder on 32-bit systems, to amd64 on
            // 64-bit x86, and to sparcv9 otherwise.
            if (installfiles.CpuBits == 32)
              copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "dasc.ori", whichusr + "/kernel/drv/dasc");
            else if (installfiles.localCpu.compareToIgnoreCase("x86") == 0)
              copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "dasc.ori", whichusr + "/kernel/drv/amd64/dasc");
            else {
              copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "dasc.ori", whichusr + "/kernel/drv/sparcv9/dasc");
            }
            delay(500);
            labInstallStatus.setText(getProperty("install_msg_25"));
            copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "dasc.con", whichusr + "/kernel/drv/dasc.conf");
            addentry("/etc/devlink.tab", "type=scsi_config;name=dasc;minor=raw\tdasc");
            while (this.mysuspend) {
              try {
                Thread.sleep(500L);
              }
              catch (Exception ee) {}
            }
            if (this.myinterrupted) {
              stopthread();
              return;
            }
            delay(500);
            labInstallStatus.setText(getProperty("install_msg_26"));
            // add_drv runs only after the module, its .conf file and the devlink.tab entry are in
            // place.
            nativeinstall("add_drv dasc");
            // fIdx is 0 here (set before the platform branch), so the driver's uninstall records
            // go to component 0's list.
            uninstallRecord(this.uninstallfile[fIdx], "R", "rem_drv dasc");
            uninstallRecord(this.tmpUninstallFile, "R", "rem_drv dasc");
            if (installfiles.CpuBits == 32) {
              uninstallRecord(this.uninstallfile[fIdx], "F", whichusr + "/kernel/drv" + "/dasc");

              uninstallRecord(this.tmpUninstallFile, "F", whichusr + "/kernel/drv" + "/dasc");
            }
            else if (installfiles.localCpu.compareToIgnoreCase("x86") == 0) {
              uninstallRecord(this.uninstallfile[fIdx], "F", whichusr + "/kernel/drv" + "/amd64/dasc");


              uninstallRecord(this.tmpUninstallFile, "F", whichusr + "/kernel/drv" + "/amd64/dasc");
            }
            else {
              uninstallRecord(this.uninstallfile[fIdx], "F", whichusr + "/kernel/drv" + "/sparcv9/dasc");


              uninstallRecord(this.tmpUninstallFile, "F", whichusr + "/kernel/drv" + "/sparcv9/dasc");
            }
            uninstallRecord(this.uninstallfile[fIdx], "F", whichusr + "/kernel/drv" + "/dasc.conf");
            uninstallRecord(this.tmpUninstallFile, "F", whichusr + "/kernel/drv" + "/dasc.conf");


            while (this.mysuspend) {
              try {
                Thread.sleep(500L);
              }
              catch (Exception ee) {}
            }
            if (this.myinterrupted) {
              stopthread();
              return;
            }
          }
          labInstallStatus.setText(getProperty("install_msg_27"));
          delay(500);
          if (installfiles.select[0]) {
            generateExeSh(getSets("raidwatch.sh"), java_home, installfiles.exestr[0]);
            while (this.mysuspend) {
              try {
                Thread.sleep(500L);
              }
              catch (Exception ee) {}
            }
            if (this.myinterrupted) {
              stopthread();
              return;
            }
          }
          // The uninstall script is always generated and receives the install folder as its
          // argument.
          generateExeSh(getSets("uninstall.sh"), java_home, "-cp uninstallshield.jar uninstallshield.Application1 \"" + this.destination + "\"");


          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
          // Component 1 brings three services, each one generated, made executable, linked into
          // rc3.d and restarted.
          if (installfiles.select[1]) {
            generateServiceSh(getSets("raid-agent.sh"), java_home, "-XX:+ForceTimeHighResolution -cp \"newAgent.jar:jconn3.jar:log4j.jar\" newagent.Agent \"" + this.destination + "bin" + "\"", this.destination + "bin", "newAgent.jar", installfiles.localOsName);

            nativeinstall("chmod +rx \"" + this.destination + "bin" + File.separator + getSets("raid-agent.sh") + "\"");
            // Any old rc3.d link is removed first because ln -s fails if the link name already
            // exists.
            nativeinstall("rm "+ "/etc/rc3.d/S98raidagent -f");            
            nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + getSets("raid-agent.sh") + "\" " + "/etc/rc3.d/S98raidagent");
            nativeinstall("\"" + this.destination + "bin" + File.separator + getSets("raid-agent.sh") + "\" restart");

            generateServiceSh("ndmp-server.sh", java_home, "-Xmx256m -XX:+ForceTimeHighResolution -cp \"ndmp-java.jar:log4j.jar\" ndmpd.Server \"" + this.destination + "bin" + "\"", this.destination + "bin", "ndmp-java.jar", installfiles.localOsName);

            nativeinstall("chmod +rx \"" + this.destination + "bin" + File.separator + "ndmp-server.sh" + "\"");
            nativeinstall("rm "+ "/etc/rc3.d/S98ndmpserver -f");            
            nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + "ndmp-server.sh" + "\" " + "/etc/rc3.d/S98ndmpserver");
            nativeinstall("\"" + this.destination + "bin" + File.separator + "ndmp-server.sh" + "\" restart");
            
            generateServiceSh("recover-agent.sh", java_home, "-Xmx256m -XX:+ForceTimeHighResolution -cp \"recover.jar\" com.lib.raidcmd.Service \"" + this.destination + "bin" + "\"", this.destination + "bin", "recover.jar", installfiles.localOsName);

            nativeinstall("chmod +rx \"" + this.destination + "bin" + File.separator + "recover-agent.sh" + "\"");
            nativeinstall("rm "+ "/etc/rc3.d/S98recoveragent -f");            
            nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + "recover-agent.sh" + "\" " + "/etc/rc3.d/S98recoveragent");
            nativeinstall("\"" + this.destination + "bin" + File.separator + "recover-agent.sh" + "\" restart");                    
          }
          if (installfiles.select[3]) {
            generateServiceSh(getSets("root-agent.sh"), java_home, "-XX:+ForceTimeHighResolution -cp \"Jnpc.jar:log4j.jar:bcmail-jdk16-143.jar:bcprov-jdk16-143.jar:mail.jar\" com.infortrend.Jnpc.NpcMain \"" + this.destination + "bin" + "\"", this.destination + "bin", "Jnpc.jar", installfiles.localOsName);

            nativeinstall("chmod +rx \"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\"");
            nativeinstall("rm "+ "/etc/rc3.d/S98rootagent -f");
            nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\" " + "/etc/rc3.d/S98rootagent");
            nativeinstall("\"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\" restart");
          }
          // Signal 1 (SIGHUP) to process 1 makes init reread its configuration after the start-up
          // links were changed.
          nativeinstall("kill -1 1");
          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
        } else if (installfiles.localOsName.startsWith("AIX")) {
          labInstallStatus.setText(getProperty("install_msg_28"));
          delay(500);
          copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "dasc.ori", "/usr/lib/drivers/dasc");
          copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "cfgdasc.ori", "/usr/lib/methods/cfgdasc");
          copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "dasc.add", "/usr/lib/methods/dasc.add");
          copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "dasc.cat", "/usr/lib/methods/dasc.cat");
          copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "dasc_uty.ori", "/usr/lib/methods/dasc_uty");
          copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "defdasc.ori", "/usr/lib/methods/defdasc");
          copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "readme.ori", "/usr/lib/methods/readme");
          copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "startdas.ori", "/usr/lib/methods/startdas");
          copyfile("\"" + this.destination + "\"" + File.separator + "driver" + File.separator + "ucfgdasc.ori", "/usr/lib/methods/ucfgdasc");
          labInstallStatus.setText(getProperty("install_msg_25"));
          delay(500);
          nativeinstall("/usr/bin/odmadd /usr/lib/methods/dasc.add");
          labInstallStatus.setText(getProperty("install_msg_26"));
          delay(500);
          nativeinstall("/etc/mkdev -c dasc -s node -t dasc");
          uninstallRecord(this.uninstallfile[fIdx], "R", "/etc/rmdev -l -d dasc");
          uninstallRecord(this.uninstallfile[fIdx], "R", "/usr/bin/odmdelete -o dasc");
          uninstallRecord(this.uninstallfile[fIdx], "F", "/usr/lib/drivers/dasc");
          uninstallRecord(this.uninstallfile[fIdx], "F", "/usr/lib/methods/cfgdasc");
          uninstallRecord(this.uninstallfile[fIdx], "F", "/usr/lib/methods/dasc.add");
          uninstallRecord(this.uninstallfile[fIdx], "F", "/usr/lib/methods/dasc.cat");
          uninstallRecord(this.uninstallfile[fIdx], "F", "/usr/lib/methods/dasc_uty");
          uninstallRecord(this.uninstallfile[fIdx], "F", "/usr/lib/methods/defdasc");
          uninstallRecord(this.uninstallfile[fIdx], "F", "/usr/lib/methods/readme");
          uninstallRecord(this.uninstallfile[fIdx], "F", "/usr/lib/methods/startdas");
          uninstallRecord(this.uninstallfile[fIdx], "F", "/usr/lib/methods/ucfgdasc");
          uninstallRecord(this.tmpUninstallFile, "R", "/etc/rmdev -l -d dasc");
          uninstallRecord(this.tmpUninstallFile, "R", "/usr/bin/odmdelete -o dasc");
          uninstallRecord(this.tmpUninstallFile, "F", "/usr/lib/drivers/dasc");
          uninstallRecord(this.tmpUninstallFile, "F", "/usr/lib/methods/cfgdasc");
          uninstallRecord(this.tmpUninstallFile, "F", "/usr/lib/methods/dasc.add");
          uninstallRecord(this.tmpUninstallFile, "F", "/usr/lib/methods/dasc.cat");
          uninstallRecord(this.tmpUninstallFile, "F", "/usr/lib/methods/dasc_uty");
          uninstallRecord(this.tmpUninstallFile, "F", "/usr/lib/methods/defdasc");
          uninstallRecord(this.tmpUninstallFile, "F", "/usr/lib/methods/readme");
          uninstallRecord(this.tmpUninstallFile, "F", "/usr/lib/methods/startdas");
          uninstallRecord(this.tmpUninstallFile, "F", "/usr/lib/methods/ucfgdasc");
          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
          labInstallStatus.setText(getProperty("install_msg_27"));
          delay(500);
          // Each inittab line is removed by its id prefix before being added again, so repeated
          // installs leave one line per id.
          removeentry("/etc/inittab", "ifpa:2345:once:");
          addentry("/etc/inittab", "ifpa:2345:once:\"" + this.destination + "bin" + File.separator + "primary" + "\"");
          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
          removeentry("/etc/inittab", "ifsa:2345:once:");
          addentry("/etc/inittab", "ifsa:2345:once:\"" + this.destination + "bin" + File.separator + "secondary" + "\"");

          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
          removeentry("/etc/inittab", "ifpc:2345:once:");
          addentry("/etc/inittab", "ifpc:2345:once:\"" + this.destination + "bin" + File.separator + "npc" + "\"");

          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
        }
        else if (installfiles.localOsName.startsWith("LINUX")) {
          // Linux follows the same steps as SunOS; only the start-up link scheme differs.
          if (installfiles.select[0]) {
            generateExeSh(getSets("raidwatch.sh"), java_home, installfiles.exestr[0]);
            while (this.mysuspend) {
              try {
                Thread.sleep(500L);
              }
              catch (Exception ee) {}
            }
            if (this.myinterrupted) {
              stopthread();
              return;
            }
          }
          generateExeSh(getSets("uninstall.sh"), java_home, "-cp uninstallshield.jar uninstallshield.Application1 \"" + this.destination + "\"");


          while (this.mysuspend) {
            try {
              Thread.sleep(500L);
            }
            catch (Exception ee) {}
          }
          if (this.myinterrupted) {
            stopthread();
            return;
          }
          if (installfiles.select[1]) {
            generateServiceSh(getSets("raid-agent.sh"), java_home, "-XX:+ForceTimeHighResolution -cp \"newAgent.jar:jconn3.jar:log4j.jar\" newagent.Agent \"" + this.destination + "bin" + "\"", this.destination + "bin", "newAgent.jar", installfiles.localOsName);

            nativeinstall("chmod +rx \"" + this.destination + "bin" + File.separator + getSets("raid-agent.sh") + "\"");

            // On SuSE-type systems the service is deregistered with insserv, relinked under
            // /etc/rc.d and registered again. Elsewhere, S98 links are placed in rc3.d and rc5.d.
            if (isSuSE) {
              nativeinstall("/sbin/insserv -r /etc/rc.d/raidagentd");
              nativeinstall("rm "+ "/etc/rc.d/raidagentd -f");
              nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + getSets("raid-agent.sh") + "\" " + "/etc/rc.d/raidagentd");
              nativeinstall("/sbin/insserv -f /etc/rc.d/raidagentd");
              nativeinstall("\"" + this.destination + "bin" + File.separator + getSets("raid-agent.sh") + "\" restart");
            }
            else {
              nativeinstall("rm " + rc_change + "/rc3.d/S98raidagent -f");
              nativeinstall("rm " + rc_change + "/rc5.d/S98raidagent -f");
              nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + getSets("raid-agent.sh") + "\" " + rc_change + "/rc3.d/S98raidagent");
              nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + getSets("raid-agent.sh") + "\" " + rc_change + "/rc5.d/S98raidagent");
              // Debian also gets an rc2.d link.
              if( isDebian ){
                nativeinstall("rm " + rc_change + "/rc2.d/S98raidagent -f" );
                nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + getSets("raid-agent.sh") + "\" " + rc_change + "/rc2.d/S98raidagent");
              }
              nativeinstall("\"" + this.destination + "bin" + File.separator + getSets("raid-agent.sh") + "\" restart");
            }
            generateServiceSh("ndmp-server.sh", java_home, "-Xmx256m -XX:+ForceTimeHighResolution -cp \"ndmp-java.jar:log4j.jar\" ndmpd.Server \"" + this.destination + "bin" + "\"", this.destination + "bin", "ndmp-java.jar", installfiles.localOsName);

            nativeinstall("chmod +rx \"" + this.destination + "bin" + File.separator + "ndmp-server.sh" + "\"");
            if (isSuSE) {
              nativeinstall("/sbin/insserv -r /etc/rc.d/ndmpserverd");
              nativeinstall("rm "+ "/etc/rc.d/ndmpserverd -f");
              nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + "ndmp-server.sh" + "\" " + "/etc/rc.d/ndmpserverd");
              nativeinstall("/sbin/insserv -f /etc/rc.d/ndmpserverd");
              nativeinstall("\"" + this.destination + "bin" + File.separator + "ndmp-server.sh" + "\" restart");
            }
            else {
              nativeinstall("rm " + rc_change + "/rc3.d/S98ndmpserver -f");
              nativeinstall("rm " + rc_change + "/rc5.d/S98ndmpserver -f");
              nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + "ndmp-server.sh" + "\" " + rc_change + "/rc3.d/S98ndmpserver");
              nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + "ndmp-server.sh" + "\" " + rc_change + "/rc5.d/S98ndmpserver");
              if( isDebian ){
                nativeinstall("rm " + rc_change + "/rc2.d/S98ndmpserver -f" );
                nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + "ndmp-server.sh" + "\" " + rc_change + "/rc2.d/S98ndmpserver");
              }
              nativeinstall("\"" + this.destination + "bin" + File.separator + "ndmp-server.sh" + "\" restart");
            }
            
            generateServiceSh("recover-agent.sh", java_home, "-Xmx256m -XX:+ForceTimeHighResolution -cp \"recover.jar\" com.lib.raidcmd.Service \"" + this.destination + "bin" + "\"", this.destination + "bin", "recover.jar", installfiles.localOsName);

            nativeinstall("chmod +rx \"" + this.destination + "bin" + File.separator + "recover-agent.sh" + "\"");
            if (isSuSE) {
              nativeinstall("/sbin/insserv -r /etc/rc.d/recoveragentd");
              nativeinstall("rm "+ "/etc/rc.d/recoveragentd -f");
              nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + "recover-agent.sh" + "\" " + "/etc/rc.d/recoveragentd");
              nativeinstall("/sbin/insserv -f /etc/rc.d/recoveragentd");
              nativeinstall("\"" + this.destination + "bin" + File.separator + "recover-agent.sh" + "\" restart");
            }
            else {
              nativeinstall("rm " + rc_change + "/rc3.d/S98recoveragent -f");
              nativeinstall("rm " + rc_change + "/rc5.d/S98recoveragent -f");
              nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + "recover-agent.sh" + "\" " + rc_change + "/rc3.d/S98recoveragent");
              nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + "recover-agent.sh" + "\" " + rc_change + "/rc5.d/S98recoveragent");
              if( isDebian ){
                nativeinstall("rm " + rc_change + "/rc2.d/S98recoveragent -f" );
                nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + "recover-agent.sh" + "\" " + rc_change + "/rc2.d/S98recoveragent");
              }
              nativeinstall("\"" + this.destination + "bin" + File.separator + "recover-agent.sh" + "\" restart");
            }
          }
          if (installfiles.select[3]) {
            generateServiceSh(getSets("root-agent.sh"), java_home, "-XX:+ForceTimeHighResolution -cp \"Jnpc.jar:log4j.jar:bcmail-jdk16-143.jar:bcprov-jdk16-143.jar:mail.jar\" com.infortrend.Jnpc.NpcMain \"" + this.destination + "bin" + "\"", this.destination + "bin", "Jnpc.jar", installfiles.localOsName);

            nativeinstall("chmod +rx \"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\" ");
            if (isSuSE) {
              nativeinstall("/sbin/insserv -r /etc/rc.d/rootagentd");
              nativeinstall("rm "+ "/etc/rc.d/rootagentd -f");
              nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\" " + "/etc/rc.d/rootagentd");
              nativeinstall("/sbin/insserv -f /etc/rc.d/rootagentd");
              nativeinstall("\"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\" restart");
            }
            else {
              nativeinstall("rm " + rc_change + "/rc3.d/S98rootagent -f");
              nativeinstall("rm " + rc_change + "/rc5.d/S98rootagent -f");
              nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\" " + rc_change + "/rc3.d/S98rootagent");
              nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\" " + rc_change + "/rc5.d/S98rootagent");
              if( isDebian ){
              	nativeinstall("rm " + rc_change + "/rc2.d/S98rootagent -f" );
              	nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\" " + rc_change + "/rc2.d/S98rootagent");
              }
              nativeinstall("\"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\" restart");
            }
          }
          nativeinstall("kill -1 1");
        } else if (installfiles.localOsName.startsWith("MAC OS X")) {
          // Each Mac row has 11 columns, read by readXml and the loop below. Column 9 is the
          // uninstall list index and column 10 the heap option.
          try {
            arrMacInfo[0][0] = getSets("RAID-Watch");
            arrMacInfo[0][1] = getSets("Mac-RAIDWatch-icon");
            arrMacInfo[0][2] = arrMacInfo[0][0];
            arrMacInfo[0][3] = (this.destination + "JnpcClient.jar:" + this.destination + "jh.jar:" + this.destination + "log4j.jar:" + this.destination + "jfreechart-1.0.8.jar:" + this.destination + "jcommon-1.0.12.jar:" + this.destination + "l2fprod-common-all.jar");

            arrMacInfo[0][4] = "newSANMgrPortal.Application1";
            arrMacInfo[0][5] = arrMacInfo[0][0];
            arrMacInfo[0][6] = this.destination;
            arrMacInfo[0][7] = arrMacInfo[0][3];
            arrMacInfo[0][8] = this.destination;
            arrMacInfo[0][9] = "0";
            arrMacInfo[0][10] = "-Xmx512m";


            arrMacInfo[1][0] = getSets("Uninstall");
            arrMacInfo[1][1] = getSets("Mac-Uninstall-icon");
            arrMacInfo[1][2] = arrMacInfo[1][0];
            arrMacInfo[1][3] = (this.destination + "uninstallshield.jar");

            arrMacInfo[1][4] = "uninstallshield.Application1";
            arrMacInfo[1][5] = arrMacInfo[1][0];
            arrMacInfo[1][6] = this.destination;
            arrMacInfo[1][7] = arrMacInfo[1][3];
            arrMacInfo[1][8] = this.destination;
            arrMacInfo[1][9] = "3";
            arrMacInfo[1][10] = "-Xmx64m";


            int appIdx = 0;
            while (appIdx < arrMacInfo.length) {
              // Row 0 (the main application) falls through to default only when component 0 is
              // selected; the break leaves just the switch, and appIdx still advances. Every other
              // row is always installed.
              switch (appIdx) {
              case 0:
                if (!installfiles.select[0]) {
                  break;
                }
              default:
                String tarApppath = "/Applications/" + arrMacInfo[appIdx][0] + ".app/";
                nativeinstall("rm -fR " + tarApppath + "");
                File appdir = new File(tarApppath);
                if (!appdir.exists()) {
                  appdir.mkdir();
                }
                // Column 9 holds, as text, the index of the uninstall list that owns this bundle:
                // "0" for the main application and "3" for the uninstaller.
                copyFromZipFile("mac.app.zip", tarApppath, this.uninstallfile[Integer.parseInt(arrMacInfo[appIdx][9])]);

                readXml(tarApppath + "Contents/Info.plist", appIdx);

                nativeinstall("chmod 775 \"" + tarApppath + "Contents/MacOS/RaidWatch" + "\"");
                nativeinstall("ln -s \"" + this.destination + arrMacInfo[appIdx][1] + "\" \"" + tarApppath + "Contents/Resources/" + arrMacInfo[appIdx][1] + "\"");

                uninstallRecord(this.uninstallfile[Integer.parseInt(arrMacInfo[appIdx][9])], "F", tarApppath + "Contents/Resources/" + arrMacInfo[appIdx][1]);

                uninstallRecord(this.tmpUninstallFile, "F", tarApppath + "Contents/Resources/" + arrMacInfo[appIdx][1]);

                uninstallRecord(this.uninstallfile[Integer.parseInt(arrMacInfo[appIdx][9])], "A", tarApppath);
                uninstallRecord(this.tmpUninstallFile, "A", tarApppath);
              }
              appIdx++;
            }


          }
          catch (Exception ex)
          {
            ex.printStackTrace();
            return;
          }
          try {
            if (installfiles.select[1]) {
              // The kernel extension is copied only for 10.5 and 10.6, but its removal is recorded
              // for every version.
              if (installfiles.localOsVersion.startsWith("10.5")) {
                nativeinstall("cp -r MACOS/10_5/iftScsiBlockCmdDevice.kext /System/Library/Extensions/");
                nativeinstall("chmod -R 755 /System/Library/Extensions/iftScsiBlockCmdDevice.kext");
              }
              else if (installfiles.localOsVersion.startsWith("10.6")) {
                nativeinstall("cp -r MACOS/10_6/iftScsiBlockCmdDevice.kext /System/Library/Extensions/");
                nativeinstall("chmod -R 755 /System/Library/Extensions/iftScsiBlockCmdDevice.kext");
              }
              uninstallRecord(this.uninstallfile[1], "A", "/System/Library/Extensions/iftScsiBlockCmdDevice.kext");
              uninstallRecord(this.tmpUninstallFile, "A", "/System/Library/Extensions/iftScsiBlockCmdDevice.kext");
              geneMacInbandAgentPlist(this.destination.trim() + "bin", "/Library/LaunchDaemons", "inbandAgent.plist");
            }
            if (installfiles.select[3]) {
              // The root agent start-up item is rebuilt from scratch on each install and started
              // with SystemStarter.
              String tarApppath = "/Library/StartupItems/RootAgent/";
              nativeinstall("rm -fR " + tarApppath + "");
              File appdir = new File(tarApppath);
              if (!appdir.exists()) {
                appdir.mkdir();
              }
              copyFromZipFile("mac.root.zip", tarApppath, this.uninstallfile[3]);
              generateMacServiceShell(tarApppath + "RootAgent", "Jnpc.jar:log4j.jar:bcmail-jdk16-143.jar;bcprov-jdk16-143.jar:mail.jar com.infortrend.Jnpc.NpcMain", "Root");

              // Spaces are escaped for the shell. The Java literal "\\\\ " is the regex
              // replacement "\\ ", which inserts a literal backslash-space, so "/My Apps/" becomes
              // "/My\ Apps/".
              nativeinstall("mkdir " + this.destination.trim().replaceAll(" ", "\\\\ ") + "bin" + "/");
              nativeinstall("cp -r rootAgent.app " + this.destination.trim().replaceAll(" ", "\\\\ ") + "bin" + "/");
              nativeinstall("chmod -R 755 " + this.destination.trim().replaceAll(" ", "\\\\ ") + "bin" + "/rootAgent.app");
              uninstallRecord(this.uninstallfile[3], "A", tarApppath);
              uninstallRecord(this.tmpUninstallFile, "A", tarApppath);
              nativeinstall("chmod -R 0755 " + tarApppath + "RootAgent");
              nativeinstall("SystemStarter start RootAgent");
            }
          }
          catch (Exception ex) {
            ex.printStackTrace();
            return;
          }
        }
        // Matches the Windows branch: the config folder goes to component 3's list.
        if (installfiles.select[3])
        {
          tardestfilename = new String[] { "bin" + File.separator + "config" };
          String sub_schedules = this.destination + tardestfilename[0];
          uninstallRecord(this.uninstallfile[3], "F", sub_schedules);
        }
      }
      labInstallStatus.setText(getProperty("install_msg_47"));
      // VSS filter set-up runs only on Windows with component 1 selected and the enable flag in
      // the second property set true.
      if ((setsSANWatchDef.getProperty("enableSANWatch").equals("true")) && (installfiles.localOsName.startsWith("WIN")) && (installfiles.select[1]))
      {
        try {
          String pathInstallCmd = this.destination + "bin" + File.separator + "vss_filter_";
          // The VSS filter folder suffix comes from os.arch: AMD64 or X64 gives "X64", X86 gives
          // "x86", Intel64 or IA64 gives "IA64". Any other value gives no suffix, and then the
          // isFile check below finds no script.
          if ((System.getProperty("os.arch").compareToIgnoreCase("AMD64") == 0) || (System.getProperty("os.arch").compareToIgnoreCase("X64") == 0))
            pathInstallCmd = pathInstallCmd + "X64";
          else if (System.getProperty("os.arch").compareToIgnoreCase("X86") == 0)
            pathInstallCmd = pathInstallCmd + "x86";
          else if ((System.getProperty("os.arch").compareToIgnoreCase("Intel64") == 0) || (System.getProperty("os.arch").compareToIgnoreCase("IA64") == 0))
          {
            pathInstallCmd = pathInstallCmd + "IA64";
          }
          pathInstallCmd = pathInstallCmd + File.separator + "Install.cmd";
          // The arguments are the install drive (e.g. "C:") and the folder that holds Install.cmd.
          // This string is only logged; the same command is rebuilt for the call below.
          String cmdinstall = "\"" + pathInstallCmd + "\" " + this.destination.substring(0, 2) + " \"" + pathInstallCmd.substring(0, pathInstallCmd.lastIndexOf(File.separator)) + "\"";

          System.out.println("install vss: " + cmdinstall);
          File vssfile = new File(pathInstallCmd);
          if (vssfile.isFile()) {
            nativeinstall("\"" + pathInstallCmd + "\" " + this.destination.substring(0, 2) + " \"" + pathInstallCmd.substring(0, pathInstallCmd.lastIndexOf(File.separator)) + "\"");
          }
        } catch (Exception vssms) {
          vssms.printStackTrace();
        }
      }
      try
      {
        // The destination folder itself is recorded only once, in the uninstall list with the
        // highest index that was opened. After that, every opened list is closed.
        for (int i = this.uninstallfile.length - 1; i >= 0; i--) {
          if (this.uninstallfile[i] == null) {
            continue;
          }
          uninstallRecord(this.uninstallfile[i], "A", this.destination);
          break;
        }

        for (int i = 0; i < this.uninstallfile.length; i++)
          if (this.uninstallfile[i] != null)
            this.uninstallfile[i].close();
      }
      catch (IOException imx) {
      }
      if ((Frame1.this.isAdditionalProgramExist) && ((installfiles.select[0]) || (installfiles.select[1]))) {
        // The destination ends with a separator, so this removes only that separator, e.g.
        // "C:\Prog\App\" becomes "C:\Prog\App".
        String path = this.destination.substring(0, this.destination.lastIndexOf(File.separator));
        // Arguments: the parent install folder, the JRE to use and, appended below, the mode (All,
        // Config or Agent). Windows uses the JRE bundled next to the installer; other systems use
        // java.home.
        String shref = "\"" + Frame1.this.CurrentWorkingDirectory + "/j2re1.5/bin/java.exe\" -jar install.jar \"" + path + "\" " + "\"" + this.destination + "j2re1.5\"";
        if (!installfiles.localOsName.startsWith("WIN"))
        {
          String strTmp = System.getProperty("java.home");
          shref = strTmp + "/bin/java -jar install.jar \"" + path + "\" " + strTmp;
        }

        if ((installfiles.select[0]) && (installfiles.select[1]))
          shref = shref + " All";
        else if (installfiles.select[0])
          shref = shref + " Config";
        else if (installfiles.select[1]) {
          shref = shref + " Agent";
        }
        System.out.println("working direct:" + Frame1.this.AdditionalProgram);
        System.out.println("working command:" + shref);
        System.out.println("file:" + new File(Frame1.this.AdditionalProgram).isDirectory());
        try {
          Process jpproc = null;
          // On Unix the command goes through /bin/sh -c so the quoted paths are parsed as one
          // command line.
          if (installfiles.localOsName.startsWith("WIN")) {
            jpproc = Runtime.getRuntime().exec(shref, null, new File(Frame1.this.AdditionalProgram));
          }
          else {
            String[] cmd = { "/bin/sh", "-c", shref };
            jpproc = Runtime.getRuntime().exec(cmd, null, new File(Frame1.this.AdditionalProgram));
          }

          // Both output pipes of the child are drained on their own threads, so the child cannot
          // block on a full pipe while waitFor waits for it.
          StreamGobbler err_read = new StreamGobbler(jpproc.getErrorStream(), "ERROR");
          StreamGobbler out_read = new StreamGobbler(jpproc.getInputStream(), "OUTPUT");
          err_read.start();
          out_read.start();

          // The install does not finish until the companion installer exits.
          jpproc.waitFor();
        } catch (Exception exjp) {
          exjp.printStackTrace();
        }
      }
      this.labInstallStatus.setText(getProperty("install_msg_30").replaceAll("#RW#", Frame1.this.getSets("RAID-Watch")));
      this.labInstallComponent.setText(getProperty("install_msg_29"));
      this.butStop.setText(getProperty("Finish"));
      // Key code 70 is 'F', the mnemonic for Finish.
      this.butStop.setMnemonic(70);
      // Clearing active marks the install as done. In showMessageDialog, type -1 is PLAIN_MESSAGE.
      this.active = false;
      JOptionPane.showMessageDialog(this.frame, Frame1.this.getProperty("install_msg_46"), Frame1.this.getProperty("MsgInfo"), -1);
    }

    /**
     * Two rows, for the main application and the uninstaller, filled in at the start of the Mac
     * step.
     */
    private String[][] arrMacInfo = new String[2][11];
  }
}
