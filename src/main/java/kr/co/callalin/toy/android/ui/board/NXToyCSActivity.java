/*
 * Customer-support web page that requests read-external-storage permission and loads an
 * authenticated URL built from the session. Three private builders produce JSON strings: device
 * and game metadata, locale, and an email header. Static getters that take the activity instance
 * expose these builders to other classes. Each builder catches its own errors and returns whatever
 * JSON it had assembled so far.
 */
package kr.co.callalin.toy.android.ui.board;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebViewClient;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NXToyCSWebViewClient;
import unnamed.NXToyPermissionCallback;

public class NXToyCSActivity extends NXToyWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs after super.onCreate, so the inherited setup is complete before the permission
		// request starts.
		requestStoragePermission();
	}

	private String loadCurrentUrl(){
        final Intent intent = getIntent();
        String gameMetaInfo = intent.getStringExtra("meta");

        JSONObject metaInfo = new JSONObject();

        try {
            metaInfo.put("language", npAccount.getLocale().getLocaleCode());
            metaInfo.put("country", npAccount.getCountry().getCountryCode());
            metaInfo.put("os", "Android " + Build.VERSION.RELEASE);
			metaInfo.put("device", Build.MODEL);
			metaInfo.put("sdk", "1.3.34");

            // A missing or empty "meta" extra yields an empty object. Malformed JSON throws inside
            // the try, so gameMetaInfo is omitted while the fields added before it remain.
            if (gameMetaInfo == null || gameMetaInfo.equals("")) {
                metaInfo.put("gameMetaInfo", new JSONObject());

            } else {
                JSONObject dict = new JSONObject(gameMetaInfo);
                metaInfo.put("gameMetaInfo", dict);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return metaInfo.toString();
    }

    public static String getMetaJson(NXToyCSActivity inst){
        return inst.loadCurrentUrl();
    }
	
    private String buildHeaders(){

        JSONObject dicHeaders = new JSONObject();

        try{
            // The account id is sent only for login type 4, and any other type gets an empty
            // string. If reading the session throws, the result is an empty object.
            if(npAccount.getLoginType() == 4)
                dicHeaders.put("emailAddr", sessionManager.getSession().getAccountId());
            else
                dicHeaders.put("emailAddr", "");

        }catch (Exception e){
        	e.printStackTrace();
        }

        return dicHeaders.toString();
    }

    public static String getLocaleJson(NXToyCSActivity inst){
        return inst.buildLocaleJson();
    }

    private String buildLocaleJson() {
        JSONObject metaInfo = new JSONObject();

        try {
            metaInfo.put("language", npAccount.getLocale().getLocaleCode());
            metaInfo.put("country", npAccount.getCountry().getCountryCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
         return metaInfo.toString();
    }

    public static String getEmailJson(NXToyCSActivity inst) {
        return inst.buildHeaders();
    }

    @Override
	protected void initContentView() {
		super.initContentView();
	}

	@Override
	protected int getViewType() {
		return 1;
	}

	@Override
	public String getURL() {
		// The session serial and token go into the query string, and redirect_uri sends the auth
		// page on to /cc.
		return NXToyRequestType.getPageServerURL()+ "/auth?client_id="+ commonPrefCtl.getServiceClientId()+ "&npsn=" + sessionManager.getSession().getNpsn() + "&np_token=" + sessionManager.getSession().getNptoken() + "&redirect_uri=/cc" ;
	}

	@Override
	public WebViewClient getWebViewClient() {
		return new NXToyCSWebViewClient(this);
	}
	
	private void requestStoragePermission() {
		String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
		
		int requestCode = 100002;
		NXRuntimePermissionManager manager = NXRuntimePermissionManager.getInstance();
		String[] permissions = new String[]{permission};
				
		// The request is made only when the manager reports the permission as declared in the
		// manifest; otherwise isPermission is cleared and no prompt appears. The result goes to
		// NXToyPermissionCallback, with 100002 as the request code.
		if(manager.isPermissionFromManifest(this, permission)) {
			npAccount.requestPermissions(this, permissions, requestCode, null, new NXToyPermissionCallback(this, manager));
		}else {
			isPermission = false;
		}
	}
}
