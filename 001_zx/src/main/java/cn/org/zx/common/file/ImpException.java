/*
 * A checked exception whose message is also what toString returns. printStackTrace prints only
 * that message to standard output.
 */
package cn.org.zx.common.file;

public class ImpException extends Exception{
	private String error = null;
	
	public ImpException(String error) {
		super (error);
		this.error = error;
	}

	public String toString() {
		return error;
	}

	public void printStackTrace() {
		System.out.println(error);
	}
}
