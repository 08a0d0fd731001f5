/*
 * Reads the AccountAPIBaseUrl entry from the shared endpoint entries and passes it to the listener
 * at once. It substitutes "" when the entry is absent, so the listener never receives null from
 * here.
 */
package com.alnolin.android.sdk.legoid;

import com.alnolin.android.sdk.core.LegoIdEndpointEntries;
import com.alnolin.android.sdk.legoid.Interfaces.IEndpointEntries;

public class EndpointEntries {

	IEndpointEntries listener;

	public EndpointEntries(IEndpointEntries listener){
		this.listener = listener;
	}

	public void getBasePathAccountAPI(){
		String account_base_path = LegoIdEndpointEntries.getInstance().returnEntryFromResourcesHashMap("AccountAPIBaseUrl");
		if(account_base_path != null){
			listener.onEndpointEntriesAccountAPIComplete(account_base_path);
		}
		else {
			account_base_path = "";
			listener.onEndpointEntriesAccountAPIComplete(account_base_path);
		}
	}
}
