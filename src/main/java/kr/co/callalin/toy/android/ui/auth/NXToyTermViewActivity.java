/*
 * Displays a terms title and body passed in through the TERM_TITLE and TERM_CONTENT intent extras,
 * with a close handler that simply finishes. A fixed description label is filled from the locale
 * manager when the screen is created, when it resumes and after a configuration change. The title
 * and body are set once, in onCreate, and are logged there.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.NXToyLocaleManager;

/**
 * 약관 내용을 보여 주기 위한 클래스
 */
public class NXToyTermViewActivity extends NPActivity {

	/**
	 * Callers must put the title and body under these keys; a missing extra yields null text.
	 */
	public static final String TERM_TITLE = "termTitle";
	public static final String TERM_CONTENT = "termContent";
	private NXToyLocaleManager localeManager;
	
	public void Close(View v) {
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		textViewSetting();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.npterms_view);
		// Must be set before textViewSetting, which reads it.
		localeManager = NXToyLocaleManager.getInstance();

		textViewSetting();

		Intent intent = getIntent();
		String title = intent.getStringExtra(TERM_TITLE);
		String content = intent.getStringExtra(TERM_CONTENT);

		NXLog.debug(title);
		NXLog.debug(content);

		TextView titleTextView = (TextView) findViewById(R.id.nptermview_title);
		TextView contentTextView = (TextView) findViewById(R.id.nptermview_content);
		titleTextView.setText(title);
		contentTextView.setText(content);
	}

	@Override
	protected void onResume() {
		super.onResume();

		textViewSetting();
	}
	
	public void textViewSetting(){
		// Only the description label is localized here; the title and body come from the intent
		// unchanged.
		TextView title = (TextView) findViewById(R.id.npterm_description);
		title.setText(localeManager.getString(R.string.nptermsview_description));
	}
}
