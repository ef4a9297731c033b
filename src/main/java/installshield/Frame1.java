package installshield;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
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

import tool.UnicodeProperties;

/**
 * Installer window. The constructor loads the text tables and settings before jbInit builds the
 * components, so those tables are already filled when the components are created.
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
	installprocess inp = null;
	JPanel panSubsystem = new JPanel();
	JLabel labTitle = new JLabel();

	JPanel panContent = new JPanel();
	JLabel labIp = new JLabel();
	JTextField txtIp = new JTextField();
	JLabel labPw = new JLabel();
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
	public static String theme = "default_theme";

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
	FlowLayout flayComponentDesc = new FlowLayout();
	JPanel panInstallTop = new JPanel();
	FlowLayout flayInstallTop = new FlowLayout();

	BorderLayout blayComponentDesc = new BorderLayout();
	JPanel panSubsystemIp = new JPanel();
	JPanel panSubsystemPw = new JPanel();
	JScrollPane spanWelcome = new JScrollPane();
	JTextPane txtWelcome = new JTextPane();
	BorderLayout blayInstallTop = new BorderLayout();

	boolean isTypicalInstall = false;
	int stepTag = -1;
	
	boolean isAgentVer35 = false;
	final int IDX_RAIDWATCH = 0;
	final int IDX_RAID_AGENT = 1;
	final int IDX_ROOT_AGENT = 3;
	final int IDX_SYSTEM_FILE = 4;
	final int IDX_UNIX_DRIVER = 5;
	final int IDX_ADDITIONAL = 6;
	final int IDX_OUTBAND_FLUSH = 2;
	/**
	 * An empty path resolves against the JVM working directory. The relative names language.sets
	 * and customize.sets below are read from that same directory.
	 */
	String CurrentWorkingDirectory = new File("").getAbsolutePath();
	
	String AdditionalProgram = new File("").getAbsolutePath()+"/ConfigCenter/";
	boolean isAdditionalProgramExist = false;
	boolean enableRemoteDebug = false;

	public Frame1(boolean enableRemoteDebug) {
		// Window events still reach processWindowEvent when no window listener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.enableRemoteDebug = enableRemoteDebug;
		// Any failure here is silently ignored, and the loads after the failing one are skipped.
		// If that happens before the assignment below, lang stays the empty object created with
		// the field.
		try {
			// The bundled English text is read as UTF-16.
			langDef.load(Frame1.class
					.getResourceAsStream("install.en.lang"), "UTF-16");
			setsDef
					.load(Frame1.class.getResourceAsStream("default.sets"));
			setsSANWatchDef.load(Frame1.class
					.getResourceAsStream("default.SANWatch.sets"));

			// From here lang and langDef are the same object, so language.sets is loaded on top of
			// the English entries rather than into a separate table.
			lang = langDef;
		} catch (Exception ee) {
		}

		try {
			if (new File("language.sets").isFile()) {
				lang.load(new FileInputStream(new File("language.sets")));
			}
		} catch (Exception e) {
			e.printStackTrace();

			lang = langDef;
		}
		// customize.sets replaces the defaults as a whole; it is not merged with them. If reading
		// it fails for any reason, including the file being absent, one of the bundled default
		// sets is used instead.
		try {
			sets.load(new FileInputStream(new File("customize.sets")));
		} catch (Exception e) {

			// Only the exact, case-sensitive value "true" selects the SANWatch defaults.
			if (setsSANWatchDef.getProperty("enableSANWatch").equals("true"))
				sets = setsSANWatchDef;
			else
				sets = setsDef;
		}

		// A failure while building the components is only printed, so the frame is still
		// constructed.
		try {

			jbInit();

		} catch (Exception e)

		{
			e.printStackTrace();
		}
	}

}
