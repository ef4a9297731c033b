package installshield;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Title:        IniFile
 * Description:  This class provides generic support for manipulating ini type files.
 */
public class IniFile {
	/**
	 * agentPath
	 */
	public static String agentPath=null;

	/**
	 * fileName
	 */
	String        fileName = null;

	/**
	 * sectionTable
	 */
	Hashtable      sectionTables = new Hashtable();

	/**
	 * EOL
	 */
	static String EOL = System.getProperty("line.separator");

	int a = 0;

	/**
	 * IniFile
	 * @param iniFileName String
	 */
  public IniFile(String iniFileName) {
    // The name is tried first as an http or file URL; anything else that is not a valid URL is
    // read as a local path through initialize().
    setFileName(iniFileName);
    java.net.URL FileURL = null;

	try{
	  FileURL = new URL(iniFileName);
	String protocol1 =FileURL.getProtocol().toUpperCase();
	// A valid URL with any other protocol leaves every table empty.
	if(protocol1.equals("HTTP") || protocol1.equals("FILE")){
	   DataInputStream dis = new DataInputStream(FileURL.openStream());
	   parseIniFile(dis);
	   dis.close();
	}
  }catch(MalformedURLException mue){
	   initialize();
  }catch(IOException ie){
      System.err.println("IniFile(constructor)-URL "+ FileURL.toString());
	  ie.printStackTrace();
    }
  }

  /**
   *
   * @param line String
   * @return Hashtable
   */
  private Hashtable getSectionTable(String line) {
    // Example: "[ Net ]" becomes section "NET"; names are upper-cased so lookups ignore case.
    String       sectionName = line.substring(1, line.length()-1).trim();
    Hashtable    sectionTable = null;

    if ((sectionName == null) || (sectionName.length() == 0)) {
      System.err.println("Empty section Name");
    }
    else {
      sectionTable = new Hashtable();
      // A repeated section header replaces the earlier table, so keys read under the first header
      // are lost.
      sectionTables.put(sectionName.toUpperCase(), sectionTable);
    }

    // Returns null for "[]", and the parser then rejects every pair until the next valid header.
    return sectionTable;
  }

  /**
   *
   * @param line String
   * @param sectionTable Hashtable
   * @return String
   */
  private String getKeywordValuePair(String line, Hashtable sectionTable) {
    String       keyword = null;
    String       value = null;
    int          pos = line.indexOf('=');

    if (pos == -1) {
      System.err.println("Bad keyword value pair. \"=\" is required");
    }
    else if (pos == 0) {
      System.err.println("Keyword is required");
    }
    else {
      // The split is at the first '=', and the spaces around it are dropped: "a = b=c" gives
      // keyword "A" and value "b=c".
      keyword = line.substring(0, pos).trim();
      value = line.substring(pos + 1, line.length()).trim();
      // When a keyword repeats, the later value wins.
      sectionTable.put(keyword.toUpperCase(), value);
    }

    return keyword;
  }

  /**
   * This method parses the ini file line by line
   * Section name is saved in the hash table sectionTable
   * Keyword value pair is saved in section table
   * @param dis DataInput
   * @throws IOException
   */
  private void parseIniFile(DataInput dis) throws IOException {
    String       line = null;
    String       trimedLineString = null;
    char         char1;

    String       keyword = null;
    String       value = null;
    String       sectionName = null;
    Hashtable    sectionTable = null;

    // DataInput.readLine turns each byte into one char, so multi-byte text is not decoded.
    line = dis.readLine();

    while (line!=null) {
      trimedLineString = line.trim();

      if ((trimedLineString == null) || (trimedLineString.length() == 0)) {
      }
      else {
        char1 = trimedLineString.charAt(0);

        if (char1 == '#') {
          // ignore the comment section
        }
        else if ((char1 == '[') && (trimedLineString.endsWith("]"))) {
          sectionTable = getSectionTable(trimedLineString);
        }
        else {
          if (sectionTable != null) {
            getKeywordValuePair(trimedLineString, sectionTable);
          }
          else {
            System.err.println("Bad Keyword Value pair. Section is required");
          }
        }
      }
      line = dis.readLine();
    }
  }

  /**
   * This routine opens the existing file and parses it with parseIniFile.
   *
   */
  public void initialize() {
    RandomAccessFile iniFile = null;

    try {
      // A missing or unreadable file is ignored silently and leaves the tables empty.
      iniFile = new RandomAccessFile(fileName, "r");
      parseIniFile(iniFile);
      iniFile.close();
    }
    catch (IOException ioe) {
      try { if (iniFile != null) iniFile.close(); } catch (IOException ce) { }
    }
  }

  /**
   * GetPrivateProfileString
   * @param sectionName String
   * @param KeywordValuePair String
   * @return String
   */
  public String GetPrivateProfileString(String sectionName, String KeywordValuePair) {
    String           value = null;

    value = GetPrivateProfileString(sectionName, KeywordValuePair, value);

    return value;
  }

  /**
   *
   * @param sectionName String
   * @param KeywordValuePair String
   * @param value String
   * @return String
   */
  public String GetPrivateProfileString(String sectionName, String KeywordValuePair, String value) {
    Hashtable        sectionTable = null;
    String           key = sectionName.toUpperCase();
    // The default is returned when either the section or the keyword is absent.
    String           returnValue = value;
    String           table_keyword = null;

    sectionTable = (Hashtable) sectionTables.get(key);

    if (sectionTable != null) {
      // The keyword is upper-cased to match the keys stored by the parser.
      table_keyword = (String) sectionTable.get(KeywordValuePair.toUpperCase());
      if (table_keyword != null) {
        returnValue = table_keyword;
      }
    }
    return returnValue;
  }

  /**
   * Removes every keyword from the section table.
   *
   * @param sectionTable Hashtable
   * @return int
   */
  private int removeAllKeyword(Hashtable sectionTable) {
    Enumeration e = sectionTable.keys();

    while (e.hasMoreElements()) {
      sectionTable.remove(e.nextElement());
    }

    return 1;
  }

  /**
   * WritePrivateProfileString
   * @param sectionName String
   * @param KeywordValuePair String
   * @param value String
   * @return int
   */
  public int WritePrivateProfileString(String sectionName, String KeywordValuePair, String value) {
    Hashtable        sectionTable = null;
    String           table_keyword = null;
    int              returnValue=0;

    // Names are stored upper-cased, as the parser stores them and the reader looks them up.
    sectionName = sectionName.toUpperCase();
    if (KeywordValuePair != null)
      KeywordValuePair = KeywordValuePair.toUpperCase();
    sectionTable = (Hashtable) sectionTables.get(sectionName);

    if (sectionTable == null) {
      // Creates no section when there is nothing to store; returns 0.
      if ((KeywordValuePair == null) || (value == null))
      return 0;
      sectionTable = new Hashtable();
      sectionTables.put(sectionName, sectionTable);
    }

    // A null keyword deletes the whole section and returns 1.
    if (KeywordValuePair == null) {
      returnValue = removeAllKeyword(sectionTable); // remove everything
      sectionTables.remove(sectionName);
    } else {
      table_keyword = (String) sectionTable.get(KeywordValuePair);

      if (table_keyword != null) {
        sectionTable.remove(KeywordValuePair);         // remove from hash
        returnValue = 1;

        // A null value on an existing keyword deletes it and still returns 1; on a missing keyword
        // it returns 0.
        if (value != null){
          sectionTable.put(KeywordValuePair, value);
          returnValue = 1;
        }
      } else {
        if (value != null){
          sectionTable.put(KeywordValuePair, value);
          returnValue = 1;
        }
      }
    }
    return returnValue;
  }

  /**
   *
   * @param Name String
   */
  public void setFileName(String Name) {
    fileName = Name;
  }

  /**
   *
   * @return String
   */
  public String getFileName() {
    return fileName;
  }

  /**
   *
   * @return String
   */
  public String toString() {
    return fileName;
  }

  /**
   *
   * @param iniFile RandomAccessFile
   */
  private void saveCache( RandomAccessFile iniFile ) {
    Hashtable        sectionTable = null;
    String           sectionName = null;
    String           keyword = null;
    String           value = null;
    Enumeration      enum1, e;

	try{
	    // Hashtable order is arbitrary, so sections and keys are not written in file order, and
	    // comment lines are not written back.
	    for(enum1 = sectionTables.keys(); enum1.hasMoreElements(); ) {
	      sectionName = (String) enum1.nextElement();
	      sectionTable= (Hashtable) sectionTables.get(sectionName);

	      iniFile.writeBytes("[" + sectionName + "]" + EOL);

	      for(e = sectionTable.keys(); e.hasMoreElements(); ) {
		keyword = (String) e.nextElement();
		value = (String) sectionTable.get(keyword);
		// writeBytes keeps only the low byte of each char.
		iniFile.writeBytes(keyword + "="+value+EOL);
	      }
	    }  
	}
	catch(IOException ioe){
	}

  }

  /**
   *
   */
  public void dump() {
    Hashtable        sectionTable = null;
    String           sectionName = null;
    String           keyword = null;
    String           value = null;
    Enumeration      enum1, e;

    for(enum1 = sectionTables.keys(); enum1.hasMoreElements(); ) {
      sectionName = (String) enum1.nextElement();
      sectionTable= (Hashtable) sectionTables.get(sectionName);

      for(e = sectionTable.keys(); e.hasMoreElements(); ) {
	keyword = (String) e.nextElement();
	value = (String) sectionTable.get(keyword);
      }
    }
  }

  /**
   * This routine write the iniFile.
   * Recreated from the dump of sectionTable.
   *
   */
  public void save() {
    RandomAccessFile iniFile = null;
    boolean          bDeleted = true;
    File	           file;
    File             parentPath;

    try {
      file = new File(fileName);
      // The old file is deleted because RandomAccessFile in "rw" mode does not truncate, so stale
      // bytes would otherwise remain after shorter content.
      if (file.exists()) {
        file.delete();
      }
      else if (file.getParent() != null) {
         parentPath=new File(file.getParent());
         // mkdirs also returns false when the directory already exists.
         if(parentPath.mkdirs()==false){
            System.err.println("IniFile::save-makedirs "+ parentPath.getAbsolutePath()+" fails" );
         }
      }
      iniFile = new RandomAccessFile(fileName, "rw");
      saveCache(iniFile);
      iniFile.close();
    }
    catch (IOException ioe) {
      System.err.println("IniFile:save-exception err");
    }
  }

  /**
   *Main program for test
   * @param args String[]
   */
  public static void main(String[] args) {

	// A drive letter parses as an unknown URL protocol, so this path is read through initialize().
	IniFile iniTemp = new IniFile("c:\\usr\\hybrid\\cfg\\agent.ini");

	iniTemp.dump();
	iniTemp.WritePrivateProfileString("SECONDARY","item1","12");

	// Removes the PRIMARY section if it is present; otherwise this returns 0 and changes nothing.
	iniTemp.WritePrivateProfileString("PRIMARY",null,null);
	iniTemp.save();

    return;
  }
}
