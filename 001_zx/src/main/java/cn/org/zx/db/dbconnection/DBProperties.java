/*
 * Loads DBConfig.properties from the classpath root once, when the class initializes. Static
 * getters expose its keys: database type, file paths, URL, FTP settings and admin credentials.
 */
package cn.org.zx.db.dbconnection;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class DBProperties {
	private static Properties properties;

	/**
	 * Eager singleton: creating it runs the constructor, which fills the static properties field
	 * before any getter can run.
	 */
	private final static DBProperties dbproperties = new DBProperties();

	private DBProperties() {
		properties = new Properties();
		// The leading slash resolves the name from the classpath root rather than this class's
		// package. getProperty returns null for any key the file lacks.
		try (InputStream is = getClass().getResourceAsStream("/DBConfig.properties")) {
			properties.load(is);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public static String getDBType() {
		return dbproperties.properties.getProperty("dbtype");
	}

	public static String getPathFile() {
		return dbproperties.properties.getProperty("pathfile");
	}

	public static String getHtmlFilePath() {
		return dbproperties.properties.getProperty("htmlfilepath");
	}

	public static String getWebHtmlFilePath() {
		return dbproperties.properties.getProperty("webhtmlfilepath");
	}

	public static String getURL() {
		return dbproperties.properties.getProperty("url");
	}

	public static String getFtpHome() {
		return dbproperties.properties.getProperty("ftphome");
	}

	public static String getFtpPort() {
		return dbproperties.properties.getProperty("ftpport");
	}

	public static String getFtpUser() {
		return dbproperties.properties.getProperty("ftpuser");
	}

	public static String getFtpPassword() {
		return dbproperties.properties.getProperty("ftppassword");
	}

	public static String getAdminAccount() {
		return dbproperties.properties.getProperty("adminaccount");
	}

	public static String getAdminPassword() {
		return dbproperties.properties.getProperty("adminpassword");
	}
}
