package installshield;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Properties;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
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

import tool.UnicodeProperties;

public class Frame1 extends JFrame {

    JPanel panLeftImage = new JPanel();
    ImagePanel imgLeft ;
    JButton butNext = new JButton();
    JButton butStop = new JButton();
    JButton butBack = new JButton();
    JButton butOpenUrl = new JButton();
    JPanel panWelcome = new JPanel();
    JPanel panBasicOrAdvanced=new JPanel();
    JPanel panInstallCenManage=new JPanel();
    JRadioButton rbutOnSubsystem=new JRadioButton();
    JRadioButton rbutAdvancedInstall=new JRadioButton();
    JTextField txtInstallDir = new JTextField();
    JTextField txtBasicOrAdvInstallDir = new JTextField();
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JPanel panComponenet = new JPanel();
    JTextPane labComponentDesc = new JTextPane();
    DefaultListModel lsmdComponent = new DefaultListModel();
    JList lstComponent = new JList(lsmdComponent);
    JPanel panInstallMsg = new JPanel();
    ImagePanel panTopImage;
    JProgressBar pbarInstall = new JProgressBar();
    JLabel labInstallStatus = new JLabel();
    JLabel labInstallComponent = new JLabel();
    installprocess inp = null;
    JTextField txtIp = new JTextField();
    JPasswordField txtPw = new JPasswordField();
    String theInstallDir = "";
    public static String agentip = "";
    uninstallprocess uinp = null;
    installcomponentslist installfiles = null;

    public UnicodeProperties lang = new UnicodeProperties();
    public UnicodeProperties langDef = new UnicodeProperties();
    public Properties sets = new Properties();
    public Properties setsDef = new Properties();
    public Properties setsSANWatchDef = new Properties();

    JRadioButton rbutCmMaster=new JRadioButton();
    JRadioButton rbutCmSlave=new JRadioButton();
    JTextField txtCmSip=new JTextField();
    JTextField txtCmMip=new JTextField();
	JTextPane  txtWelcome  = new JTextPane();
	boolean isTypicalInstall=false; //是否是典型安装
	int stepTag=-1;//1欢迎页面,2许可协议,10安装位置,4组件,5安装过程信息,9集中管理配置
	
	String AdditionalProgram=new File("").getAbsolutePath()+"/ConfigCenter/";
	boolean isAdditionalProgramExist=false;//config center的安装包是否存在

    public String getProperty(String key) {
        // Falls back from lang to langDef, and then to the literal "not-defined", which callers
        // compare against.
        return lang.getProperty(key, langDef.getProperty(key, "not-defined"));
    }

    public String getSets(String key) {
    	
    	// setsSANWatchDef must hold enableSANWatch, since its value is read without a default.
    	// When it is "true", lookup order is sets, then setsSANWatchDef, then setsDef, then
    	// "not-defined". Markers expand: "a#P#b#BR#c" becomes "a", blank line, "b", newline, "c".
    	if(setsSANWatchDef.getProperty("enableSANWatch").equals("true"))
    		return sets.getProperty(key, setsSANWatchDef.getProperty(key,setsDef.getProperty(key, "not-defined"))).replaceAll("#P#", "\n\n").replaceAll("#BR#", "\n");
    	else
    		return sets.getProperty(key, setsDef.getProperty(key, "not-defined")).replaceAll("#P#", "\n\n").replaceAll("#BR#", "\n");
    		
    }

    public ImageIcon getImageIcon(String key) {
        ImageIcon rtn = null;
        String pname = getSets(key);
        try {
            // A real file on disk wins over a classpath resource of the same name. On any failure
            // the error is logged and null is returned.
            if (new File(pname).isFile()) {
                rtn = new ImageIcon(pname);
            } else {
                rtn = new ImageIcon(Frame1.class.getResource( pname));
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("icon (" + key + "): " + pname);
        }
        return rtn;
    }

    protected void processWindowEvent(WindowEvent e) {
        // Closing is routed through Exit so a running install can be confirmed and rolled back.
        // super is not called, so the default close operation never runs.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            Exit(e);
        }
    }

    //浏览目录
    void butBrowser_mouseClicked(MouseEvent e, String sptr) {
		JFileChooser fc = new JFileChooser();//fc为JFileChooser类的一个对象 
		
		// Any other sptr keeps the plain chooser from above, which selects files rather than
		// directories, and only the mkdir below applies.
		if (sptr.equalsIgnoreCase("StandOrCentral")) {
			fc = new JFileChooser(new File(txtInstallDir.getText()));
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fc.setDialogTitle(getProperty("select_install_directory"));
		}else if(sptr.equalsIgnoreCase("BasicOrAdv")) {
			fc = new JFileChooser(new File(txtBasicOrAdvInstallDir.getText()));
			 fc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
			 fc.setDialogTitle(getProperty("select_install_directory"));
		}
			
    	if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
    		File file = fc.getSelectedFile();
    		// mkdir creates only the last path level, so the chosen folder must sit in an existing
    		// parent.
    		if(!file.exists())
				file.mkdir();
			
			String dirName;
    		dirName = file.getAbsolutePath();
    		
    		if (sptr.equalsIgnoreCase("StandOrCentral")) {
    			txtInstallDir.setText(dirName);
    			txtInstallDir.setToolTipText(dirName);
    		}else if(sptr.equalsIgnoreCase("BasicOrAdv")){
    			txtBasicOrAdvInstallDir.setText(dirName);
    			txtBasicOrAdvInstallDir.setToolTipText(dirName);
    		}
    		
    		
    	}
    	
    }

    void initcomponents(int level) {
    	//检查安装开关
    	int count=0;
        String tmpstr;
        // First pass only counts eligible entries. With none, the list keeps whatever it held
        // before.
        for (int i = 0; i < installfiles.which.length; i++) {
            // Negative levels still pass this filter through abs; the sign only marks the box as
            // locked further down.
            if (Math.abs(installfiles.level[i]) <= level) {
            	// Entries with platform 's' are offered only when the OS name starts with SUNOS.
            	if((!installfiles.localOsName.startsWith("SUNOS"))&&  //不是solaris
    					installfiles.platform[i] == 's')  //是不需要安装的
            		continue;     
            	else
            		count++;
            }
        }
        if(count==0)//当前平台无可安装组件
        	return;
        new ArrayList();
        JCheckBox ckb;
        
        //检查此平台下config center是否存在
        if(installfiles.localOsName.startsWith("WIN")){
        	// The ConfigCenter paths are relative to the working directory, as is
        	// AdditionalProgram. Every call appends another platform folder to AdditionalProgram.
        	isAdditionalProgramExist=new File("./ConfigCenter/ConfigCenterSource4win/install.jar").exists();
        	AdditionalProgram+="ConfigCenterSource4win/";
        }else if(installfiles.localOsName.startsWith("SUNOS")){
        	isAdditionalProgramExist=new File("./ConfigCenter/ConfigCenterSource4solaris/install.jar").exists();
        	AdditionalProgram+="ConfigCenterSource4solaris/";
        }else if(installfiles.localOsName.startsWith("MAC OS X")){
        	isAdditionalProgramExist=new File("./ConfigCenter/ConfigCenterSource4mac/install.jar").exists();
        	AdditionalProgram+="ConfigCenterSource4mac/";
        }else{//LINUX
        	isAdditionalProgramExist=new File("./ConfigCenter/ConfigCenterSource4lin/install.jar").exists();
        	AdditionalProgram+="ConfigCenterSource4lin/";
        }
        lsmdComponent.removeAllElements();
        int index=0;
        for (int i = 0; i < installfiles.which.length; i++) {
            if (Math.abs(installfiles.level[i]) <= level) {
            	if((!installfiles.localOsName.startsWith("SUNOS"))&&  //不是solaris
    					installfiles.platform[i] == 's')  //是不需要安装的
            		continue;     
            	ckb = new JCheckBox();
                tmpstr = getSets(installfiles.which[i]);
                if (!tmpstr.equals("not-defined")) {
                    ckb.setText(tmpstr);
                    
                } else {
                		ckb.setText(getSets(installfiles.which[i]));
                    
                }
                // i indexes installfiles, not the list. Skipped entries shift list positions, so
                // these special cases and the list positions 1 and 2 used elsewhere line up only
                // when nothing earlier is skipped.
                if(i==0)//Raid-watch-gui试用名称
                	ckb.setText(getSets("RAID-Watch-GUI"));
                ckb.setToolTipText(installfiles.desc[i]);
                ckb.setSelected(true);
                if (i == 2)
                    ckb.setSelected(false);
                // Level zero or below shows the box but locks it in its default state.
                if (installfiles.level[i] <= 0) {
                    ckb.setEnabled(false);
                }
                index++;
                lsmdComponent.addElement(ckb);
            }
        }
        labComponentDesc.setText("");
    }

    void installcomponents() {
    	
    	// insTags and insCompoData run parallel to the list and are handed to installprocess
    	// together.
    	boolean[] insTags = new boolean[lsmdComponent.getSize()];
    	String[] insCompoData = new String[lsmdComponent.getSize()];
    	
    	JCheckBox  ckb;
        int i;
        for (i = 0; i < lsmdComponent.getSize(); i++) {
        	ckb = (JCheckBox) lsmdComponent.getElementAt(i);
        	
        	//如果是典型安装，第二个组件必须安装
        	if(i==1&&isTypicalInstall) {
        		
        		insTags[i] = true;
        		insCompoData[i] = ckb.getText();
        		
        		// Entry 0 is sent by its set key's text, not by its display label, which
        		// initcomponents replaced.
        		if(i==0)
        			insCompoData[i] = getSets(installfiles.which[i]);
        		
        		// No folder is created for the subsystem install. Its path is passed on together
        		// with an IP and password instead.
        		if((!(new File(txtBasicOrAdvInstallDir.getText())).exists())&&!rbutOnSubsystem.isSelected())//典型安装，如果目录不存在
	        		(new File(txtBasicOrAdvInstallDir.getText())).mkdirs();
        	}else {
	        	insTags[i] = ckb.isSelected();        		
        		insCompoData[i] = ckb.getText();
        		
        		if(i==0)
        			insCompoData[i] = getSets(installfiles.which[i]);
        		
        		if((!(new File(txtInstallDir.getText())).exists())&&!rbutOnSubsystem.isSelected())
	        		(new File(txtInstallDir.getText())).mkdirs();
        	}
        }        
        
        // The subsystem choice also stores the IP in the static agentip. Typical install uses the
        // basic/advanced folder, and the other branch uses txtInstallDir. Each path gets a
        // trailing separator.
        if (buttonGroup1.isSelected(rbutOnSubsystem.getModel())) {
        	
            Frame1.agentip = txtIp.getText();
            inp = new installprocess(this, "data.zip", getSets("vendor"),
                    txtInstallDir.getText() + File.separator,
                    labInstallComponent, labInstallStatus, insTags, insCompoData,
                    lsmdComponent.getSize(), pbarInstall, butStop, installfiles, true,txtIp.getText(),txtPw.getText(),butOpenUrl);
            
		}else if(isTypicalInstall){
			inp = new installprocess(this, "data.zip", getSets("vendor"),
	                txtBasicOrAdvInstallDir.getText() + File.separator,
	                labInstallComponent, labInstallStatus, insTags, insCompoData,
	                lsmdComponent.getSize(), pbarInstall, butStop, installfiles,false,txtIp.getText(),txtPw.getText(),butOpenUrl);
		}
		else { 
 		inp = new installprocess(this, "data.zip", getSets("vendor"),
                    txtInstallDir.getText() + File.separator,
                    labInstallComponent, labInstallStatus, insTags, insCompoData,
                    lsmdComponent.getSize(), pbarInstall, butStop, installfiles,false,txtIp.getText(),txtPw.getText(),butOpenUrl); 
 		}
       
        
    }

    void checkboxlist1_mouseClicked(MouseEvent e) {
        int index  = lstComponent.getSelectedIndex();
        if (index != -1) {
            JCheckBox tmpck = (JCheckBox) lsmdComponent.getElementAt(index);
            // Locked boxes do not toggle, but their description is still shown.
            if (tmpck.isEnabled()) {
                tmpck.setSelected(!tmpck.isSelected());
            }
            //如果选择了IVIPSAN，第三个组件随之可选或不可选
            if (index == 1) {
                // List entry 2 depends on entry 1. Every click on entry 1 clears entry 2 and
                // enables it only while entry 1 is checked. The list must hold at least three
                // entries.
                JCheckBox depck = (JCheckBox) lsmdComponent.getElementAt(2);
                depck.setSelected(false);
                if (tmpck.isSelected()) {
                    depck.setEnabled(true);
                } else {
                    depck.setEnabled(false);
                }
            }
            labComponentDesc.setText(tmpck.getToolTipText());
        }
        this.repaint();
    }

    void Exit(WindowEvent e) {
        Exit();
    }

    void Exit(MouseEvent e) {
        Exit();
    }

    boolean Exit() {
        // While an uninstall runs, closing is refused.
        if (uinp != null) {
            return false;
        }
        if (inp != null && inp.active) {
            // The install is paused while the dialog is open. Every path out of this block resumes
            // it.
            inp.mysuspend();
            try {
                Thread.currentThread().checkAccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (JOptionPane.showConfirmDialog(this,
                    getProperty("MsgExitSetupConfirm"), getProperty("MsgExitWarning"),
                    JOptionPane.YES_NO_OPTION) ==
                    JOptionPane.YES_OPTION) {
                inp.interrupt();
                // Resuming after interrupt lets the paused thread see the interrupt and wind down.
                // The loop then polls once a second until it stops, blocking this thread
                // meanwhile.
                inp.myresume();
                while (inp.active) {
                    try {
                        Thread.currentThread().sleep(1000);
                    } catch (InterruptedException ie) {}
                }
                butStop.setEnabled(false);
                if (inp.isapplet) {
                    System.exit(0);
                }
                // Rollback runs only if the installer has already written uninst.isu into
                // theInstallDir.
                File isf = new File(theInstallDir + File.separator +
                                    "uninst.isu");
                if (isf.exists()) {
                    labInstallComponent.setText(getProperty("uninstalling"));
                    uinp = new uninstallprocess(this, theInstallDir);
                }
                return true;
            }
            inp.myresume();
            return false;
        }
        // Once the stop button reads Finish, exit happens without a confirmation.
        if (butStop.getLabel().compareTo(getProperty("Finish")) == 0)
            System.exit(0); // press "Finish"
        if (JOptionPane.showConfirmDialog(this,
                                          getProperty("MsgExitSetupConfirm"),
                                          getProperty("MsgExitWarning"),
                                          JOptionPane.YES_NO_OPTION) ==
            JOptionPane.YES_OPTION) {
            System.exit(0);
            return true;
        }
        return false;
    }

    void txtInstallDir_keyPressed(KeyEvent e) {
        // keyPressed fires before the key reaches the text, so this stores the text as it was
        // before the key. Step 10 overwrites the value anyway.
        theInstallDir = txtInstallDir.getText();
    }

    //下一步按钮事件
    void butNext_actionPerformed(ActionEvent e) {
    	
    	//欢迎页面，进入许可协议界面
        if (getTitle().compareTo(getSets("Title1")) == 0 && stepTag==1) {
        	
        	setTitle(getSets("Title2"));
            butBack.setEnabled(true);
            
            //设置license text的文字并使之居顶显示
    		txtWelcome.setText(getSets("Licence"));
            // A zero-length selection at offset 0 scrolls the licence back to its top.
            txtWelcome.setSelectionStart(0);
            txtWelcome.setSelectionEnd(0);
            
            imgLeft.changeIt(getImageIcon("pic2"));
            imgLeft.repaint();
            butStop.setLabel(getProperty("Decline"));
            butStop.setMnemonic('D');
            butNext.setLabel(getProperty("Accept"));
            butNext.setMnemonic('A');
            stepTag=2;
            
            //许可协议界面，进入安装位置界面
        }else if (getTitle().compareTo(getSets("Title2")) == 0 && stepTag==2) {
        	// Every page change swaps the CENTER panel and ends with validate and repaint below,
        	// so the layout picks up the new panel.
        	getContentPane().remove(panWelcome);
        	
	        getContentPane().add(panBasicOrAdvanced, BorderLayout.CENTER);
	        setTitle(getSets("Title10"));
	        imgLeft.changeIt(getImageIcon("pic4"));
	        imgLeft.repaint();
	        butNext.setLabel(getProperty("Next"));
	        butNext.setMnemonic('N');
	        butStop.setLabel(getProperty("Cancel"));
	        butStop.setMnemonic('C');
	        stepTag=10;
	        
	      //安装位置界面
        }else if (getTitle().compareTo(getSets("Title10")) == 0 && stepTag==10) {
        	theInstallDir = txtBasicOrAdvInstallDir.getText();
        	txtInstallDir.setText(theInstallDir);
        	
        	String tmpInstallDir=txtBasicOrAdvInstallDir.getText();
	        (new File(tmpInstallDir)).mkdirs();
	        if(!(new File(tmpInstallDir)).isDirectory()) {
	        	JOptionPane.showMessageDialog(this, getProperty("InstallDirInvalid"), getProperty("MsgError"),
	                    JOptionPane.ERROR_MESSAGE);
	        	butBrowser_mouseClicked(null,"BasicOrAdv");//错误则调用目录浏览功能
	        	return;
	        }
        	if(rbutAdvancedInstall.isSelected()){
        		setTitle(getSets("Title4"));
        		initcomponents(2);
        		getContentPane().remove(panBasicOrAdvanced);
        		getContentPane().add(panComponenet, BorderLayout.CENTER);
        		imgLeft.changeIt(getImageIcon("pic4"));
        		imgLeft.repaint();
        		stepTag=4;
        	}else{//典型安装
        		setTitle(getSets("Title9"));
        		// Typical install skips the components page but still fills the list, because
        		// installcomponents reads it.
        		initcomponents(2);
           		getContentPane().remove(panBasicOrAdvanced);
           		getContentPane().add(panInstallCenManage, BorderLayout.CENTER);
           		imgLeft.changeIt(getImageIcon("pic9"));
           		imgLeft.repaint();
           		butNext.setLabel(getProperty("Next"));
        		butNext.setMnemonic('N');
           		stepTag=9;
        	}
        }else if (getTitle().compareTo(getSets("Title4")) == 0  && stepTag==4) {
        	
        	int isSelectedISASN=0;
        	//检查是否选择了IVIPSAN组件
        	JCheckBox  ckb ;
        	boolean[] insTags = new boolean[lsmdComponent.getSize()];
        	String[] insCompoData = new String[lsmdComponent.getSize()];
        	
            for (int i = 0; i < lsmdComponent.getSize(); i++) {
            	ckb = (JCheckBox) lsmdComponent.getElementAt(i);
            	insTags[i] = ckb.isSelected();        		
            	insCompoData[i] = ckb.getText();
            	
            	if(i==0)
            		insCompoData[i] = getSets(installfiles.which[i]);
                //判断选中组件为IVIPSAN
            	if(insCompoData[i].equals(getSets(installfiles.which[3])) && insTags[i]) {
            		isSelectedISASN=1;
            		break;
            	}
            }
        	
            if(isSelectedISASN!=0){//选择了IVIPSAN
            	setTitle(getSets("Title9"));
            	getContentPane().remove(panComponenet);
            	getContentPane().add(panInstallCenManage, BorderLayout.CENTER);
            	imgLeft.changeIt(getImageIcon("pic9"));
            	imgLeft.repaint();
            	butNext.setLabel(getProperty("Next"));
        		butNext.setMnemonic('N');
            	stepTag=9;
            }else{//没有选择IVIPSAN
	            setTitle(getSets("Title5"));
	            panTopImage.changeIt(getImageIcon("logo-pic"));
	            panTopImage.repaint();
	            getContentPane().remove(panComponenet);
	
	            getContentPane().remove(panLeftImage);
	            getContentPane().add(panInstallMsg, BorderLayout.CENTER);
	            // The install page has no way back. Only the stop button remains, and it goes
	            // through Exit.
	            butBack.setVisible(false);
	            butNext.setVisible(false);
	            installcomponents();
	            stepTag=5;
            }
        }else if (getTitle().compareTo(getSets("Title9")) == 0 && stepTag==9 ) {
        	
        	//rbutCmMaster 选中，IP地址校验
        	if(rbutCmMaster.isSelected()){
        		InetAddress server = null;
            	try {
					server = InetAddress.getByName(txtCmSip.getText());
				} catch (UnknownHostException e1) {
					JOptionPane.showMessageDialog(this, getProperty("CentralizedManagement_Master_err"), getProperty("MsgWarning"), JOptionPane.WARNING_MESSAGE);
					return;
				}catch (Exception e2  ){
					return;
				}
        		
			//rbutCmSlave 选中，IP地址校验  参数：txtCmMip
        	}else if(rbutCmSlave.isSelected()){
        		InetAddress server = null;
            	try {
					server = InetAddress.getByName(txtCmMip.getText());
				} catch (UnknownHostException e1) {
					JOptionPane.showMessageDialog(this, getProperty("CentralizedManagement_Slave_err"), getProperty("MsgWarning"), JOptionPane.WARNING_MESSAGE);
					return;
				}catch (Exception e2  ){
					return;
				}
        	}
        	
            setTitle(getSets("Title5"));
            panTopImage.changeIt(getImageIcon("logo-pic"));
            panTopImage.repaint();
            getContentPane().remove(panInstallCenManage);

            getContentPane().remove(panLeftImage);
            getContentPane().add(panInstallMsg, BorderLayout.CENTER);
            butBack.setVisible(false);
            butNext.setVisible(false);
            installcomponents();
            stepTag=5;
        }
        validate();
        repaint();
    }

    //取消|不同意 安装按钮事件
    void butStop_actionPerformed(ActionEvent e) {
        Exit();
    }

}
