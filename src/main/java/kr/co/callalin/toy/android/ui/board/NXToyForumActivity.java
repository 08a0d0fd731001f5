/*
 * Forum web page that signs in through the page server's auth endpoint and is then redirected to
 * the forum. The optional int extra "forumId" uses -1 to mean absent. initContentView stores the
 * plain forum address in forumUrl, which other classes read through the static getForumUrl.
 */
package kr.co.callalin.toy.android.ui.board;

import android.os.Bundle;
import android.webkit.WebViewClient;

import kr.co.callalin.toy.api.request.NXToyRequestType;

import unnamed.NXToyForumWebViewClient;

public class NXToyForumActivity extends NXToyWebActivity {

	public static final String KEY_FORUM_ID = "forumId";

	/**
	 * Stays empty until initContentView runs.
	 */
	private String forumUrl = "";


	public static String getForumUrl(NXToyForumActivity inst) {
		return inst.forumUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContentView() {
		super.initContentView();

		int forumId = getIntent().getIntExtra(KEY_FORUM_ID, -1);

		// For example, forumId 7 gives <server>/forum/7 here and redirect_uri=/forum/7 in getURL;
		// a missing extra gives /forum in both.
		if(forumId != -1){
			forumUrl = NXToyRequestType.getPageServerURL() + "/forum/" + forumId;
		}else{
			forumUrl = NXToyRequestType.getPageServerURL() + "/forum";
		}
	}

	@Override
	public String getURL() {
		int forumId = getIntent().getIntExtra(KEY_FORUM_ID, -1);

		StringBuilder url = new StringBuilder();
		url.append(NXToyRequestType.getPageServerURL());
		url.append("/auth?");
		url.append("client_id=");
		url.append(commonPrefCtl.getServiceClientId());
		url.append("&npsn=");
		url.append(sessionManager.getSession().getNpsn());
		url.append("&np_token=");
		url.append(sessionManager.getSession().getNptoken());
		url.append("&redirect_uri=/forum");
		if(forumId != -1){
			url.append("/");
			url.append(forumId);
		}
		return url.toString();
	}

	@Override
	protected int getViewType() {
		return 1;
	}

	@Override
	public WebViewClient getWebViewClient() {
		return new NXToyForumWebViewClient(this);
	}
}
