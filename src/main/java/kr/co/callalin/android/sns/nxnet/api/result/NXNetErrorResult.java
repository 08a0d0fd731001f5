/*
 * Holds an error payload whose nested set carries a type string, an integer code and a message.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXNetErrorResult extends NXClassInfo{
	public NXNetErrorResultSet error;
	
	public class NXNetErrorResultSet extends NXClassInfo
	{
		public String type;
		public int code;
		public String message;
	}
}
