/*
 * Holds the response code and message given to the init and run listeners. 0 means success and 1
 * means invalid parameter; the callbacks pass native codes through unchanged.
 */
package com.callalin.ngsm;

public class NgsmResult {
	public static final int SUCCESS = 0;
	public static final int INVALID_PARAMETER = 1;
	
	private int response;
	private String message = "Success";
	
	public NgsmResult(int response) {
		this.response = response;
	}
	
	public NgsmResult(int response, String message) {
		this.response = response;
		// For SUCCESS the message argument is ignored and the default Success is kept, so
		// callbacks can always pass failure text.
		if (response != NgsmResult.SUCCESS) {
			this.message = message;
		}
	}
	
	public int getResponse() {
		return response;
	}
	
	public String getMessage() {
		return message;
	}
	
	public boolean isSuccess() {
		return response == NgsmResult.SUCCESS;
	}
}
