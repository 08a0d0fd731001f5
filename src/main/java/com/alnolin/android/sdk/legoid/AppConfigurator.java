/*
 * Fetches an app configuration over HTTP and stores it in the shared LegoAppConfiguratorEntries
 * singleton. It then starts a second request, to an EndpointConfigurator whose URL comes from that
 * configuration, and relays every outcome of both stages to one IAppConfigurator listener. Callers
 * construct it and call executeRequest; LegoHTTPGetHandler then calls back
 * onNotifyCallerOnPostExecute, which runs parseResponse and then fetchEndpointConfigurator. The
 * EndpointConfigurator reports back through this object's IEndpointConfigurator methods, so this
 * class acts as the listener for both stages.
 */
package com.alnolin.android.sdk.legoid;

import android.content.Context;
import android.webkit.CookieSyncManager;

import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.core.CoreSettings;
import com.alnolin.android.sdk.core.LegoAppConfiguratorEntries;
import com.alnolin.android.sdk.core.LegoHTTPGetHandler;
import com.alnolin.android.sdk.core.interfaces.IAsyncCaller;
import com.alnolin.android.sdk.legoid.Interfaces.IAppConfigurator;
import com.alnolin.android.sdk.legoid.Interfaces.IEndpointConfigurator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class AppConfigurator implements IAsyncCaller, IEndpointConfigurator {

	private IAppConfigurator listener;
	private Context context;
	private LegoHTTPGetHandler httpHandler;
	private String url;
	/**
	 * Written by parseResponse and read straight after it in onNotifyCallerOnPostExecute; it is
	 * false until the first response arrives.
	 */
	private boolean parsed;
	
	public AppConfigurator(IAppConfigurator listener, Context context, String url) {
		this.listener = listener;
		this.context = context;
		this.url = url;
        // createInstance has to run before getInstance, because CookieSyncManager.getInstance
        // throws when no instance was created.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
	}
	
	//implementation of the interface IAsyncCaller
	public void onNotifyCallerOnPostExecute(byte[] bytes){
		parseResponse(bytes);
		// This runs only when parsing succeeded, so a failed parse reports to the listener once.
		if(!parsed){
			return;
		}
		// The configuration is stored by this point, so the lookup for the endpoint URL below can
		// see it.
		fetchEndpointConfigurator();
	}

	public void onNotifyCallerOnConnectionFailure(ConnectionErrors error, String exception){
		String error_str = "AppConfigurator: Connection failure = " + exception;
		// Connection failures from both stages go to the same listener method; only the message
		// prefix tells them apart.
		listener.onAppConfiguratorRequestFailed(error, error_str);
	}
	
	public void onNotifyCallerOnRequestCancelled(){
		listener.onAppConfiguratorRequestCancelled(true);
	}
	//End: implement of the interface IAsyncCaller
	
	//implementation of Interface IEndpointConfigurator
	public void onEndpointConfiguratorComplete(){
		// This is the success point for the whole chain, reached only after the endpoint JSON has
		// parsed.
		listener.onApConfiguratorComplete();
	}

	public void onEndpointConfiguratorFailed(String errorText){
		String error_str = "AppConfigurator: Could not setup LegoId Endpoint configurator. Error =  " + errorText;
		listener.onAppConfiguratorFailed(error_str);
	}

	public void onEndpointConfiguratorRequestFailed(ConnectionErrors error, String exception){
		String error_str = "AppConfigurator, LegoId Endpoint error = " + exception;
		listener.onAppConfiguratorRequestFailed(error, error_str);
	}

	public void onEndpointConfiguratorRequestCancelled(Boolean isCancelled){
		listener.onAppConfiguratorRequestCancelled(isCancelled);
	}
	//End: implementation of Interface IEndpointConfigurator
	

	public void cancelRequest(){
		// Only the first-stage request is held here; the EndpointConfigurator for the second stage
		// is a local variable in fetchEndpointConfigurator, so this call does not reach it.
		if(httpHandler != null)
		{
			httpHandler.cancel(true);
		}
	}
	
	public void executeRequest(){
		// Each call creates a new handler and replaces the reference that cancelRequest uses.
		httpHandler = new LegoHTTPGetHandler(this, context, url, new ArrayList<>());
        httpHandler.execute();
	}
	
	private void parseResponse(byte[] bytes) {
		String configuration_str = "";
		try {
			// UTF-8 is a charset every Java platform must support, so in practice the catch branch
			// does not run.
			configuration_str =new String(bytes,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			configuration_str = null;
			e.printStackTrace();
		}
		// An empty body, such as zero bytes decoding to "", counts as a failed parse and is
		// reported through onAppConfiguratorFailed.
		if(configuration_str != null && !configuration_str.equalsIgnoreCase("")){
			LegoAppConfiguratorEntries.getInstance().setupAppConfigurationHashMap(configuration_str);
			parsed = true;
		}
		else{
			parsed = false;
			String error_str = "AppConfigurator: Could not parse string " + configuration_str;
			listener.onAppConfiguratorFailed(error_str);
		}	
	}

	private void fetchEndpointConfigurator() {
		HashMap<String, String> list = LegoAppConfiguratorEntries.getInstance().getLegoIdEndpoints();
		//Check that the list is not empty and that the endpoint exists
		if(null != list && list.containsKey("legoidconfiguration")){
			String end_point_configurator_url = list.get("legoidconfiguration");

			// The experience has to be stored before the request is built, because
			// EndpointConfigurator.executeRequest reads this static field to add the experience
			// query parameter.
			CoreSettings.EXPERIENCE = LegoAppConfiguratorEntries.getInstance().getExperience();

			EndpointConfigurator lego_endpoint_configuration = new EndpointConfigurator(this, context, end_point_configurator_url);
			lego_endpoint_configuration.executeRequest();
		}
		else {
			listener.onAppConfiguratorFailed("AppConfigurator: Could not find the url to LegoId Endpoint configurator");
		}
	}

}
