package tool;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Properties whose table can be read in a given charset, such as the UTF-16 text table.
 */
public class UnicodeProperties extends Properties {

	public synchronized void load(InputStream in, String charset) throws IOException {
		load(new InputStreamReader(in, charset));
	}
}
