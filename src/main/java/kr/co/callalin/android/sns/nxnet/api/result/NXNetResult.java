/*
 * Shared base of the shown result types except the error payload, holding an error code, message,
 * description and a request tag. The no-argument constructor sets success defaults of code 0 and
 * empty strings, which subclasses inherit through their empty constructors.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXNetResult extends NXClassInfo {
	public int error_code;
	public String error_message;
	public String error_description;
	
	public int requestTag;
	
	public NXNetResult()
	{
		this.error_code = 0;
		this.error_message = "";
		this.error_description = "";
	}
	
	public NXNetResult(int errorCode, String errorMessage)
	{
		this.error_code = errorCode;
		this.error_message = errorMessage;
		// The two-argument form copies the message into the description so both fields hold the
		// same text.
		this.error_description = errorMessage;
	}
	
	public NXNetResult(int errorCode, String errorMessage, String errorDescription)
	{
		this.error_code = errorCode;
		this.error_message = errorMessage;
		this.error_description = errorDescription;
	}
	
	public NXNetResult(int errorCode, String errorMessage, String errorDescription, int requestTag)
	{
		// Delegates so the three error fields are set the same way before the tag is stored; the
		// other constructors leave requestTag at 0.
		this(errorCode,errorMessage,errorDescription);
		this.requestTag = requestTag;
	}
}
