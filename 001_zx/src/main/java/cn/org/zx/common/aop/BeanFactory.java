/*
 * Loads one Spring context from aop-beans.xml on the classpath when the class is first used. It
 * then hands out beans from that context by class name.
 */
package cn.org.zx.common.aop;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class BeanFactory
{
	private static ApplicationContext ctx = null;
	private static String aopPath = "aop-beans.xml";
	
	//预先获取context
	static
	{
		if (ctx == null)
		{
			ctx = new ClassPathXmlApplicationContext(aopPath);
		}
	}
			
	public static Object getBean(Object blh)
	{
		// Only the argument's class matters here: the context must define a bean named with the
		// fully qualified class name, such as cn.org.zx.common.aop.BeanImpl.
		String className = blh.getClass().getName();
		return ctx.getBean(className);//传出的是代理完成的业务逻辑对象
	}
}
