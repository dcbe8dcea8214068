/*
 * Checked database error whose toString returns only the message and whose printStackTrace writes
 * that message to standard output.
 */
package cn.org.zx.db.dbexception;

public class DBErrorException extends Exception {
	private String error;

	public DBErrorException(String string) {
		super(string);
		this.error = string;
	}

	public String toString() {
		return error;
	}
	public void printStackTrace()
	{
		System.out.println(error);
	}
}
