/*
 * Gets BeanImpl from the Spring context and calls it with a map whose value holds several SQL
 * keywords.
 */
package cn.org.zx.common.aop;

import java.util.HashMap;

public class Main
{
	public static void main(String[] args)
	{
		// The cast holds only if the returned bean is a BeanImpl or a subclass of it.
		BeanImpl x = (BeanImpl) BeanFactory.getBean(new BeanImpl());
		HashMap map = new HashMap();
		map.put("aaa", "delete,update,insert,drop seleCt UPDATE  into");
		System.out.println(x.beanDo(map));
	}
}
