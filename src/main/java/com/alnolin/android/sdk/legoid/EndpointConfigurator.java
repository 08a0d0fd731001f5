/*
 * Fetches the identity endpoint configuration JSON from a given URL and loads it into the shared
 * LegoIdEndpointEntries singleton. It then marks the endpoints ready in CoreSettings and notifies
 * the IEndpointConfigurator listener. AppConfigurator runs it as the second stage of its setup
 * chain.
 */
package com.alnolin.android.sdk.legoid;

import android.content.Context;
import android.webkit.CookieSyncManager;

import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.core.CoreSettings;
import com.alnolin.android.sdk.core.LegoHTTPGetHandler;
import com.alnolin.android.sdk.core.LegoIdEndpointEntries;
import com.alnolin.android.sdk.core.interfaces.IAsyncCaller;
import com.alnolin.android.sdk.legoid.Interfaces.IEndpointConfigurator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EndpointConfigurator implements IAsyncCaller {

	private IEndpointConfigurator listener;
	private Context context;
	private LegoHTTPGetHandler httpHandler;
	private String url;
	
	public EndpointConfigurator(IEndpointConfigurator listener, Context context, String url) {
		this.listener = listener;
		this.context = context;
		this.url = url;
        // createInstance has to come before getInstance, as in AppConfigurator.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
	}
	
	public void executeRequest(){
		String experience = CoreSettings.EXPERIENCE;
		// The url field is changed in place, so the parameter is appended once for each call; call
		// this once per instance.
		if(experience.length() != 0){
			if(url.contains("?")){
				url += "&experience=" + experience;
			}
			else{
				url += "?experience=" + experience;
			}
		}
		httpHandler = new LegoHTTPGetHandler(this, context, url, new ArrayList<>());
		httpHandler.execute();
	}

	//Implementation of the interface IAsyncCaller
	public void onNotifyCallerOnConnectionFailure(ConnectionErrors error, String exception){
		listener.onEndpointConfiguratorRequestFailed(error, exception);
	}

	public void onNotifyCallerOnRequestCancelled(){
		listener.onEndpointConfiguratorRequestCancelled(true);
	}

	public void cancelRequest(){
		if(httpHandler != null)
		{
			httpHandler.cancel(true);
		}
	}

	public void onNotifyCallerOnPostExecute(byte[] bytes){
		String json_string = "";
		try {
			json_string =new String(bytes,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			json_string = null;
			e.printStackTrace();
		}
		JSONObject json_obj = null;

		try {
			// This parse only checks that the text is valid JSON; the entries are filled from the
			// string itself further down.
			json_obj = new JSONObject(json_string);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Order matters here: the entries are filled, then the ready flag is set, then the
		// listener is told. Code run from the listener therefore sees isEndpointReady return true
		// and finds the entries.
		if(json_obj != null)
		{
			LegoIdEndpointEntries.getInstance().setupHashMapsFromJsonString(json_string);
			CoreSettings.getInstance().setEndpointIsReady();
			listener.onEndpointConfiguratorComplete();
		}
		else{
			// Text that is not a JSON object, such as "", ends up here.
			String error_str = "LegoIDEdpointConfigurator: Could not parse string " + json_string;
			listener.onEndpointConfiguratorFailed(error_str);
		}
	}
	//End: Implementation of the interface IAsyncCaller
}
