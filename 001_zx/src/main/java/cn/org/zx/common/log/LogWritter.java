/*
 * Wraps log4j behind static methods for four named loggers: system, business, test and loginInfo.
 * The static block configures log4j from logWriter.properties on the classpath and then binds each
 * logger. Because of this, the first call to any method sets up logging before its message is
 * written. The properties file, not this code, decides which levels and appenders each logger
 * uses.
 */
package cn.org.zx.common.log;

import cn.org.zx.common.utility.FileURL;

import java.net.URL;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * 
 * @描述：日志写入类
 */
public class LogWritter
{

    //系统提示
    private static Logger systemLogger = null;

    //业务日志
    private static Logger businessLogger = null;

    //测试
    private static Logger testLogger = null;
    
    //登录信息
    private static Logger loginLogger = null;

    //配置文件名称
    private static String confFileName = "logWriter.properties";

    static
    {
        FileURL fileUrl = new FileURL();

        URL url = fileUrl.getFileURL(confFileName);
        PropertyConfigurator.configure(url);
        systemLogger = Logger.getLogger("system");
        businessLogger = Logger.getLogger("business");
        testLogger = Logger.getLogger("test");
        loginLogger = Logger.getLogger("loginInfo");
    }

    /**
     * debug级别日志输出
     * 
     * @param message String
     */
    public static void sysDebug(String message)
    {
        systemLogger.debug(message);
    }

    /**
     * info级别日志输出
     * 
     * @param message String
     */
    public static void sysInfo(String message)
    {
        systemLogger.info(message);
    }

    /**
     * error级别日志输出
     * 
     * @param message String
     */
    public static void sysError(String message)
    {
        systemLogger.error(message);
    }

    /**
     * error级别日志输出
     * 
     * @param message String
     */
    public static void sysError(String message,Throwable t)
    {
        systemLogger.error(message,t);
    }
    /**
     * @return String
     */
    public static String getSystemLevel()
    {
        // getLevel returns only a level set directly on this logger, not one it inherits, so the
        // config must give the system logger its own level.
        return systemLogger.getLevel().toString();
    }

    /**
     * @return String
     */
    public static String getBusinessLevel()
    {
        // The same rule applies here to the business logger.
        return businessLogger.getLevel().toString();
    }

    public static void bizDebug(String message)
    {
        businessLogger.debug(message);
    }

    public static void bizInfo(String message)
    {
        businessLogger.info(message);
    }

    public static void testInfo(String message)
    {
        testLogger.info(message);
    }
    
    public static void loginInfo(String message)
    {
        loginLogger.info(message);
    }

    /**
     * Writes one entry to the login logger as a quick check of the configuration.
     */
    public static void main(String[] args)
    {        
        LogWritter.loginInfo("11");
    }
}
