/*
 * Sample target that prints the map it receives and returns a fixed string.
 */
package cn.org.zx.common.aop;

import java.util.Map;

public class BeanImpl
{
	public String beanDo(Map map)
	{
		System.out.println("input is: " + map);
		return "bean over";
	}
}
