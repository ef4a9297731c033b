package installshield;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A small FTP client for the subsystem's FTP server on port 21: it logs in, stores files in binary
 * mode over passive data connections, and answers every step from the server's reply codes.
 */
class Tinyftp
{
	String host;
	String user;
	String password;
	Socket control = null;
	BufferedReader reply = null;
	OutputStream command = null;
	Socket data = null;

	Tinyftp(String host, String user, String password)
	{
		this.host = host;
		this.user = user;
		this.password = password;
	}

	/**
	 * Reads the greeting, logs in and sets binary type; true when the login succeeded.
	 */
	boolean connect()
	{
		try
		{
			control = new Socket(host, 21);
			reply = new BufferedReader(new InputStreamReader(control.getInputStream(), "ISO-8859-1"));
			command = control.getOutputStream();
			if (readReply() != 220)
				return false;
			int code = send("USER " + user);
			if (code == 331)
				code = send("PASS " + password);
			if (code != 230)
				return false;
			return send("TYPE I") == 200;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Opens a passive data connection and sends STOR; true when the server accepted it.
	 */
	boolean uploadfile(String name)
	{
		try
		{
			String line = command("PASV");
			if (!line.startsWith("227"))
				return false;
			String[] f = line.substring(line.indexOf('(') + 1, line.indexOf(')')).split(",");
			data = new Socket(f[0] + "." + f[1] + "." + f[2] + "." + f[3],
					Integer.parseInt(f[4].trim()) * 256 + Integer.parseInt(f[5].trim()));
			int code = send("STOR " + name);
			if (code == 150 || code == 125)
				return true;
			closedata();
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			closedata();
			return false;
		}
	}

	Socket getdatasocksrv()
	{
		return data;
	}

	void closedata()
	{
		try
		{
			if (data != null)
				data.close();
		}
		catch (IOException e)
		{
		}
		data = null;
	}

	/**
	 * Reads the server's reply for the last transfer; true when it completed.
	 */
	boolean checkfinished()
	{
		try
		{
			int code = readReply();
			return code == 226 || code == 250;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	void close()
	{
		try
		{
			if (control != null)
			{
				send("QUIT");
				control.close();
			}
		}
		catch (IOException e)
		{
		}
		control = null;
	}

	int send(String line) throws IOException
	{
		return Integer.parseInt(command(line).substring(0, 3));
	}

	String command(String line) throws IOException
	{
		command.write((line + "\r\n").getBytes("ISO-8859-1"));
		command.flush();
		return readReplyLine();
	}

	int readReply() throws IOException
	{
		return Integer.parseInt(readReplyLine().substring(0, 3));
	}

	/**
	 * Returns the last line of a reply; a multi-line reply ends with its code and a space.
	 */
	String readReplyLine() throws IOException
	{
		String line = reply.readLine();
		if (line == null)
			throw new IOException("connection closed by " + host);
		if (line.length() > 3 && line.charAt(3) == '-')
		{
			String end = line.substring(0, 3) + " ";
			while (!line.startsWith(end))
			{
				line = reply.readLine();
				if (line == null)
					throw new IOException("connection closed by " + host);
			}
		}
		return line;
	}
}
