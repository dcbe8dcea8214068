/*
 * Runs SQLFilter on a method call's arguments, then proceeds with the call and returns its result
 * unchanged. Exceptions from the target propagate to the caller.
 */
package cn.org.zx.common.aop;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class AroundInterceptor implements MethodInterceptor
{
	public Object invoke(MethodInvocation invocation) throws Throwable
	{
		Object objReturn = null;//返回值
		
		SQLFilter.filte(invocation);
		
		objReturn = invocation.proceed();	//调用invocation目标，自造aop时注意把invocation的参数值以及目标数据传递进去
		
		return objReturn;
	}
}
