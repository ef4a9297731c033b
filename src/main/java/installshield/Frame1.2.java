package installshield;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Installer wizard window. It is fixed-size, with an image panel on the left, a step panel in the
 * centre and the Back/Next/Cancel button row at the bottom.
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

    ButtonGroup buttonGroup1 = new ButtonGroup();
    ButtonGroup bgrpCentralized = new ButtonGroup();
    ButtonGroup bGroupBasicOrAdv = new ButtonGroup();

    JPanel panComponenet = new JPanel();
    JLabel labComponentTitle = new JLabel();
    JLabel labComponentList = new JLabel();
    JScrollPane spanComponentList = new JScrollPane();
    JTextPane labComponentDesc = new JTextPane();
    /**
     * Field initializers run in textual order, and a JList built on a null model throws.
     * lsmdComponent must therefore already hold a model when this line runs.
     */
    JList lstComponent = new JList(lsmdComponent);
    JPanel panComponentDesc = new JPanel();
    JLabel labDescriptionTitle = new JLabel();
    JPanel panInstallMsg = new JPanel();
    ImagePanel panTopImage;
    public JTextPane txtInstallTip = new JTextPane();
    JProgressBar pbarInstall = new JProgressBar();
    JLabel labInstallStatus = new JLabel();
    JLabel labInstallComponent = new JLabel();

    JPanel panSubsystem = new JPanel();
    JLabel labTitle = new JLabel();
    JPanel panContent = new JPanel();
    JLabel labIp = new JLabel();
    JTextField txtIp = new JTextField();
    JLabel labPw = new JLabel();
    JPasswordField txtPw = new JPasswordField();
    installcomponentslist installfiles = null;

    VerticalFlowLayout vlayInstallType = new VerticalFlowLayout();
    VerticalFlowLayout vLayoutBasicOrAdv = new VerticalFlowLayout();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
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
    JPanel panInstallTop = new JPanel();
    BorderLayout blayComponentDesc = new BorderLayout();
    JPanel panSubsystemIp = new JPanel();
    JPanel panSubsystemPw = new JPanel();
    JScrollPane spanWelcome = new JScrollPane();
    JTextPane txtWelcome = new JTextPane();
    BorderLayout blayInstallTop = new BorderLayout();
    /**
     * Stays -1 until jbInit runs and sets it to 1, the first step.
     */
    int stepTag = -1;

    /**
     * installfiles must be created before any localOsName check below, so it is built first. panPw
     * and both image panels only need this frame and the icons.
     */
    private void jbInit() throws Exception {
	this.setIconImage(getImageIcon("mainFrameIcon").getImage());
	installfiles = new installcomponentslist();
	panPw = new JPasswordPanel(this);

	imgLeft = new ImagePanel(getImageIcon("pic1"));
	panTopImage = new ImagePanel(getImageIcon("pic1"));

	txtWelcome.setText("");
	txtWelcome.setEditable(false);
	// In the Font constructor, style 0 is Font.PLAIN and style 1 is Font.BOLD. Every font in this
	// method uses one of these two.
	txtWelcome.setFont(new java.awt.Font("Dialog", 0, 13));
	txtWelcome.setForeground(Color.black);
	txtWelcome.setSelectionStart(0);
	txtWelcome.setSelectionEnd(0);

	setResizable(false);
	// localOsName is matched against upper-case prefixes here and below ("SUNOS", "LINUX", "WIN",
	// "MAC OS X"). A value in any other case falls through to the last branch. The width is always
	// 500; only the height changes, to 455, 430 or 410.
	if (installfiles.localOsName.startsWith("SUNOS")) {
	    this.setSize(new Dimension(500, 455));
	}
	else if (installfiles.localOsName.startsWith("LINUX")) {
	    this.setSize(new Dimension(500, 430));
	}
	else {
	    this.setSize(new Dimension(500, 410));
	}
	this.setTitle(getSets("Title1"));
	stepTag = 1;
	this.getContentPane().setLayout(blayThis);
	panLeftImage.setLayout(blayLeftImage);
	panButton.setLayout(flayButton);
	butNext.addActionListener(new Frame1_butNext_actionAdapter(this));
	butNext.setLabel(getProperty("Next"));
	butNext.setMnemonic(KeyEvent.VK_N);
	// The URL button stays in the button row but hidden. FlowLayout skips invisible components, so
	// the row shows Back, Next and Cancel until it is made visible.
	butOpenUrl.setVisible(false);
	butOpenUrl.addActionListener(new Frame1_butOpenUrl_actionAdapter(this));
	butStop.addActionListener(new Frame1_butStop_actionAdapter(this));
	butStop.setLabel(getProperty("Cancel"));
	butStop.setMnemonic(KeyEvent.VK_C);
	imgLeft.setForeground(Color.black);
	// Back starts disabled because the wizard opens on its first step.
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
	panInstallCenManage.setLayout(verticalFlowLayout2);

	labInstallTypeTitle.setFont(new java.awt.Font("Dialog", 1, 12));
	labInstallTypeTitle.setLocale(Locale.getDefault());
	labInstallTypeTitle.setText(getProperty("install_type"));
	
	labBasicOrAdvTitle.setFont(new java.awt.Font("Dialog", 1, 12));
	labBasicOrAdvTitle.setLocale(Locale.getDefault());
	labBasicOrAdvTitle.setText(getProperty("install_BasicOrAdv"));

	rbutOnHost.setFont(new java.awt.Font("Dialog", 1, 12));
	rbutOnHost.setActionCommand("onHostMode");
	rbutOnHost.setText(getProperty("type_onHost"));
	rbutOnHost.addActionListener(new rb_install_type_actionAdapter(this, "onHost"));
	txtOnHost.setBackground(new Color(212, 208, 200));
	// replaceAll reads "#RW#" and the other placeholders as regular expressions. A '$' or '\' in a
	// getSets value is taken as a group reference or escape, not as literal text.
	txtOnHost.setText(getProperty("type_onHost_desc").replaceAll("#RW#", getSets("RAID-Watch")).replaceAll("#RAID_AGENT#",
		getSets("RAID-Agent")));
	rbutCentral.setText(getProperty("type_Centralized_Management"));
	rbutCentral.setFont(new java.awt.Font("Dialog", 1, 12));
	rbutCentral.setActionCommand("centralMode");
	rbutCentral.setSelected(true);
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

	rbutOnSubsystem.setFont(new java.awt.Font("Dialog", 1, 12));
	rbutOnSubsystem.setActionCommand("appletMode");
	rbutOnSubsystem.setText(getProperty("type_onSubSystem"));
	rbutOnSubsystem.addActionListener(new rb_install_type_actionAdapter(this, "onSubSystem"));
	txtOnSubsystem.setBackground(new Color(212, 208, 200));
	txtOnSubsystem.setText(getProperty("type_onSubSystem_desc").replaceAll("#RW#", getSets("RAID-Watch")).replaceAll("#ROOT_AGENT#",
		getSets("Root-Agent")));
	
	rbutBasicInstall.setText(getProperty("basic_install"));
	rbutBasicInstall.setFont(new java.awt.Font("Dialog", 1, 12));
	rbutBasicInstall.setSelected(true);
	
	rbutAdvancedInstall.setText(getProperty("adv_install"));
	rbutAdvancedInstall.setFont(new java.awt.Font("Dialog", 1, 12));

	panInstallTo.setForeground(Color.black);
	panInstallTo.setBorder(BorderFactory.createEtchedBorder());
	panInstallTo.setOpaque(true);
	panBasicOrAdvInstallTo.setForeground(Color.black);
	panBasicOrAdvInstallTo.setBorder(BorderFactory.createEtchedBorder());
	panBasicOrAdvInstallTo.setOpaque(true);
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
	// The destination row is 400x40, wide enough for the 210 px field plus the Browse button.
	panBasicOrAdvInstallTo.setPreferredSize(new Dimension(400, 40));
	labInstallTo.setFont(new java.awt.Font("Dialog", 0, 12));
	labInstallTo.setText(getProperty("Install_Directory"));
	labBasicOrAdvInstallTo.setFont(new java.awt.Font("Dialog", 0, 12));
	labBasicOrAdvInstallTo.setText(getProperty("Install_Directory"));

	txtInstallDir.setFont(new java.awt.Font("Dialog", 0, 13));
	// Preferred, minimum and maximum are all 210x26. GridBagLayout falls back to the minimum size
	// when space is short, so the field keeps exactly this size.
	txtInstallDir.setPreferredSize(new Dimension(210, 26));
	txtInstallDir.setMinimumSize(new Dimension(210, 26));
	txtInstallDir.setMaximumSize(new Dimension(210, 26));
	txtBasicOrAdvInstallDir.setFont(new java.awt.Font("Dialog", 0, 13));
	txtBasicOrAdvInstallDir.setPreferredSize(new Dimension(210, 26));
	txtBasicOrAdvInstallDir.setMinimumSize(new Dimension(210, 26));
	txtBasicOrAdvInstallDir.setMaximumSize(new Dimension(210, 26));

	// The folder name defaults to "acmeware". "install-folder" replaces it, then "vendor" is put
	// in front of it. The value "not-defined" counts as absent. With install-folder "tool" and
	// vendor "acme", the result is "acme/tool" on Unix-like systems.
	String myVendor = "acmeware";
	if (!getSets("install-folder").equals("not-defined")) {
	    myVendor = getSets("install-folder");
	}
	if (!getSets("vendor").equals("not-defined")) {
	    myVendor = getSets("vendor") + File.separator + myVendor;
	}
	
	// The MAC OS X test sits inside the non-Windows branch. macOS gets a root-level folder such as
	// "/acme/tool"; other Unix-like systems get "/usr/local/acme/tool".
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
	    // A user.home of "D:\Users\x" gives "D:\Program Files\acmeware". If user.home does not
	    // start with a drive letter, its first character is used as is.
	    txtInstallDir.setText(sp + ":" + File.separator + "Program Files" + File.separator + myVendor);
	    txtBasicOrAdvInstallDir.setText(sp + ":" + File.separator + "Program Files" + File.separator + myVendor);
	}
	butBrowser.setText(getProperty("Browse"));
	butBasicOrAdvBrowser.setText(getProperty("Browse"));
	// Both Browse buttons share the same adapter classes. The string tag is the only thing that
	// tells their registrations apart.
	butBrowser.addActionListener(new Frame1_butBrowser_actionAdapter(this, "StandOrCentral"));
	butBrowser.addMouseListener(new Frame1_butBrowser_mouseAdapter(this, "StandOrCentral"));
	butBasicOrAdvBrowser.addActionListener(new Frame1_butBrowser_actionAdapter(this, "BasicOrAdv"));
	butBasicOrAdvBrowser.addMouseListener(new Frame1_butBrowser_mouseAdapter(this, "BasicOrAdv"));
	
	panComponenet.setLayout(new VerticalFlowLayout());
	labComponentTitle.setText(getProperty("select_component"));
	labComponentTitle.setFont(new java.awt.Font("Dialog", 1, 12));
	labComponentList.setText(getProperty("Available_Components"));
	spanComponentList.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	spanComponentList.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

	lstComponent.addMouseListener(new Frame1_checkboxlist1_mouseAdapter(this));
	lstComponent.setCellRenderer(new CellRenderer());
	// Five visible rows at a fixed 25 px each ask the scroll pane for a 125 px high view.
	lstComponent.setVisibleRowCount(5);
	lstComponent.setFixedCellHeight(25);
	// Only one component can be selected at a time.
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
	txtInstallTip.setFont(new java.awt.Font("Dialog", 0, 15));
	txtInstallTip.setPreferredSize(new Dimension(300, 90));
	txtInstallTip.setText(getProperty("installing"));
	pbarInstall.setStringPainted(true);
	labInstallStatus.setFont(new java.awt.Font("Dialog", 0, 12));
	labInstallStatus.setHorizontalAlignment(SwingConstants.CENTER);
	labInstallStatus.setHorizontalTextPosition(SwingConstants.CENTER);
	labInstallStatus.setText("");
	labInstallStatus.setVerticalAlignment(SwingConstants.CENTER);
	labInstallStatus.setVerticalTextPosition(SwingConstants.CENTER);
	labInstallComponent.setFont(new java.awt.Font("Dialog", 0, 14));
	labInstallComponent.setText("");
	panSubsystem.setLayout(vlaySubsystem);
	labTitle.setFont(new java.awt.Font("Dialog", 1, 12));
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
	// The master and slave address fields start out holding the property description text, not an
	// address.
	txtCmSip.setText(getProperty("CentralizedManagement_Master_desc"));
	txtCmSip.addActionListener(new Frame1_txtCmSip_actionAdapter(this));
	txtCmSip.addFocusListener(new Frame1_txtCmSip_FocusListener(this));
	txtCmMip.setText(getProperty("CentralizedManagement_Slave_desc"));
	txtCmMip.addActionListener(new Frame1_txtCmMip_actionAdapter(this));
	txtCmMip.addFocusListener(new Frame1_txtCmMip_FocusListener(this));
	panContent.setLocale(Locale.getDefault());
	flayInstallTo.setAlignment(FlowLayout.LEFT);
	// Right alignment keeps the buttons at the bottom-right edge. Their left-to-right order
	// follows the add calls below.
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
	// The viewport is emptied first so that it holds only the component list.
	spanComponentList.getViewport().removeAll();
	spanComponentList.getViewport().add(lstComponent, null);
	panWelcome.add(spanWelcome, BorderLayout.CENTER);
	spanWelcome.getViewport().add(txtWelcome, null);
	// The button row goes in SOUTH and the image in WEST. Only the welcome panel goes in CENTER
	// here; the other step panels are assembled but not placed in the frame in this method.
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
	// Selecting Single after all three buttons have joined the group makes it the group's one
	// selection.
	rbutCmSingle.setSelected(true);
	panSubsystem.add(labTitle, null);
	panSubsystem.add(panContent, null);
	this.getContentPane().add(panWelcome, BorderLayout.CENTER);

	panInstallType.add(labInstallTypeTitle, null);
	panInstallType.add(rbutCentral, null);
	panInstallType.add(txtCentralMode, null);
	panInstallType.add(rbutOnHost, null);
	panInstallType.add(txtOnHost, null);
	// The on-subsystem choice is shown only when "enableSANWatch" is exactly "false". Any other
	// value, including "not-defined", leaves it off the panel. The button still joins buttonGroup1
	// below either way.
	if (getSets("enableSANWatch").equals("false")) {
	    panInstallType.add(rbutOnSubsystem, null);
	    panInstallType.add(txtOnSubsystem, null);
	}
	panInstallType.add(labInstallTo, null);
	panInstallType.add(panInstallTo, null);
	// The text field has weightx 0 and the button has weightx 1.0, both anchored WEST. All extra
	// width goes to the button's cell, so the pair stays packed against the left edge.
	panInstallTo.add(txtInstallDir, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	panInstallTo.add(butBrowser, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
	// This overwrites the empty text set at the top with the configured welcome message.
	txtWelcome.setText(getSets("Welcome"));
	// rbutCentral was selected before joining the group, so it stays the default install type.
	buttonGroup1.add(rbutOnHost);
	buttonGroup1.add(rbutCentral);
	buttonGroup1.add(rbutOnSubsystem);
	
	bGroupBasicOrAdv.add(rbutBasicInstall);
	bGroupBasicOrAdv.add(rbutAdvancedInstall);
	
	panComponenet.add(spanComponentList, null);
	panComponenet.add(labDescriptionTitle, null);
	panComponenet.add(panComponentDesc, null);
	panComponentDesc.add(labComponentDesc, BorderLayout.CENTER);

	labCmTitle.setFont(new java.awt.Font("Dialog", 1, 12));

	rbutCmSingle.setFont(new java.awt.Font("Dialog", 1, 12));

	rbutCmMaster.setFont(new java.awt.Font("Dialog", 1, 12));

	rbutCmSlave.setFont(new java.awt.Font("Dialog", 1, 12));

	txtOnHost.setEditable(false);

	txtCentralMode.setEditable(false);

	txtOnSubsystem.setEditable(false);

	txtInstallTip.setEditable(false);

	txtInstallDir.setEditable(true);

	panContent.add(panSubsystemIp, null);
	panContent.add(panSubsystemPw, null);
	
	panBasicOrAdvanced.add(labBasicOrAdvTitle, null);
	panBasicOrAdvanced.add(rbutBasicInstall, null);
	panBasicOrAdvanced.add(txtPanBasicInstall, null);
	// Same layout as the first destination row: fixed-size field in column 0, Browse button in
	// column 1 taking the extra width.
	panBasicOrAdvInstallTo.add(txtBasicOrAdvInstallDir, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	panBasicOrAdvInstallTo.add(butBasicOrAdvBrowser, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
	panBasicOrAdvanced.add(rbutAdvancedInstall, null);
	panBasicOrAdvanced.add(txtPanAdvInstall, null);
	// The destination row is nested in its own panel below the Advanced option. This lets its
	// zero-gap layout keep the label and field together, while the outer layout spaces the options
	// 12 px apart.
	panBasicOrAdvanced.add(panBasicOrAdvancedDestin, null);
	panBasicOrAdvancedDestin.add(labBasicOrAdvInstallTo, null);
	panBasicOrAdvancedDestin.add(panBasicOrAdvInstallTo, null);
	
	txtBasicOrAdvInstallDir.setEditable(true);
	
    }

}
