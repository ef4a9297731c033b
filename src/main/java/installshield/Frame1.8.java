package installshield;

import InforTrend.InforTrend_2;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class Frame1 extends JFrame {

  JTextField txtInstallDir = new JTextField();
  JLabel labInstallStatus = new JLabel();
  installcomponentslist installfiles = null;
  boolean isAgentVer35 = false;
  boolean enableRemoteDebug = false;
  
  class installprocess implements Runnable {
    String destination;
    JLabel labInstallStatus;
    BufferedWriter tmpUninstallFile = null;
    BufferedWriter[] uninstallfile = null;
    int fIdx;
    installcomponentslist installfiles = null;
    String installfolder = null;
    public boolean isapplet = false;
    public Element key = null;
    
    void copyfile(String what2copy, String where2copy) {
      // Windows copies through Java streams, and an IOException there is dropped, so the caller is
      // not told. Other systems pass the two paths to "cp -f" joined as plain text.
      if (installfiles.localOsName.startsWith("WIN")) {
        try {
          FileOutputStream oFile = new FileOutputStream(where2copy);
          byte[] buf = new byte[1024];
          FileInputStream src = new FileInputStream(what2copy);
          int byteread = 0;

          while ( (byteread = src.read(buf)) != -1) {
        	  oFile.write(buf, 0, byteread);
          }
          src.close();
          oFile.close();
        }
        catch (IOException ex) {}
      }
      else {  //for UNIX
    	  nativeinstall("cp -f " + what2copy + " " + where2copy);
      }
    }

    void startservice(String svcname, InforTrend_2 jni) {

      labInstallStatus.setText(
          getProperty("install_msg_31").replaceAll("#SERVICE#",
          getSets(svcname)));
      delay(500);
      if (jni.DoStartSvc(svcname) != 0) {
        System.out.println(svcname + " start service failed");
      }
    }

    void createservice(String svcname, String svcpath, String svchint,
                       InforTrend_2 jni) {
      labInstallStatus.setText(
          getProperty("install_msg_32").replaceAll("#SERVICE#",
          getSets(svcname)));
      delay(500);
      if (jni.AddSvc(svcname, getSets(svcname) + " for RAID Controller",
                     destination + svcpath + File.separator + svchint) != 0) {
        System.out.println(svcname + " Add service failed");
      }
    }

    void createdesktopLink(String linkname, String linkfile, InforTrend_2 jni,
                           String structure1, String structure2, String structure3) {
      labInstallStatus.setText(getProperty("install_msg_33").replaceAll(
          "#SERVICE#",
          linkname));
      delay(500);
      // Only a result above 0 counts as failure. The uninstall entries below are written whatever
      // the result, so a link that failed to be created is still listed for removal.
      if (jni.CreateLink(linkfile, structure2, destination, 0, (char) 0,
                         structure1 + "\\" + linkname + ".lnk", linkname, 0,
                         destination + structure3) > 0) {
        System.out.println("created " + linkname +
                           " link to desktop failed");
      }
      // Each action is written twice, once to this component's uninstall file and once to the
      // shared temporary file. With structure1 "X" and linkname "Y" the line reads "L X\Y.lnk".
      uninstallRecord(uninstallfile[fIdx], "L",
                      structure1 + "\\" + linkname + ".lnk");
      uninstallRecord(tmpUninstallFile, "L",
                      structure1 + "\\" + linkname + ".lnk");

    }

    void createstartmenuLink(String linkname, String linkfile,
                             InforTrend_2 jni, String structure1, String structure2, String structure3) {
      labInstallStatus.setText(getProperty("install_msg_34").replaceAll(
          "#SERVICE#",
          linkname));
      delay(500);

      // The log line shows '/' but the link is created with '\' separators.
      System.out.println("creating link = " + linkfile + " " + linkfile + " " +
                         structure2 + " " + destination + " " + structure1 +
                         "/" + installfolder + "/" + linkname + ".lnk" +
                         " uninstallshield.jar");

      if (jni.CreateLink(linkfile, structure2, destination, 0, (char) 0,
                         structure1 + "\\" + installfolder + "\\" +
                         linkname + ".lnk", linkname, 0,
                         destination + structure3) > 0) {
        System.out.println("created " + linkname +
                           " link to startup menu failed");
      }
      uninstallRecord(uninstallfile[fIdx], "L",
                      structure1 + "\\" + installfolder + "\\" +
                      linkname + ".lnk");
      uninstallRecord(tmpUninstallFile, "L",
                      structure1 + "\\" + installfolder + "\\" +
                      linkname + ".lnk");
      // The start-menu folder is recorded as "D" after its link, so in the file it follows the
      // link it contains.
      uninstallRecord(uninstallfile[fIdx], "D",
                      structure1 + "\\" + installfolder);
      uninstallRecord(tmpUninstallFile, "D",
                      structure1 + "\\" + installfolder);
    }

    boolean active = true;

    /**
     * The writers are closed only outside applet mode, and the temporary uninstall file is not
     * closed here.
     */
    void stopthread() {
      try {
        if (!isapplet) {
          for (int i = 0; i < uninstallfile.length; i++) {
            if (uninstallfile[i] != null) {
              uninstallfile[i].close();
            }
          }
        }
      }
      catch (IOException ioEx) {}
      active=false;
    }

    String getRegistryValue(InforTrend_2 jni, String foldername,
                            String keyname) {
      return jni.GetValue(foldername, keyname);
    }

    boolean setRegistryValue(InforTrend_2 jni, String foldername,
                             String keyname, String value2set) {
      // Only -1 counts as failure; any other return is taken as success.
      if (jni.AddValue(foldername, keyname,
                  value2set) == -1) {
        return false;
      }
      else {
        return true;
      }
    }

    boolean setRegistryDWValue(InforTrend_2 jni, String foldername,
                               String keyname, int value2set) {
      if (jni.AddDWORDValue(foldername, keyname,
                  value2set) == -1) {
        return false;
      }
      else {
        return true;
      }
    }

    /**
     * On success the key and the fixed parent key are both recorded, child first. Repeated calls
     * write the parent line again each time.
     */
    boolean CreateRegistryKey(InforTrend_2 jni, String foldername) {
      if (jni.createKey(foldername) == -1) {
        return false;
      }
      else {
        uninstallRecord(uninstallfile[fIdx], "K", foldername);
        uninstallRecord(tmpUninstallFile, "K", foldername);
        uninstallRecord(uninstallfile[fIdx], "K", "SOFTWARE\\Infortrend");
        uninstallRecord(tmpUninstallFile, "K", "SOFTWARE\\Infortrend");
        return true;
      }
    }

    void delay(int milisec) {
      try {
    	// An interrupt ends the pause early and is discarded, and sleep clears the thread's
    	// interrupted flag when it throws.
    	Thread.currentThread().sleep(milisec);
      }
      catch (InterruptedException ex) {}
    }

    /**
     * Row 0 or 1 is chosen by whichcontent. Columns 1 to 8 and 10 are written into the plist;
     * columns 0 and 9 are not read here.
     */
    private String[][] arrMacInfo = new String[2][11];

    public void readXml(String info_plist_path, int whichcontent) {
      String sInfoPlistPath = info_plist_path;
      try {
        SAXBuilder builder = new SAXBuilder(); //造句法建構器
        // External entities are switched off, so the plist is parsed without fetching anything it
        // refers to.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        File file = new File(sInfoPlistPath);
        // The same file is read and then overwritten in place with the edited document.
        Document jdomDoc = builder.build(file);
        Element root = jdomDoc.getRootElement(); //找到根element
        List eList = root.getChildren(); //找到所有的子element

        modifyXml(eList, whichcontent); //修改子element

        File infoPlistFile = new File(sInfoPlistPath);//創建目標檔案
        XMLOutputter out = new XMLOutputter(); //文檔輸出工具

        //用FileOutputStream輸出xml
        FileOutputStream f = new FileOutputStream(infoPlistFile);
        BufferedOutputStream bufferOutStream = new BufferedOutputStream(f);
        out.output(jdomDoc, bufferOutStream);
        bufferOutStream.close();
      }
      catch (Exception e) {
        e.printStackTrace(); //若有錯誤則列出
      }
    }

    /**
     * This follows the plist layout where each <key> is directly followed by its value. The last
     * key seen is kept in a field across recursion, so a <string> nested in an <array> takes the
     * key that came before the array. Strings under keys not listed here stay unchanged.
     */
    public void modifyXml(List nodeList, int whichcontent) {
      for (Element node : (List<Element>)nodeList) { //用for loop檢查所有子element
        if (node.getName().equals("key")) { //若是key則暫存起來
          key = node;
        }
        else if (node.getName().equals("string")) { //若是string則修改
          if (key.getText().equals("CFBundleExecutable")) {
            //does not need modification
          }
          else if (key.getText().equals("CFBundleIconFile")) {
            node.setText(arrMacInfo[whichcontent][1]);
          }
          else if (key.getText().equals("CFBundleName")) {
            node.setText(arrMacInfo[whichcontent][2]);
          }
          else if (key.getText().equals("ClassPath")) {
            node.setText(arrMacInfo[whichcontent][3]);
          }
          else if (key.getText().equals("MainClass")) {
            node.setText(arrMacInfo[whichcontent][4]);
          }
          else if (key.getText().equals(
              "com.apple.mrj.application.apple.menu.about.name")) {
            node.setText(arrMacInfo[whichcontent][5]);
          }
          else if (key.getText().equals("WorkingDirectory")) {
            node.setText(arrMacInfo[whichcontent][6]);
          }
          else if (key.getText().equals("NSJavaPath")) {
            node.setText(arrMacInfo[whichcontent][7]);
          }
          else if (key.getText().equals("NSJavaRoot")) {
            node.setText(arrMacInfo[whichcontent][8]);
          }
          else if (key.getText().equals("VMOptions")) {
            node.setText(arrMacInfo[whichcontent][10]);
          }
        }

        if (node.getChildren() != null) { //若有子element則遞迴處理
          modifyXml(node.getChildren(), whichcontent);
        }

      }

    }

    private void uninstallRecord(BufferedWriter os, String ActionType,
                                 String Datas) {
      try {
        os.write(ActionType + " " + Datas);
        os.newLine();
        os.flush();
      }
      catch (Exception e) {
        e.printStackTrace();
        // fIdx is included in the message to show which component's uninstall file the failed line
        // belongs to.
        System.err.println("uninstallRecord " + fIdx + ": " + ActionType +
        		            " " + Datas);
      }
    }
  }

  class installcomponentslist {
    /**
     * Every per-component array in this class is indexed the same way, so entry i of desc,
     * whichcontent, dir, txtInstallDir, select, platform, exestr and iconstr all belong to
     * which[i]. Add or remove a component in every array at once.
     */
    String[] which = {"RAID-Watch", "RAID-Agent",
        "Out-band-Flush-Only", "Root-Agent", "System-files", "Sun/Solaris/AIX-Drivers"};
    String[] desc = {
        getProperty("install_msg_41").replaceAll("#RAID_AGENT#",
                                                 getSets(
        "RAID-Agent")).replaceAll("#ROOT_AGENT#",
                                  getSets(
        "Root-Agent")),
        getProperty("install_msg_42"),
        getProperty("install_msg_outbandflush"),
        getProperty("install_msg_43"),
        getProperty("install_msg_44"),
        getProperty("install_msg_45")
    };
    String[][] whichcontent = {{"JnpcClient.jar", "newRAIDMgr111.jar",
                                      "newRAIDMgr121.jar", "newRAIDMgr131.jar",
                                      "newRAIDMgr132.jar", "newRAIDMgr141.jar",
                                      "newRAIDMgr145.jar",
                                      "newRAIDMgr146.jar", "newRAIDMgr147.jar",
                                      "newRAIDMgr151.jar",
                                      "newRAIDMgr154.jar",
                                      "newRAIDMgr161.jar",
                                      "newRAIDMgr157.jar",
                                      "newRAIDMgr174.jar",
                                      "newRAIDMgr168.jar",
                                      "newRAIDMgr175.jar",
                                      "newRAIDMgr165.jar"
                                      , ".keystore", ".java.policy", "index.htm",
                                      "index.jnlp"
                                      , 
                                      "grm.htm" , "jh.jar", "IftHelp.jar",
                                      "RaidHelp.ini", "propFiles.jar",
                                      "help/*", "helpSANMgr/*", "helpStrMgr/*",
                                      "helpVirStrMgr/*", "helpDiskP/*",
                                      "modelDefines/*", "helpVirtualMgr/*",
                                      "helpSANCmd/*", "modellist.sets",
                                      "beeper.dll", "splash.jpg",
                                      "version.sets.ini",
                                      "lang.ini", "lang/*", "config.ini",
                                      "log4j.jar", "jfreechart-1.0.8.jar",
                                      "jcommon-1.0.12.jar",
                                      "watch_log.properties", "fork/*",
                                      "evtVer", "jnpc_c_log.properties",
                                      "virtual_log.properties",
                                      "l2fprod-common-all.jar",
                                      "DiskWatch.jar", "MDateSelector.jar", "eonpath.jar",
                                      "virtualStrMgr.jar"
                                      , "AboutLicense.jar"
                                      , "IscsiTarget.jar"
    }, {"newAgent.jar", "IFTNRC.dll", "IftAspi.dll", "JavaService.exe",
        "agent_cer.pem", "agent.ico", "IFTHBAAPI.dll", "HBAAPI.dll", "hba.conf","VdsRaid.dll"
        , "eventmsgs.dll","IFTSYSLOG.dll", "CommFunc.dll", "msvcr71.dll", "jconn3.jar", "Uninstall.cmd",
        "log4j.jar", "recover.jar"
        , "watch_log.properties"
        , "ndmp-java.jar"
        , "ndmpscsi.dll"
        , "vss_filter_IA64/*"
        , "vss_filter_X64/*"
        , "vss_filter_x86/*"
        , "agent_log.properties"
        , "ndmp_log.properties"
        , "installses.bat"
        , "installses_x86.exe"
        , "installses_x64.exe"
        , "VerifyLB.exe"
      },{""},
     {"Jnpc.jar", "IFTNPC.dll", "JavaService.exe", "agent.ico", "msvcr71.dll",
        "faxfont.bin", "jnpc_log.properties", "log4j.jar", "ph.cer", "bcmail-jdk16-143.jar",
        "bcprov-jdk16-143.jar", "mail.jar", "modelDefines/*"
      }, {"uninstallshield.jar"
        , "IFTNative.dll"
        , "icon1.ico", "icon1_s.ico"
        , "icon2.ico"
        , "icon3.ico"
        , "icon4.ico"
        , "icon5.ico"
        , "icon6.ico"
        , "icon7.ico"
        , "uninstallshield.cab"
      }
      , {
        "dasc.ori", "dasc.con", "cfgdasc.ori",
        "dasc.add", "dasc.cat", "dasc_uty.ori",
        "defdasc.ori", "readme.ori", "startdas.ori", "ucfgdasc.ori"
      }
    };
    /**
     * 0 marks a component that is always installed, 1 one that the user may choose.
     */
    int[] level = {1, 1, 1, 1, 0, 1, 0}; //0 :  必裝,1 : 使用者可選
    String[] dir = {"gui", "agents/win", "", "npc/win", "sys", "driver"}; //每個tab的安裝路徑
    String[] txtInstallDir = {
        "", "bin", "", "bin", "", "driver"}; //每個tab的安裝路徑(右方判斷條件)
    boolean[] select = {false, false, false, false, true, true}; //內定是否勾選
    char[] platform = {'c', 'c', 'c', 'c', 'c', 's'}; //'c' = just any matched OS, 's' = same matched OS
    /**
     * enableRemoteDebug is read when the field is initialised, so it must be set before this list
     * is created. The debug variant listens for JDWP on port 1044 and drops
     * -XX:+ForceTimeHighResolution.
     */
    String[] exestr = {
    		enableRemoteDebug ?
    	       "-Xmx512m -classpath \"JnpcClient.jar;jh.jar;log4j.jar;jfreechart-1.0.8.jar;jcommon-1.0.12.jar;l2fprod-common-all.jar\" -Xdebug -Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=1044 newSANMgrPortal.Application1":
    		   "-Xmx512m "
    		   +"-XX:+ForceTimeHighResolution "
 		       +"-classpath \"JnpcClient.jar;jh.jar;log4j.jar;jfreechart-1.0.8.jar;jcommon-1.0.12.jar;l2fprod-common-all.jar\" newSANMgrPortal.Application1",
          "", "", "", "", ""};
    String[] iconstr = {"RAIDWatch-icon", "", "", "", "", ""};
    /**
     * The OS name is upper-cased, so all the prefix tests below must use upper-case literals such
     * as "WIN" or "MAC OS X".
     */
    String localOsName = System.getProperty("os.name").toUpperCase();
    String localOsVersion = System.getProperty("os.version").toUpperCase();
    String localCpu = System.getProperty("os.arch");

    int howmany = 1;
    int CpuBits = 32;

    /**
     * Windows keeps the lists as declared. Other systems swap native libraries in place and set
     * Windows-only slots to "" instead of removing them, so the row lengths and the positions of
     * the later files stay the same.
     */
    public installcomponentslist() {

      if (localOsName.startsWith("HP-UX")) {
        dir[1] = "agents/hp_ux";
        dir[3] = "npc/hp_ux";
        whichcontent[1][2] = "";
        whichcontent[1][3] = "libCommFunc.so";
        whichcontent[1][4] = "";
        whichcontent[1][5] = "";
        whichcontent[1][6] = "";
        whichcontent[1][7] = "";
        whichcontent[1][8] = "";
      }
      else if (localOsName.startsWith("AIX")) {
        dir[1] = "agents/aix.ppc";
        dir[3] = "npc/aix.ppc";
        dir[5] = dir[5] + File.separator + "aix.ppc";
        whichcontent[1][2] = "";
        whichcontent[1][3] = "libCommFunc.so";
        whichcontent[1][4] = "";
        whichcontent[1][5] = "";
        whichcontent[1][6] = "";
        whichcontent[1][7] = "";
        whichcontent[1][8] = "";
      }
      else if (localOsName.toUpperCase().startsWith("SUNOS")) {

        // CpuBits stays 32 when isainfo is missing, when it cannot run, or when its output is not
        // a plain number.
        java.io.File testIf64Fd = new java.io.File("/usr/bin/isainfo");
        java.lang.Process p = null;
        String returncode = null;
        if (testIf64Fd.exists()) {
          try {
            DataInputStream input = null;
            byte[] b = null;
            String cmd = testIf64Fd.getAbsolutePath() + " -b";
            int rc = 0;
            p = Runtime.getRuntime().exec(cmd);
            p.waitFor();
            input = new DataInputStream(p.getInputStream());
            b = new byte[100];
            // A single read of up to 100 bytes is enough for the short answer. trim() strips the
            // newline and the unused zero bytes of the buffer: "64\n" plus 97 zero bytes becomes
            // "64".
            input.read(b);
            returncode = new String(b);
            returncode = returncode.trim();
            rc = Integer.parseInt(returncode);
            CpuBits = rc;
            p.destroy();
            p = null;

          }
          catch (java.io.IOException e) {
            // includes java.io.FileNotFoundException for bad cmd
            System.err.println("IOException found");
            CpuBits = 32;
          }
          catch (SecurityException e) {
            System.err.println("securityException");
            CpuBits = 32;

          }
          catch (InterruptedException e) {
            System.err.println("InterruptedException (" + returncode + ")");
            CpuBits = 32;

          }
          catch (NumberFormatException e) {
            System.err.println("NumberFormatException e");
            CpuBits = 32;
          }

        }

        whichcontent[1][2] = "libIFTNRC.so";
        whichcontent[1][3] = "libCommFunc.so";
        whichcontent[1][4] = "";
        whichcontent[1][5] = "";
        whichcontent[1][6] = "";
        whichcontent[1][7] = "";
        whichcontent[1][8] = "";
        whichcontent[3][1] = "libIFTNPC.so";
        whichcontent[3][2] = "";
        whichcontent[3][3] = "";
        // On SPARC the bit width is part of the folder name, e.g. "agents/sol.spc.64". The x86
        // agent and npc folders carry no width.
        if (localCpu.toLowerCase().startsWith("sparc")) {
          dir[1] = "agents/sol.spc." + CpuBits;
          dir[3] = "npc/sol.spc." + CpuBits;

          if (localOsVersion.startsWith("5.7")) {
            dir[5] = dir[5] + File.separator + "sol7.spc." + CpuBits;
          }
          if (localOsVersion.startsWith("5.8")) {
            dir[5] = dir[5] + File.separator + "sol8.spc." + CpuBits;
          }
          // Solaris 5.9, 5.10 and 5.11 all share the sol9 driver folder. The three prefixes cannot
          // overlap, so at most one suffix is appended to dir[5].
          if (localOsVersion.startsWith("5.9") || localOsVersion.startsWith("5.10") || localOsVersion.startsWith("5.11")) {
            dir[5] = dir[5] + File.separator + "sol9.spc." + CpuBits;
          }
        }
        else if (localCpu.compareToIgnoreCase("x86") == 0) { //for x86
          dir[1] = "agents/sol.x86";
          dir[3] = "npc/sol.x86";

          if (localOsVersion.startsWith("5.7")) {
            dir[5] = dir[5] + File.separator + "sol7.x86." + CpuBits;
          }
          else if (localOsVersion.startsWith("5.8")) {
            dir[5] = dir[5] + File.separator + "sol8.x86." + CpuBits;
          }
          else if (localOsVersion.startsWith("5.9")) {
            dir[5] = dir[5] + File.separator + "sol9.x86." + CpuBits;
          }
          else if (localOsVersion.startsWith("5.10") || localOsVersion.startsWith("5.11")) {
            // Unlike the older x86 releases, this folder name has no bit-width suffix.
            dir[5] = dir[5] + File.separator + "sol10.x86";
          }

        }

      }
      else if (localOsName.startsWith("LINUX")) {
        // Any os.arch containing "64" counts as 64-bit: "amd64" gives linux.x64, "i386" gives
        // linux.x86.
        if (localCpu.indexOf("64") == -1) {
          dir[1] = "agents/linux.x86";
        }
        else {
          dir[1] = "agents/linux.x64";
        }
        whichcontent[1][2] = "libIFTNRC.so";
        whichcontent[1][3] = "libCommFunc.so";
        whichcontent[1][4] = "";
        whichcontent[1][5] = "";
        whichcontent[1][6] = "";
        whichcontent[1][7] = "";
        whichcontent[1][8] = "";
        if (localCpu.indexOf("64") == -1) {
          dir[3] = "npc/linux.x86";
        }
        else {
          dir[3] = "npc/linux.x64";
        }
        whichcontent[3][1] = "libIFTNPC.so";
        whichcontent[3][2] = "";
        whichcontent[3][3] = "";

      }
      else if (localOsName.startsWith("MAC OS X")) {
        dir[1] = "agents/macosx";
        whichcontent[1][2] = "libIFTNRC.jnilib";
        whichcontent[1][3] = "libCommFunc.jnilib";
        whichcontent[1][4] = "";
        whichcontent[1][5] = "";
        whichcontent[1][6] = "";
        whichcontent[1][7] = "";
        whichcontent[1][8] = "";

        dir[3] = "npc/macosx";
        whichcontent[3][1] = "libIFTNPC.jnilib";
        whichcontent[3][2] = "";
        whichcontent[3][3] = "";
      }

      if (!localOsName.startsWith("WIN")) { //non-windows
        whichcontent[4][0] = "uninstallshield.jar";
        // isAgentVer35 is read once, when this list is built. Setting it later does not change
        // which configure jar is listed.
        if (isAgentVer35) {
          whichcontent[4][1] = "configure2.jar";
        }
        else {
          whichcontent[4][1] = "configure.jar";
        }
        // Only slots 2 to 9 are blanked. The last entry of the row is left as declared.
        whichcontent[4][2] = "";
        whichcontent[4][3] = "";
        whichcontent[4][4] = "";
        whichcontent[4][5] = "";
        whichcontent[4][6] = "";
        whichcontent[4][7] = "";
        whichcontent[4][8] = "";
        whichcontent[4][9] = "";
        if (localOsName.startsWith("MAC OS X")) {
          whichcontent[4][2] = getSets("Mac-RAIDWatch-icon");
          whichcontent[4][6] = getSets("Mac-Configure-icon");
          whichcontent[4][7] = getSets("Mac-Uninstall-icon");
          whichcontent[4][8] = getSets("Mac-CentralManage-icon");
        }

        //change ";" to ":" as classpath separator
        for (int i = 0; i < exestr.length; i++) {
          // Every ';' in the launch strings becomes ':', not only those in the classpath, so other
          // text here must not use ';'.
          exestr[i] = exestr[i].replace(';', ':');
        }

      }

    }
  }

}
