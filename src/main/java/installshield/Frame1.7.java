package installshield;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

public class Frame1 extends JFrame {

    JProgressBar pbarInstall = new JProgressBar();
    JLabel labInstallStatus = new JLabel();
    installcomponentslist installfiles=null;

    /**
     * Install worker. mysuspend pauses it by polling every 500 ms, and myinterrupted stops it.
     * Every created file or directory is recorded twice, in a per-component uninstall list ("F"
     * for a file, "A" for a directory) and in tmpUninstallFile.
     */
    class installprocess implements Runnable {

        JProgressBar pbarInstall;
        JLabel labInstallStatus;
        installcomponentslist installfiles = null;
        long copyProgressNum = 0;
        String destination;
        BufferedWriter tmpUninstallFile=null;
        int fIdx;
        BufferedWriter[] uninstallfile=null;
        boolean mysuspend = false , myinterrupted = false;

        void copyFromZipFile(String pzipfile, String pdestination, BufferedWriter uninstaller) throws
        Exception {
            int BUFFER2 = 0x100000;
            File fsource = new File(pzipfile);
            File fdestination = new File(pdestination);
            // Both paths are canonical, and the prefix ends in a separator so a sibling such as
            // /opt/app2/x is not taken as inside /opt/app.
            String destPath = fdestination.getCanonicalPath();
            String destPrefix = destPath.endsWith(File.separator) ? destPath : destPath + File.separator;
            ZipFile zipFile = new ZipFile(fsource, ZipFile.OPEN_READ);
            Enumeration enu = zipFile.entries();
            BufferedInputStream jbi;
            ZipEntry zip;
            FileOutputStream fos;
            BufferedOutputStream jbo;
            byte[] buf = new byte[BUFFER2];
            int n=0;
            String strzip;
            File fnow;
            while (enu.hasMoreElements()) {
                zip = (ZipEntry) enu.nextElement();
                strzip = zip.getName();
                fnow = new File(fdestination, strzip);
                String nowPath = fnow.getCanonicalPath();
                // An entry that resolves outside the destination, such as "../x", aborts the whole
                // extraction with an IOException. Files already written stay on disk and stay
                // recorded.
                if (!nowPath.equals(destPath) && !nowPath.startsWith(destPrefix)) {
                    zipFile.close();
                    throw new IOException("Zip entry outside destination: " + strzip);
                }
                // Parents are created for every entry, but a directory entry never creates its own
                // directory or writes a record. A directory appears only when a file inside it is
                // extracted.
                fnow.getParentFile().mkdirs();
                if (!zip.isDirectory()) {
                    jbi = new BufferedInputStream(zipFile.getInputStream(zip));
                    fos = new FileOutputStream(fnow);
                    jbo = new BufferedOutputStream(fos, BUFFER2);
                    while ( (n = jbi.read(buf, 0, BUFFER2)) != -1) {
                        jbo.write(buf, 0, n);
                    }
                    jbo.flush();
                    jbo.close();
                    jbi.close();
                    // The record path is pdestination + name with no separator added, so
                    // pdestination must end in a separator for the record to match the extracted
                    // file. Extraction itself uses File(parent, child) and does not need it.
                    uninstallRecord(uninstaller ,  "F" , pdestination + strzip);
                    uninstallRecord(tmpUninstallFile ,  "F" , pdestination + strzip);
                }
            }
            zipFile.close();
        }

        /**
         * Counts regular files, not bytes, recursively. fpath must be a readable directory,
         * because listFiles returns null otherwise.
         */
        int countDirSize(File fpath, int dirsize) {
            File[] fl = fpath.listFiles();
            for (int ii = 0; ii < fl.length; ii++) {
                if (fl[ii].isFile()) {
                    dirsize += 1;
                }
                else {
                    dirsize += countDirSize(new File(fl[ii].getPath()), 0);
                }
            }
            return dirsize;
        }

        /**
         * A top-level call passes maxValue 0 so the file count is taken once, and recursion passes
         * it down so every level shares one denominator. An empty tree returns before pfile2 is
         * created or recorded.
         */
        private void copyDir(File pfile, File pfile2, int maxValue) throws
            Exception {
            if (maxValue == 0) {
                maxValue = countDirSize(pfile, 0);
                if (maxValue == 0) {
                    return;
                }
            }
            // Progress is updated only on entering a directory, from files copied so far. For
            // example, 30 of 120 files gives 25%. copyProgressNum is not reset here, so it must be
            // 0 before a top-level call.
            pbarInstall.setValue( (int) ( (copyProgressNum * 100) / maxValue));
            pbarInstall.setString( (Integer.toString( (int) ( (copyProgressNum * 100) / maxValue))) + "%");
            File[] fl = pfile.listFiles();
            // The directory is recorded even when it already existed.
            uninstallRecord( uninstallfile[4] ,  "A" ,pfile2.getPath());
            uninstallRecord(tmpUninstallFile ,  "A" ,pfile2.getPath());
            if (!pfile2.exists()) {
                pfile2.mkdirs();
            }

            for (int ii = 0; ii < fl.length; ii++) {
                if (fl[ii].isFile()) {
                    FileChannel in, out;
                    copyProgressNum += 1;
                    String par="";
                    par = pfile2.getPath() + File.separator + fl[ii].getName();
                    // The file is recorded before the copy, so a failed copy still leaves its
                    // record.
                    uninstallRecord( uninstallfile[4] ,  "F" ,par );
                    uninstallRecord(tmpUninstallFile , "F" , par);
                    // #S# is the size in whole MiB, for example 3500000 bytes gives 3. #T# is the
                    // short date and time of the last modification.
                    labInstallStatus.setText(getProperty("install_msg_20").replaceAll("#N#", fl[ii].getName()).replaceAll("#S#", String.valueOf(fl[ii].length()/(1L<<20))).replaceAll("#T#", java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT).format(new java.util.Date(fl[ii].lastModified()))));
                    labInstallStatus.repaint();
                    in = new FileInputStream(fl[ii]).getChannel();
                    out = new FileOutputStream(par).getChannel();
                    try {
                        in.transferTo(0, (int)in.size(), out);
                    }
                    catch (IOException e) {
                        throw e;
                    }
                    in.close();
                    out.close();
                }
                else {
                    copyDir(new File(fl[ii].getPath()),
                            new File(pfile2.getPath() + File.separator +
                                     fl[ii].getName()), maxValue);
                }
                // Pause and stop are checked only after each file or subdirectory. A stop breaks
                // just this level, and each enclosing level sees the flag still set and calls
                // stopthread again before breaking.
                while (mysuspend) {
                    try {
                        Thread.sleep(500);
                    }
                    catch (Exception e1) {
                    }
                }
                if (myinterrupted) {
                    stopthread();
                    break;
                }
            }
        }

        /**
         * Uploads every file entry of the zip through tlcli, one data transfer per entry.
         * Directory entries are skipped.
         */
        void copyFromZipFile(String pzipfile, Tinyftp tlcli) throws Exception {
            int BUFFER = 0x100000;
            File f = new File(pzipfile);
            ZipFile zipFile = new ZipFile(f, ZipFile.OPEN_READ);
            Enumeration enu = zipFile.entries();
            ZipEntry zip;
            BufferedInputStream jbi;
            byte[] buf;
            OutputStream fos;
            int nRead = 0;
            while (enu.hasMoreElements()) {
                zip = (ZipEntry) enu.nextElement();
                if (!zip.isDirectory()) {
                    String strEntryName = zip.getName();
                    labInstallStatus.setText(getProperty("install_msg_17").replaceAll("#FILE#", strEntryName));
                    pbarInstall.setValue(0);
                    pbarInstall.setString("0%");
                    // The sizes are doubles so the percentage is a floating division. For example,
                    // 524288 of 2097152 bytes gives 25. An unknown uncompressed size falls back to
                    // the compressed size, and when both are unknown it falls back to 1.
                    double length = zip.getCompressedSize();
                    double fullsize = zip.getSize();
                    if (length == -1) {
                        length = 1;
                    }
                    if (fullsize == -1) {
                        fullsize = length;
                    }
                    // If the server refuses the name, Yes ends the JVM at once and No still
                    // streams the entry.
                    if ( ! tlcli.uploadfile(strEntryName) ) {
                        if ( JOptionPane.showConfirmDialog(null, getProperty("install_msg_18").replaceAll("#FILE#", strEntryName) , getProperty("MsgWarning") , JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
                            System.exit(0);
                    }
                    jbi = new BufferedInputStream(zipFile.getInputStream(zip));
                    buf = new byte[BUFFER];
                    int current = 0;
                    fos = tlcli.getdatasocksrv().getOutputStream();
                    while ( (nRead = jbi.read(buf, 0, BUFFER)) != -1) {
                        fos.write(buf, 0, nRead);
                        fos.flush();
                        current += nRead;
                        pbarInstall.setString(Integer.toString( (int) ( ( (current) * 100) / fullsize))+"%");
                        pbarInstall.setValue((int)( ( (current) * 100) / fullsize));
                        /* For pause/resume function and stop*/
                        while (mysuspend) {
                            try {
                                Thread.sleep(500);
                            }
                            catch (Exception e1) {
                            }
                        }
                        if (myinterrupted) {
                            stopthread();
                            break;
                        }
                    }

                    // The output stream is closed before closedata and before checkfinished reads
                    // the server's verdict on this file.
                    fos.close();

                    tlcli.closedata();
                    jbi.close();
                    /* For pause/resume function and stop*/
                    while (mysuspend) {
                        try {
                            Thread.sleep(500);
                        }
                        catch (Exception e1) {
                        }
                    }
                    // The stream and data channel are already closed when a stop arrives.
                    // checkfinished is called only to consume the transfer result, and stopthread
                    // runs a second time after the inner loop's call.
                    if (myinterrupted) {
                        tlcli.checkfinished();
                        stopthread();
                        break;
                    }
                    if ( ! tlcli.checkfinished() ) {
                        if ( JOptionPane.showConfirmDialog(null, getProperty("install_msg_18").replaceAll("#FILE#", strEntryName) , getProperty("MsgWarning") , JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
                            System.exit(0);
                    }
                }
            }
            zipFile.close();
        }

        /**
         * Files are removed before recursing, and the directory is deleted last. Delete results
         * are ignored, so a directory with leftovers stays silently.
         */
        void deleteFiles(File ansarray) throws Exception {
            File[] fl = ansarray.listFiles();
            for (int ii = 0; ii < fl.length; ii++) {
                String ansar = fl[ii].getName();
                if (fl[ii].isFile()) {
                    fl[ii].delete();
                }
                if (fl[ii].isDirectory()) {
                    deleteFiles(fl[ii]);
                }
            }
            ansarray.delete();
        }

        void generateExeSh(String shname, String JAVA_HOME, String javaoption) {
            BufferedWriter fos;
            try {
                fos = new BufferedWriter(new FileWriter(destination + File.separator + shname));
                fos.write("cd \"" + destination + "\";");
                if (shname.equalsIgnoreCase(getSets("uninstall.sh"))) {
                    // For the uninstall script java runs in the foreground, so the following steps
                    // wait for it to return. Every other script starts java in the background.
                    fos.write("\"" + JAVA_HOME + File.separator + "bin" + File.separator + "java\" " + javaoption + " > /dev/null 2>&1\n");
                    fos.write("cd ..\n");
                }
                else {
                    fos.write("\"" + JAVA_HOME + File.separator + "bin" + File.separator + "java\" " + javaoption + " > /dev/null 2>&1 &");
                }
                if (shname.equalsIgnoreCase( getSets("uninstall.sh") ) ) {
                    // The install directory is removed only if the marker file exists when java
                    // has returned. On SUNOS the marker is under /tmp and is deleted afterwards.
                    // Elsewhere it is destination + ".TemporaryByIFT".
                    if (installfiles.localOsName.startsWith("SUNOS") ) {
                        fos.write("if [ -f \""+ "/tmp" +"/.TemporaryByIFT\" ] ; then\n");
                    }
                    else
                        fos.write("if [ -f \""+ destination +".TemporaryByIFT\" ] ; then\n");
                    fos.write("rm -r -f \"" + destination + "\" \n");
                    fos.write("fi \n");
                    if (installfiles.localOsName.startsWith("SUNOS") ) {
                        fos.write("rm -f \""+ "/tmp" +"/.TemporaryByIFT\" \n");
                    }
                }

                fos.flush();
                fos.close();
                // chmod and the record use destination + shname with no separator, while the file
                // is written with one, so destination must end in a separator.
                nativeinstall("chmod +rx \"" + destination + shname + "\"");
                if ( shname.equalsIgnoreCase(getSets("raidwatch.sh")) ) {
                    nativeinstall("ln -s \"" + destination + shname + "\" /usr/bin/sanwatch");
                }
            }
            catch (IOException ex) {
            }
            uninstallRecord(uninstallfile[fIdx],  "F" , destination + shname);
            uninstallRecord(tmpUninstallFile ,  "F" , destination + shname);
        }

        void generateServiceSh(String shname, String JAVA_HOME, String javaoption, String destapi, String javarunname, String pOSName) {

            try {
                BufferedWriter fos;
                // The stop command kills every process whose ps line contains both "java" and
                // javarunname, so javarunname must be specific to this service. Restart kills and
                // starts with no wait in between.
                String appstring = "cd \"" + destapi + "\";\"" + JAVA_HOME + File.separator + "bin" + File.separator + "java\" " + javaoption + " > /dev/null 2>&1 &\n" , killjava = "kill -9 `ps -ef | grep java | grep \"" + javarunname + "\" | awk '{print $2}'` > /dev/null 2>&1\n";
                fos = new BufferedWriter(new FileWriter( destapi + File.separator + shname));
                fos.write("#!/bin/sh\n");
                fos.write("### BEGIN INIT INFO\n");
                fos.write("# Provides:\n");
                fos.write("# Required-Start: $network iscsi\n");
                fos.write("# Required-Stop: $network\n");
                fos.write("# Default-Start: 3 5\n");
                fos.write("# Default-Stop: 0 1 2 6\n");
                fos.write("# Description: Start the service daemon\n");
                fos.write("### END INIT INFO\n\n");
                fos.write("LD_LIBRARY_PATH=\"" + destapi + "\"\n");
                fos.write("export LD_LIBRARY_PATH\n");
                fos.write("if [ \"$1\" = \"start\" ] ; then\n");
                { // for linux start dependency
                    // On LINUX the raid-agent script loads the sg module before starting java.
                    if (pOSName.startsWith("LINUX"))
                        if ( shname.equals(getSets("raid-agent.sh")) )
                            fos.write("modprobe sg > /dev/null 2>&1\n");
                }
                fos.write(appstring);
                fos.write("echo \"$0 starting\"\n");
                fos.write("elif [ \"$1\" = \"stop\" ]; then\n");
                fos.write(killjava);
                fos.write("echo \"$0 stoping\"\n");
                fos.write("elif [ \"$1\" = \"restart\" ]; then\n");
                fos.write(killjava);
                fos.write(appstring);
                fos.write("echo \"$0 restarting\"\n");
                fos.write("else\n");
                fos.write("echo \"$0 {start|stop|restart}\"\n");
                fos.write("fi\n");
                fos.flush();
                fos.close();
                nativeinstall("chmod +rx \"" + destapi + shname + "\"");
            }
            catch (IOException ex1) {
            }
            uninstallRecord(uninstallfile[fIdx],  "F" ,destapi + shname);
            uninstallRecord(tmpUninstallFile ,  "F" , destapi + shname);
        }

        void generateMacServiceShell(String filename, String javarunname,String service){
            StringBuffer buf = new StringBuffer();
            buf.append("#!/bin/sh" + "\n\n");
            buf.append("##" + "\n");
            buf.append("# " + service + "\n");
            buf.append("##" + "\n");
            buf.append(". /etc/rc.common" + "\n\n");
            buf.append("StartService ()" + "\n");
            buf.append("{" + "\n");
            buf.append("    ConsoleMessage \"Starting " + service + "\"" + "\n");
            // The path is not quoted in the script, so spaces are backslash-escaped, for example
            // "/Applications/My App/" becomes "/Applications/My\ App/". destination must end in a
            // separator because "bin/" is appended directly. Service "Root" selects rootAgent, and
            // any other value selects dataHostAgent.
            if (service.equals("Root"))
                buf.append("    " + destination.trim().replaceAll(" ","\\\\ ") +"bin/rootAgent.app/Contents/MacOS/JavaApplicationStub" + " > /dev/null 2>&1 &"+ "\n");
            else
                buf.append("    " + destination.trim().replaceAll(" ","\\\\ ") +"bin/dataHostAgent.app/Contents/MacOS/JavaApplicationStub" + "> /dev/null 2>&1 &"+ "\n");
            buf.append("}" + "\n\n");
            buf.append("StopService ()" + "\n");
            buf.append("{" + "\n");
            buf.append("    ConsoleMessage \"Stopping " + service + "\"" + "\n");
            buf.append("    kill -9 `ps -ax | grep java | grep " + javarunname + " | awk '{print $1}'`"+ "\n");
            buf.append("}" + "\n\n");
            buf.append("RestartService ()" + "\n");
            buf.append("{" + "\n");
            buf.append("    ConsoleMessage \"Restarting " + service + "\"" + "\n");
            buf.append("    StopService" + "\n");
            buf.append("    StartService" + "\n");
            buf.append("}" + "\n");
            // RunService from /etc/rc.common calls StartService, StopService or RestartService
            // according to $1.
            buf.append("RunService \"$1\"" + "\n");
            try{
                BufferedWriter fos = new BufferedWriter(new FileWriter(filename));
                fos.write(buf.toString());
                fos.flush();
                fos.close();
                nativeinstall("chmod -R +755 \"" + filename + "\"");
            }
            catch(Exception e){
            }
            uninstallRecord(uninstallfile[fIdx],  "F" ,filename );
            uninstallRecord(tmpUninstallFile ,  "F" , filename);
        }

        void generateMacServiceSh(String filename, String JAVA_HOME, String javaoption, String destapi, String javarunname,String service) {
            StringBuffer buf = new StringBuffer();
            buf.append("#!/bin/sh" + "\n\n");
            buf.append("##" + "\n");
            buf.append("# " + service + "\n");
            buf.append("##" + "\n");
            buf.append(". /etc/rc.common" + "\n\n");
            buf.append("StartService ()" + "\n");
            buf.append("{" + "\n");
            buf.append("    ConsoleMessage \"Starting " + service + "\"" + "\n");
            buf.append("    cd \"" + destapi + "\"\n");
            // Here JAVA_HOME is used as the full command, unlike the other generators, which
            // append bin/java to it.
            buf.append("    " + JAVA_HOME + " " + javaoption + " " + javarunname +" > /dev/null 2>&1 &"+ "\n");
            buf.append("}" + "\n\n");
            buf.append("StopService ()" + "\n");
            buf.append("{" + "\n");
            buf.append("    ConsoleMessage \"Stopping " + service + "\"" + "\n");
            buf.append("    kill -9 `ps -ax | grep java | grep " + javarunname + " | awk '{print $1}'`"+ "\n");
            buf.append("}" + "\n\n");
            buf.append("RestartService ()" + "\n");
            buf.append("{" + "\n");
            buf.append("    ConsoleMessage \"Restarting " + service + "\"" + "\n");
            buf.append("    StopService" + "\n");
            buf.append("    StartService" + "\n");
            buf.append("}" + "\n");
            buf.append("RunService \"$1\"" + "\n");
            try {
                BufferedWriter fos = new BufferedWriter(new FileWriter(filename));
                fos.write(buf.toString());
                fos.flush();
                fos.close();
                nativeinstall("chmod -R +755 \"" + filename + "\"");
            }
            catch (Exception e) {
            }
            uninstallRecord(uninstallfile[fIdx],  "F" ,filename );
            uninstallRecord(tmpUninstallFile ,  "F" , filename);
        }
        
        public void geneMacInbandAgentPlist( String pDestination, String connDest , String filename ) {
            StringBuffer buf = new StringBuffer();
            buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n");
            buf.append("<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">" + "\n");
            buf.append("<plist version=\"1.0\">" + "\n");
            buf.append("<dict>" + "\n");
            buf.append("    <key>Label</key>" + "\n");
            buf.append("    <string>com.infortrend.inbandAgent</string>" + "\n");
            buf.append("    <key>ProgramArguments</key>" + "\n");
            buf.append("    <array>" + "\n");
            buf.append("        <string>java</string>" + "\n");
            buf.append("        <string>-cp</string>" + "\n");
            buf.append("        <string>newAgent.jar:log4j.jar</string>" + "\n");
            buf.append("        <string>newagent.Agent</string>" + "\n");
            buf.append("    </array>" + "\n");
            buf.append("    <key>OnDemand</key>" + "\n");
            buf.append("    <false/>" + "\n");
            buf.append("    <key>WorkingDirectory</key>" + "\n");
            // pDestination becomes the agent's working directory. OnDemand false keeps the job
            // running instead of starting it on demand.
            buf.append("    <string>" + pDestination + "</string>" + "\n");
            buf.append("</dict>" + "\n");
            buf.append("</plist>" + "\n");
            try {
                BufferedWriter fos = new BufferedWriter(new FileWriter( connDest + File.separator + filename));
                fos.write(buf.toString());
                fos.flush();
                fos.close();
            }
            catch (Exception e) {
            }
            // This is recorded in uninstallfile[1] whatever fIdx is.
            uninstallRecord(uninstallfile[1],  "F" ,connDest  + File.separator + filename );
            uninstallRecord(tmpUninstallFile ,  "F" , connDest  + File.separator + filename);
        }

        // Writes an agent configuration with in-band support turned off
        public void geneOutBandFlushOnlyIni( String pDestination, String subDir , String filename ) {
            Properties prop = new Properties();
            prop.setProperty("AGENT_INBAND_SUPPORT", "false");
            // pDestination + subDir are joined with no separator, so one of them must supply it.
            // The created directory itself is not recorded.
            File fdir = new File(pDestination + subDir);
            if (!fdir.exists()) {
                fdir.mkdirs();
            }
            String inipath = pDestination + subDir + File.separator + filename;
            try {
                BufferedWriter fos = new BufferedWriter(new FileWriter(inipath));
                // Properties.store writes a comment line and a timestamp line before the key.
                prop.store(fos, "Agent Configuration Table");
                fos.flush();
                fos.close();
            }
            catch (Exception e) {
            }
            uninstallRecord(uninstallfile[1],  "F" , inipath );
            uninstallRecord(tmpUninstallFile ,  "F" , inipath);
        }
        
        void installpatchforsun() {
        }

        //Add entry in the devlink.tab
        void addentry(String filename, String string) {
            try {
                new File("/tmp").mkdir();
                // The file is rebuilt in a fixed temporary path and then copied over the original
                // by a shell cp -f. An IOException leaves the original untouched.
                new File("/tmp/.infortrenddevlink.tab").delete();
                LineNumberReader fis = new LineNumberReader(new FileReader(
                    filename));
                BufferedWriter fos = new BufferedWriter(new FileWriter(
                    "/tmp/.infortrenddevlink.tab"));
                String tmps = null;
                while ( (tmps = fis.readLine()) != null) {
                    fos.write(tmps);
                    fos.newLine();
                    fos.flush();
                }
                fis.close();
                // The line is appended unconditionally, so calling this twice adds it twice.
                fos.write(string);
                fos.newLine();
                fos.flush();
                fos.close();
                nativeinstall("cp -f /tmp/.infortrenddevlink.tab " + filename);
            }
            catch (IOException ex) {
            }
        }

        // Remove the entry from devlink.tab
        void removeentry(String filename, String string) {
            try {
                new File("/tmp").mkdir();
                new File("/tmp/.infortrenddevlink.tab").delete();
                LineNumberReader fis = new LineNumberReader(new FileReader(
                    filename));
                BufferedWriter fos = new BufferedWriter(new FileWriter(
                    "/tmp/.infortrenddevlink.tab"));
                String tmps = null;
                while ( (tmps = fis.readLine()) != null) {
                    // Any line containing the string anywhere is dropped, not only exact matches.
                    // An empty string drops every line.
                    if (tmps.indexOf(string) >= 0) {
                        continue;
                    }
                    fos.write(tmps);
                    fos.newLine();
                    fos.flush();
                }
                fis.close();
                fos.close();
                nativeinstall("cp -f /tmp/.infortrenddevlink.tab " + filename);
            }
            catch (IOException ex) {
            }
        }

        void nativeinstall(String instalcommand1) {
            String[] cmd = {
                "/bin/sh", "-c", instalcommand1
            };
            String result = null;
            try {
                String instalcommand = null;
                Process child = null;
                // Off Windows the command runs through /bin/sh -c so quotes and pipes work. On
                // Windows exec splits the string on whitespace with no shell.
                if (installfiles.localOsName.startsWith("WIN")) {
                    child = Runtime.getRuntime().exec( instalcommand1);
                }
                else {
                    child = Runtime.getRuntime().exec( cmd);
                }
                // The exit status is never checked, so callers get no sign of failure. At most 100
                // bytes of output are read, and they show up only in the InterruptedException
                // message.
                child.waitFor();
                DataInputStream cmdOut = new DataInputStream(child.
                    getInputStream());
                byte[] bank = new byte[100];
                cmdOut.read(bank);
                result = new String(bank).trim();
                child.destroy();
                child = null;
            }
            catch (IOException e) {
                System.err.println("IOException found");
            }
            catch (SecurityException s_e) {
                System.err.println("securityException");
            }
            catch (InterruptedException ei) {
                System.err.println("InterruptedException (" + result + ")");
            }
            catch (NumberFormatException e) {
                System.err.println("NumberFormatException e");
            }
        }
    }
}
