// Stand-in for the Windows service, registry and shortcut library, so that the Windows branch
// runs: registry keys and values are kept in memory, services and shortcuts are only printed and
// reported done. Return codes are as the callers compare them: 0 for done, -1 for failure.
package InforTrend;

import java.util.HashMap;
import java.util.Map;

public class InforTrend_2
{
	static Map<String, Map<String, Object>> registry = new HashMap<String, Map<String, Object>>();

	public int createKey(String key)
	{
		if (!registry.containsKey(key))
			registry.put(key, new HashMap<String, Object>());
		return 0;
	}

	public int AddValue(String key, String name, String value)
	{
		return putValue(key, name, value);
	}

	public int AddDWORDValue(String key, String name, int value)
	{
		return putValue(key, name, Integer.valueOf(value));
	}

	int putValue(String key, String name, Object value)
	{
		Map<String, Object> values = registry.get(key);
		if (values == null)
			return -1;
		values.put(name, value);
		return 0;
	}

	public String GetValue(String key, String name)
	{
		Map<String, Object> values = registry.get(key);
		Object value = values == null ? null : values.get(name);
		return value == null ? null : value.toString();
	}

	public int DeleteKey(String key)
	{
		return registry.remove(key) == null ? -1 : 0;
	}

	public int AddSvc(String name, String display, String path)
	{
		System.out.println("service " + name + " (" + display + "): " + path);
		return 0;
	}

	public int DoStartSvc(String name)
	{
		System.out.println("start service " + name);
		return 0;
	}

	public int DoStopSvc(String name)
	{
		System.out.println("stop service " + name);
		return 0;
	}

	public int DelSvc(String name)
	{
		System.out.println("delete service " + name);
		return 0;
	}

	public int CreateLink(String target, String arguments, String workingDir, int hotkey, char hotkeyChar,
			String linkPath, String description, int showCmd, String icon)
	{
		System.out.println("link " + linkPath + " -> " + target + " " + arguments);
		return 0;
	}

	public String WindowsDirectory()
	{
		return System.getProperty("java.io.tmpdir");
	}
}
