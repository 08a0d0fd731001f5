/*
 * Shows a customer service screen built from a JSON result that arrives as the intent extra
 * "customerService", or from saved state after recreation. onCreate parses that JSON into a
 * ResultSet and calls bindContent. bindContent fills a list with the titled service entries and
 * sets up the rating panel: colours and a label picked by the numeric rating, plus one icon per
 * rating field. onConfigurationChanged swaps the portrait or landscape layout and binds again.
 * FAQ, Notice, Question and Term each take a control type and a URL: "sdk" opens an SDK screen or
 * request, and any other value opens the URL.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.Map;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.android.ui.board.NXToyNCSActivity;
import kr.co.callalin.toy.api.request.NXToyGetTermsRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyCustomerServiceInfoResult;
import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;
import kr.co.callalin.toy.app.NXToyRequestFactory;

import unnamed.NXToyCustomerServiceAdapter;
import unnamed.NXToyTermsListener;

/**
 * 고객센터 기능을 위한 액티비티
 */
public class NXToyCustomerServiceActivity extends NPActivity {

    /**
     * These singletons are fetched in onCreate, and bindContent and every item handler rely on
     * them being set first.
     */
    private NPAccount npAccount;
    private NXToyLocaleManager localeManager;
    private NXToySessionManager sessionManager;

    /**
     * Filled once in onCreate and not refreshed on rotation. The size tests that read it require
     * both dimensions above 480 px, so swapping width and height leaves the result unchanged.
     */
    private DisplayMetrics displayMetrics;

    private LinearLayout rootLayout;
    /**
     * After bindContent this is the same list object as serviceInfo.items, and titles runs
     * parallel to it index by index.
     */
    private ArrayList<NXToyCustomerServiceItemInfo> items;
    private ArrayList<String> titles;
    private ListView itemListView;
    private NXToyCustomerServiceAdapter adapter;
    private NXToyCustomerServiceInfoResult.ResultSet serviceInfo;
    /**
     * The raw params JSON is kept as a string so onSaveInstanceState can store it and Question can
     * forward it unchanged. params holds the parsed Map form.
     */
    private String paramsJson;
    private Map params;

    /**
     * The source JSON is kept so that it can be saved in the bundle and parsed again after the
     * activity is recreated.
     */
    private String customServiceJson;

    /**
     * Needs serviceInfo to be non-null and a layout to be set. It runs after every setContentView,
     * because inflating a new layout throws away the previously bound views.
     */
    private void bindContent() {
        //ListView에 아답터 설정
        this.items = (ArrayList<NXToyCustomerServiceItemInfo>) serviceInfo.items;
        this.titles = new ArrayList<String>();
        itemListView = (ListView) findViewById(R.id.customServiceItemList);

        //고객센터 리스트에서 title 값이 null이거나 값이 빈것은 리스트에서 제외시킴.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).title == null || items.get(i).title.equals("")) {
                items.remove(i);
                i--;
            } else
                titles.add(items.get(i).title);
        }

        {
            // The adapter gets titles and items with equal length and order. The landscape item
            // layout is used in both orientations.
            adapter = new NXToyCustomerServiceAdapter(this, this, R.layout.customerservice_item_landscape, titles, items);
            itemListView.setAdapter(adapter);

            //등급 정보 화면 갱신
            LinearLayout gameGrbInfo = (LinearLayout) findViewById(R.id.gameGrbInfo);
            ImageView img = (ImageView) findViewById(R.id.imgAgeRating);

            // Only the values 0, 12, 15, 18 and 99 set colours and a label; 99 uses the test label
            // string. Any other value leaves the layout's defaults, but the per-field icons below
            // are still added.
            if (serviceInfo.grbRating == 0) {
                setGrbRating("#005500", "#003c00", localeManager.getString(R.string.npres_grbrating_all), "#ffffff", "#80aa80");
                setGrbRatingItemImage(R.drawable.icon_all_72, R.drawable.icon_all_48, img);
            }
            else if (serviceInfo.grbRating == 12) {
                setGrbRating("#000077", "#000056", localeManager.getString(R.string.npres_grbrating_12), "#ffffff", "#8080bb");
                setGrbRatingItemImage(R.drawable.icon_12_72, R.drawable.icon_12_48, img);
            }
            else if (serviceInfo.grbRating == 15) {
                setGrbRating("#ffcc00", "#cca300", localeManager.getString(R.string.npres_grbrating_15), "#000000", "#7f6600");
                setGrbRatingItemImage(R.drawable.icon_15_72, R.drawable.icon_15_48, img);
            }
            else if (serviceInfo.grbRating == 18) {
                setGrbRating("#440000", "#360000", localeManager.getString(R.string.npres_grbrating_18), "#ffffff", "#a28080");
                setGrbRatingItemImage(R.drawable.icon_18_72, R.drawable.icon_18_48, img);
            }
            else if (serviceInfo.grbRating == 99) {
                setGrbRating("#005500", "#003c00", localeManager.getString(R.string.npres_grbrating_test), "#ffffff", "#80aa80");
                setGrbRatingItemImage(R.drawable.icon_test_72, R.drawable.icon_test_48, img);
            }

            //등급 각 항목 정보 화면 갱신
            for (int i = 0; i < serviceInfo.grbField.size(); i++) {
                ImageView grbItemImg = new ImageView(this);
                LinearLayout.LayoutParams params;
                int displayWidth  = displayMetrics.widthPixels;
                int displayHeight = displayMetrics.heightPixels;

                // Uses the same both-sides-above-480-px test as setGrbRatingItemImage, so icon
                // frame sizes match the large or small drawables.
                if (displayWidth > 480 && displayHeight > 480) {
                    params = new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.px_100), (int)getResources().getDimension(R.dimen.px_116));
                    params.setMargins(0, 0, (int)getResources().getDimension(R.dimen.px_10), 0);
                }
                else {
                    params = new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.px_63), (int)getResources().getDimension(R.dimen.px_73));
                    params.setMargins(0, 0, (int)getResources().getDimension(R.dimen.px_6), 0);
                }

                grbItemImg.setLayoutParams(params);

                //grbField에 따라 이미지를 변경해준다.
                if (serviceInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_sexuality))) {
                    setGrbRatingItemImage(R.drawable.icon_sexuality_72, R.drawable.icon_sexuality_48, grbItemImg);
                }
                else if (serviceInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_violence))) {
                    setGrbRatingItemImage(R.drawable.icon_violence_72, R.drawable.icon_violence_48, grbItemImg);
                }
                else if (serviceInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_drug))) {
                    setGrbRatingItemImage(R.drawable.icon_drug_72, R.drawable.icon_drug_48, grbItemImg);
                }
                else if (serviceInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_horror))) {
                    setGrbRatingItemImage(R.drawable.icon_horror_72, R.drawable.icon_horror_48, grbItemImg);
                }
                else if (serviceInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_crime))) {
                    setGrbRatingItemImage(R.drawable.icon_crime_72, R.drawable.icon_crime_48, grbItemImg);
                }
                else if (serviceInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_language))) {
                    setGrbRatingItemImage(R.drawable.icon_language_72, R.drawable.icon_language_48, grbItemImg);
                }
                else if (serviceInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_gambling))) {
                    setGrbRatingItemImage(R.drawable.icon_gambling_72, R.drawable.icon_gambling_48, grbItemImg);
                }

                gameGrbInfo.addView(grbItemImg);
            }
        }
    }

    //controlType이 sdk이면 SDK의 FAQ 화면을, 아니면 url을 외부 화면으로 연다.
    public void FAQ(String controlType, String url) {
        if (controlType.equals("sdk"))
            npAccount.showFAQ(this);
        else
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Same dispatch as FAQ: "sdk" opens the SDK notice screen, and anything else starts an
     * ACTION_VIEW intent on the URL.
     */
    public void Notice(String controlType, String url) {
        if (controlType.equals("sdk"))
            npAccount.showNotice(this);
        else
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Acts only for a control type other than "sdk"; "sdk" does nothing. URLs containing
     * "helpdesk.example" open NXToyNCSActivity with title, url and the raw paramsJson as extras.
     * Other URLs go through npAccount.showWeb.
     */
    public void Question(String controlType, String url) {
        if(!controlType.equals("sdk")) {
            if ((url.contains("helpdesk.example"))) {
                Intent intent = new Intent(this, NXToyNCSActivity.class);
                intent.putExtra("title", "1:1문의하기");
                intent.putExtra("url", url);
                intent.putExtra("params", paramsJson);
                startActivity(intent);
            } else {
                npAccount.showWeb(this, "1:1문의하기", url);
            }
        }
    }

    //controlType이 sdk이면 약관을 요청하고, 아니면 url을 외부 화면으로 연다.
    public void Term(String controlType, String url) {
        // In the "sdk" branch the url argument carries a term ID. It must parse as a decimal
        // integer, or Integer.parseInt throws NumberFormatException.
        if (controlType.equals("sdk")) {
            NXToyTermsListener listener = new NXToyTermsListener(NXToyCustomerServiceActivity.this);
            // The request uses the session held at call time and runs asynchronously. Its result
            // goes to the listener bound to this activity.
            NXToyGetTermsRequest request = (NXToyGetTermsRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetTerms, sessionManager.getSession());
            request.setTermID(Integer.parseInt(url));
            request.setListener(listener);
            request.execAsync();
        }
        else
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Returns the metrics captured in onCreate, or null if called before onCreate has run.
     */
    public static DisplayMetrics getDisplayMetrics(NXToyCustomerServiceActivity activity) {
        return activity.displayMetrics;
    }

    public void customerServiceClose(View view) {
        finish();
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles.
     * Otherwise the activity is recreated through onCreate and saved state.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        NXLog.debug("Log: onConfigurationChanged() Call");
        super.onConfigurationChanged(newConfig);
        // Inflating a new layout replaces every view, which is why bindContent runs again below.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            setContentView(R.layout.customerservice_portrait);
        else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            setContentView(R.layout.customerservice_landscape);

        NXLog.debug("Log: DataView() call");
        // Uses serviceInfo from onCreate. If the JSON was empty, serviceInfo stays null and
        // binding is skipped.
        if (serviceInfo != null)
            bindContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        npAccount = NPAccount.getInstance(this);
        localeManager = NXToyLocaleManager.getInstance();
        this.sessionManager = NXToySessionManager.getInstance(getApplicationContext());

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            setContentView(R.layout.customerservice_portrait);
        else
            setContentView(R.layout.customerservice_landscape);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        items = new ArrayList<NXToyCustomerServiceItemInfo>();
        rootLayout = (LinearLayout) findViewById(R.id.customerservice_layout);

        // Saved state wins over intent extras, so a recreated activity rebuilds from the JSON
        // saved before. The intent keys ("customerService", "params") differ from the bundle keys.
        if (savedInstanceState != null) {
            customServiceJson = savedInstanceState.getString("customerServiceJson");
            paramsJson = savedInstanceState.getString("paramsJson");
        }
        else {
            customServiceJson = getIntent().getStringExtra("customerService");
            paramsJson = getIntent().getStringExtra("params");
        }

        // An empty JSON string skips parsing and binding, leaving serviceInfo null and the layout
        // unfilled.
        if (!customServiceJson.equals("")) {
            serviceInfo = new Gson().fromJson(customServiceJson, NXToyCustomerServiceInfoResult.ResultSet.class);

            if (paramsJson != null) {
                // A parse failure is printed and ignored. params then stays null and binding still
                // runs.
                try {
                    params = new Gson().fromJson(paramsJson, Map.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            bindContent();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The root view stays hidden while paused and is shown again in onResume.
        rootLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        NXLog.debug("Log: onRestoreInstanceState() Call");

        // Runs after onCreate and reassigns the same keys that onCreate already read. serviceInfo
        // is not parsed again here.
        customServiceJson = savedInstanceState.getString("customerServiceJson");
        paramsJson = savedInstanceState.getString("paramsJson");

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        NXLog.debug("Log: onSaveInstanceState() Call");
        // These keys must match those read in onCreate and onRestoreInstanceState.
        outState.putString("customerServiceJson", customServiceJson);
        outState.putString("paramsJson", paramsJson);
        super.onSaveInstanceState(outState);
    }

    /**
     * Colours nine separator lines with lineColor and the table background with bgColor. It sets
     * the rating label and the title, company and company number texts in textColor, and four menu
     * labels in menuTextColor. It reads serviceInfo, so that must be set. Color.parseColor throws
     * IllegalArgumentException on an unparsable colour string.
     */
    public void setGrbRating(String bgColor, String lineColor, String rating, String textColor, String menuTextColor) {
        TextView tv_ageRating = (TextView) findViewById(R.id.ageRating);
        LinearLayout customerservice_table = (LinearLayout) findViewById(R.id.customerservice_table);

        int[] grbLines = {R.id.grbLine1, R.id.grbLine2, R.id.grbLine3, R.id.grbLine4, R.id.grbLine5, R.id.grbLine6, R.id.grbLine7, R.id.grbLine8, R.id.grbLine9};

        for (int i=0; i < grbLines.length; i++) {
            View line = findViewById(grbLines[i]);
            line.setBackgroundColor(Color.parseColor(lineColor));
        }

        customerservice_table.setBackgroundColor(Color.parseColor(bgColor));
        tv_ageRating.setText(rating);
        tv_ageRating.setTextColor(Color.parseColor(textColor));

        TextView tv_title = (TextView) findViewById(R.id.serviceTitle);
        tv_title.setText(serviceInfo.title);
        tv_title.setTextColor(Color.parseColor(textColor));

        TextView tv_company = (TextView) findViewById(R.id.companyName);
        tv_company.setText(serviceInfo.company);
        tv_company.setTextColor(Color.parseColor(textColor));

        TextView tv_companyNo = (TextView) findViewById(R.id.companyNo);
        tv_companyNo.setText(serviceInfo.companyNo);
        tv_companyNo.setTextColor(Color.parseColor(textColor));

        TextView tv_tel = (TextView) findViewById(R.id.tel);

        // A null or empty number clears the text instead of showing the label alone.
        if (serviceInfo.tel != null && !serviceInfo.tel.equals(""))
            tv_tel.setText("대표전화  " + serviceInfo.tel);
        else
            tv_tel.setText("");

        ((TextView) findViewById(R.id.serviceTitleMenu)).setTextColor(Color.parseColor(menuTextColor));
        ((TextView) findViewById(R.id.companyNameMenu)).setTextColor(Color.parseColor(menuTextColor));
        ((TextView) findViewById(R.id.ageRatingMenu)).setTextColor(Color.parseColor(menuTextColor));
        ((TextView) findViewById(R.id.companyNoMenu)).setTextColor(Color.parseColor(menuTextColor));
    }

    /**
     * Picks the large drawable only when both dimensions exceed 480 px. For example, 1080x1920
     * gets srcLarge, while 480x800 gets srcSmall because 480 is not above 480.
     */
    public void setGrbRatingItemImage(int srcLarge, int srcSmall, ImageView grbItemImg) {
        int displayWidth  = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;

        if (displayWidth > 480 && displayHeight > 480)
            grbItemImg.setImageResource(srcLarge);
        else
            grbItemImg.setImageResource(srcSmall);
    }
}
