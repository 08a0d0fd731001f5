/*
 * Sends a GET to the configured LogoutUrl, with the experience parameter added when one is set,
 * and reports completion, failure or cancellation to the ILogout listener. The URL is resolved in
 * the constructor, so the endpoints must be ready when the object is created. Otherwise url stays
 * null and only a debug line is logged.
 */
package com.alnolin.android.sdk.legoid;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.core.CoreSettings;
import com.alnolin.android.sdk.core.LegoHTTPGetHandler;
import com.alnolin.android.sdk.core.LegoIdEndpointEntries;
import com.alnolin.android.sdk.core.interfaces.IAsyncCaller;
import com.alnolin.android.sdk.legoid.Interfaces.ILogout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Logout implements IAsyncCaller {

	private ILogout listener;
	private Context context;
	private LegoHTTPGetHandler httpHandler;
	private String url;
	
	public Logout(Context context, ILogout listener){
		this.context = context;
		String experience = CoreSettings.EXPERIENCE;
		//Getting the Endpoints used here
		if(CoreSettings.getInstance().isEndpointReady()){
			this.url = LegoIdEndpointEntries.getInstance().returnEntryFromResourcesHashMap("LogoutUrl");
			// A non-empty experience is added with '&' when LogoutUrl already has a query string,
			// and with '?' otherwise.
			if(experience.length() != 0){
				if(this.url.contains("?")){
					this.url += "&experience=" + experience;
				}
				else{
					this.url += "?experience=" + experience;
				}
			}
		}
		else{
			Log.d("LogOut", "Endpoint is not ready");
		}
		this.listener = listener;
	}
	
	public void cancelRequest(){
		// Cancelling happens only while the task is pending or running; a finished handler is left
		// alone.
		if(httpHandler!=null && (httpHandler.getStatus() ==  AsyncTask.Status.RUNNING || httpHandler.getStatus() ==  AsyncTask.Status.PENDING))
		{
			// Cancel the requests
			httpHandler.cancel(true);
		}	
	}
	
	public void executeRequest(){
		// This uses the URL worked out at construction time, so endpoint changes made later are
		// not picked up.
		httpHandler = new LegoHTTPGetHandler(this, this.context, this.url, new ArrayList<>());
        httpHandler.execute();
	}
	
	//implementation of the interface IAsyncCaller
	public void onNotifyCallerOnConnectionFailure(ConnectionErrors error, String exception){
		listener.onLEGOIdLogOutRequestFailed(error, exception);
	}

	public void onNotifyCallerOnRequestCancelled(){
		listener.onLEGOIdLogOutRequestCancelled(true);
	}

	public void onNotifyCallerOnPostExecute(byte[] bytes){
		String response_string = "";
		try {
			response_string =new String(bytes,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			response_string = null;
			e.printStackTrace();
		}
		// Completion is reported as true whenever a response arrives; the body is decoded but not
		// passed on.
		listener.onLEGOIdLogOutComplete(true);
	}
	//End: implement the interface IAsyncCaller
}
