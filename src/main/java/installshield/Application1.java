/*
 * Starts the installer. main sets the Swing look and feel and default fonts, reads the
 * command-line switches into static flags, then builds an Application1. The constructor either
 * opens and centres a Frame1 window or, in agent-only mode, runs an InstallOBFAgent install. The
 * static fields must be set before construction, because the constructor reads them.
 */
package installshield;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.UIManager;

public class Application1
{
    /**
     * When true the frame is packed to its preferred size before centring; otherwise it keeps the
     * size Frame1 gave it.
     */
    boolean  packFrame = false;
	/**
	 * Set by "-r" and handed to the Frame1 constructor.
	 */
	static boolean enableRemoteDebug = false;
	static boolean enableCLinstallAgentOnly = false;           // set from the command line args

	/**
	 * Path given after "-o"; it stays empty if omitted and is passed unchanged to InstallOBFAgent.
	 */
	static String destPathFromArg = "";
	/**Construct the application*/
	public Application1()
	{
		if( enableCLinstallAgentOnly == false )
		{
			System.out.println( System.getProperty("java.version") );
			System.out.println( System.getProperty("os.name") + " " +
			                    System.getProperty("os.arch") + " " +
			                    System.getProperty("os.version") );
			System.out.println( "enableRemoteDebug: " + enableRemoteDebug );
			System.out.println( "enableCLinstallAgentOnly: " + enableCLinstallAgentOnly );

			Frame1 frame = new Frame1( enableRemoteDebug );
			//Validate frames that have preset sizes
			//Pack frames that have useful preferred size info, e.g. from their layout
			if (packFrame)
			{
				frame.pack();
			}
			//Center the window
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize = frame.getSize();
			if (frameSize.height > screenSize.height)
			{
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width)
			{
				frameSize.width = screenSize.width;
			}
			frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
			frame.setVisible(true);
		}
		else
		{
			// os.name is upper-cased so the prefix test ignores case; on any other system only a
			// message is printed and nothing is installed.
			String os = System.getProperty("os.name").toUpperCase();
			if( os.startsWith("HP-UX") || os.startsWith("AIX") )
			{
				InstallOBFAgent agent = new InstallOBFAgent( destPathFromArg );
				agent.install();
			}
			else
			{
				System.out.println("This function currently does not support " + System.getProperty("os.name") );
			}
		}
	}

	/**Main method*/
	public static void main(String[] args)
	{
		try
		{
			// A failure here skips all the font settings below, since they share this try block.
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );

			int fontSize = 12;
			// The fonts go into the defaults before any component is built, so each Swing
			// component created afterwards picks them up.
			UIManager.getDefaults().put( "Button.font", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "JButton.font", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "Label.font", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "TextField.font", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "JTextField.font", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "TextArea.font", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "RadioButton.font", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "CheckBox.font", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "TabbedPane.font", new Font("dialog", Font.BOLD, fontSize) );
			UIManager.getDefaults().put( "TitledBorder.font", new Font("dialog", Font.BOLD, fontSize) );
			UIManager.getDefaults().put( "Spinner.font", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "FormattedTextField.font", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "JFormattedTextField", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "AbstractButton", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "ComboBox.font", new Font("dialog", Font.PLAIN, fontSize) );
			UIManager.getDefaults().put( "List.font", new Font("dialog", Font.PLAIN, fontSize) );
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// Only the first argument is checked, ignoring case: {"-r"} enables remote debug,
		// {"-r","x"} enables nothing, {"-o","/opt/x"} selects agent mode with destination
		// "/opt/x".
		if( args.length == 1 && args[0].equalsIgnoreCase("-r") )
		{
			enableRemoteDebug = true;
		}
		else if( args.length >= 1 && args[0].equalsIgnoreCase("-o") )
		{
			enableCLinstallAgentOnly = true;
			if( args.length >= 2 )
				destPathFromArg = args[1];
		}

		Application1 application1 = new Application1();
	}
}
