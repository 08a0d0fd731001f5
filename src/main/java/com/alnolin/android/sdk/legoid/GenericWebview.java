package com.alnolin.android.sdk.legoid;

import android.content.Context;
import android.content.Intent;

import com.alnolin.android.sdk.activities.LEGOSDKWebView;
import com.alnolin.android.sdk.core.LEGOSDKCom;
import com.alnolin.android.sdk.legoid.Interfaces.IGenericWebview;

public class GenericWebview {

	private Context context;
	private IGenericWebview listener;
	
	/**
	 * The GenericWebView is providing a way to show a generic webview with any url.
	 * 
	 * @param context The basic android concept of Context, Might be activity.
	 * @param listener The IGenericWebview listener interface.
	 */
	public GenericWebview(Context context, IGenericWebview listener){
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Presents a generic webview with url
	 * 
	 * @param url The url to present in the GenericWebView
	 */
	public void presentGenericWebViewWithUrl(String url){
		Intent i = new Intent(context, LEGOSDKWebView.class);
		// The url is passed as is and is not checked.
		i.putExtra("path", url);
		i.putExtra("workKey", "showGenericWebview");
		//Set the listener
		LEGOSDKCom.getInstance().setObsGenericWebview(this.listener);
		context.startActivity(i);
	}
}
