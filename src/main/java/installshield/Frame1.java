/*
 * Installer wizard and the worker threads that carry out its choices. The frame moves through
 * welcome, licence, folder and mode, component and redundancy pages; the window title together
 * with stepTag tells the Next and Back handlers which page is showing, and they swap panels built
 * once in jbInit into the centre of the window. installcomponents turns the ticked rows into
 * arrays and starts an installprocess thread, which either uploads files to a device over FTP or
 * unpacks data.zip on the host, registers services, links or start scripts, and writes uninstall
 * lists as it goes. Exit reaches that thread only through mysuspend, myresume, interrupt and its
 * active flag; after a cancel it starts an uninstallprocess thread that replays uninst.isu. Text
 * and settings come from property tables loaded in the constructor and read everywhere through
 * getProperty and getSets.
 */
package installshield;

import InforTrend.InforTrend_2;
import autoraidclass.Agent;
import autoraidclass.Device;
import autoraidclass.data.Disk;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import tool.UnicodeProperties;

/**
 * Installer window. The constructor loads the text tables and settings before jbInit builds the
 * components, so those tables are already filled when the components are created.
 *
 * Installer wizard window. It is fixed-size, with an image panel on the left, a step panel in the
 * centre and the Back/Next/Cancel button row at the bottom.
 *
 * Installer window. It holds the choices the install thread reads: install folder, the central and
 * redundancy mode radio buttons with their peer IP fields, and the two property sets used for text
 * and settings.
 */
public class Frame1 extends JFrame {
	JPanel panLeftImage = new JPanel();
	ImagePanel imgLeft;
	JPanel panButton = new JPanel();
	JButton butNext = new JButton();
	JButton butStop = new JButton();
	JButton butBack = new JButton();
	JButton butOpenUrl = new JButton();
	JPanel panWelcome = new JPanel();

	JPanel panInstallType = new JPanel();
	JPanel panBasicOrAdvanced = new JPanel();
	JPanel panInstallCenManage = new JPanel();
	JPanel panBasicOrAdvancedDestin = new JPanel();

	JLabel labInstallTypeTitle = new JLabel();

	JLabel labBasicOrAdvTitle = new JLabel();
	JRadioButton rbutOnHost = new JRadioButton();
	JTextPane txtOnHost = new JTextPane();
	JRadioButton rbutCentral = new JRadioButton();
	JTextPane txtCentralMode = new JTextPane();
	JRadioButton rbutOnSubsystem = new JRadioButton();
	JTextPane txtOnSubsystem = new JTextPane();
	JRadioButton rbutBasicInstall = new JRadioButton();
	JTextPane txtPanBasicInstall = new JTextPane();
	JRadioButton rbutAdvancedInstall = new JRadioButton();
	JTextPane txtPanAdvInstall = new JTextPane();

	JPanel panInstallTo = new JPanel();
	JPanel panBasicOrAdvInstallTo = new JPanel();
	JLabel labInstallTo = new JLabel();
	JLabel labBasicOrAdvInstallTo = new JLabel();
	JTextField txtInstallDir = new JTextField();
	JTextField txtBasicOrAdvInstallDir = new JTextField();
	JButton butBrowser = new JButton();
	JButton butBasicOrAdvBrowser = new JButton();
	ButtonGroup bgrpInstallType = new ButtonGroup();
	ButtonGroup bgrpCentralized = new ButtonGroup();
	ButtonGroup bGroupBasicOrAdv = new ButtonGroup();

	JPanel panComponenet = new JPanel();
	JLabel labComponentTitle = new JLabel();

	JLabel labComponentList = new JLabel();
	JScrollPane spanComponentList = new JScrollPane();
	JTextPane labComponentDesc = new JTextPane();

	/**
	 * Holds JCheckBox objects, not strings. The list draws them through CellRenderer, and
	 * installcomponents and the Next handler read each box's text and tick back out by row
	 * position.
	 */
	DefaultListModel lsmdComponent = new DefaultListModel();
	JList lstComponent = new JList(lsmdComponent);
	JPanel panComponentDesc = new JPanel();
	JLabel labDescriptionTitle = new JLabel();
	boolean backok = true;
	JPanel panInstallMsg = new JPanel();
	ImagePanel panTopImage;

	public JTextPane txtInstallTip = new JTextPane();

	JProgressBar pbarInstall = new JProgressBar();
	JLabel labInstallStatus = new JLabel();
	JLabel labInstallComponent = new JLabel();
	/**
	 * The running install worker, or null before an install starts. Exit reads its active flag to
	 * decide whether to pause it and ask before quitting.
	 */
	installprocess inp = null;
	JPanel panSubsystem = new JPanel();
	JLabel labTitle = new JLabel();

	JPanel panContent = new JPanel();
	JLabel labIp = new JLabel();
	JTextField txtIp = new JTextField();
	JLabel labPw = new JLabel();
	JPasswordField txtPw = new JPasswordField();
	/**
	 * Folder that Exit searches for uninst.isu when an install is cancelled. It is copied from the
	 * folder field when Next leaves the folder page and on key presses in txtInstallDir; it has no
	 * trailing separator, so Exit adds one.
	 */
	String theInstallDir = "";
	/**
	 * Device address for the on-device install. It is static and is written by installcomponents,
	 * by the worker constructor and by the retry prompt in run; ftpupload reads it for the FTP
	 * session and for the index.jnlp rewrite.
	 */
	public static String agentip = "";
	/**
	 * Set when a cancelled install starts its rollback; while it is non-null Exit refuses to close
	 * the window.
	 */
	uninstallprocess uinp = null;
	/**
	 * Built in jbInit, after the text tables are loaded, because its field initialisers read
	 * labels through getProperty and getSets.
	 */
	installcomponentslist installfiles = null;

	/**
	 * Texts shown to the user. In the normal case the constructor makes lang the same object as
	 * langDef and then loads language.sets into it, so its keys overwrite the built-in English
	 * ones inside that single table.
	 */
	public UnicodeProperties lang = new UnicodeProperties();
	public UnicodeProperties langDef = new UnicodeProperties();

	/**
	 * Settings from customize.sets, or one of the two built-in tables when that file cannot be
	 * read. getSets consults it first.
	 */
	public Properties sets = new Properties();
	public Properties setsDef = new Properties();
	/**
	 * Alternate built-in settings. Its own enable flag decides whether getSets falls back to it
	 * before setsDef, and which built-in table stands in for sets when customize.sets is missing.
	 */
	public Properties setsSANWatchDef = new Properties();
	public static String theme = "default_theme";

	VerticalFlowLayout vlayInstallType = new VerticalFlowLayout();
	VerticalFlowLayout vLayoutBasicOrAdv = new VerticalFlowLayout();
	VerticalFlowLayout vlayInstallCenManage = new VerticalFlowLayout();
	VerticalFlowLayout vLayoutBasicOrAdvDestin = new VerticalFlowLayout();

	FlowLayout flayInstallTo = new FlowLayout();

	JLabel labCmSingle = new JLabel();
	JRadioButton rbutCmSingle = new JRadioButton();
	JLabel labCmMaster = new JLabel();
	JRadioButton rbutCmMaster = new JRadioButton();
	JLabel labCmTitle = new JLabel();
	JRadioButton rbutCmSlave = new JRadioButton();
	JLabel labCmSlave = new JLabel();
	JTextField txtCmSip = new JTextField();
	JTextField txtCmMip = new JTextField();
	JPasswordPanel panPw;

	BorderLayout blayThis = new BorderLayout();
	VerticalFlowLayout vlayIstallMsg = new VerticalFlowLayout();
	BorderLayout blayLeftImage = new BorderLayout();
	BorderLayout blayImgLeft = new BorderLayout();
	VerticalFlowLayout vlaySubsystem = new VerticalFlowLayout();
	VerticalFlowLayout vlayContent = new VerticalFlowLayout();
	FlowLayout flayButton = new FlowLayout();

	BorderLayout blayWelcome = new BorderLayout();
	FlowLayout flayComponentDesc = new FlowLayout();
	JPanel panInstallTop = new JPanel();
	FlowLayout flayInstallTop = new FlowLayout();

	BorderLayout blayComponentDesc = new BorderLayout();
	JPanel panSubsystemIp = new JPanel();
	JPanel panSubsystemPw = new JPanel();
	JScrollPane spanWelcome = new JScrollPane();
	JTextPane txtWelcome = new JTextPane();
	BorderLayout blayInstallTop = new BorderLayout();

	boolean isTypicalInstall=false; //是否是典型安装
	int stepTag=-1;//1欢迎页面,2许可协议,10安装位置,4组件,5安装过程信息,9集中管理配置
	
	/**
	 * Set by the device worker when the connected agent reports version 3.5. The upload then sends
	 * configure2.jar and configure2.htm instead of configure.jar and configure.htm.
	 */
	boolean isAgentVer35 = false;
	/**
	 * Component indexes into the parallel arrays of installcomponentslist. Only the last component
	 * can be left out of the list, so these numbers are also the checkbox positions in
	 * lsmdComponent.
	 */
	final int IDX_RAIDWATCH = 0;
	final int IDX_RAID_AGENT = 1;
	final int IDX_ROOT_AGENT = 3;
	final int IDX_SYSTEM_FILE = 4;
	final int IDX_UNIX_DRIVER = 5;
	final int IDX_ADDITIONAL = 6;
	/**
	 * The out-band option has no files of its own, its content entry being a single empty name.
	 * installhost skips its pass and instead writes agent_in.ini during the agent's pass when this
	 * row is ticked.
	 */
	final int IDX_OUTBAND_FLUSH = 2;
	/**
	 * An empty path resolves against the JVM working directory. The relative names language.sets
	 * and customize.sets below are read from that same directory.
	 *
	 * This is the JVM's working directory at startup. Bundled files such as the JRE folder and
	 * customize.sets are looked up relative to it.
	 */
	String CurrentWorkingDirectory = new File("").getAbsolutePath();
	
	/**
	 * Folder the optional add-on installer runs in. initcomponents resets it to this base and
	 * appends the platform folder, and installhost uses it as the working directory for the
	 * add-on's install.jar.
	 */
	String AdditionalProgram = new File("").getAbsolutePath()+"/ConfigCenter/";
	boolean isAdditionalProgramExist=false;//config center的安装包是否存在
	/**
	 * Taken from the constructor argument before jbInit runs. When true, the GUI launcher
	 * arguments and each Windows service get extra JVM debug options, and the option counts
	 * written to the registry grow by two.
	 */
	boolean enableRemoteDebug = false;

	/**
	 * Loads text and settings before any component exists. Failures while reading the built-in
	 * resources are ignored; an unreadable language.sets keeps the built-in text, and a missing
	 * customize.sets falls back to a built-in table.
	 */
	public Frame1(boolean enableRemoteDebug) {
		// Window events are enabled so processWindowEvent receives the close request even though
		// no window listener is added.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.enableRemoteDebug = enableRemoteDebug;
		try {
			// The built-in language resource is read as UTF-16 text through UnicodeProperties,
			// unlike the plain Properties settings files.
			langDef.load(Frame1.class
					.getResourceAsStream("install.en.lang"), "UTF-16");
			setsDef
					.load(Frame1.class.getResourceAsStream("default.sets"));
			setsSANWatchDef.load(Frame1.class
					.getResourceAsStream("default.SANWatch.sets"));

			// From here lang and langDef are the same table. The language.sets load below
			// therefore overlays the English defaults in place, and getProperty's fallback to
			// langDef reads the same merged table.
			lang = langDef;
		} catch (Exception ee) {
		}

		try {
			// language.sets is looked up in the working directory; when it is absent the built-in
			// English text stays unchanged.
			if (new File("language.sets").isFile()) {
				FileInputStream languageIn = new FileInputStream(new File("language.sets"));
				lang.load(languageIn);
				languageIn.close();
			}
		} catch (Exception e) {
			e.printStackTrace();

			lang = langDef;
		}
		try {
			// customize.sets replaces sets entirely when it opens; getSets still falls back to the
			// built-in tables for any key it lacks.
			FileInputStream customizeIn = new FileInputStream(new File("customize.sets"));
			sets.load(customizeIn);
			customizeIn.close();
		} catch (Exception e) {

			// Any failure to open or read customize.sets lands here. The alternate defaults table
			// becomes sets only when its own flag is exactly "true"; otherwise setsDef does.
			if (setsSANWatchDef.getProperty("enableSANWatch").equals("true"))
				sets = setsSANWatchDef;
			else
				sets = setsDef;
		}

		try {

			// jbInit must come after the tables are loaded, because it and the
			// installcomponentslist it creates read labels and settings through getProperty and
			// getSets.
			jbInit();

		} catch (Exception e)

		{
			e.printStackTrace();
		}
	}

    /**
     * Builds every panel of the wizard once. The Next and Back handlers later move these panels in
     * and out of the centre of the content pane instead of creating new ones. It also computes the
     * default install folder and creates the fixed component table.
     */
    private void jbInit() throws Exception {
	this.setIconImage(getImageIcon("mainFrameIcon").getImage());
	// installcomponentslist decides the platform folders in its constructor, and the rest of
	// jbInit branches on its localOsName.
	installfiles = new installcomponentslist();
	// The password dialog is built once and shown by the device worker each time the controller
	// refuses the password.
	panPw = new JPasswordPanel(this);

	imgLeft = new ImagePanel(getImageIcon("pic1"));
	panTopImage = new ImagePanel(getImageIcon("pic1"));

	txtWelcome.setText("");
	txtWelcome.setEditable(false);
	txtWelcome.setFont(new java.awt.Font("Dialog", Font.PLAIN, 13));
	txtWelcome.setForeground(Color.black);
	txtWelcome.setSelectionStart(0);
	txtWelcome.setSelectionEnd(0);

	setResizable(false);
	// Window height depends on the platform; the width is 500 in every case.
	if (installfiles.localOsName.startsWith("SUNOS")) {
	    this.setSize(new Dimension(500, 455));
	}
	else if (installfiles.localOsName.startsWith("LINUX")) {
	    this.setSize(new Dimension(500, 430));
	}
	else {
	    this.setSize(new Dimension(500, 410));
	}
	// The title doubles as wizard state: butNext and butBack compare it with the Title settings
	// together with stepTag.
	this.setTitle(getSets("Title1"));
	stepTag = 1;
	this.getContentPane().setLayout(blayThis);
	panLeftImage.setLayout(blayLeftImage);
	panButton.setLayout(flayButton);
	butNext.addActionListener(new Frame1_butNext_actionAdapter(this));
	butNext.setLabel(getProperty("Next"));
	butNext.setMnemonic(KeyEvent.VK_N);
	// The web button stays hidden until an on-device install finishes and shows it.
	butOpenUrl.setVisible(false);
	butOpenUrl.addActionListener(new Frame1_butOpenUrl_actionAdapter(this));
	butStop.addActionListener(new Frame1_butStop_actionAdapter(this));
	butStop.setLabel(getProperty("Cancel"));
	butStop.setMnemonic(KeyEvent.VK_C);
	imgLeft.setForeground(Color.black);
	// Back starts disabled because the welcome page is the first step.
	butBack.setEnabled(false);
	butBack.setLabel(getProperty("Back"));
	butBack.setMnemonic(KeyEvent.VK_B);
	butBack.addActionListener(new Frame1_butBack_actionAdapter(this));
	panWelcome.setLayout(blayWelcome);
	panInstallType.setLayout(vlayInstallType);
	panBasicOrAdvanced.setLayout(vLayoutBasicOrAdv);
	panBasicOrAdvancedDestin.setLayout(vLayoutBasicOrAdvDestin);
	vlayInstallType.setVgap(3);
	vLayoutBasicOrAdv.setVgap(12);
	vLayoutBasicOrAdv.setHgap(2);
	vLayoutBasicOrAdvDestin.setVgap(0);
	panInstallCenManage.setLayout(vlayInstallCenManage);

	labInstallTypeTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	labInstallTypeTitle.setLocale(Locale.getDefault());
	labInstallTypeTitle.setText(getProperty("install_type"));
	
	labBasicOrAdvTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	labBasicOrAdvTitle.setLocale(Locale.getDefault());
	labBasicOrAdvTitle.setText(getProperty("install_BasicOrAdv"));

	rbutOnHost.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	rbutOnHost.setActionCommand("onHostMode");
	rbutOnHost.setText(getProperty("type_onHost"));
	rbutOnHost.addActionListener(new rb_install_type_actionAdapter(this, "onHost"));
	txtOnHost.setBackground(new Color(212, 208, 200));
	// The placeholders #RW#, #RAID_AGENT# and #ROOT_AGENT# in the language text are replaced by
	// the component labels from the settings, so one text serves any set of labels.
	txtOnHost.setText(getProperty("type_onHost_desc").replaceAll("#RW#", getSets("RAID-Watch")).replaceAll("#RAID_AGENT#",
		getSets("RAID-Agent")));
	rbutCentral.setText(getProperty("type_Centralized_Management"));
	rbutCentral.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	rbutCentral.setActionCommand("centralMode");
	// The centralized choice is selected by default, so installhost writes redundant.ini unless
	// another install type is picked.
	rbutCentral.setSelected(true);
	// rbutCentral reports "onHost" just like rbutOnHost, so both show the folder row.
	rbutCentral.addActionListener(new rb_install_type_actionAdapter(this, "onHost"));
	txtCentralMode.setText(getProperty("type_Centralized_Management_desc").replaceAll("#RW#", getSets("RAID-Watch")).replaceAll(
		"#RAID_AGENT#", getSets("RAID-Agent")).replaceAll("#ROOT_AGENT#", getSets("Root-Agent")));
	txtCentralMode.setBackground(new Color(212, 208, 200));
	
	txtPanBasicInstall.setText(getProperty("basic_install_desc").replaceAll("#RW#", getSets("RAID-Watch")).replaceAll(
		"#RAID_AGENT#", getSets("RAID-Agent")).replaceAll("#ROOT_AGENT#", getSets("Root-Agent")));
	txtPanBasicInstall.setBackground(new Color(212, 208, 200));
	txtPanBasicInstall.setEditable(false);
	
	txtPanAdvInstall.setText(getProperty("adv_install_desc"));
	txtPanAdvInstall.setBackground(new Color(212, 208, 200));
	txtPanAdvInstall.setEditable(false);

	rbutOnSubsystem.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	rbutOnSubsystem.setActionCommand("appletMode");
	rbutOnSubsystem.setText(getProperty("type_onSubSystem"));
	rbutOnSubsystem.addActionListener(new rb_install_type_actionAdapter(this, "onSubSystem"));
	txtOnSubsystem.setBackground(new Color(212, 208, 200));
	txtOnSubsystem.setText(getProperty("type_onSubSystem_desc").replaceAll("#RW#", getSets("RAID-Watch")).replaceAll("#ROOT_AGENT#",
		getSets("Root-Agent")));
	
	rbutBasicInstall.setText(getProperty("basic_install"));
	rbutBasicInstall.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	// Basic install is the default; butNext takes the advanced path only when rbutAdvancedInstall
	// is selected.
	rbutBasicInstall.setSelected(true);
	
	rbutAdvancedInstall.setText(getProperty("adv_install"));
	rbutAdvancedInstall.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));

	panInstallTo.setForeground(Color.black);
	panInstallTo.setBorder(BorderFactory.createEtchedBorder());
	panInstallTo.setOpaque(true);
	panBasicOrAdvInstallTo.setForeground(Color.black);
	panBasicOrAdvInstallTo.setBorder(BorderFactory.createEtchedBorder());
	panBasicOrAdvInstallTo.setOpaque(true);
	// The tooltips show a fixed sample folder for the platform, not the folder computed below.
	if (!installfiles.localOsName.startsWith("WIN")) {
	    panInstallTo.setToolTipText(File.separator + "usr" + File.separator + "Acmeware");
	    panBasicOrAdvInstallTo.setToolTipText(File.separator + "usr" + File.separator + "Acmeware");
	}
	else {
	    panInstallTo.setToolTipText("C:" + File.separator + "Program Files" + File.separator + "Acmeware");
	    panBasicOrAdvInstallTo.setToolTipText("C:" + File.separator + "Program Files" + File.separator + "Acmeware");
	}
	panInstallTo.setLayout(new GridBagLayout());
	panBasicOrAdvInstallTo.setLayout(new GridBagLayout());
	panBasicOrAdvInstallTo.setPreferredSize(new Dimension(400, 40));
	labInstallTo.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	labInstallTo.setText(getProperty("Install_Directory"));
	labBasicOrAdvInstallTo.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	labBasicOrAdvInstallTo.setText(getProperty("Install_Directory"));

	txtInstallDir.setFont(new java.awt.Font("Dialog", Font.PLAIN, 13));
	txtInstallDir.setPreferredSize(new Dimension(210, 26));
	txtInstallDir.setMinimumSize(new Dimension(210, 26));
	txtInstallDir.setMaximumSize(new Dimension(210, 26));
	txtBasicOrAdvInstallDir.setFont(new java.awt.Font("Dialog", Font.PLAIN, 13));
	txtBasicOrAdvInstallDir.setPreferredSize(new Dimension(210, 26));
	txtBasicOrAdvInstallDir.setMinimumSize(new Dimension(210, 26));
	txtBasicOrAdvInstallDir.setMaximumSize(new Dimension(210, 26));

	// Default folder name: a built-in name, replaced by the install-folder setting when it is
	// defined, with the vendor setting as a parent folder when that is defined. Example:
	// install-folder "App" and vendor "V" give V/App.
	String myVendor = "acmeware";
	if (!getSets("install-folder").equals("not-defined")) {
	    myVendor = getSets("install-folder");
	}
	if (!getSets("vendor").equals("not-defined")) {
	    myVendor = getSets("vendor") + File.separator + myVendor;
	}
	
	// The prefix depends on the platform: Mac gets /V/App, other non-Windows systems
	// /usr/local/V/App, and Windows the drive of the home folder followed by Program Files\V\App.
	if (!installfiles.localOsName.startsWith("WIN")) {
		if( installfiles.localOsName.startsWith("MAC OS X") ) {
	    txtInstallDir.setText(File.separator +  myVendor);
	    txtBasicOrAdvInstallDir.setText(File.separator + myVendor);
		}
		else {
	    txtInstallDir.setText(File.separator + "usr" + File.separator + "local" + File.separator + myVendor);
	    txtBasicOrAdvInstallDir.setText(File.separator + "usr" + File.separator + "local" + File.separator + myVendor);
		}
	}
	else {
	    // drive letter of the user's home directory
	    String sp = System.getProperty("user.home").substring(0, 1);
	    // Example: with user.home "D:\Users\x" the drive is "D", giving D:\Program Files\V\App in
	    // both folder fields.
	    txtInstallDir.setText(sp + ":" + File.separator + "Program Files" + File.separator + myVendor);
	    txtBasicOrAdvInstallDir.setText(sp + ":" + File.separator + "Program Files" + File.separator + myVendor);
	}
	butBrowser.setText(getProperty("Browse"));
	butBasicOrAdvBrowser.setText(getProperty("Browse"));
	// Each browse button is tied to its own folder field by the string passed to the adapters;
	// butBrowser_mouseClicked uses that string to pick the field.
	butBrowser.addActionListener(new Frame1_butBrowser_actionAdapter(this, "StandOrCentral"));
	butBrowser.addMouseListener(new Frame1_butBrowser_mouseAdapter(this, "StandOrCentral"));
	butBasicOrAdvBrowser.addActionListener(new Frame1_butBrowser_actionAdapter(this, "BasicOrAdv"));
	butBasicOrAdvBrowser.addMouseListener(new Frame1_butBrowser_mouseAdapter(this, "BasicOrAdv"));
	
	panComponenet.setLayout(new VerticalFlowLayout());
	labComponentTitle.setText(getProperty("select_component"));
	labComponentTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	labComponentList.setText(getProperty("Available_Components"));
	spanComponentList.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	spanComponentList.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

	// Clicks are handled by the mouse adapter, because a checkbox used only to draw a row does not
	// receive input itself.
	lstComponent.addMouseListener(new Frame1_checkboxlist1_mouseAdapter(this));
	// CellRenderer returns the stored JCheckBox itself, so each row shows that box's current text
	// and tick.
	lstComponent.setCellRenderer(new CellRenderer());
	lstComponent.setVisibleRowCount(5);
	lstComponent.setFixedCellHeight(25);
	lstComponent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	panComponentDesc.setBorder(BorderFactory.createEtchedBorder());
	panComponentDesc.setPreferredSize(new Dimension(290, 80));
	panComponentDesc.setLayout(blayComponentDesc);
	labDescriptionTitle.setText(getProperty("Description"));
	labDescriptionTitle.setBounds(new Rectangle(6, 220, 90, 23));
	labComponentDesc.setText("");
	labComponentDesc.setPreferredSize(new Dimension(270, 40));
	labComponentDesc.setEditable(false);
	panInstallMsg.setLocale(Locale.getDefault());
	panInstallMsg.setLayout(vlayIstallMsg);
	panTopImage.setForeground(Color.black);
	txtInstallTip.setBackground(new Color(212, 208, 200));
	txtInstallTip.setFont(new java.awt.Font("Dialog", Font.PLAIN, 15));
	txtInstallTip.setPreferredSize(new Dimension(300, 90));
	txtInstallTip.setText(getProperty("installing"));
	pbarInstall.setStringPainted(true);
	labInstallStatus.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	labInstallStatus.setHorizontalAlignment(SwingConstants.CENTER);
	labInstallStatus.setHorizontalTextPosition(SwingConstants.CENTER);
	labInstallStatus.setText("");
	labInstallStatus.setVerticalAlignment(SwingConstants.CENTER);
	labInstallStatus.setVerticalTextPosition(SwingConstants.CENTER);
	labInstallComponent.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
	labInstallComponent.setText("");
	panSubsystem.setLayout(vlaySubsystem);
	labTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
	labTitle.setText(getProperty("subSystemIp_title").replaceAll("#RW#", getSets("RAID-Watch")));
	panContent.setLayout(vlayContent);
	labIp.setForeground(Color.black);
	labIp.setLocale(Locale.getDefault());
	labIp.setPreferredSize(new Dimension(130, 30));
	labIp.setText(getProperty("subSystemIp"));
	txtIp.setMinimumSize(new Dimension(6, 23));
	txtIp.setPreferredSize(new Dimension(130, 25));
	txtIp.setText("");
	labPw.setText(getProperty("ctlrPassword"));
	labPw.setLocale(Locale.getDefault());
	labPw.setPreferredSize(new Dimension(130, 30));
	labPw.setForeground(Color.black);
	txtPw.setPreferredSize(new Dimension(130, 25));
	txtPw.setText("");

	labCmSingle.setToolTipText("");
	labCmSingle.setText("");
	rbutCmSingle.setText(getProperty("CentralizedManagement_Single"));
	labCmMaster.setText("");
	rbutCmMaster.setHorizontalTextPosition(SwingConstants.TRAILING);
	rbutCmMaster.setText(getProperty("CentralizedManagement_Master"));
	labCmTitle.setText(getProperty("type_Select_Single_or_Redundancy_Mode"));
	rbutCmSlave.setText(getProperty("CentralizedManagement_Slave"));
	labCmSlave.setText("");
	txtCmSip.setText(getProperty("CentralizedManagement_Master_desc"));
	txtCmSip.addActionListener(new Frame1_txtCmSip_actionAdapter(this));
	txtCmSip.addFocusListener(new Frame1_txtCmSip_FocusListener(this));
	txtCmMip.setText(getProperty("CentralizedManagement_Slave_desc"));
	txtCmMip.addActionListener(new Frame1_txtCmMip_actionAdapter(this));
	txtCmMip.addFocusListener(new Frame1_txtCmMip_FocusListener(this));
	panContent.setLocale(Locale.getDefault());
	flayInstallTo.setAlignment(FlowLayout.LEFT);
	flayButton.setAlignment(FlowLayout.RIGHT);
	blayWelcome.setHgap(10);
	blayWelcome.setVgap(10);
	panButton.setBorder(BorderFactory.createEtchedBorder());
	panInstallTop.setLayout(blayInstallTop);
	vlayIstallMsg.setVerticalFill(true);
	blayThis.setHgap(10);
	blayThis.setVgap(10);
	blayInstallTop.setHgap(0);
	panSubsystemPw.add(labPw, null);
	panSubsystemPw.add(txtPw, null);
	panSubsystemIp.add(labIp, null);
	panSubsystemIp.add(txtIp, null);
	panInstallTop.add(panTopImage, BorderLayout.CENTER);
	panInstallMsg.add(panInstallTop, null);
	panInstallMsg.add(txtInstallTip, null);
	panInstallMsg.add(labInstallComponent, null);
	panInstallMsg.add(pbarInstall, null);
	panInstallMsg.add(labInstallStatus, null);
	this.getContentPane().add(panLeftImage, BorderLayout.WEST);
	imgLeft.setLayout(blayImgLeft);
	panLeftImage.add(imgLeft, BorderLayout.CENTER);
	panButton.add(butBack, null);
	panButton.add(butNext, null);
	panButton.add(butOpenUrl, null);
	panButton.add(butStop, null);
	panComponenet.add(labComponentTitle, null);
	panComponenet.add(labComponentList, null);
	// The viewport is emptied before the list is added, so it shows only lstComponent.
	spanComponentList.getViewport().removeAll();
	spanComponentList.getViewport().add(lstComponent, null);
	panWelcome.add(spanWelcome, BorderLayout.CENTER);
	spanWelcome.getViewport().add(txtWelcome, null);
	this.getContentPane().add(panButton, BorderLayout.SOUTH);
	panInstallCenManage.add(labCmTitle);
	panInstallCenManage.add(rbutCmSingle);
	panInstallCenManage.add(labCmSingle);
	panInstallCenManage.add(rbutCmMaster);
	panInstallCenManage.add(labCmMaster);
	panInstallCenManage.add(txtCmSip);
	panInstallCenManage.add(rbutCmSlave);
	panInstallCenManage.add(labCmSlave);
	panInstallCenManage.add(txtCmMip);
	bgrpCentralized.add(rbutCmSingle);
	bgrpCentralized.add(rbutCmMaster);
	bgrpCentralized.add(rbutCmSlave);
	// Single mode is the default, which writes ENABLE=0 and empty peer lines into redundant.ini.
	rbutCmSingle.setSelected(true);
	panSubsystem.add(labTitle, null);
	panSubsystem.add(panContent, null);
	// The welcome panel starts in the centre; butNext replaces it step by step.
	this.getContentPane().add(panWelcome, BorderLayout.CENTER);

	panInstallType.add(labInstallTypeTitle, null);
	panInstallType.add(rbutCentral, null);
	panInstallType.add(txtCentralMode, null);
	panInstallType.add(rbutOnHost, null);
	panInstallType.add(txtOnHost, null);
	// The on-subsystem choice is shown only when "enableSANWatch" is exactly "false". Any other
	// value, including "not-defined", leaves it off the panel. The button still joins bgrpInstallType
	// below either way.
	if (getSets("enableSANWatch").equals("false")) {
	    panInstallType.add(rbutOnSubsystem, null);
	    panInstallType.add(txtOnSubsystem, null);
	}
	panInstallType.add(labInstallTo, null);
	panInstallType.add(panInstallTo, null);
	panInstallTo.add(txtInstallDir, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	panInstallTo.add(butBrowser, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
	// The welcome text is a setting, so its #P# and #BR# markers are already turned into line
	// breaks by getSets.
	txtWelcome.setText(getSets("Welcome"));
	// The sub-system button joins the group even when it is not on the panel, so it can never be
	// selected together with the other two.
	bgrpInstallType.add(rbutOnHost);
	bgrpInstallType.add(rbutCentral);
	bgrpInstallType.add(rbutOnSubsystem);
	
	bGroupBasicOrAdv.add(rbutBasicInstall);
	bGroupBasicOrAdv.add(rbutAdvancedInstall);
	
	panComponenet.add(spanComponentList, null);
	panComponenet.add(labDescriptionTitle, null);
	panComponenet.add(panComponentDesc, null);
	panComponentDesc.add(labComponentDesc, BorderLayout.CENTER);

	labCmTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));

	rbutCmSingle.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));

	rbutCmMaster.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));

	rbutCmSlave.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));

	txtOnHost.setEditable(false);

	txtCentralMode.setEditable(false);

	txtOnSubsystem.setEditable(false);

	txtInstallTip.setEditable(false);

	txtInstallDir.setEditable(true);
	// Each key press copies the folder field into theInstallDir, so Exit's rollback knows a folder
	// typed by hand.
	txtInstallDir.addKeyListener(new Frame1_installdir_keyAdapter(this));

	panContent.add(panSubsystemIp, null);
	panContent.add(panSubsystemPw, null);
	
	panBasicOrAdvanced.add(labBasicOrAdvTitle, null);
	panBasicOrAdvanced.add(rbutBasicInstall, null);
	panBasicOrAdvanced.add(txtPanBasicInstall, null);
	panBasicOrAdvInstallTo.add(txtBasicOrAdvInstallDir, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	panBasicOrAdvInstallTo.add(butBasicOrAdvBrowser, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
	panBasicOrAdvanced.add(rbutAdvancedInstall, null);
	panBasicOrAdvanced.add(txtPanAdvInstall, null);
	panBasicOrAdvanced.add(panBasicOrAdvancedDestin, null);
	panBasicOrAdvancedDestin.add(labBasicOrAdvInstallTo, null);
	panBasicOrAdvancedDestin.add(panBasicOrAdvInstallTo, null);
	
	txtBasicOrAdvInstallDir.setEditable(true);
	
    }

    /**
     * Text lookup: lang first, then langDef, then the literal "not-defined". Unlike getSets no
     * break markers are replaced here, and callers fill in their own placeholders.
     */
    public String getProperty(String key) {
        return lang.getProperty(key, langDef.getProperty(key, "not-defined"));
    }

    /**
     * Setting lookup chain: sets, then the alternate defaults when their flag is "true", then
     * setsDef, then "not-defined". #P# becomes a blank line and #BR# a line break, so "A#P#B#BR#C"
     * returns "A\n\nB\nC". Many callers compare the result with "not-defined" to detect a missing
     * key.
     */
    public String getSets(String key) {
    	
    	if(setsSANWatchDef.getProperty("enableSANWatch").equals("true"))
    		return sets.getProperty(key, setsSANWatchDef.getProperty(key,setsDef.getProperty(key, "not-defined"))).replaceAll("#P#", "\n\n").replaceAll("#BR#", "\n");
    	else
    		return sets.getProperty(key, setsDef.getProperty(key, "not-defined")).replaceAll("#P#", "\n\n").replaceAll("#BR#", "\n");
    		
    }

    /**
     * The setting names an image path. An existing file on disk wins; otherwise the name is loaded
     * as a class resource, resolved relative to this class's package unless it starts with a
     * slash. Any failure is printed with the key and path, and null is returned.
     */
    public ImageIcon getImageIcon(String key) {
        ImageIcon rtn = null;
        String pname = getSets(key);
        try {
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

    /**
     * Only the closing request is handled, through Exit. Because super.processWindowEvent is not
     * called, the frame's default close action never runs, and closing the window does only what
     * Exit decides.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            Exit(e);
        }
    }

    //浏览目录
    void butBrowser_mouseClicked(MouseEvent e, String sptr) {
		// This first chooser is replaced when sptr names a known field; for any other value it
		// opens at the default folder and its result is stored nowhere.
		JFileChooser fc = new JFileChooser();//fc为JFileChooser类的一个对象 
		
		if (sptr.equalsIgnoreCase("StandOrCentral")) {
			fc = new JFileChooser(new File(txtInstallDir.getText()));
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fc.setDialogTitle(getProperty("select_install_directory"));
		}else if(sptr.equalsIgnoreCase("BasicOrAdv")) {
			fc = new JFileChooser(new File(txtBasicOrAdvInstallDir.getText()));
			 fc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
			 fc.setDialogTitle(getProperty("select_install_directory"));
		}
			
    	// showOpenDialog blocks until the user picks or cancels; only an approved choice changes a
    	// field.
    	if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
    		File file = fc.getSelectedFile();
    		// A typed folder that does not exist yet is created, one level only, since mkdir does
    		// not create missing parents.
    		if(!file.exists())
				file.mkdir();
			
			// The absolute path also becomes the tooltip, so a long path can be read in full.
			String dirName = file.getAbsolutePath();
    		
    		if (sptr.equalsIgnoreCase("StandOrCentral")) {
    			txtInstallDir.setText(dirName);
    			txtInstallDir.setToolTipText(dirName);
    		}else if(sptr.equalsIgnoreCase("BasicOrAdv")){
    			txtBasicOrAdvInstallDir.setText(dirName);
    			txtBasicOrAdvInstallDir.setToolTipText(dirName);
    		}
    		
    		
    	}
    	
    }

    /**
     * Fills the component list for the given level. A component is listed when the absolute value
     * of its level is at most level, except that entries marked 's' are listed only on Solaris.
     * With level 2 all six qualify, so Solaris shows six rows and other systems five.
     */
    void initcomponents(int level) {
    	//检查安装开关
    	int count=0;
        String tmpstr;
        for (int i = 0; i < installfiles.which.length; i++) {
            if (Math.abs(installfiles.level[i]) <= level) {
            	if((!installfiles.localOsName.startsWith("SUNOS"))&&  //不是solaris
    					installfiles.platform[i] == 's')  //是不需要安装的
            		continue;     
            	else
            		count++;
            }
        }
        // When nothing qualifies the method returns early, leaving the list as it was and
        // AdditionalProgram and isAdditionalProgramExist unrefreshed.
        if(count==0)//当前平台无可安装组件
        	return;
        JCheckBox ckb;
        
        //检查此平台下config center是否存在
        AdditionalProgram=new File("").getAbsolutePath()+"/ConfigCenter/";
        if(installfiles.localOsName.startsWith("WIN")){
        	// The ConfigCenter paths are relative to the working directory, as is
        	// AdditionalProgram. Every call appends this platform's folder to the base set above.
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
        // The list is rebuilt from scratch on every call, so ticks changed earlier are lost when
        // the user goes back and comes forward again.
        lsmdComponent.removeAllElements();
        for (int i = 0; i < installfiles.which.length; i++) {
            if (Math.abs(installfiles.level[i]) <= level) {
            	if((!installfiles.localOsName.startsWith("SUNOS"))&&  //不是solaris
    					installfiles.platform[i] == 's')  //是不需要安装的
            		continue;     
            	ckb = new JCheckBox();
                // The checkbox label is the setting named after the component; a missing setting
                // shows as "not-defined".
                tmpstr = getSets(installfiles.which[i]);
                if (!tmpstr.equals("not-defined")) {
                    ckb.setText(tmpstr);
                    
                } else {
                		ckb.setText(getSets(installfiles.which[i]));
                    
                }
                // Row 0 shows a separate display label. installcomponents and the Next handler
                // therefore replace row 0's text with getSets(which[0]) before it is matched
                // against a component.
                if(i==IDX_RAIDWATCH)//Raid-watch-gui试用名称
                	ckb.setText(getSets("RAID-Watch-GUI"));
                // The tooltip doubles as the description shown under the list when the row is
                // clicked.
                ckb.setToolTipText(installfiles.desc[i]);
                // Every row starts ticked except the out-band option.
                ckb.setSelected(true);
                if (i == IDX_OUTBAND_FLUSH)
                    ckb.setSelected(false);
                // Components with level 0 or below cannot be changed. Of the six, only the system
                // files row has level 0, so it is always installed.
                if (installfiles.level[i] <= 0) {
                    ckb.setEnabled(false);
                }
                lsmdComponent.addElement(ckb);
            }
        }
        // The description box is cleared because the row it described may no longer be in the
        // list.
        labComponentDesc.setText("");
    }

    /**
     * Collects the rows and starts the install worker. The worker's constructor starts its own
     * thread, so this returns at once while the install runs in the background.
     */
    void installcomponents() {
    	
    	// insTags and insCompoData run parallel to the list rows; installhost maps each text back
    	// to a component index by comparing it with getSets(which[j]).
    	boolean[] insTags = new boolean[lsmdComponent.getSize()];
    	String[] insCompoData = new String[lsmdComponent.getSize()];
    	
    	JCheckBox  ckb;
        int i;
        for (i = 0; i < lsmdComponent.getSize(); i++) {
        	ckb = (JCheckBox) lsmdComponent.getElementAt(i);
        	
        	//如果是典型安装，第二个组件必须安装
        	if(i==1&&isTypicalInstall) {
        		
        		// On the typical path the list is never shown, so the other rows keep the ticks
        		// set by initcomponents: every row except the out-band one.
        		insTags[i] = true;
        		insCompoData[i] = ckb.getText();
        		
        		if(i==0)
        			insCompoData[i] = getSets(installfiles.which[i]);
        		
        		// The target folder is created here unless the install goes to the device, which
        		// needs no local folder.
        		if((!(new File(txtBasicOrAdvInstallDir.getText())).exists())&&!rbutOnSubsystem.isSelected())//典型安装，如果目录不存在
	        		(new File(txtBasicOrAdvInstallDir.getText())).mkdirs();
        	}else {
	        	insTags[i] = ckb.isSelected();        		
        		insCompoData[i] = ckb.getText();
        		
        		// Row 0's checkbox shows the display label, so its text is swapped for the setting
        		// value that the worker matches on.
        		if(i==0)
        			insCompoData[i] = getSets(installfiles.which[i]);
        		
        		if((!(new File(txtInstallDir.getText())).exists())&&!rbutOnSubsystem.isSelected())
	        		(new File(txtInstallDir.getText())).mkdirs();
        	}
        }        
        
        // The three cases differ in folder and mode: the device install passes true with the typed
        // address and password, the typical install uses the basic/advanced folder field, and the
        // advanced install uses txtInstallDir, which the Next handler set to the same path.
        if (bgrpInstallType.isSelected(rbutOnSubsystem.getModel())) {
        	
            Frame1.agentip = txtIp.getText();
            // data.zip is opened relative to the working directory. The vendor setting becomes
            // installfolder, the Start menu subfolder on Windows. A separator is appended because
            // installhost joins names such as "bin" straight onto destination.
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

    /**
     * Toggles the clicked row when it is enabled and shows its description. The selected index is
     * used, so a click on an already selected row still toggles it.
     */
    void checkboxlist1_mouseClicked(MouseEvent e) {
        int index  = lstComponent.getSelectedIndex();
        if (index != -1) {
            JCheckBox tmpck = (JCheckBox) lsmdComponent.getElementAt(index);
            if (tmpck.isEnabled()) {
                tmpck.setSelected(!tmpck.isSelected());
            }
            //如果选择了IVIPSAN，第三个组件随之可选或不可选
            if (index == 1) {
                // Row 2 is unticked whenever row 1 is clicked and is enabled only while row 1 is
                // ticked, so the out-band option can be chosen only together with the agent.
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
        // A checkbox used as a cell renderer is not part of the list's component tree, so the list
        // must be repainted to show the new tick.
        this.repaint();
    }

    void Exit(WindowEvent e) {
        Exit();
    }

    void Exit(MouseEvent e) {
        Exit();
    }

    /**
     * Shared by the close box and the Cancel, Decline and Finish labels of one button. Returns
     * true when a running install was stopped after confirmation; returns false while a rollback
     * runs or when the user declines.
     */
    boolean Exit() {
        // A rollback started by an earlier cancel must run to its end, so closing is refused while
        // it exists.
        if (uinp != null) {
            return false;
        }
        if (inp != null && inp.active) {
            // The worker is paused first, so no more files are written while the confirmation
            // dialog is open.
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
                // The stop flag is set before resuming: the worker leaves its pause loop, sees
                // myinterrupted, calls stopthread and clears active.
                inp.interrupt();
                inp.myresume();
                // Waits on the event thread, checking once a second, until the worker has closed
                // its uninstall lists and cleared active.
                while (inp.active) {
                    try {
                        Thread.currentThread().sleep(1000);
                    } catch (InterruptedException ie) {}
                }
                butStop.setEnabled(false);
                // A device install leaves nothing on the host to roll back, so the installer
                // simply exits.
                if (inp.isapplet) {
                    System.exit(0);
                }
                // uninst.isu lists everything written so far; when it exists, uninstallprocess
                // replays it to remove the partial install. The folder comes from theInstallDir.
                File isf = new File(theInstallDir + File.separator +
                                    "uninst.isu");
                if (isf.exists()) {
                    labInstallComponent.setText(getProperty("uninstalling"));
                    uinp = new uninstallprocess(this, theInstallDir);
                }
                return true;
            }
            // The user chose to continue; the worker resumes where it paused.
            inp.myresume();
            return false;
        }
        // After a finished install the button reads Finish, and pressing it exits without asking.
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

    /**
     * Keeps theInstallDir in step with edits made by hand in the folder field.
     */
    void txtInstallDir_keyPressed(KeyEvent e) {
        theInstallDir = txtInstallDir.getText();
    }

    //下一步按钮事件
    void butNext_actionPerformed(ActionEvent e) {
    	
    	//欢迎页面，进入许可协议界面
        if (getTitle().compareTo(getSets("Title1")) == 0 && stepTag==1) {
        	
        	// Welcome to licence. In every branch the title and stepTag must both match, so a page
        	// is identified even when two Title settings share the same text.
        	setTitle(getSets("Title2"));
            butBack.setEnabled(true);
            
            //设置license text的文字并使之居顶显示
    		txtWelcome.setText(getSets("Licence"));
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
        	// Licence accepted: the shared welcome panel is swapped for the basic/advanced page.
        	// The new centre panel is laid out by the validate call at the end of the method.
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
        	// theInstallDir and txtInstallDir both take the chosen folder here, so Exit's rollback
        	// and the advanced install read the same path as the typical one.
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
        		isTypicalInstall=false;
        		setTitle(getSets("Title4"));
        		// Both paths build the list with level 2, which lists every component for this
        		// platform; the typical path never shows it, but installcomponents reads its
        		// default ticks.
        		initcomponents(2);
        		getContentPane().remove(panBasicOrAdvanced);
        		getContentPane().add(panComponenet, BorderLayout.CENTER);
        		imgLeft.changeIt(getImageIcon("pic4"));
        		imgLeft.repaint();
        		stepTag=4;
        	}else{//典型安装
        		isTypicalInstall=true;
        		setTitle(getSets("Title9"));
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
        	
        	// Scans the rows for a ticked root agent. Only then is the redundancy page shown;
        	// otherwise the install starts straight away.
        	int isSelectedISASN=0;
        	//检查是否选择了IVIPSAN组件
        	JCheckBox  ckb ;
        	boolean[] insTags = new boolean[lsmdComponent.getSize()];
        	String[] insCompoData = new String[lsmdComponent.getSize()];
        	
            for (int i = 0; i < lsmdComponent.getSize(); i++) {
            	ckb = (JCheckBox) lsmdComponent.getElementAt(i);
            	insTags[i] = ckb.isSelected();        		
            	insCompoData[i] = ckb.getText();
            	
            	// Row 0 holds the display label, so its setting value is used instead, as in
            	// installcomponents. A row is the root agent when its text equals that component's
            	// label setting, and the scan stops at the first ticked match.
            	if(i==0)
            		insCompoData[i] = getSets(installfiles.which[i]);
                //判断选中组件为IVIPSAN
            	if(insCompoData[i].equals(getSets(installfiles.which[IDX_ROOT_AGENT])) && insTags[i]) {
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
	            // Starting the install: the left image panel is removed so the progress panel
	            // fills the window, and Back and Next are hidden because these steps cannot be
	            // undone.
	            setTitle(getSets("Title5"));
	            panTopImage.changeIt(getImageIcon("logo-pic"));
	            panTopImage.repaint();
	            getContentPane().remove(panComponenet);
	
	            getContentPane().remove(panLeftImage);
	            getContentPane().add(panInstallMsg, BorderLayout.CENTER);
	            butBack.setVisible(false);
	            butNext.setVisible(false);
	            // installcomponents starts the worker thread and returns at once; progress appears
	            // through the labels and bar it was given.
	            installcomponents();
	            stepTag=5;
            }
        }else if (getTitle().compareTo(getSets("Title9")) == 0 && stepTag==9 ) {
        	
        	//rbutCmMaster 选中，IP地址校验
        	if(rbutCmMaster.isSelected()){
            	// InetAddress.getByName accepts a literal address or a host name to look up;
            	// anything it rejects shows the warning and keeps the wizard on this page.
            	try {
					// getByName takes a blank name for the loopback address, so a blank is refused
					if (txtCmSip.getText().trim().length() == 0) throw new UnknownHostException();
					InetAddress.getByName(txtCmSip.getText());
				} catch (UnknownHostException e1) {
					JOptionPane.showMessageDialog(this, getProperty("CentralizedManagement_Master_err"), getProperty("MsgWarning"), JOptionPane.WARNING_MESSAGE);
					return;
				}catch (Exception e2  ){
					return;
				}
        		
			//rbutCmSlave 选中，IP地址校验  参数：txtCmMip
        	}else if(rbutCmSlave.isSelected()){
            	// The slave's peer field is checked the same way as the master's.
            	try {
					if (txtCmMip.getText().trim().length() == 0) throw new UnknownHostException();
					InetAddress.getByName(txtCmMip.getText());
				} catch (UnknownHostException e1) {
					JOptionPane.showMessageDialog(this, getProperty("CentralizedManagement_Slave_err"), getProperty("MsgWarning"), JOptionPane.WARNING_MESSAGE);
					return;
				}catch (Exception e2  ){
					return;
				}
        	}
        	
            // A redundancy role passed its check, or single mode needs none; the install starts as
            // in the case without a root agent.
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
        // Cancel, Decline and Finish are one button with changing labels, and each goes through
        // Exit.
        Exit();
    }
	/**
	 * Undoes one Next step. Folder, mode and redundancy choices stay as they are; the component
	 * list is rebuilt by the next Next, so its ticks are not kept.
	 */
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
			// Back stays enabled on the licence page; only returning to the welcome page disables
			// it.
			butBack.setVisible(true);
			stepTag = 2;
		}
		else if( getTitle().compareTo(getSets("Title9")) == 0 && stepTag == 9 )
		{
			// From the redundancy page, Back returns to the list on the advanced path and to the
			// folder page on the typical path, mirroring how Next arrived there.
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

	
	/**
	 * The master address field starts with a hint text; pressing Enter while the hint is shown
	 * clears it so an address can be typed.
	 */
	void txtCmSip_actionPerformed(ActionEvent e) {
				
		if (txtCmSip.getText().equals(getProperty("CentralizedManagement_Master_desc")) )
	    {
			txtCmSip.setText("");
	    }
	}


	/**
	 * Same hint handling for the slave's peer field.
	 */
	void txtCmMip_actionPerformed(ActionEvent e) {

		if (txtCmMip.getText().equals(getProperty("CentralizedManagement_Slave_desc")))
	    {
			txtCmMip.setText("");
	    }
	}

	/**
	 * The action event carries nothing needed, so the browse dialog opens the same way as from a
	 * click.
	 */
	void butBrowser_actionPerformed(ActionEvent e, String BtnName) {
		butBrowser_mouseClicked(null, BtnName);
	}


	/**
	 * Shows the folder row for local installs and hides it for the device install, which writes
	 * nothing to a local folder.
	 */
	void rb_install_type_actionPerformed(ActionEvent e, String BtnName) {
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

	/**
	 * Draws each row with the JCheckBox stored in the model, painted in the list's selection or
	 * normal colours.
	 */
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

		    // Row 2 is indented by 20 pixels under row 1, the agent option it depends on. The
		    // border is set on that row's own checkbox, so the other rows keep theirs.
		    if( index == 2 )
		    {
			    Border b = BorderFactory.createEmptyBorder(0, 20, 0, 0);
			    item.setBorder(b);
		    }
		    return item;
	    }
	  }
	
	/**
	 * The install worker. It runs installhost on its own thread and polls mysuspend every 500 ms and
	 * myinterrupted between steps, so the window can pause or stop it.
	 *
	 * Install worker. mysuspend pauses it by polling every 500 ms, and myinterrupted stops it.
	 * Every created file or directory is recorded twice, in a per-component uninstall list ("F"
	 * for a file, "A" for a directory) and in tmpUninstallFile.
	 */
	class installprocess implements Runnable{
		String[] fileNameArray = null;
		String destination = null;
		JLabel labInstallComponent =  null;
		JLabel labInstallStatus = null;
		public Thread progressThread = null;
		/**
		 * Compressed bytes of data.zip passed so far in the current component's scan; divided by
		 * filesize it gives the bar value.
		 */
		long progressnumber = 0; //number of progress
		/**
		 * Files copied so far by copyDir, measured against the count from countDirSize.
		 */
		long copyProgressNum = 0;//copy file progress number
		long copyTotalNum = 0; //copy file Total
		JProgressBar pbarInstall = null;
		/**
		 * Length of the archive file, the 100% mark for progressnumber.
		 */
		long filesize = 0;
		Frame1 frame = null;
		/**
		 * Combined list written to uninst.isu in the install folder; uninstallprocess reads only
		 * this file.
		 */
		BufferedWriter tmpUninstallFile = null;
		/**
		 * One list per component index, named uninst_<j>.isu; slots of components that are not
		 * installed stay null.
		 */
		BufferedWriter[] uninstallfile = null;
		/**
		 * Current component index. Helpers that write uninstall records use it to pick the
		 * per-component list, so installhost sets it before each stage.
		 */
		int fIdx = 0;
		/**
		 * Cleared by stopthread or at the end of a finished run. While it is true, Exit pauses the
		 * worker and asks before quitting; after a cancel Exit waits for it to clear.
		 */
		boolean active = true;
		/**
		 * Tick state per list row, parallel to ifinstalltxt.
		 */
		boolean[] ifinstall = null;
		String[] ifinstalltxt = null;
		int installitem = 0;
		installcomponentslist installfiles = null;
		String zipfiledir = null;
		String installfolder = null;
		JButton butOpenUrl = null;
		JButton butStop = null;
		/**
		 * Set when the driver component (index 5) is processed; on Solaris it triggers the driver
		 * removal, copy and add_drv steps.
		 */
		boolean installdrive = false;
		// true: install to the device, false: install to the host
		public boolean isapplet = false; //if running as applet
		Agent agent = null;
		String passwd = null;
		/**
		 * Pause and stop requests from Exit. The worker polls them, sleeping 500 ms per check
		 * while paused, between files and chunks rather than being interrupted.
		 */
		boolean mysuspend = false;
		boolean myinterrupted = false;
		/**
		 * Two rows, for the main application and the uninstaller, filled in at the start of the Mac
		 * step.
		 *
		 * Row 0 or 1 is chosen by whichcontent. Columns 1 to 8 and 10 are written into the plist;
		 * columns 0 and 9 are not read here.
		 */
		private String [][] arrMacInfo=new String[2][11];
		/**
		 * Last <key> element met while walking the plist; modifyXml uses it to decide which value
		 * the next <string> gets.
		 */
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

			// No local folder is made for the device install.
			if(!isapplet)
				new File(destination).mkdirs();
			this.installfiles = installfiles;
			this.isapplet = isapplet;
			Frame1.agentip = agentip;
			this.passwd = passwd;
			this.installitem = installitem;
			// The thread starts last, after every field it reads has been set.
			progressThread = new Thread(this);
			progressThread.start();
		}

		/**
		 * Only sets a flag; the worker notices it at its next check and winds down through
		 * stopthread.
		 */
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

    /**
     * Device mode connects, makes sure reserved space exists and uploads files over FTP, looping
     * back to ask for a new address until it succeeds or the user quits. Host mode runs
     * installhost. Either way the install tip is hidden when the work ends.
     */
    public void run() {
      if(isapplet==true) {
        // 1: not connected yet, 0: connected, 2: password input cancelled
        int connectstate = 1;
        Device device = null;
        while (true) {
          connectstate = 1;
          pbarInstall.setValue(0);
          pbarInstall.setString("0%");
          labInstallComponent.setText(getProperty("install_msg_1"));
          int attempt;
          // Two attempts per round; the second asks Device for a retrying connection. The bar
          // shows 50% and then 100% for the two attempts.
          for (attempt = 1; attempt <= 2; attempt++) {
            labInstallStatus.setText(getProperty("install_msg_2") + " " + attempt);
            pbarInstall.setValue(100*attempt/2);
            pbarInstall.setString(Integer.toString(100*attempt/2) + "%");
            try {
              // connect to device
              String ip = agentip;
              boolean retryConnect = attempt == 1 ? false : true;
              System.out.println("myIp " + ip + ", " + retryConnect);
              device = new Device(this.frame, ip, 58632, (byte) 4, retryConnect);
              System.out.println("agent version " + device.agentVer);
              // The agent version picks the configure2 or configure files uploaded below.
              if (device.agentVer.equals("3.5")) isAgentVer35 = true;
              // From here retryConnect means the lock succeeded and ends the loop.
              retryConnect = false;
              do {
                try {
                  // A refused lock opens the modal password dialog on this worker thread and
                  // retries with the new password; Cancel leaves the password null and ends the
                  // round as cancelled.
                  device.forceLock(passwd, 0);
                  retryConnect = true;
                }
                catch (Exception pe) {
                  pe.printStackTrace();
                  panPw.show();
                  passwd = panPw.password;
                  panPw.dispose();
                  if (passwd == null) {
                    connectstate = 2;
                    try {device.close();} catch(Exception expt) {}
                    // Thrown so the outer catch ends this round; connectstate 2 keeps it from
                    // trying the second attempt.
                    throw new ConnectException();
                  }
                }
              } while (!retryConnect);
        	
              //need lock the device in order to get actual device.allChannel[0].busCHID
              try{device.initControllerPagesData();}catch(Exception e){e.printStackTrace();}  
              // Each init step is tried on its own; a failure is printed and the next step still
              // runs.
              try{device.initAllChannels(); }catch(Exception e){e.printStackTrace();}
              try{device.initAllDisks(); }catch(Exception e){e.printStackTrace();}
              connectstate = 0;
            }
            catch (Exception e) {
              e.printStackTrace();
              // Only a connection failure (state 1) gets the second attempt; a cancelled password
              // prompt breaks out at once.
              if (connectstate == 1)
                continue; // try once more
            }
            break;
          }
          // copy the needed components to device
          if (connectstate == 0) {
            pbarInstall.setString("0%");
            pbarInstall.setValue(0);
            // create RVS so that the data agent can use the reserved zone
            int returncode = 0;
            while (true) {
              // creatervs returns 0 when reserved space exists or was made, 1 when the device
              // lists no disks, and 2 when creating it failed. Code 1 always ends the program, and
              // only code 2 offers a retry.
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
            // Both configure files live in the system-file folder of data.zip, which is the first
            // folder searched.
            if(isAgentVer35)
              devicecomponents.add("configure2.jar");
            else
              devicecomponents.add("configure.jar");
            if(isAgentVer35)
              devicecomponents.add("configure2.htm");
            else
              devicecomponents.add("configure.htm");
            //directory for both components above
            directorys.add(installfiles.dir[IDX_SYSTEM_FILE]); // directory for Configure Utility
            // Only component 0, the GUI, is considered for the device. Its folder is always added;
            // when its row is ticked, each of its content names not already listed is added.
            for (int i = 0; i <= 0; i++) {
              directorys.add(installfiles.dir[i]);
              if (ifinstall[i] == true) {
                for (int j = 0; j < installfiles.whichcontent[i].length; j++) {
                  // avoid adding a component twice
                  int t = 0;
                  while (t < devicecomponents.size() && !installfiles.whichcontent[i][j].equals(devicecomponents.get(t))) {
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
            // active is cleared so Exit no longer pauses the worker, and the Finish label lets
            // Exit quit without asking.
            active = false;
            break;
          }
          // Reached only when the round did not connect: Yes quits, No asks for a new address and
          // password, each prefilled with the old value, and starts another round.
          if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_4"),getProperty("MsgError"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            System.exit(0);
          else {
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
     * Makes sure some disk has reserved space. The first loop returns 0 as soon as a disk of
     * positive size already has reserved space, and an empty list returns 1. Otherwise the first
     * disk of positive size gets setReservedSpace(false) and, after a 3-second wait, 0 is
     * returned; an exception there returns 2.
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
          Thread.sleep(3000);
        } catch(Exception inte) {}
      } // end create RVS
      return 0;
    }

    /**
     * Uploads every data.zip entry named <folder>/<name>, for some folder in vdir and name in ak,
     * compared without case, under its bare name. Then it sends customize.sets and the optional
     * zips. Returns true when everything went through and false on any exception; an empty ak
     * returns true without connecting.
     */
    boolean ftpupload( Vector ak, Vector vdir) {
        if (ak.size()==0)
          return true;
        ZipEntry ze;
        String desfilename=null;
        String listfilename=null;
        File zipfile;
        ZipInputStream zipmain = null;
        Tinyftp myftp = null;
        try {
          zipfile=new File(zipfiledir);
          // filesize is the archive length; the bar below measures each entry against its own size
          // instead.
          filesize=zipfile.length();

          zipmain=new ZipInputStream(new FileInputStream(zipfile));
          labInstallComponent.setText(getProperty("install_msg_15"));
          // device file transfer
          myftp = new Tinyftp(agentip, "root",passwd);
          // Yes on the failure prompt quits the installer; No closes the session and tries to
          // connect again with the same object.
          while(myftp.connect()==false){
            if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_16"),getProperty("MsgError"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
              System.exit(0);
        	  
            myftp.close();
          }
          while((ze=zipmain.getNextEntry())!=null && myinterrupted==false ){
            int cc=0;  
            boolean ifdeviceform=false;
            String myone="";
        	
            while(mysuspend==true){
              try{Thread.sleep(500);}catch(Exception e){}
            }
        	
            // Looks for a name and folder pair matching this entry; desfilename keeps only the
            // part after the folder.
            for(cc=0;cc<ak.size();cc++){
             myone=(String)ak.get(cc);
             //find the matched desfilename for selected listfilename
             for (int t = 0; t < vdir.size(); t++){
               // wildcard entries, directories and entries of unknown size are skipped
               if (!myone.endsWith("/*") && !ze.isDirectory() && ze.getSize()!=-1) {
                 listfilename = vdir.get(t)+"/"+ak.get(cc);
                 if (ze.getName().equalsIgnoreCase(listfilename)){
                   desfilename = ze.getName().replaceFirst(vdir.get(t)+"/", "");
                   // Example: entry sys/configure2.htm, listed as configure2.htm under folder sys,
                   // is sent as configure.htm, so the device gets the same name whichever version
                   // was chosen.
                   if (desfilename.equals("configure2.htm")) desfilename = "configure.htm";
                   ifdeviceform=true;
                   break;
                 }
               }
             }
             if(ifdeviceform==true)
               break;
            }
            // Entries that match nothing are skipped, and the stream moves on to the next entry.
            if(ifdeviceform==false)
              continue;
            if (passwd.length() == 0) // transfer file, despite username/password length is 0
              passwd = " "; // set blank to passwd, then transfer can be completed
            labInstallStatus.setText(getProperty("install_msg_17").replace("#FILE#",desfilename));
            pbarInstall.setValue(0);
            pbarInstall.setString("0%");
            // When uploadfile reports failure, Yes quits and No moves on to the next archive
            // entry, so this one is not sent.
            if(myftp.uploadfile(desfilename)==false) {
              if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_18").replace("#FILE#",ze.getName()),getProperty("MsgWarning"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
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
            // An empty entry gives the loop below no chunk, so its transfer is ended here; left
            // open, the server would wait for it while the next file waits for the server.
            if (fsize == 0) {
              pd.close();
              myftp.closedata();
              myftp.checkfinished();
              continue;
            }
                   
            // avg limits each read to what remains of the entry. Example for 25,000 bytes: 10,240,
            // then 10,240, then 4,520; readnum then equals fsize and the transfer is closed and
            // checked.
            while((readlen=zipmain.read(filabytes,0,avg))!=-1){
              readnum+=readlen;
              if((fsize-readnum)<=10240)
                avg = (int)(fsize-readnum);
              else
                avg=10240;
              // Percent of this entry sent: 20,480 of 25,000 bytes shows 81%.
              pbarInstall.setString(Integer.toString((int)(100*readnum/fsize))+"%");
              pbarInstall.setValue((int)(100*readnum/fsize));
	                   
              //rebuild index.jnlp file with the agent address and URL
              readnum2=(int)readlen;
              // For index.jnlp the placeholders #HOST# and #URL# in the chunk are replaced by the
              // device address and the URL setting, and readnum2 becomes the length of the
              // rewritten text, which is what gets written.
              if (myone.equals("index.jnlp")) {
                byte[] myData = null;
                String myStr = new String(filabytes).trim();
                myStr = myStr.replaceAll("#HOST#", agentip);
                myStr = myStr.replaceAll("#URL#", getSets("URL"));
                myData = myStr.getBytes();
                filabytes = new byte[filabytes.length];
                System.arraycopy(myStr.getBytes(),0,filabytes,0,myData.length);
                readnum2 = myData.length;
              }
				  	   
              pd.write(filabytes, 0, readnum2);
              pd.flush();
              // Last chunk: the data connection is closed, half a second allowed, and
              // checkfinished asked whether the transfer completed; a failure offers to quit.
              if(readnum==fsize){  
                pbarInstall.setValue(100);
                pbarInstall.setString("100%");
                pd.close();
                pd = null;
                filabytes = null;
                myftp.closedata();
                       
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
                catch (Exception e) {}
              }
              // A stop request closes the data connection and ends the worker through stopthread.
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
              } catch (Exception e) {}
            }
            if (myinterrupted == true) {
              stopthread();
              break;
            }
          }  // end loop : transfer all firmware components
          ze = null;
          // upload customize.sets
          String myadminfile = "customize.sets";
          // customize.sets, when present in the working directory, is sent after the archive files
          // with the same chunked loop.
          if (new File(myadminfile).isFile()) {
            try {
              FileInputStream myfile_IS = new FileInputStream(myadminfile);
              if (myftp.uploadfile(myadminfile) == false) {
                if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_18").replaceAll("#FILE#",myadminfile),getProperty("MsgWarning"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                  System.exit(0);
              } // end fail to transfer
              // start transfer
              labInstallStatus.setText(getProperty("install_msg_17").replaceAll("#FILE#",myadminfile));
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
                    if (JOptionPane.showConfirmDialog(null,getProperty("install_msg_18").replaceAll("#FILE#",myadminfile),getProperty("MsgWarning"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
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
                  catch (Exception e) {}
                }
                if (myinterrupted == true)
                {
                  stopthread();
                  break;
                }
              }
              if (fsize == 0) { // an empty file, as an empty entry above
                myadminfile_OS.close();
                myftp.closedata();
                myftp.checkfinished();
              }
              myfile_IS.close();
              myadminfile_OS = null;
              //send other data
              String myzipfile = getSets("other-data");
              if (!myzipfile.equals("not-defined")) {
                if (new File(myzipfile).exists()) {
                  copyFromZipFile(myzipfile, myftp);
                }
              }
              //send icon files
              myzipfile = getSets("icon-files");
              if (!myzipfile.equals("not-defined")) {
                if (new File(myzipfile).exists()) {
                  copyFromZipFile(myzipfile, myftp);
                }
              }
            }
            catch (Exception e) {
              System.err.println("Tool::copyCustomeFile-Exception");
              e.printStackTrace();
              return false;
            }
          }

          // Closed and set to null so the finally block does not close it again.
          myftp.close();
          myftp = null;
        }
        catch(Exception e) {
          e.printStackTrace();
          return false;
        }
        finally {
          // a failed upload closes its session and the archive too, before the caller retries
          if (myftp != null) myftp.close();
          try {if (zipmain != null) zipmain.close();} catch(IOException ce) {}
        }
        return true;
      }

    /**
     * Host install, in order: stop running agents, unpack each ticked component from data.zip into
     * destination while recording every file, copy customize files and, on Windows, the bundled
     * JRE, write agent.ini and redundant.ini, then register services, links and registry keys on
     * Windows or write start scripts and driver entries elsewhere, and finally run the optional
     * add-on installer. Pause and stop are checked between stages; a stop returns through
     * stopthread.
     */
    public void installhost()
    {
      System.out.println("stop all agents");
      InforTrend_2 NtSvcManager = null;
      // Linux start-link folder: /etc/rc.d when it holds rc3.d and rc5.d, else /etc when that
      // does, else /etc/rc.d as the default.
      String rc_change = "/etc/rc.d";
      boolean isDebian = false;
      if( installfiles.localOsName.startsWith("LINUX")){
      	if( (new File("/etc/rc.d/rc3.d")).exists() && (new File("/etc/rc.d/rc5.d")).exists()){
      	    rc_change = "/etc/rc.d";
      	}else if( (new File("/etc/rc3.d")).exists() && (new File("/etc/rc5.d")).exists()){
      	    rc_change = "/etc";
      	}
      	// Debian-style systems also get rc2.d links below.
      	isDebian = ( (new File("/etc/debian_version")).exists() || (new File("/etc/debian_release")).exists() );
      }
      // Running agents are stopped before their files are overwritten.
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
      // One slot per component index; slots stay null for components not installed.
      uninstallfile = new BufferedWriter[installfiles.select.length];
      try {
        if (!isapplet) {
          // uninst.isu is the combined list; Exit looks for it to decide whether a cancelled
          // install can be rolled back. If it cannot be created nothing is installed.
          tmpUninstallFile = new BufferedWriter(new FileWriter(this.destination + File.separator + "uninst.isu"));
        }
      } catch (IOException e) {
        e.printStackTrace();
        return;
      }
      // One pass over data.zip per ticked list row; the archive is reopened for each pass because
      // a ZipInputStream reads only forward.
      for (fIdx = 0; fIdx < installitem; fIdx++) {
      	long entryFileLength = -1;
        if (ifinstall[fIdx]) {
          ZipInputStream InstFile = null;
          try {
            try {
              File sourcefile = new File(this.zipfiledir);
              this.filesize = sourcefile.length();
              InstFile = new ZipInputStream(new FileInputStream(sourcefile));
            } catch (FileNotFoundException e) {
              // Yes exits the installer. Answering No leaves InstFile null, and the first
              // getNextEntry then throws into the outer catch, which ends the install.
              if (JOptionPane.showConfirmDialog(null, getProperty("install_msg_19"), getProperty("MsgWarning"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
              System.exit(0);
            }
            int j = 0;
            // Maps the row text back to a component index j. The out-band row, and any text that
            // matches no component, skip the pass; the finally block still closes the archive.
            for (j = 0; j < installfiles.which.length; j++) {
              if (getSets(installfiles.which[j]).compareTo(ifinstalltxt[fIdx]) == 0)
                break;
            }
            if ((j == IDX_OUTBAND_FLUSH) || (j >= installfiles.which.length)) {
              continue;
            }
            // select[j] marks the component as installed; later stages test it to decide on
            // services, scripts and links.
            installfiles.select[j] = true;
            if (j == IDX_ADDITIONAL) {
              continue;
            }
            // When the GUI row is ticked, the root agent's modelDefines entries are blanked before
            // its pass. An empty name matches no file entry, so that pass copies no modelDefines
            // files.
            if ((fIdx == 3) && (ifinstall[0])) {
              for (int pl = 0; pl < installfiles.whichcontent[IDX_ROOT_AGENT].length; pl++) {
                if (installfiles.whichcontent[IDX_ROOT_AGENT][pl].indexOf("modelDefines") >= 0) {
                  installfiles.whichcontent[IDX_ROOT_AGENT][pl] = "";
                }
              }
            }
            try
            {
              // The per-component list is uninst_<j>.isu in destination; if it cannot be opened
              // the slot stays null and records meant for it are only printed.
              String fullpathstr = this.destination + File.separator + "uninst_" + j;
              this.uninstallfile[j] = new BufferedWriter(new FileWriter(fullpathstr + ".isu"));
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (j == IDX_UNIX_DRIVER) {
              this.installdrive = true;
            }
            // The row text is also tried as a setting key for the progress label; when it is not
            // one, the row text itself is shown.
            String messagestr = Frame1.this.getSets(this.ifinstalltxt[fIdx]);
            if (messagestr.equals("not-defined"))
              this.labInstallComponent.setText(this.ifinstalltxt[fIdx]);
            else {
              this.labInstallComponent.setText(messagestr);
            }
            this.pbarInstall.setValue(0);
            this.pbarInstall.setString("0%");
            // Progress restarts at 0 for each component, because each pass scans the whole
            // archive.
            this.progressnumber = 0L;

            ZipEntry inf = null;
            while (((inf = InstFile.getNextEntry()) != null) && (!this.myinterrupted)) {
              while (this.mysuspend) {
                try {
                  Thread.sleep(500L);
                }
                catch (Exception ee) {}
              }

              // The placeholders are #N# (entry name), #S# (size) and #T# (entry time).
              this.labInstallStatus.setText(Frame1.this.getProperty("install_msg_20").replace("#N#", inf.getName()).replaceAll("#S#", String.valueOf(inf.getSize())).replaceAll("#T#", DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(inf.getTime()))));

              this.labInstallStatus.repaint();
              long fileLength = 0;
              
              // Only file entries of known size under this component's folder dir[j] are copied;
              // every other entry only advances the bar.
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
                    String fullpathstr = this.destination + strun + File.separator + tfile;
                    if (installfiles.txtInstallDir[j].length() > 0) {
                      File fp = new File(this.destination + installfiles.txtInstallDir[j] + File.separator + strun);

                      if (!fp.exists()) {
                        fp.mkdir();
                      }
                      fullpathstr = this.destination + installfiles.txtInstallDir[j] + File.separator + strun + File.separator + tfile;
                    }

                    // The file name is cut off so that any missing parent folders can be created.
                    fullpathstr = fullpathstr.substring(0, fullpathstr.lastIndexOf(File.separator));

                    File fp = new File(fullpathstr);
                    if (!fp.exists())
                    {
                      fp.mkdirs();
                    }
                    fp = null;

                    // Rebuilt in full after the parent was made, with or without the component
                    // subfolder as above.
                    fullpathstr = this.destination + strun + File.separator + tfile;
                    if (installfiles.txtInstallDir[j].length() > 0) {
                      fullpathstr = this.destination + installfiles.txtInstallDir[j] + File.separator + strun + File.separator + tfile;
                    }

                    FileOutputStream os = null;
                    // The path is recorded in both lists before the write, so even a file kept
                    // below is listed for removal.
                    uninstallRecord(this.uninstallfile[j], "F", fullpathstr);
                    uninstallRecord(this.tmpUninstallFile, "F", fullpathstr);
                    // An existing file is kept when "agent" occurs in its path after the first
                    // character; any other existing file is overwritten. Example: an existing
                    // ...\bin\agent_log.properties is left as it is.
                    if ((!new File(fullpathstr).exists()) || (fullpathstr.indexOf("agent") <= 0)) {
                      os = new FileOutputStream(fullpathstr);
                    }
                    else {
                      continue;
                    }
                    
                    long totalRead = 0;
                    long currentRead = -1;
                    // The whole entry is read into one buffer of its size, filled in a loop
                    // because read may return fewer bytes than asked.
                    byte[] buffer = new byte[(int)fileLength];
	            do{
	              	currentRead = InstFile.read(buffer, (int)totalRead, (int)(fileLength - totalRead));
	              	// Only the first content item that matches an entry gets its bytes: once they
	              	// are written the item loop ends (below), so no later match opens its file.
	              	if( currentRead == -1 ) //End of Stream: go on with the next content item
	              		continue contentLoop;
	              	totalRead += currentRead;
                    }while( (totalRead != fileLength ) ); 
                    os.write(buffer, 0, buffer.length);
                    
                    os.close();  os = null;
                    tfile = null; fullpathstr = null; messagestr = null; dminfo = null;
                    strun = null; buffer = null;
                    break contentLoop;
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
                    break contentLoop;
                  }
                }

              }
              // Compressed size over archive length. Example: a 50 MB archive with 10 MB of
              // compressed entries passed shows 20%.
              this.progressnumber += inf.getCompressedSize();
              this.pbarInstall.setValue((int)(this.progressnumber * 100L / this.filesize));
              this.pbarInstall.setString(Integer.toString((int)(this.progressnumber * 100L / this.filesize)) + "%");
            }

            while (this.mysuspend) {
              try {
                Thread.sleep(500L);
              }
              catch (Exception ee) {}
            }
            if (this.myinterrupted) {
              this.pbarInstall.setValue(100);
              this.pbarInstall.setString("100%");
            }
            InstFile.close(); InstFile = null;
            inf = null;
            if ((fIdx == 1) && (ifinstall[2])) {
              geneOutBandFlushOnlyIni(this.destination, "bin" + File.separator + "cfg", "agent_in.ini");
            }
            messagestr = null;
          } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println("Tool::copyFromZipFile-Exception" + ex.toString());
            // The lists are closed and the install marked as ended, so Exit does not wait for it.
            stopthread();
            return;
          } finally {
            // A pass that is skipped or fails closes the archive it opened.
            try {if (InstFile != null) InstFile.close();} catch(IOException ce) {}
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
      // From here records go to the system-files list. That row is disabled and always ticked, so
      // its list was opened during the component loop.
      fIdx = IDX_SYSTEM_FILE;
      String[] sourcefilename = null;
      String[] tardestfilename = null;
      // The customize files are copied only when customize.sets exists in the working directory.
      // Each listed source that is a file is copied into destination under the same relative name.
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
            // other-data is unpacked into destination, with each file recorded.
            copyFromZipFile(customfile, this.destination + File.separator, this.uninstallfile[fIdx]);
          }


          String helpfile = Frame1.this.getSets("RAIDWatch-help");
          File fp = new File(this.destination + "help");
          // A help zip replaces the whole help folder: the old folder is deleted before the new
          // one is unpacked.
          if ((!helpfile.equals("not-defined")) && (new File(helpfile).exists())) {
            deleteFiles(fp);
            copyFromZipFile(helpfile, this.destination + "help" + File.separator, this.uninstallfile[fIdx]);
          }
          fp = null;

          helpfile = Frame1.this.getSets("icon-files");
          if ((!helpfile.equals("not-defined")) && (new File(helpfile).exists())) {
            copyFromZipFile(helpfile, this.destination, this.uninstallfile[fIdx]);
          }
        } catch (Exception ex) {
          // A failure in this block is printed and skips only its remaining steps; the install
          // goes on.
          System.err.println("Tool::copyCustomeFile-Exception" + ex.toString());
        }
      }
      // The bundled launcher helper needs execute permission on Linux and Solaris.
      if (installfiles.select[IDX_RAIDWATCH]) {
        if (installfiles.localOsName.toUpperCase().startsWith("LINUX")) {
          nativeinstall("chmod +rx \"" + this.destination + File.separator + "fork" + File.separator + "linux" + File.separator + "forkjava\"");
        }
      }
      if (installfiles.select[IDX_RAIDWATCH]) {
        if (installfiles.localOsName.toUpperCase().startsWith("SUNOS")) {
          nativeinstall("chmod +rx \"" + this.destination + File.separator + "fork" + File.separator + "solaris" + File.separator + "forkjava\"");
        }
      }
      // On Windows the JRE folder next to the installer is copied into destination; the links and
      // services set up later point at that copy.
      if (installfiles.select[IDX_SYSTEM_FILE]) {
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

        // cfg is created first. An existing agent.ini is never rewritten, so a reinstall keeps its
        // settings.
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
        if (!new File(this.destination + File.separator + "cfg" + File.separator + "agent.ini").exists()) {
          new File(this.destination + File.separator + "cfg" + File.separator + "agent.ini").createNewFile();

          // Writes the PRIMARY and SECONDARY sections with this host's address; the other values
          // are fixed.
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

        if (Frame1.this.rbutCentral.isSelected()) {
          new File(this.destination + File.separator + "bin").mkdir();
          // redundant.ini is written only in centralized mode.
          strConfigPath = this.destination + File.separator + "bin" + File.separator + "redundant.ini";
          new File(strConfigPath).createNewFile();
          RandomAccessFile rfile = new RandomAccessFile(strConfigPath, "rw");
          // "rw" does not truncate, so an older, longer file is cut before it is written again.
          rfile.setLength(0);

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
            rfile.writeBytes("REDUNDANCY2=" + IniFile.EOL);
            rfile.writeBytes("REDUNDANCY1=" + IniFile.EOL);
          }
          rfile.close();
        }
        
      } catch (IOException imex) {
        imex.printStackTrace();
        System.out.println("can't create cfg directory or agent.ini file");
      }
      // evtmsg.conf, if unpacked into bin, is moved to cfg; renameTo simply returns false when
      // there is none.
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
      fIdx = IDX_SYSTEM_FILE;
      labInstallStatus.setText(Frame1.this.getProperty("install_msg_23"));
      delay(500);
	// fIdx is set to the GUI index before the platform branch, so on non-Windows systems the
	// scripts and driver records written below go to list 0.
	fIdx = IDX_RAIDWATCH;
      if (installfiles.localOsName.startsWith("WIN")) {
        // NtSvcManager was created in the stop step at the top, which runs on Windows, the only
        // case that reaches here.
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
        // A fresh helper stops the four services again before their settings are rewritten.
        NtSvcManager = new InforTrend_2();
        System.out.println("stop all agents");
        NtSvcManager.DoStopSvc("RAID-Agent");
        NtSvcManager.DoStopSvc("Root-Agent");
        NtSvcManager.DoStopSvc("NdmpServer");
        NtSvcManager.DoStopSvc("Recover-Agent");
        
        tardestfilename = new String[] { "bin" + File.separator + "IFTNative.dll" };
        sourcefilename = new String[] { System.getProperty("user.dir") + File.separator + "IFTNative.dll" };
        copyfile(this.destination + tardestfilename[0], sourcefilename[0]);
        
        // The shared Desktop and Programs folders are read from the registry; the links are
        // created there.
        String desktopdir = getRegistryValue(NtSvcManager, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "Common Desktop");

        String startmenudir = getRegistryValue(NtSvcManager, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "Common Programs");
        String javaw = this.destination + File.separator + "j2re1.5" + File.separator + "bin" + File.separator + "javaw.exe";
        if (javaw.length() == 0) {
          if ((installfiles.select[IDX_RAIDWATCH]) || (installfiles.select[IDX_RAID_AGENT])) {
            System.out.println("java runtime machine not found");
            JOptionPane.showMessageDialog(null, getProperty("install_msg_24"), getProperty("MsgWarning"), JOptionPane.ERROR_MESSAGE);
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
        // The desktop link is made only when the GUI component was installed.
        fIdx = IDX_RAIDWATCH;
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
        fIdx = IDX_SYSTEM_FILE;
        findir = startmenudir;

        // The Start menu subfolder is named after installfolder, the vendor setting passed in by
        // installcomponents.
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

        // The uninstall link starts uninstallshield.jar with the copied JRE; it is created
        // whatever components were chosen.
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
        fIdx = IDX_RAIDWATCH;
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
        fIdx = IDX_SYSTEM_FILE;
        // The install path goes under one of two vendor keys, chosen by the enable flag as read
        // through getSets.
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
        FileOutputStream os = null;
        try {
          // uninstall.bat switches to the install drive (the first two characters of destination,
          // such as C:), enters the folder and starts the uninstaller with the copied JRE; the
          // registry entries below point to it.
          os = new FileOutputStream(this.destination + "uninstall.bat");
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
        // DisplayName and UninstallString are the values Windows reads for its list of installed
        // programs.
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
        // RAID agent service. The Parameters values below give the JVM library, class path, start
        // and stop class and method, working folder and error file for the service.
        if (installfiles.select[IDX_RAID_AGENT]) {
          createservice(installfiles.which[IDX_RAID_AGENT], installfiles.txtInstallDir[IDX_RAID_AGENT], "JavaService.exe", NtSvcManager);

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
          appservice = installfiles.which[IDX_RAID_AGENT];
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
          // The option count must match the "JVM Option Number" values written: 0 to 2 normally, 0
          // to 4 when remote debugging adds two more.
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
          // The event-log source named by the AGENT_EVTREG_KEY setting points to eventmsgs.dll;
          // the same key and values are written a second time below.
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
        // The NDMP server is registered whenever the RAID agent is installed, with the same
        // Parameters layout.
        if (installfiles.select[IDX_RAID_AGENT]) {
          appservice = "NdmpServer";
          createservice(appservice, installfiles.txtInstallDir[IDX_RAID_AGENT], "JavaService.exe", NtSvcManager);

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
          // bin/schedules is recorded as a folder to remove in the RAID agent's list.
          uninstallRecord(this.uninstallfile[IDX_RAID_AGENT], "A", sub_schedules);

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
          
          // Four options here (0 to 3), six with debugging.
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


        // The recover agent follows the same pattern, also tied to the RAID agent.
        if (installfiles.select[IDX_RAID_AGENT]) {
          appservice = "Recover-Agent";
          createservice(appservice, installfiles.txtInstallDir[IDX_RAID_AGENT], "JavaService.exe", NtSvcManager);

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
          uninstallRecord(this.uninstallfile[IDX_RAID_AGENT], "A", sub_schedules);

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
            if (!setRegistryValue(NtSvcManager, "SYSTEM\\CurrentControlSet\\Services\\" + appservice + "\\Parameters", "JVM Option Number 5", "-Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=1048"))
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
        // Root agent service, named after its component entry which[3].
        if (installfiles.select[IDX_ROOT_AGENT]) {
          appservice = installfiles.which[IDX_ROOT_AGENT];
          createservice(appservice, installfiles.txtInstallDir[IDX_ROOT_AGENT], "JavaService.exe", NtSvcManager);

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
          
          // Three options, five with debugging, as for the RAID agent.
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
        // Starts services from index 3 down to 1, skipping 2: the root agent first, then the RAID
        // agent followed by the NDMP server and the recover agent.
        for (int svcIdx = 3; svcIdx > 0; svcIdx--) {
          if (svcIdx != IDX_OUTBAND_FLUSH) {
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
            if ((svcIdx == IDX_RAID_AGENT) && (installfiles.select[svcIdx])) {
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
            if ((svcIdx == IDX_RAID_AGENT) && (installfiles.select[svcIdx])) {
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
        // The root agent's bin/config entry is recorded for removal; nothing is written to it
        // here.
        if (installfiles.select[IDX_ROOT_AGENT]) {
          tardestfilename = new String[] { "bin" + File.separator + "config" };
          String sub_config = this.destination + tardestfilename[0];
          uninstallRecord(this.uninstallfile[IDX_ROOT_AGENT], "F", sub_config);
        }
      } else {
        int needchmod = 0;
        File relFile = new File("/etc/SuSE-release");
        File relFile2 = new File("/etc/novell-release");
        File relFile3 = new File("/etc/sles-release");
        File onFile = new File("/sbin/insserv");

        // Systems with /sbin/insserv and one of three release files get insserv registration below
        // instead of plain rc links.
        boolean isSuSE = onFile.exists() && (relFile.exists() || relFile2.exists() || relFile3.exists());
        System.out.println("is SUSE = " + isSuSE);
        // Start scripts use the JRE that runs this installer.
        String java_home = System.getProperty("java.home");
        if (installfiles.localOsName.startsWith("SUNOS")) {
          if (installfiles.localOsVersion.startsWith("5.7"))
          {
            installpatchforsun();
          }
          // Solaris 5.8 to 5.11 drop the /usr prefix for kernel driver paths; other versions keep
          // /usr.
          String whichusr = "/usr";
          if ((installfiles.localOsVersion.startsWith("5.8")) || (installfiles.localOsVersion.startsWith("5.9")) || (installfiles.localOsVersion.startsWith("5.10")) || (installfiles.localOsVersion.startsWith("5.11")))
          {
            whichusr = "";
          }
          if (this.installdrive) {
            labInstallStatus.setText(getProperty("install_msg_36"));
            // Any old driver and its devlink.tab entry are removed before the new files are
            // copied.
            nativeinstall("rem_drv dasc");
            removeentry("/etc/devlink.tab", "name=dasc");
            delay(500);
            // The driver file goes to the plain folder on 32-bit kernels, the amd64 folder on
            // 64-bit x86, or the sparcv9 folder otherwise, by CpuBits and os.arch.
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
            nativeinstall("add_drv dasc");
            // The R record makes the uninstall run rem_drv; the copied driver files are recorded
            // for deletion.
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
          if (installfiles.select[IDX_RAIDWATCH]) {
            generateExeSh(getSets("raidwatch.sh"), java_home, installfiles.exestr[IDX_RAIDWATCH]);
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
          // The uninstall script passes the install folder to the uninstaller class.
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
          if (installfiles.select[IDX_RAID_AGENT]) {
            // Each service gets a start script in bin, a start link in /etc/rc3.d replacing any
            // old one, and an immediate restart so the new files run.
            generateServiceSh(getSets("raid-agent.sh"), java_home, "-XX:+ForceTimeHighResolution -cp \"newAgent.jar:jconn3.jar:log4j.jar\" newagent.Agent \"" + this.destination + "bin" + "\"", this.destination + "bin", "newAgent.jar", installfiles.localOsName);

            nativeinstall("chmod +rx \"" + this.destination + "bin" + File.separator + getSets("raid-agent.sh") + "\"");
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
          if (installfiles.select[IDX_ROOT_AGENT]) {
            generateServiceSh(getSets("root-agent.sh"), java_home, "-XX:+ForceTimeHighResolution -cp \"Jnpc.jar:log4j.jar:bcmail-jdk16-143.jar:bcprov-jdk16-143.jar:mail.jar\" com.infortrend.Jnpc.NpcMain \"" + this.destination + "bin" + "\"", this.destination + "bin", "Jnpc.jar", installfiles.localOsName);

            nativeinstall("chmod +rx \"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\"");
            nativeinstall("rm "+ "/etc/rc3.d/S98rootagent -f");
            nativeinstall("ln -s \"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\" " + "/etc/rc3.d/S98rootagent");
            nativeinstall("\"" + this.destination + "bin" + File.separator + getSets("root-agent.sh") + "\" restart");
          }
          // Sends the hangup signal to process 1, init.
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
          // Each init entry is removed before it is added, so a reinstall leaves one line per
          // program.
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
          if (installfiles.select[IDX_RAIDWATCH]) {
            generateExeSh(getSets("raidwatch.sh"), java_home, installfiles.exestr[IDX_RAIDWATCH]);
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
          if (installfiles.select[IDX_RAID_AGENT]) {
            generateServiceSh(getSets("raid-agent.sh"), java_home, "-XX:+ForceTimeHighResolution -cp \"newAgent.jar:jconn3.jar:log4j.jar\" newagent.Agent \"" + this.destination + "bin" + "\"", this.destination + "bin", "newAgent.jar", installfiles.localOsName);

            nativeinstall("chmod +rx \"" + this.destination + "bin" + File.separator + getSets("raid-agent.sh") + "\"");

            // With insserv the link lives in /etc/rc.d and insserv -f registers it; otherwise S98
            // links go into rc3.d and rc5.d under rc_change, plus rc2.d on Debian-style systems.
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
          if (installfiles.select[IDX_ROOT_AGENT]) {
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
          try {
            // Row 0 describes the GUI app bundle and row 1 the uninstaller; column 9 names the
            // uninstall list their records go to.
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


            // Row 0 is skipped unless the GUI was installed: case 0 breaks out of the switch,
            // otherwise it falls through to default. Row 1, the uninstaller, is always processed.
            int appIdx = 0;
            while (appIdx < arrMacInfo.length) {
              switch (appIdx) {
              case 0:
                if (!installfiles.select[IDX_RAIDWATCH]) {
                  break;
                }
              default:
                // An old bundle is removed, the template from mac.app.zip is unpacked in its
                // place, and Info.plist is rewritten from the row.
                String tarApppath = "/Applications/" + arrMacInfo[appIdx][0] + ".app/";
                nativeinstall("rm -fR " + tarApppath + "");
                File appdir = new File(tarApppath);
                if (!appdir.exists()) {
                  appdir.mkdir();
                }
                copyFromZipFile("mac.app.zip", tarApppath, this.uninstallfile[Integer.parseInt(arrMacInfo[appIdx][9])]);

                readXml(tarApppath + "Contents/Info.plist", appIdx);

                // The icon is linked from the install folder into the bundle's Resources rather
                // than copied.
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
            if (installfiles.select[IDX_RAID_AGENT]) {
              // The kernel extension is copied only for 10.5 and 10.6, but it is recorded for
              // removal on every version.
              if (installfiles.localOsVersion.startsWith("10.5")) {
                nativeinstall("cp -r MACOS/10_5/iftScsiBlockCmdDevice.kext /System/Library/Extensions/");
                nativeinstall("chmod -R 755 /System/Library/Extensions/iftScsiBlockCmdDevice.kext");
              }
              else if (installfiles.localOsVersion.startsWith("10.6")) {
                nativeinstall("cp -r MACOS/10_6/iftScsiBlockCmdDevice.kext /System/Library/Extensions/");
                nativeinstall("chmod -R 755 /System/Library/Extensions/iftScsiBlockCmdDevice.kext");
              }
              uninstallRecord(this.uninstallfile[IDX_RAID_AGENT], "A", "/System/Library/Extensions/iftScsiBlockCmdDevice.kext");
              uninstallRecord(this.tmpUninstallFile, "A", "/System/Library/Extensions/iftScsiBlockCmdDevice.kext");
              // A launchd plist in /Library/LaunchDaemons runs the agent from bin.
              geneMacInbandAgentPlist(this.destination.trim() + "bin", "/Library/LaunchDaemons", "inbandAgent.plist");
            }
            if (installfiles.select[IDX_ROOT_AGENT]) {
              // The root agent becomes a startup item: its script is generated by
              // generateMacServiceShell, its app bundle copied to bin, and then it is started.
              String tarApppath = "/Library/StartupItems/RootAgent/";
              nativeinstall("rm -fR " + tarApppath + "");
              File appdir = new File(tarApppath);
              if (!appdir.exists()) {
                appdir.mkdir();
              }
              copyFromZipFile("mac.root.zip", tarApppath, this.uninstallfile[IDX_ROOT_AGENT]);
              generateMacServiceShell(tarApppath + "RootAgent", "Jnpc.jar:log4j.jar:bcmail-jdk16-143.jar;bcprov-jdk16-143.jar:mail.jar com.infortrend.Jnpc.NpcMain", "Root");

              // Spaces in the folder are escaped with a backslash because these commands go
              // through /bin/sh -c.
              nativeinstall("mkdir " + this.destination.trim().replaceAll(" ", "\\\\ ") + "bin" + "/");
              nativeinstall("cp -r rootAgent.app " + this.destination.trim().replaceAll(" ", "\\\\ ") + "bin" + "/");
              nativeinstall("chmod -R 755 " + this.destination.trim().replaceAll(" ", "\\\\ ") + "bin" + "/rootAgent.app");
              uninstallRecord(this.uninstallfile[IDX_ROOT_AGENT], "A", tarApppath);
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
        if (installfiles.select[IDX_ROOT_AGENT])
        {
          tardestfilename = new String[] { "bin" + File.separator + "config" };
          String sub_config = this.destination + tardestfilename[0];
          uninstallRecord(this.uninstallfile[IDX_ROOT_AGENT], "F", sub_config);
        }
      }
      labInstallStatus.setText(getProperty("install_msg_47"));
      // When the alternate defaults' flag is true, on Windows with the RAID agent, the platform's
      // filter Install.cmd runs with the install drive and its own folder, if the file exists. The
      // suffix follows os.arch, ignoring case: AMD64 or X64 give X64, X86 gives x86, Intel64 or
      // IA64 give IA64. Example: amd64 gives bin\vss_filter_X64\Install.cmd.
      if ((setsSANWatchDef.getProperty("enableSANWatch").equals("true")) && (installfiles.localOsName.startsWith("WIN")) && (installfiles.select[IDX_RAID_AGENT]))
      {
        try {
          String pathInstallCmd = this.destination + "bin" + File.separator + "vss_filter_";
          if ((System.getProperty("os.arch").compareToIgnoreCase("AMD64") == 0) || (System.getProperty("os.arch").compareToIgnoreCase("X64") == 0))
            pathInstallCmd = pathInstallCmd + "X64";
          else if (System.getProperty("os.arch").compareToIgnoreCase("X86") == 0)
            pathInstallCmd = pathInstallCmd + "x86";
          else if ((System.getProperty("os.arch").compareToIgnoreCase("Intel64") == 0) || (System.getProperty("os.arch").compareToIgnoreCase("IA64") == 0))
          {
            pathInstallCmd = pathInstallCmd + "IA64";
          }
          pathInstallCmd = pathInstallCmd + File.separator + "Install.cmd";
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
        // highest index that was opened. After that, every opened list and uninst.isu are closed.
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
        this.tmpUninstallFile.close();
      }
      catch (IOException imx) {
      }
      // The add-on installer runs when initcomponents found its install.jar and the GUI or the
      // RAID agent was installed.
      if ((Frame1.this.isAdditionalProgramExist) && ((installfiles.select[IDX_RAIDWATCH]) || (installfiles.select[IDX_RAID_AGENT]))) {
        // destination ends with a separator, so this strips only that: C:\P\App\ becomes C:\P\App.
        String path = this.destination.substring(0, this.destination.lastIndexOf(File.separator));
        String shref = "\"" + Frame1.this.CurrentWorkingDirectory + "/j2re1.5/bin/java.exe\" -jar install.jar \"" + path + "\" " + "\"" + this.destination + "j2re1.5\"";
        if (!installfiles.localOsName.startsWith("WIN"))
        {
          String strTmp = System.getProperty("java.home");
          shref = strTmp + "/bin/java -jar install.jar \"" + path + "\" " + strTmp;
        }

        // The last argument tells the add-on which parts to set up: All, Config or Agent.
        if ((installfiles.select[IDX_RAIDWATCH]) && (installfiles.select[IDX_RAID_AGENT]))
          shref = shref + " All";
        else if (installfiles.select[IDX_RAIDWATCH])
          shref = shref + " Config";
        else if (installfiles.select[IDX_RAID_AGENT]) {
          shref = shref + " Agent";
        }
        System.out.println("working direct:" + Frame1.this.AdditionalProgram);
        System.out.println("working command:" + shref);
        System.out.println("file:" + new File(Frame1.this.AdditionalProgram).isDirectory());
        try {
          Process jpproc = null;
          if (installfiles.localOsName.startsWith("WIN")) {
            jpproc = Runtime.getRuntime().exec(shref, null, new File(Frame1.this.AdditionalProgram));
          }
          else {
            String[] cmd = { "/bin/sh", "-c", shref };
            jpproc = Runtime.getRuntime().exec(cmd, null, new File(Frame1.this.AdditionalProgram));
          }

          // Both output streams are drained on their own threads so the child cannot block on a
          // full pipe while waitFor waits.
          StreamGobbler err_read = new StreamGobbler(jpproc.getErrorStream(), "ERROR");
          StreamGobbler out_read = new StreamGobbler(jpproc.getInputStream(), "OUTPUT");
          err_read.start();
          out_read.start();

          jpproc.waitFor();
        } catch (Exception exjp) {
          exjp.printStackTrace();
        }
      }
      this.labInstallStatus.setText(getProperty("install_msg_30").replaceAll("#RW#", Frame1.this.getSets("RAID-Watch")));
      this.labInstallComponent.setText(getProperty("install_msg_29"));
      this.butStop.setText(getProperty("Finish"));
      this.butStop.setMnemonic(KeyEvent.VK_F);
      // Clearing active marks the install as done.
      this.active = false;
      // The closing message is shown from the worker thread.
      JOptionPane.showMessageDialog(this.frame, Frame1.this.getProperty("install_msg_46"), Frame1.this.getProperty("MsgInfo"), JOptionPane.PLAIN_MESSAGE);
    }

        /**
         * Unpacks every entry of pzipfile under pdestination and records each file in the given
         * list and in uninst.isu. An entry whose canonical path falls outside the destination
         * aborts the whole extraction with an IOException; entries written before it stay.
         */
        void copyFromZipFile(String pzipfile, String pdestination, BufferedWriter uninstaller) throws
        Exception {
            int BUFFER2 = 0x100000;
            File fsource = new File(pzipfile);
            File fdestination = new File(pdestination);
            String destPath = fdestination.getCanonicalPath();
            // The prefix ends with a separator so a sibling such as /opt/appX is not taken as
            // inside /opt/app, and a destination that already ends with one is not doubled.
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
                // Example: entry ../x resolves outside the destination and is refused; the
                // destination folder itself is allowed.
                if (!nowPath.equals(destPath) && !nowPath.startsWith(destPrefix)) {
                    zipFile.close();
                    throw new IOException("Zip entry outside destination: " + strzip);
                }
                // Parents are created for every entry, so folders appear even when the zip has no
                // directory entries.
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
                    // The record joins the zip name, with forward slashes, to pdestination, which
                    // therefore needs its own trailing separator.
                    uninstallRecord(uninstaller ,  "F" , pdestination + strzip);
                    uninstallRecord(tmpUninstallFile ,  "F" , pdestination + strzip);
                }
            }
            zipFile.close();
        }

        /**
         * Counts files under fpath at any depth; folders add only their contents. Example: two
         * files plus a subfolder holding three gives 5.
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
         * Copies a folder tree with progress. The top call passes 0, which counts the files first;
         * an empty tree returns without creating anything. Recursive calls pass the total down, so
         * the bar measures the whole tree.
         */
        private void copyDir(File pfile, File pfile2, int maxValue) throws
            Exception {
            if (maxValue == 0) {
                maxValue = countDirSize(pfile, 0);
                if (maxValue == 0) {
                    return;
                }
            }
            // Files copied so far over the total: 50 of 200 shows 25%.
            pbarInstall.setValue( (int) ( (copyProgressNum * 100) / maxValue));
            pbarInstall.setString( (Integer.toString( (int) ( (copyProgressNum * 100) / maxValue))) + "%");
            File[] fl = pfile.listFiles();
            // The folder is recorded before its files.
            uninstallRecord( uninstallfile[IDX_SYSTEM_FILE] ,  "A" ,pfile2.getPath());
            uninstallRecord(tmpUninstallFile ,  "A" ,pfile2.getPath());
            if (!pfile2.exists()) {
                pfile2.mkdirs();
            }

            for (int ii = 0; ii < fl.length; ii++) {
                if (fl[ii].isFile()) {
                    FileChannel in, out;
                    copyProgressNum += 1;
                    String par = pfile2.getPath() + File.separator + fl[ii].getName();
                    uninstallRecord( uninstallfile[IDX_SYSTEM_FILE] ,  "F" ,par );
                    uninstallRecord(tmpUninstallFile , "F" , par);
                    // The #S# size is given in whole mebibytes, so a 3,500,000-byte file shows 3
                    // and anything under 1,048,576 bytes shows 0.
                    labInstallStatus.setText(getProperty("install_msg_20").replace("#N#", fl[ii].getName()).replaceAll("#S#", String.valueOf(fl[ii].length()/(1L<<20))).replaceAll("#T#", java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT).format(new java.util.Date(fl[ii].lastModified()))));
                    labInstallStatus.repaint();
                    in = new FileInputStream(fl[ii]).getChannel();
                    out = null;
                    try {
                        out = new FileOutputStream(par).getChannel();
                        // transferTo may move fewer bytes than asked, so it is repeated to the end
                        for (long pos = 0; pos < in.size(); )
                            pos += in.transferTo(pos, in.size() - pos, out);
                    }
                    finally {
                        in.close();
                        if (out != null) {
                            out.close();
                        }
                    }
                }
                else {
                    copyDir(new File(fl[ii].getPath()),
                            new File(pfile2.getPath() + File.separator +
                                     fl[ii].getName()), maxValue);
                }
                while (mysuspend) {
                    try {
                        Thread.sleep(500);
                    }
                    catch (Exception e1) {
                    }
                }
                // A stop ends this folder's loop after stopthread; each parent level sees the same
                // flag once the recursive call returns and stops too.
                if (myinterrupted) {
                    stopthread();
                    break;
                }
            }
        }

        /**
         * Sends each file entry of a zip to the device over an open FTP session, under its full
         * entry name, confirming each transfer with checkfinished.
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
                    labInstallStatus.setText(getProperty("install_msg_17").replace("#FILE#", strEntryName));
                    pbarInstall.setValue(0);
                    pbarInstall.setString("0%");
                    // The percentage uses the uncompressed size, falling back to the compressed
                    // size and then to 1 when sizes are unknown.
                    double length = zip.getCompressedSize();
                    double fullsize = zip.getSize();
                    if (length == -1) {
                        length = 1;
                    }
                    if (fullsize == -1) {
                        fullsize = length;
                    }
                    if ( ! tlcli.uploadfile(strEntryName) ) {
                        if ( JOptionPane.showConfirmDialog(null, getProperty("install_msg_18").replace("#FILE#", strEntryName) , getProperty("MsgWarning") , JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
                            System.exit(0);
                    }
                    jbi = new BufferedInputStream(zipFile.getInputStream(zip));
                    buf = new byte[BUFFER];
                    long current = 0;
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
                    // After a stop the transfer is still confirmed with checkfinished before the
                    // worker ends.
                    if (myinterrupted) {
                        tlcli.checkfinished();
                        stopthread();
                        break;
                    }
                    if ( ! tlcli.checkfinished() ) {
                        if ( JOptionPane.showConfirmDialog(null, getProperty("install_msg_18").replace("#FILE#", strEntryName) , getProperty("MsgWarning") , JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
                            System.exit(0);
                    }
                }
            }
            zipFile.close();
        }

        /**
         * Deletes files and subfolders depth first, then the folder itself, which File.delete can
         * remove only once it is empty.
         */
        void deleteFiles(File ansarray) throws Exception {
            File[] fl = ansarray.listFiles();
            for (int ii = 0; ii < fl.length; ii++) {
                if (fl[ii].isFile()) {
                    fl[ii].delete();
                }
                if (fl[ii].isDirectory()) {
                    deleteFiles(fl[ii]);
                }
            }
            ansarray.delete();
        }

        /**
         * Writes a launcher script in destination: change into the folder, then run java with the
         * given arguments. The uninstall script runs java in the foreground and afterwards removes
         * the install folder when a marker file exists; other scripts start java in the
         * background. The script is made executable and recorded in list fIdx.
         */
        void generateExeSh(String shname, String JAVA_HOME, String javaoption) {
            BufferedWriter fos;
            try {
                fos = new BufferedWriter(new FileWriter(destination + File.separator + shname));
                // Ends with a semicolon, not a newline, so cd and the java command form one shell
                // line.
                fos.write("cd \"" + destination + "\";");
                if (shname.equalsIgnoreCase(getSets("uninstall.sh"))) {
                    fos.write("\"" + JAVA_HOME + File.separator + "bin" + File.separator + "java\" " + javaoption + " > /dev/null 2>&1\n");
                    fos.write("cd ..\n");
                }
                else {
                    fos.write("\"" + JAVA_HOME + File.separator + "bin" + File.separator + "java\" " + javaoption + " > /dev/null 2>&1 &");
                }
                if (shname.equalsIgnoreCase( getSets("uninstall.sh") ) ) {
                    if (installfiles.localOsName.startsWith("SUNOS") ) {
                        // On Solaris the marker is looked for in /tmp; elsewhere at destination
                        // plus .TemporaryByIFT, which lies inside the install folder since
                        // destination ends with a separator.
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
                nativeinstall("chmod +rx \"" + destination + shname + "\"");
                // The GUI script is also linked into /usr/bin under a fixed command name.
                if ( shname.equalsIgnoreCase(getSets("raidwatch.sh")) ) {
                    nativeinstall("ln -s \"" + destination + shname + "\" /usr/bin/sanwatch");
                }
            }
            catch (IOException ex) {
            }
            uninstallRecord(uninstallfile[fIdx],  "F" , destination + shname);
            uninstallRecord(tmpUninstallFile ,  "F" , destination + shname);
        }

        /**
         * Writes an init-style script taking start, stop or restart. Start runs java from destapi
         * in the background; stop kills each java process whose ps line contains javarunname;
         * restart does both.
         */
        void generateServiceSh(String shname, String JAVA_HOME, String javaoption, String destapi, String javarunname, String pOSName) {

            try {
                BufferedWriter fos;
                // Example: javarunname newAgent.jar kills any java process whose ps -ef line
                // contains that name, taking the process id from column 2.
                String appstring = "cd \"" + destapi + "\";\"" + JAVA_HOME + File.separator + "bin" + File.separator + "java\" " + javaoption + " > /dev/null 2>&1 &\n" , killjava = "kill -9 `ps -ef | grep java | grep \"" + javarunname + "\" | awk '{print $2}'` > /dev/null 2>&1\n";
                fos = new BufferedWriter(new FileWriter( destapi + File.separator + shname));
                fos.write("#!/bin/sh\n");
                // The INIT INFO header is the block insserv reads to place the script in run
                // levels 3 and 5.
                fos.write("### BEGIN INIT INFO\n");
                fos.write("# Provides:\n");
                fos.write("# Required-Start: $network iscsi\n");
                fos.write("# Required-Stop: $network\n");
                fos.write("# Default-Start: 3 5\n");
                fos.write("# Default-Stop: 0 1 2 6\n");
                fos.write("# Description: Start the service daemon\n");
                fos.write("### END INIT INFO\n\n");
                // LD_LIBRARY_PATH points at destapi so native libraries unpacked into bin are
                // found.
                fos.write("LD_LIBRARY_PATH=\"" + destapi + "\"\n");
                fos.write("export LD_LIBRARY_PATH\n");
                fos.write("if [ \"$1\" = \"start\" ] ; then\n");
                { // for linux start dependency
                    // On Linux the RAID agent script loads the sg module before starting java.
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
                nativeinstall("chmod +rx \"" + destapi + File.separator + shname + "\"");
            }
            catch (IOException ex1) {
            }
            uninstallRecord(uninstallfile[fIdx],  "F" ,destapi + File.separator + shname);
            uninstallRecord(tmpUninstallFile ,  "F" , destapi + File.separator + shname);
        }

        /**
         * Writes a startup-item script that sources /etc/rc.common, whose RunService calls
         * StartService, StopService or RestartService for the first argument. Start runs the app
         * stub in bin; stop kills java processes matching javarunname by the first column of ps
         * -ax.
         */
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
            // Service "Root" starts rootAgent.app; any other name starts dataHostAgent.app.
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

        /**
         * Same layout as generateMacServiceShell, but StartService changes into destapi and runs
         * JAVA_HOME as the command, followed by javaoption and javarunname.
         */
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
        
        /**
         * Writes a launchd plist that runs java with the agent class path in pDestination as
         * working folder, so the relative jar names resolve there; OnDemand false asks launchd to
         * keep it running.
         */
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
            // This is recorded in uninstallfile[IDX_RAID_AGENT] whatever fIdx is.
            uninstallRecord(uninstallfile[IDX_RAID_AGENT],  "F" ,connDest  + File.separator + filename );
            uninstallRecord(tmpUninstallFile ,  "F" , connDest  + File.separator + filename);
        }

        // Writes an agent configuration with in-band support turned off
        public void geneOutBandFlushOnlyIni( String pDestination, String subDir , String filename ) {
            // Properties.store writes a comment line, a timestamp line and
            // AGENT_INBAND_SUPPORT=false. Called as (destination, bin/cfg, agent_in.ini), it
            // writes <destination>bin/cfg/agent_in.ini, creating the folders first.
            Properties prop = new Properties();
            prop.setProperty("AGENT_INBAND_SUPPORT", "false");
            File fdir = new File(pDestination + subDir);
            if (!fdir.exists()) {
                fdir.mkdirs();
            }
            String inipath = pDestination + subDir + File.separator + filename;
            try {
                BufferedWriter fos = new BufferedWriter(new FileWriter(inipath));
                prop.store(fos, "Agent Configuration Table");
                fos.flush();
                fos.close();
            }
            catch (Exception e) {
            }
            // Recorded in the RAID agent's list whatever fIdx is.
            uninstallRecord(uninstallfile[IDX_RAID_AGENT],  "F" , inipath );
            uninstallRecord(tmpUninstallFile ,  "F" , inipath);
        }
        
        /**
         * Called for Solaris 5.7; it does nothing.
         */
        void installpatchforsun() {
        }

        //Add entry in the devlink.tab
        void addentry(String filename, String string) {
            try {
                new File("/tmp").mkdir();
                // The file is rebuilt in a new temporary file of its own (a fresh name, created
                // only if absent) and then copied over the original by a shell cp -f. An
                // IOException leaves the original untouched.
                File tmpTab = File.createTempFile(".infortrenddevlink", ".tab", new File("/tmp"));
                LineNumberReader fis = new LineNumberReader(new FileReader(
                    filename));
                BufferedWriter fos = new BufferedWriter(new FileWriter(
                    tmpTab));
                String tmps = null;
                // Every existing line is copied unchanged and the new one appended, so a repeat
                // call adds a second copy; installhost calls removeentry first.
                while ( (tmps = fis.readLine()) != null) {
                    fos.write(tmps);
                    fos.newLine();
                    fos.flush();
                }
                fis.close();
                fos.write(string);
                fos.newLine();
                fos.flush();
                fos.close();
                // Copying over the original writes into the existing file, so it keeps its
                // ownership and permissions.
                nativeinstall("cp -f " + tmpTab.getPath() + " " + filename);
                tmpTab.delete();
            }
            catch (IOException ex) {
            }
        }

        // Remove the entry from devlink.tab
        void removeentry(String filename, String string) {
            // Drops every line that contains the string anywhere. Example: ifpa:2345:once: removes
            // the old init line for that program whatever command it held.
            try {
                new File("/tmp").mkdir();
                File tmpTab = File.createTempFile(".infortrenddevlink", ".tab", new File("/tmp"));
                LineNumberReader fis = new LineNumberReader(new FileReader(
                    filename));
                BufferedWriter fos = new BufferedWriter(new FileWriter(
                    tmpTab));
                String tmps = null;
                while ( (tmps = fis.readLine()) != null) {
                    if (tmps.indexOf(string) >= 0) {
                        continue;
                    }
                    fos.write(tmps);
                    fos.newLine();
                    fos.flush();
                }
                fis.close();
                fos.close();
                nativeinstall("cp -f " + tmpTab.getPath() + " " + filename);
                tmpTab.delete();
            }
            catch (IOException ex) {
            }
        }

        /**
         * Runs one command and waits for it. On Windows the string is split on spaces by
         * Runtime.exec, with no shell; elsewhere /bin/sh -c runs it, so quotes, redirection and
         * backticks work. Up to 100 bytes of output are read after exit and not used; failures are
         * only printed.
         */
        void nativeinstall(String instalcommand) {
            String[] cmd = {
                "/bin/sh", "-c", instalcommand
            };
            String result = null;
            try {
                Process child = null;
                if (installfiles.localOsName.startsWith("WIN")) {
                    child = Runtime.getRuntime().exec( instalcommand);
                }
                else {
                    child = Runtime.getRuntime().exec( cmd);
                }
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

    /**
     * what2copy is the source and where2copy the target on both branches. Windows copies in Java
     * with a 1 KB buffer; other systems run cp -f through the shell, so callers quote paths that
     * may hold spaces.
     */
    void copyfile(String what2copy, String where2copy) {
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

    /**
     * A nonzero return from DoStartSvc counts as failure and is only printed; the install
     * continues.
     */
    void startservice(String svcname, InforTrend_2 jni) {

      labInstallStatus.setText(
          getProperty("install_msg_31").replaceAll("#SERVICE#",
          getSets(svcname)));
      delay(500);
      if (jni.DoStartSvc(svcname) != 0) {
        System.out.println(svcname + " start service failed");
      }
    }

    /**
     * Registers the service with a display name from the settings and the binary at destination +
     * svcpath + separator + svchint, for example <destination>bin\<svchint>; a nonzero result is
     * only printed.
     */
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

    /**
     * Asks the helper for structure1\<linkname>.lnk running linkfile; structure2 carries the java
     * arguments and structure3 the icon file under destination. A result above 0 is treated as
     * failure, but the link is recorded either way.
     */
    void createdesktopLink(String linkname, String linkfile, InforTrend_2 jni,
                           String structure1, String structure2, String structure3) {
      labInstallStatus.setText(getProperty("install_msg_33").replaceAll(
          "#SERVICE#",
          linkname));
      delay(500);
      if (jni.CreateLink(linkfile, structure2, destination, 0, (char) 0,
                         structure1 + "\\" + linkname + ".lnk", linkname, 0,
                         destination + structure3) > 0) {
        System.out.println("created " + linkname +
                           " link to desktop failed");
      }
      uninstallRecord(uninstallfile[fIdx], "L",
                      structure1 + "\\" + linkname + ".lnk");
      uninstallRecord(tmpUninstallFile, "L",
                      structure1 + "\\" + linkname + ".lnk");

    }

    /**
     * Puts the link in the installfolder subfolder of structure1. The link is recorded with L
     * before the folder with D, so the uninstall deletes the link first and the emptied folder can
     * then go.
     */
    void createstartmenuLink(String linkname, String linkfile,
                             InforTrend_2 jni, String structure1, String structure2, String structure3) {
      labInstallStatus.setText(getProperty("install_msg_34").replaceAll(
          "#SERVICE#",
          linkname));
      delay(500);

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
      uninstallRecord(uninstallfile[fIdx], "D",
                      structure1 + "\\" + installfolder);
      uninstallRecord(tmpUninstallFile, "D",
                      structure1 + "\\" + installfolder);
    }

    /**
     * The writers, uninst.isu among them, are closed only outside applet mode.
     */
    void stopthread() {
      // Any IOException while closing is caught, so active is cleared in every case.
      try {
        if (!isapplet) {
          for (int i = 0; i < uninstallfile.length; i++) {
            if (uninstallfile[i] != null) {
              uninstallfile[i].close();
            }
          }
          tmpUninstallFile.close();
        }
      }
      catch (IOException ioEx) {}
      active=false;
    }

    String getRegistryValue(InforTrend_2 jni, String foldername,
                            String keyname) {
      return jni.GetValue(foldername, keyname);
    }

    /**
     * The helper reports failure as -1; any other result counts as success.
     */
    boolean setRegistryValue(InforTrend_2 jni, String foldername,
                             String keyname, String value2set) {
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
     * On success the key is recorded for removal together with a fixed vendor base key, so the
     * lists name that base key once per created key.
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
    	Thread.currentThread().sleep(milisec);
      }
      catch (InterruptedException ex) {}
    }

    /**
     * Rewrites an app bundle's Info.plist from row whichcontent of arrMacInfo: parse, change
     * string values in place, then write back over the same file. External entities are switched
     * off in the parser, so the plist pulls in no other files. Errors are printed and the install
     * goes on.
     */
    public void readXml(String info_plist_path, int whichcontent) {
      try {
        SAXBuilder builder = new SAXBuilder(); //造句法建構器
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        File file = new File(info_plist_path);
        Document jdomDoc = builder.build(file);
        Element root = jdomDoc.getRootElement(); //找到根element
        List eList = root.getChildren(); //找到所有的子element

        modifyXml(eList, whichcontent); //修改子element

        File infoPlistFile = new File(info_plist_path);//創建目標檔案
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
     * A plist dict alternates <key> and value elements, so the latest key is kept in the field key
     * and the next <string> is set by that key's name. Children are walked recursively, so nested
     * dicts are handled; CFBundleExecutable is left as it is.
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

    /**
     * Writes one line "<type> <path>" and flushes it at once, so the list is complete up to the
     * last step even if the installer is killed. A null writer or a write error is printed with
     * fIdx and ignored.
     */
    private void uninstallRecord(BufferedWriter os, String ActionType,
                                 String Datas) {
      try {
        os.write(ActionType + " " + Datas);
        os.newLine();
        os.flush();
      }
      catch (Exception e) {
        e.printStackTrace();
        System.err.println("uninstallRecord " + fIdx + ": " + ActionType +
        		            " " + Datas);
      }
    }
	}// end class installprocess

	
	
	//procedure to unistall program
	class uninstallprocess implements Runnable{
		/**
		 * Rollback worker: it stops and unregisters the services for this platform, replays
		 * uninst.isu line by line, deleting files, removing registry keys and running recorded
		 * commands, and exits the program when done.
		 */
		public Thread progressThread = null;
		long progressnumber = 0; //number of progress
		long filesize;
		BufferedReader uninstallfile = null;
		String destination = null;
		boolean active = true;
		Frame1 frame1 = null;
		/**
		 * Upper-cased so the startsWith checks ignore the case of os.name.
		 */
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
				// The list's byte length is the 100% mark; each line read adds its character
				// count.
				filesize = new File(destination+File.separator+"uninst.isu").length();
				uninstallfile = new BufferedReader(new FileReader(destination+File.separator+"uninst.isu"));
			}
			catch(IOException e)
			{
				e.printStackTrace();
				// If uninst.isu cannot be opened, no thread starts.
				return;
			}
			progressThread = new Thread(this);
			progressThread.start();
		}

		public void run()
		{
			try
			{
				// Same start-link folder choice as installhost: /etc/rc.d, else /etc, whichever
				// holds both rc3.d and rc5.d.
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
			
					// Services are stopped before they are deleted.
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

				// The bar hidden at the end of the install is shown again for the rollback.
				frame1.pbarInstall.setVisible(true);

				// each entry is "<type> <value>": F/L/D/A delete a file, K a registry key, R runs a command
				while( (line = uninstallfile.readLine()) != null)
				{
					// Only lines shaped like "<type> <value>" are acted on.
					if( line.charAt(1) != ' ' )
						continue;
					
					// Example: a 2,000-byte list with 500 characters read so far shows 25%; the
					// value is capped at 100.
					progressnumber = progressnumber + line.length();
					if( line.charAt(0) == 'F' || line.charAt(0) == 'L' || line.charAt(0) == 'D' || line.charAt(0) == 'A')
					{
						// File.delete removes a file or an empty folder; a failure is silent.
						new File(line.substring(2)).delete();
					}


					if( line.charAt(0) == 'K' )
					{
						InforTrend_2 ifn = new InforTrend_2();
						delRegistryValue(ifn,line.substring(2));
					}
					
					if( line.charAt(0) == 'R' )
					{
						// Recorded commands such as rem_drv dasc run here.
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
			// The list itself is deleted, and the program exits once the message is closed.
			new File(destination+File.separator+"uninst.isu").delete();
			JOptionPane.showMessageDialog(frame1, getProperty("install_msg_35"), getProperty("MsgInfo"),JOptionPane.PLAIN_MESSAGE);
			System.exit(0);
	        active = false;
		}


		/**
		 * Runs the command through Runtime.exec(String) on every platform, split on spaces and
		 * without a shell, unlike the install worker's version.
		 */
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

		/**
		 * Same line filter as the install worker's removeentry, used here on /etc/inittab for AIX.
		 */
		void removeentry(String filename, String entry)
		{
			try
			{
			new File("/tmp").mkdir();
			File tmpTab = File.createTempFile(".infortrenddevlink", ".tab", new File("/tmp"));
			LineNumberReader lnr = new LineNumberReader(new FileReader(filename));
			BufferedWriter bwr = new BufferedWriter(new FileWriter(tmpTab));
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
			nativeinstall("cp -f "+tmpTab.getPath()+" "+filename); 
			tmpTab.delete();
			}
			catch(IOException io)
			{}
		}

		/**
		 * Deletes a whole key through the helper.
		 */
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
	
	/**
	 * Modal dialog for the controller password. The device worker calls show, which blocks that
	 * thread until OK or Cancel disposes the dialog, then reads password: the typed text after OK,
	 * null after Cancel.
	 */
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
			// The true argument makes the dialog modal over the installer window.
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
			// Enter in the password field presses OK.
			this.getRootPane().setDefaultButton(butOk);
			
			
		}
		/**
		 * Clears the previous answer, centres the dialog over the installer window and shows it.
		 * The size capped at the window's is used only to compute the position; the dialog keeps
		 * its packed size.
		 */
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



			// Example: a 500 by 410 window at (100,100) and a 300 by 120 dialog place the dialog
			// at (200,245).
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
	
	
	
  /**
   * Fixed table of installable components held as arrays parallel by component index (the IDX
   * constants): label setting key, description, content names, level, data.zip folder, install
   * subfolder, installed flag, platform marker, launcher arguments and icon key. The constructor
   * adapts folders and file names to the running platform.
   */
  class installcomponentslist {
    /**
     * Setting keys for the row labels; on Windows the agent entries double as service names.
     */
    String[] which = {"RAID-Watch", "RAID-Agent",
        "Out-band-Flush-Only", "Root-Agent", "System-files", "Sun/Solaris/AIX-Drivers"};
    /**
     * Tooltip texts, with the agent placeholders filled from the label settings.
     */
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
     * Index 4 has level 0, so its row is disabled and always ticked. The seventh value is never
     * reached, since the loops stop at which.length.
     */
    int[] level = {1, 1, 1, 1, 0, 1, 0}; //0 :  必裝,1 : 使用者可選
    /**
     * Folder of each component inside data.zip; index 2 has none.
     */
    String[] dir = {"gui", "agents/win", "", "npc/win", "sys", "driver"}; //每個tab的安裝路徑
    /**
     * Subfolder of the install folder for this component's files; empty means the install folder
     * itself.
     */
    String[] txtInstallDir = {
        "", "bin", "", "bin", "", "driver"}; //每個tab的安裝路徑(右方判斷條件)
    /**
     * Not read by initcomponents; installhost sets an entry when it processes that component and
     * tests the entries afterwards. Entries 4 and 5 start true.
     */
    boolean[] select = {false, false, false, false, true, true}; //內定是否勾選
    char[] platform = {'c', 'c', 'c', 'c', 'c', 's'}; //'c' = just any matched OS, 's' = same matched OS
    /**
     * Arguments for the GUI launcher; with remote debugging they include JDWP options on a fixed
     * port. The constructor turns the ; separators into : on other systems.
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
     * Upper-cased so checks such as startsWith("MAC OS X") or startsWith("SUNOS") match the usual
     * os.name values.
     */
    String localOsName = System.getProperty("os.name").toUpperCase();
    String localOsVersion = System.getProperty("os.version").toUpperCase();
    String localCpu = System.getProperty("os.arch");

    int howmany = 1;
    /**
     * Defaults to 32; on Solaris the constructor replaces it with the number printed by isainfo
     * -b.
     */
    int CpuBits = 32;

    /**
     * Adapts the Windows defaults to the running platform: agent folders, native library names and
     * the driver folder. Slots set to an empty name drop Windows-only files from the content
     * lists.
     */
    public installcomponentslist() {

      if (localOsName.startsWith("HP-UX")) {
        dir[IDX_RAID_AGENT] = "agents/hp_ux";
        dir[IDX_ROOT_AGENT] = "npc/hp_ux";
        whichcontent[IDX_RAID_AGENT][2] = "";
        whichcontent[IDX_RAID_AGENT][3] = "libCommFunc.so";
        whichcontent[IDX_RAID_AGENT][4] = "";
        whichcontent[IDX_RAID_AGENT][5] = "";
        whichcontent[IDX_RAID_AGENT][6] = "";
        whichcontent[IDX_RAID_AGENT][7] = "";
        whichcontent[IDX_RAID_AGENT][8] = "";
      }
      else if (localOsName.startsWith("AIX")) {
        dir[IDX_RAID_AGENT] = "agents/aix.ppc";
        dir[IDX_ROOT_AGENT] = "npc/aix.ppc";
        dir[IDX_UNIX_DRIVER] = dir[IDX_UNIX_DRIVER] + File.separator + "aix.ppc";
        whichcontent[IDX_RAID_AGENT][2] = "";
        whichcontent[IDX_RAID_AGENT][3] = "libCommFunc.so";
        whichcontent[IDX_RAID_AGENT][4] = "";
        whichcontent[IDX_RAID_AGENT][5] = "";
        whichcontent[IDX_RAID_AGENT][6] = "";
        whichcontent[IDX_RAID_AGENT][7] = "";
        whichcontent[IDX_RAID_AGENT][8] = "";
      }
      else if (localOsName.toUpperCase().startsWith("SUNOS")) {

        java.io.File testIf64Fd = new java.io.File("/usr/bin/isainfo");
        java.lang.Process p = null;
        String returncode = null;
        if (testIf64Fd.exists()) {
          try {
            DataInputStream input = null;
            byte[] b = null;
            // isainfo -b prints the kernel's bit width, such as 64; any failure, including output
            // that does not parse as a number, keeps 32.
            String cmd = testIf64Fd.getAbsolutePath() + " -b";
            p = Runtime.getRuntime().exec(cmd);
            p.waitFor();
            input = new DataInputStream(p.getInputStream());
            b = new byte[100];
            input.read(b);
            returncode = new String(b);
            returncode = returncode.trim();
            CpuBits = Integer.parseInt(returncode);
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

        whichcontent[IDX_RAID_AGENT][2] = "libIFTNRC.so";
        whichcontent[IDX_RAID_AGENT][3] = "libCommFunc.so";
        whichcontent[IDX_RAID_AGENT][4] = "";
        whichcontent[IDX_RAID_AGENT][5] = "";
        whichcontent[IDX_RAID_AGENT][6] = "";
        whichcontent[IDX_RAID_AGENT][7] = "";
        whichcontent[IDX_RAID_AGENT][8] = "";
        whichcontent[IDX_ROOT_AGENT][1] = "libIFTNPC.so";
        whichcontent[IDX_ROOT_AGENT][2] = "";
        whichcontent[IDX_ROOT_AGENT][3] = "";
        if (localCpu.toLowerCase().startsWith("sparc")) {
          // Example: a 64-bit SPARC gives agents/sol.spc.64 and npc/sol.spc.64, and Solaris 5.10
          // makes driver/sol9.spc.64 the driver folder.
          dir[IDX_RAID_AGENT] = "agents/sol.spc." + CpuBits;
          dir[IDX_ROOT_AGENT] = "npc/sol.spc." + CpuBits;

          if (localOsVersion.startsWith("5.7")) {
            dir[IDX_UNIX_DRIVER] = dir[IDX_UNIX_DRIVER] + File.separator + "sol7.spc." + CpuBits;
          }
          if (localOsVersion.startsWith("5.8")) {
            dir[IDX_UNIX_DRIVER] = dir[IDX_UNIX_DRIVER] + File.separator + "sol8.spc." + CpuBits;
          }
          if (localOsVersion.startsWith("5.9") || localOsVersion.startsWith("5.10") || localOsVersion.startsWith("5.11")) {
            dir[IDX_UNIX_DRIVER] = dir[IDX_UNIX_DRIVER] + File.separator + "sol9.spc." + CpuBits;
          }
        }
        else if (localCpu.compareToIgnoreCase("x86") == 0) { //for x86
          dir[IDX_RAID_AGENT] = "agents/sol.x86";
          dir[IDX_ROOT_AGENT] = "npc/sol.x86";

          if (localOsVersion.startsWith("5.7")) {
            dir[IDX_UNIX_DRIVER] = dir[IDX_UNIX_DRIVER] + File.separator + "sol7.x86." + CpuBits;
          }
          else if (localOsVersion.startsWith("5.8")) {
            dir[IDX_UNIX_DRIVER] = dir[IDX_UNIX_DRIVER] + File.separator + "sol8.x86." + CpuBits;
          }
          else if (localOsVersion.startsWith("5.9")) {
            dir[IDX_UNIX_DRIVER] = dir[IDX_UNIX_DRIVER] + File.separator + "sol9.x86." + CpuBits;
          }
          else if (localOsVersion.startsWith("5.10") || localOsVersion.startsWith("5.11")) {
            dir[IDX_UNIX_DRIVER] = dir[IDX_UNIX_DRIVER] + File.separator + "sol10.x86";
          }

        }

      }
      else if (localOsName.startsWith("LINUX")) {
        // Any os.arch containing 64, such as amd64, selects the x64 folders; others, such as i386,
        // the x86 ones.
        if (localCpu.indexOf("64") == -1) {
          dir[IDX_RAID_AGENT] = "agents/linux.x86";
        }
        else {
          dir[IDX_RAID_AGENT] = "agents/linux.x64";
        }
        whichcontent[IDX_RAID_AGENT][2] = "libIFTNRC.so";
        whichcontent[IDX_RAID_AGENT][3] = "libCommFunc.so";
        whichcontent[IDX_RAID_AGENT][4] = "";
        whichcontent[IDX_RAID_AGENT][5] = "";
        whichcontent[IDX_RAID_AGENT][6] = "";
        whichcontent[IDX_RAID_AGENT][7] = "";
        whichcontent[IDX_RAID_AGENT][8] = "";
        if (localCpu.indexOf("64") == -1) {
          dir[IDX_ROOT_AGENT] = "npc/linux.x86";
        }
        else {
          dir[IDX_ROOT_AGENT] = "npc/linux.x64";
        }
        whichcontent[IDX_ROOT_AGENT][1] = "libIFTNPC.so";
        whichcontent[IDX_ROOT_AGENT][2] = "";
        whichcontent[IDX_ROOT_AGENT][3] = "";

      }
      else if (localOsName.startsWith("MAC OS X")) {
        dir[IDX_RAID_AGENT] = "agents/macosx";
        whichcontent[IDX_RAID_AGENT][2] = "libIFTNRC.jnilib";
        whichcontent[IDX_RAID_AGENT][3] = "libCommFunc.jnilib";
        whichcontent[IDX_RAID_AGENT][4] = "";
        whichcontent[IDX_RAID_AGENT][5] = "";
        whichcontent[IDX_RAID_AGENT][6] = "";
        whichcontent[IDX_RAID_AGENT][7] = "";
        whichcontent[IDX_RAID_AGENT][8] = "";

        dir[IDX_ROOT_AGENT] = "npc/macosx";
        whichcontent[IDX_ROOT_AGENT][1] = "libIFTNPC.jnilib";
        whichcontent[IDX_ROOT_AGENT][2] = "";
        whichcontent[IDX_ROOT_AGENT][3] = "";
      }

      if (!localOsName.startsWith("WIN")) { //non-windows
        whichcontent[IDX_SYSTEM_FILE][0] = "uninstallshield.jar";
        // isAgentVer35 decides between configure2.jar and configure.jar at the moment this table
        // is built.
        if (isAgentVer35) {
          whichcontent[IDX_SYSTEM_FILE][1] = "configure2.jar";
        }
        else {
          whichcontent[IDX_SYSTEM_FILE][1] = "configure.jar";
        }
        whichcontent[IDX_SYSTEM_FILE][2] = "";
        whichcontent[IDX_SYSTEM_FILE][3] = "";
        whichcontent[IDX_SYSTEM_FILE][4] = "";
        whichcontent[IDX_SYSTEM_FILE][5] = "";
        whichcontent[IDX_SYSTEM_FILE][6] = "";
        whichcontent[IDX_SYSTEM_FILE][7] = "";
        whichcontent[IDX_SYSTEM_FILE][8] = "";
        whichcontent[IDX_SYSTEM_FILE][9] = "";
        // On Mac the freed slots carry the icon files named in the settings.
        if (localOsName.startsWith("MAC OS X")) {
          whichcontent[IDX_SYSTEM_FILE][2] = getSets("Mac-RAIDWatch-icon");
          whichcontent[IDX_SYSTEM_FILE][6] = getSets("Mac-Configure-icon");
          whichcontent[IDX_SYSTEM_FILE][7] = getSets("Mac-Uninstall-icon");
          whichcontent[IDX_SYSTEM_FILE][8] = getSets("Mac-CentralManage-icon");
        }

        //change ";" to ":" as classpath separator
        for (int i = 0; i < exestr.length; i++) {
          exestr[i] = exestr[i].replace(';', ':');
        }

      }

    }
  }

}
