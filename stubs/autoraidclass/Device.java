// Stand-in for the storage subsystem's controller connection (a device, not rebuilt here). It
// contacts nothing: it answers for a subsystem that holds one disk without reserved space.
package autoraidclass;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Device
{
	/** The firmware agent version that a new stand-in device reports. */
	public static String defaultAgentVer = "3.6";

	public String agentVer = defaultAgentVer;
	public DataManager dataManager = new DataManager();

	public Device(Object owner, String ip, int port, byte timeout, boolean retry) throws UnknownHostException
	{
		InetAddress.getByName(ip);
	}

	public void forceLock(String password, int mode) throws Exception
	{
	}

	public void initControllerPagesData() throws Exception
	{
	}

	public void initAllChannels() throws Exception
	{
	}

	public void initAllDisks() throws Exception
	{
	}

	public void close() throws Exception
	{
	}
}
