package com.callalin.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyEncryptForJoinNXKWithGPlus;
import kr.co.callalin.toy.api.request.NXToyGetSvcInfoRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.EncryptForJoinListener;
import unnamed.JoinSvcInfoListener;

public abstract class NXNXComWebActivity extends NPActivity {

	/**
	 * Extra whose value initNXAuth appends to the verification page URL as the appcrypt query
	 * value.
	 */
	public static final String EXTRA_APPCRYPT = "appcrypt";
    /**
     * Key under which the session travels as JSON; onCreate reads the same literal.
     */
    public static final String EXTRA_TOY_SESSION="toySession";
    public static String EMAIL = "email";
    public static String NICKNAME = "nickname";
    public static String BIRTHDAY = "birtyday";

    public WebView webview;
    /**
     * Starts at 0 and is read and written only through the static accessors; setAuthState returns
     * the value it stores.
     */
    private int authState = 0;
    private NXToySession toySession = null;
    /**
     * Created in onCreate; the client shows it when each page starts and dismisses it when a page
     * finishes or fails, so it must exist before any page loads.
     */
    public NXProgressDialog progressDialog;
    
    /**
     * Each subclass supplies its loading text from a string resource.
     */
    public abstract String loadingMessage();

    public static int getAuthState(NXNXComWebActivity activity) {
        return activity.authState;
    }

    public static int setAuthState(NXNXComWebActivity activity, int authState) {
        activity.authState = authState;
        return authState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        progressDialog = new NXProgressDialog(this);

        // The session is read from the extra or newly created, so toySession is never null in the
        // init methods.
        if( intent.hasExtra("toySession")){
        	toySession = NXJsonUtil.fromObject(intent.getStringExtra("toySession"), NXToySession.class);
        }else{
        	toySession = new NXToySession();
        }
    }


    /**
     * Requires webview to be assigned; the appcrypt extra is joined to the verification URL as it
     * is.
     */
    public void initNXAuth(){

        configureWebView();

        String appcrypt = getIntent().getStringExtra(EXTRA_APPCRYPT);

        String url = "https://accounts.portal.example/mobile/verify/realname.aspx?pagetype=2&appcrypt="+appcrypt;
        
        this.webview.loadUrl(url);
        
    }

    public void initNXJoin(){

    	configureWebView(); 
    	
    	// Shown before the requests go out; onPageFinished or onReceivedError in the client
    	// dismisses it.
    	progressDialog.show();
    	
     	Intent intent = getIntent();

     	String email = intent.getStringExtra(EMAIL);
     	String nickname = intent.getStringExtra(NICKNAME);

     	// Both requests share this session; the encryption request is not run here but is handed,
     	// with email and nickname, to the service-info listener.
     	NXToyEncryptForJoinNXKWithGPlus nxToyRequest = (NXToyEncryptForJoinNXKWithGPlus) NXToyRequestFactory.createRequest(NXToyRequestType.EncryptForJoinNXKWithGPlus, this.toySession);
     	NXToyGetSvcInfoRequest getSvcInfoRequest = (NXToyGetSvcInfoRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetSvcInfo, this.toySession);
     	
     	assert nxToyRequest != null;
     	nxToyRequest.setListener(new EncryptForJoinListener(this));
     	
     	assert getSvcInfoRequest != null;
     	getSvcInfoRequest.setListener(new JoinSvcInfoListener(this, nxToyRequest, email, nickname));
     	getSvcInfoRequest.execAsync();
     }

    public void initNXJoinAuth(){
    	configureWebView(); 
       	
    	Intent intent = getIntent();
    	// NXJoinWebViewClient writes both extras when it catches a popup link; postdata is sent as
    	// the body of a POST.
    	String url = intent.getStringExtra("url");
    	String postdata = intent.getStringExtra("postdata");

    	this.webview.postUrl(url, postdata.getBytes());
    }
    
    public void initSearchID(){
    	configureWebView(); 
      	
    	webview.loadUrl("https://accounts.portal.example/mobile/find/findid.aspx?pagetype=2");
    }
    
    public void initSearchPW(){
    	configureWebView();

        webview.loadUrl("https://accounts.portal.example/mobile/find/findpwd.aspx?pagetype=2");
    }

    private void configureWebView() {
       WebSettings webSettings = this.webview.getSettings();
       webSettings.setJavaScriptEnabled(true);
       this.webview.setWebViewClient(new NXJoinWebViewClient(this));
       this.webview.setWebChromeClient(new WebChromeClient());
       webSettings.setUseWideViewPort(true);
       webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * An inner class, so it reaches the outer activity's progressDialog and setResult; webActivity
     * is that same activity, passed in by configureWebView.
     */
    public class NXJoinWebViewClient extends WebViewClient {

        private String openUrlPrefix = "nxp://authpopup/?openurl=";
        private String closeUrl = "nxp://webviewclose";
        private String authSuccessPrefix = "nxp://authsuccess/?callbackfunc=";
        private String realNameSuccessUrl = "nxp://realnamesuccess";
        private NXNXComWebActivity webActivity;

        public NXJoinWebViewClient(NXNXComWebActivity webActivity){
        	this.webActivity = webActivity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

        	// Returning true tells WebView the app handled the URL; only the popup and close
        	// branches return this value.
        	boolean ret = true;
        	
        	Log.e("TTT", url);
        	if(url.startsWith(this.openUrlPrefix)){
               String openUrl = url.replace(openUrlPrefix, "");
        	   int startpos = openUrl.indexOf("?");
        	   String realUrl = openUrl.substring(0, startpos);
        	   String realUrlQuery = openUrl.substring(startpos+1).replace("protocol=webkit", "");

        	   Log.e("TTT2", realUrl);
        	   Log.e("TTT3", realUrlQuery);
        	   
        	   
        	   Intent intent = new Intent(webActivity, NXJoinUserAuthWebActivity.class);
        	   intent.putExtra("url", realUrl+"?protocol=webkit");
        	   intent.putExtra("postdata", realUrlQuery);
               // The result comes back to onActivityResult below, which handles every request code
               // the same way.
               webActivity.startActivityForResult(intent, 1111);
            } else if (url.startsWith(this.closeUrl)){
            	 // Closing reports CANCELED to whoever started this activity.
            	 NXNXComWebActivity.this.setResult(RESULT_CANCELED);
                 webActivity.finish();
            } else if (url.startsWith(this.authSuccessPrefix)) {
            	Intent intent = new Intent();
            	// Everything after the first '?' becomes retData, e.g. "callbackfunc=f&a=1"; the
            	// nested screen then finishes, and the opener's onActivityResult turns this into a
            	// script call.
            	intent.putExtra("retData", url.substring(url.indexOf('?')+1));
            	
            	NXNXComWebActivity.this.setResult(RESULT_OK, intent);
            	NXNXComWebActivity.this.finish();
            	ret = super.shouldOverrideUrlLoading(view, url);
            } else if(url.startsWith(this.realNameSuccessUrl)){
            	// Real-name success and all other URLs go to the default WebViewClient handling.
            	ret = super.shouldOverrideUrlLoading(view, url);
            } else {
            	 ret = super.shouldOverrideUrlLoading(view, url);
        	}

            return ret;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	// The guard keeps a redirect chain, which starts several pages, from showing the
        	// dialog again.
        	if(!progressDialog.isShowing()){
        		progressDialog.show();
        	}
        	

        	Log.e("SSS", url);

        	super.onPageStarted(view, url, favicon);
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {

        	if(progressDialog.isShowing()){
        		progressDialog.dismiss();
        	}
        	
        	Log.e("EEE", url);

        	super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
        	if(progressDialog.isShowing()){
        		progressDialog.dismiss();
        	}
        	
        	Log.e("ERROR", errorCode + " " +description+" "+failingUrl);
        	
        	super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * Keeps only the values of pairs that split into exactly two parts and drops the names:
     * "callbackfunc=f&a=1&b" gives [f, 1]. A value that itself holds '=' is dropped, and nothing
     * is URL-decoded.
     */
    public static ArrayList<String> parseQueryString(String qs)
    {
    	ArrayList<String> ret = new ArrayList<String>();
    	
        String[] params = qs.split("&");
        for (int i = 0; i < params.length; i++)
        {
            String[] pair = params[i].split("=");
            if(pair.length == 2) {
            	ret.add(pair[1]);
            }
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);

    	Log.e("onActivityResult", "result");
    	
    	// Only OK results are handled; their retData comes from the client's auth-success branch
    	// in the nested screen.
    	if(resultCode == RESULT_OK){
    		String results = data.getStringExtra("retData");
    		
    		Log.e("PAPA", results);
    		
    		ArrayList<String> resultList = NXNXComWebActivity.parseQueryString(results);
    		
    		// The first value names the function and the rest become quoted arguments: [f, 1, x]
    		// becomes "javascript:f('1','x');".
    		String functionName = "javascript:" +  resultList.get(0);
    		functionName += "(";
    		for(int i = 1; i < resultList.size(); i++){
    			functionName += "'";
    			// Escape so a value cannot break out of the JavaScript string literal
    			functionName += resultList.get(i).replace("\\", "\\\\").replace("'", "\\'");
    			functionName += "'";
    			if(i + 1 < resultList.size()){
    				functionName += ",";
    			}
    		}
    		functionName += ");";
    		
    		webview.loadUrl(functionName);
    	}
    }
    
    @Override
    public void onBackPressed() {
    	webview.loadUrl("javascript:MFW.Back();");
    }
}
