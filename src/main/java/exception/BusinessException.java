/*
 * Checked exception carrying a message, optionally with the underlying cause.
 */
package exception;

public class BusinessException extends Exception{

	public BusinessException(String detailMessage, Throwable e) {
		super(detailMessage, e);
	}

	public BusinessException(String detailMessage) {
		super(detailMessage);
	}
}
