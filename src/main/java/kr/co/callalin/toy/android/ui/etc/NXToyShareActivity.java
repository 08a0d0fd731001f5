/*
 * Presents a screen of share targets and, when one is picked, forwards the caller's subject, text
 * and "url" extras to another app, then reports which target was chosen through the activity
 * result. Each picker method either calls share with a target package or, for e-mail and SMS,
 * builds a SENDTO intent itself. share sends plain text to the package if it can handle it, hands
 * the COM_FACEBOOK_KATANA case to the NPFacebook helper, and otherwise opens the package's store
 * page. onCreate must run before any picker, because it sets up the locale manager used for the
 * labels and the facebook helper that share and onActivityResult rely on.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.util.NXActivityUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;

import unnamed.FacebookActivityResultHandler;

public class NXToyShareActivity extends NPActivity
{
    /**
     * Codes returned to the caller under the "shareAppNo" result extra; share maps a package name
     * to one of these.
     */
    public static final int SHARE_BAND = 0;
    public static final int SHARE_LINE = 1;
    public static final int SHARE_TWITTER = 2;
    public static final int SHARE_FACEBOOK = 3;
    public static final int SHARE_KAKAOSTORY = 4;
    public static final int SHARE_KAKAOTALK = 5;
    public static final int SHARE_SMS = 6;
    public static final int SHARE_EMAIL = 7;


    /**
     * Package names passed to Intent.setPackage and to the store URI; SMS and EMAIL are not
     * packages and only appear in share's name-to-code mapping.
     */
    public final static String COM_TWITTER_ANDROID = "com.twitter.android";
    public final static String COM_FACEBOOK_KATANA = "com.facebook.katana";
    public final static String COM_NHN_ANDROID_BAND = "com.nhn.android.band";
    public static final String JP_NAVER_LINE_ANDROID = "jp.naver.line.android";
    public static final String SMS = "sms";
    public static final String EMAIL = "email";
    public static final String COM_KAKAO_TALK = "com.kakao.talk";
    public static final String COM_KAKAO_STORY = "com.kakao.story";

    private NXToyLocaleManager localeManager;
    private NPAccount account;
    private NPFacebook facebook;
    /**
     * The Bundle onCreate received, kept so share can pass it to the facebook helper; it is null
     * on a fresh start.
     */
    private Bundle savedInstanceState;

    /**
     * Click handlers with the View parameter Android uses for layout onClick methods; each one
     * only picks the target package.
     */
    public void Band(View v)
    {
        share(NXToyShareActivity.COM_NHN_ANDROID_BAND);
    }

    public void FB(View v)
    {
        share(NXToyShareActivity.COM_FACEBOOK_KATANA);
    }

    public void Twitter(View v)
    {
        share(NXToyShareActivity.COM_TWITTER_ANDROID);
    }

    public void Line(View v)
    {
        share(NXToyShareActivity.JP_NAVER_LINE_ANDROID);
    }

    public void Email(View v)
    {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // A missing extra becomes the text "null", since getStringExtra returns null and string
        // concatenation prints it; with subject "Event", text "Join" and url "u" the body is
        // "[Event]\nJoin\nu".
        intent.putExtra(Intent.EXTRA_TEXT, "[" + getIntent().getStringExtra(Intent.EXTRA_SUBJECT) + "]\n" + getIntent().getStringExtra(Intent.EXTRA_TEXT) + "\n" + getIntent().getStringExtra("url"));
        startActivity(intent);
        // The result is set and the activity finished right after the mail app is started, so the
        // caller gets SHARE_EMAIL without knowing whether a mail was sent.
        Intent data = new Intent();
        data.putExtra("shareAppNo", SHARE_EMAIL);
        setResult(RESULT_OK, data);
        finish();
    }

    public void SMS(View v)
    {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", "[" + getIntent().getStringExtra(Intent.EXTRA_SUBJECT) + "]\n" + getIntent().getStringExtra(Intent.EXTRA_TEXT) + "\n" + getIntent().getStringExtra("url"));
        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // With no SMS app the method returns early, leaving no result set and the share screen
            // open.
            return;
        }
        Intent data = new Intent();
        data.putExtra("shareAppNo", SHARE_SMS);
        setResult(RESULT_OK, data);
        finish();
    }

    public void Close(View v)
    {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the facebook helper so a share it started from this activity
        // can complete; the field is set in onCreate, before any picker can run.
        facebook.onActivityResult(this, requestCode, resultCode, data, new FacebookActivityResultHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.npshare);
        account = NPAccount.getInstance(this);
        localeManager = NXToyLocaleManager.getInstance();
        textViewSetting();
        this.savedInstanceState = savedInstanceState;
        this.facebook = new NPFacebook(getApplicationContext());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-applies the labels on each resume so they follow the locale manager's current
        // strings.
        textViewSetting();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    public void share(String packageName)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Same "[subject]\ntext\nurl" body that Email and SMS build.
        intent.putExtra(Intent.EXTRA_TEXT, "[" + getIntent().getStringExtra(Intent.EXTRA_SUBJECT) + "]\n" + getIntent().getStringExtra(Intent.EXTRA_TEXT) + "\n" + getIntent().getStringExtra("url"));
        intent.setPackage(packageName);

        // Checks whether any activity inside the chosen package accepts this send intent; if none
        // does, the app is treated as not installed.
        if (NXActivityUtil.isIntentAvailable(this, intent))
        {
            if (packageName.equals(COM_FACEBOOK_KATANA))
            {
                // The facebook target does not use the plain-text intent; the helper gets subject,
                // text and url as separate values plus the saved Bundle.
                this.facebook.share(this, savedInstanceState, getIntent().getStringExtra(Intent.EXTRA_SUBJECT), getIntent().getStringExtra(Intent.EXTRA_TEXT), getIntent().getStringExtra("url"));
            }
            else
            {
                startActivity(intent);
            }
        }
        else
        {
            // App not installed: open its store page instead
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            store.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try
            {
                startActivity(store);
            }
            catch (ActivityNotFoundException e)
            {
                // No store app on this device; nothing to open.
            }
        }
        // The result is set and the activity finished on every path, including the store fallback
        // and the case where no store app exists, so the reported code names the chosen target,
        // not a completed share.
        Intent data = new Intent();
        // Starts at 0; a package that matches none of the branches below keeps 0.
        int shareType = 0;

        if (packageName.equals(COM_FACEBOOK_KATANA))
        {
            shareType = SHARE_FACEBOOK;
        }
        else if (packageName.equals(COM_NHN_ANDROID_BAND))
        {
            shareType = SHARE_BAND;
        }
        else if (packageName.equals(COM_TWITTER_ANDROID))
        {
            shareType = SHARE_TWITTER;
        }
        else if (packageName.equals(JP_NAVER_LINE_ANDROID))
        {
            shareType = SHARE_LINE;
        }
        else if (packageName.equals(SMS))
        {
            shareType = SHARE_SMS;
        }
        else if (packageName.equals(EMAIL))
        {
            shareType = SHARE_EMAIL;
        }

        data.putExtra("shareAppNo", shareType);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Looks up the seven labels and fills them from localeManager, so it must run after
     * setContentView and after localeManager is assigned.
     */
    public void textViewSetting()
    {
        TextView title = (TextView) findViewById(R.id.npshare_title);
        TextView line = (TextView) findViewById(R.id.npshare_line);
        TextView band = (TextView) findViewById(R.id.npshare_band);
        TextView facebook = (TextView) findViewById(R.id.npshare_facebook);
        TextView sms = (TextView) findViewById(R.id.npshare_sms);
        TextView twitter = (TextView) findViewById(R.id.npshare_twitter);
        TextView email = (TextView) findViewById(R.id.npshare_email);

        title.setText(localeManager.getString(R.string.npshare_text));
        line.setText(localeManager.getString(R.string.npshare_line));
        band.setText(localeManager.getString(R.string.npshare_band));
        facebook.setText(localeManager.getString(R.string.npshare_facebook));
        sms.setText(localeManager.getString(R.string.npshare_sms));
        twitter.setText(localeManager.getString(R.string.npshare_twitter));
        email.setText(localeManager.getString(R.string.npshare_email));
    }
}
