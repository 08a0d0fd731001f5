/*
 * A share dialog with six target buttons that sends a title, content and URL to another app.
 * newInstance stores the three values as fragment arguments. onCreateDialog copies them into
 * fields and tags each button with its position. onClick maps that position to a ShareType. SMS
 * and email get their own intents; the other targets go through shareToApp, which sends an
 * ACTION_SEND aimed at the package or else opens its store page. Every path reports the chosen
 * index to resultListener when one is set, then dismisses.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.android.util.NXActivityUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.NXToyShareResult;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.listener.NPListener;

public class NPShareDialog extends NPDialogBase implements View.OnClickListener{

    /**
     * May stay null; each share path checks it before reporting.
     */
    private NPListener resultListener;

    public static final String TAG = "NPShareDialog";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_URL = "url";

    private String url;
    private String title;
    private String content;

    public NPShareDialog() {

    }

    /**
     * Values go into the arguments bundle rather than fields, so they are still there when the
     * framework re-creates the fragment with the no-argument constructor; the theme id from
     * getToyDefaultTheme is stored alongside them.
     */
    public static NPShareDialog newInstance(Activity activity, String title, String content, String url) {
        NPShareDialog instance = new NPShareDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("android:theme", getToyDefaultTheme(activity));
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_URL, url);

        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // If the base class produced no dialog, the fragment dismisses itself and returns null
        // instead of building views.
        if(dialog == null){
            dismiss();
            return null;
        }

        dialog.setContentView(R.layout.npshare);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();

        // The share methods read these fields, so they only hold real values after this method has
        // run.
        title   = getArguments().getString(KEY_TITLE);
        content = getArguments().getString(KEY_CONTENT);
        url     = getArguments().getString(KEY_URL);

        // These three arrays run in parallel, and position i must match ShareType type i, because
        // onClick compares the button tag against getType; for example, slot 3 must be Facebook in
        // every array.
        final int[] textView = new int[]{
                R.id.npshare_band
                , R.id.npshare_line
                , R.id.npshare_twitter
                , R.id.npshare_facebook
                , R.id.npshare_sms
                , R.id.npshare_email
        };

        final int[] button = new int[] {
                R.id.npshare_band_btn
                , R.id.npshare_line_btn
                , R.id.npshare_twitter_btn
                , R.id.npshare_facebook_btn
                , R.id.npshare_sms_btn
                , R.id.npshare_email_btn
            };

        final int[] text = new int[]{
                R.string.npshare_band
                , R.string.npshare_line
                , R.string.npshare_twitter
                , R.string.npshare_facebook
                , R.string.npshare_sms
                , R.string.npshare_email
        };

        TextView tv_title = (TextView) dialog.findViewById(R.id.npshare_title);
        Button btn_close = (Button) dialog.findViewById(R.id.npshare_close_btn);

        tv_title.setText(localeManager.getString(R.string.npshare_text));

        for(int i=0;i < textView.length; i++){
            TextView tv = (TextView) dialog.findViewById(textView[i]);
            Button btn = (Button) dialog.findViewById(button[i]);
            tv.setText(text[i]);
            // The tag is a boxed Integer; onClick turns it back into a number through toString and
            // parseInt.
            btn.setTag(i);
            btn.setOnClickListener(this);
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return dialog;
    }

    @Override
    public void onClick(View v) {
        // A tag of 4 gives "4", then 4, which matches SMS.getType() and takes the SMS route.
        int index = Integer.parseInt(v.getTag().toString());

        if(index == NPShareDialog$ShareType.SMS.getType()){
            SMS(index);
            return;
        }

        if(index == NPShareDialog$ShareType.EMAIL.getType()){
            Email(index);
            return;
        }

        String packageName = null;
        if(index == NPShareDialog$ShareType.BAND.getType()){
            packageName = NPShareDialog$ShareType.BAND.getPackageName();
        }
        else if(index == NPShareDialog$ShareType.LINE.getType()){
            packageName = NPShareDialog$ShareType.LINE.getPackageName();
        }
        else if(index == NPShareDialog$ShareType.TWITTER.getType()){
            packageName = NPShareDialog$ShareType.TWITTER.getPackageName();
        }
        else if(index == NPShareDialog$ShareType.FACEBOOK.getType()){
            packageName = NPShareDialog$ShareType.FACEBOOK.getPackageName();
        }
        else{
            // Only reached for an index outside 0 to 5, which the six tags set above never
            // produce.
            packageName = "";
        }

        shareToApp(index, packageName);
    }

    public void setResultListener(NPListener listener) {
        this.resultListener = listener;
    }

    private void shareToApp(int index, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // With title "A", content "B" and url "u", the text is "[A]\nB\nu"; SMS and Email build
        // the same string.
        intent.putExtra(Intent.EXTRA_TEXT, "["+ title + "]\n" + content + "\n" + url);
        // Limits resolution to that single app, so no chooser appears.
        intent.setPackage(packageName);

        if(NXActivityUtil.isIntentAvailable(activity, intent)){
            // Facebook is not sent the intent; NPFacebook receives the dialog's saved state and
            // the three raw values instead.
            if(packageName.equals(NPShareDialog$ShareType.FACEBOOK.getPackageName())){
                NPFacebook facebook = new NPFacebook(activity);
                facebook.share(activity, getDialog().onSaveInstanceState(), title, content, url);
            }else{
                startActivity(intent);
            }
        }
        else{
            // When the intent is not available, the store listing for the package opens; a device
            // with no store app simply does nothing.
            Intent marketIntent = new Intent (Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                activity.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                // No store app on this device; nothing to open.
            }
        }

        if(resultListener != null) {
            // The index is reported after any launch attempt, even when the target app was not
            // opened.
            NXToyShareResult shareResult = new NXToyShareResult(0, "", "");
            shareResult.result.shareAppNo = index;
            resultListener.onResult(shareResult);
        }

        dismiss();
    }

    private void SMS(int index) {
        // An empty smsto: address leaves the recipient for the user to fill in; the text travels
        // in the sms_body extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", "[" + title + "]\n" + content + "\n" + url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No SMS app on this device.
        }

        if(resultListener != null) {
            NXToyShareResult shareResult = new NXToyShareResult(0, "", "");
            shareResult.result.shareAppNo = index;
            resultListener.onResult(shareResult);
        }

        dismiss();
    }

    private void Email(int index) {
        // An empty mailto: address lets the user choose the recipient; the text goes in
        // EXTRA_TEXT.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "[" + title + "]\n" + content + "\n" + url);
        startActivity(intent);

        if(resultListener != null) {
            NXToyShareResult shareResult = new NXToyShareResult(0, "", "");
            shareResult.result.shareAppNo = index;
            resultListener.onResult(shareResult);
        }

        dismiss();
    }
}
