/*
 * Keywords that SQLFilter strips; each name is used as a regex pattern.
 */
package cn.org.zx.common.aop;

enum SQLKeyWord
{
	delete, truncate, drop, alter, update, insert;//过滤关键字
}
