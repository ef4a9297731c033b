// Stand-in for the controller's data manager (part of the Device stand-in): type 11 lists the
// subsystem's disks.
package autoraidclass;

import java.util.ArrayList;

import autoraidclass.data.Disk;

public class DataManager
{
	ArrayList disks = new ArrayList();

	DataManager()
	{
		disks.add(new Disk(1L << 30));
	}

	public ArrayList getEIObjects(int type)
	{
		return type == 11 ? disks : new ArrayList();
	}
}
