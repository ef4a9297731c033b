// Stand-in for a disk of the storage subsystem (part of the Device stand-in).
package autoraidclass.data;

public class Disk
{
	long diskSize;
	long reservedSpaceSize = 0;

	public Disk(long diskSize)
	{
		this.diskSize = diskSize;
	}

	public long getDiskSize()
	{
		return diskSize;
	}

	public long getReservedSpaceSize()
	{
		return reservedSpaceSize;
	}

	public void setReservedSpace(boolean format)
	{
		reservedSpaceSize = 256L << 20;
	}
}
