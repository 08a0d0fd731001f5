/*
 * Shows a full-screen customer service screen from a JSON result set passed in the arguments: a
 * list of service links and a game rating table with age rating, company details and
 * content-descriptor icons. onCreateDialog creates displayMetrics; setupLayoutForOrientation then
 * inflates a portrait or landscape layout, and bindServiceInfo parses the JSON and fills it in.
 * onConfigurationChanged repeats that setup, so each rotation rebuilds the whole screen from the
 * arguments. The link handlers take a type and a URL and route them to NPAccount screens, a terms
 * request, another dialog or a view intent, depending on whether the type is "sdk".
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.Map;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.request.NXToyGetTermsRequest;
import kr.co.callalin.npaccount.auth.result.NXToyCustomerServiceInfoResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyCustomerServiceItemInfo;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.board.NPNCSDialog;

import unnamed.CustomerServiceCloseListener;
import unnamed.CustomerServiceTermsResultListener;
import unnamed.CustomerServiceItemAdapter;

public class NPCustomerServiceDialog extends NPDialogBase {
    public static final String KEY_PARAMS_DATA = "params";
    public static final String KEY_CS_INFO = "csInfo";
    public static final String TAG = "NPCustomerServiceDialog";
    /**
     * Read by bindServiceInfo and setGrbRatingItemImage to choose between the larger and the
     * smaller icon and size sets; it is created in onCreateDialog before any layout is bound.
     */
    private DisplayMetrics displayMetrics;
    private NPAccount account;
    private Map paramsMap;

    /**
     * json is stored under KEY_PARAMS_DATA and json2 under KEY_CS_INFO; only the KEY_CS_INFO
     * string is parsed, by bindServiceInfo.
     */
    public static NPCustomerServiceDialog newInstance(Activity activity, String json, String json2) {
        NPCustomerServiceDialog dialog = new NPCustomerServiceDialog();
        Bundle args = new Bundle();
        args.putInt("android:theme", getToyDefaultTheme(activity));
        args.putString(KEY_PARAMS_DATA, json);
        args.putString(KEY_CS_INFO, json2);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog == null) {
            dismiss();
            return null;
        }

        // the layout setup reads displayMetrics, so it must exist first
        displayMetrics = new DisplayMetrics();

        int orientation = activity.getResources().getConfiguration().orientation;
        setupLayoutForOrientation(dialog, orientation);

        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // account is assigned after the layout is bound; the link handlers read it, so they need
        // onCreateDialog to have completed.
        account = NPAccount.getInstance();

        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Dialog dialog = getDialog();
        // Re-inflates the content view for the new orientation; the views, the list adapter and
        // the rating icons are all created again from the arguments, so nothing from the old
        // layout carries over.
        setupLayoutForOrientation(dialog, newConfig.orientation);
    }

    private void setupLayoutForOrientation(Dialog dialog, int orientation) {
        // Any orientation other than portrait, including an undefined one, gets the landscape
        // layout.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            dialog.setContentView(R.layout.customerservice_portrait);
        } else {
            dialog.setContentView(R.layout.customerservice_landscape);
        }

        //공통 코드
        TextView titleView = (TextView) dialog.findViewById(R.id.title);
        Button closebutton = (Button) dialog.findViewById(R.id.customerservice_end_btn);

        closebutton.setOnClickListener(new CustomerServiceCloseListener(this));

        //정보 넣기
        NXLog.debug("Log: DataView() call");
        // Binding has to follow setContentView because every findViewById in it looks in the
        // layout just inflated.
        bindServiceInfo(dialog);
    }

    private void bindServiceInfo(Dialog dialog) {

        Gson gson = new Gson();
        // The KEY_CS_INFO JSON is parsed again on every call, so a rotation rebinds from the same
        // arguments.
        NXToyCustomerServiceInfoResult.ResultSet resultSet = gson.fromJson(getArguments().getString(KEY_CS_INFO), NXToyCustomerServiceInfoResult.ResultSet.class);

        LinearLayout imageLayout = (LinearLayout) dialog.findViewById(R.id.gameGrbInfo);
        ImageView imgAgeRating = (ImageView) dialog.findViewById(R.id.imgAgeRating);
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();

        // csservice item link 리스트 세팅
        ArrayList<NXToyCustomerServiceItemInfo> serviceItems = (ArrayList<NXToyCustomerServiceItemInfo>) resultSet.items;
        ArrayList<String> menuList = new ArrayList<String>();
        ListView itemList = (ListView) dialog.findViewById(R.id.customServiceItemList);

        // Items whose title NXStringUtil.isNull flags are removed in place, and i is stepped back
        // so the element that shifts into slot i is checked next. Example: titles A, null, B give
        // menuList A, B and serviceItems with the same two entries, keeping both lists
        // index-aligned for the adapter.
        for (int i = 0; i < serviceItems.size(); i++) {
            if (NXStringUtil.isNull(serviceItems.get(i).title)) {
                serviceItems.remove(i);
                i--;
                continue;
            } else {
                menuList.add(serviceItems.get(i).title);
            }
        }

        // The adapter gets the landscape item layout in both orientations, along with the titles
        // and the filtered items at matching indices.
        CustomerServiceItemAdapter ca = new CustomerServiceItemAdapter(this, activity, R.layout.customerservice_item_landscape, menuList, serviceItems);
        itemList.setAdapter(ca);

        // 레이팅까지 넣기
        if (resultSet.grbRating == 0) { // 전체 이용가

            // Each known rating value picks a background colour, line colour, label, text colours
            // and icon; a value other than 0, 12, 15, 18 or 99 leaves the rating table unstyled
            // and without an icon.
            setGrbRating(dialog, resultSet, "#005500",
                    "#003c00", localeManager
                            .getString(R.string.npres_grbrating_all),
                    "#ffffff", "#80aa80");
            setGrbRatingItemImage(R.drawable.icon_all_72, R.drawable.icon_all_48,
                    imgAgeRating);

        } else if (resultSet.grbRating == 12) { // 12세 이용가

            setGrbRating(dialog, resultSet, "#000077",
                    "#000056", localeManager
                            .getString(R.string.npres_grbrating_12),
                    "#ffffff", "#8080bb");
            setGrbRatingItemImage(R.drawable.icon_12_72, R.drawable.icon_12_48,
                    imgAgeRating);

        } else if (resultSet.grbRating == 15) { // 15세 이용가

            setGrbRating(dialog, resultSet, "#ffcc00",
                    "#cca300", localeManager
                            .getString(R.string.npres_grbrating_15),
                    "#000000", "#7f6600");
            setGrbRatingItemImage(R.drawable.icon_15_72, R.drawable.icon_15_48,
                    imgAgeRating);

        } else if (resultSet.grbRating == 18) { // 18세 이용가

            setGrbRating(dialog, resultSet, "#440000",
                    "#360000", localeManager
                            .getString(R.string.npres_grbrating_18),
                    "#ffffff", "#a28080");
            setGrbRatingItemImage(R.drawable.icon_18_72, R.drawable.icon_18_48,
                    imgAgeRating);

        } else if (resultSet.grbRating == 99) {
            // 등급 미확인 게임

            setGrbRating(dialog, resultSet, "#005500",
                    "#003c00", localeManager
                            .getString(R.string.npres_grbrating_test),
                    "#ffffff", "#80aa80");
            // Uses the same colours as the all-ages case, but its own label and icon.
            setGrbRatingItemImage(R.drawable.icon_test_72, R.drawable.icon_test_48,
                    imgAgeRating);
        }

        //grbField 리스트 회전하면서 이미지 넣어주기
        for (int i = 0; i < resultSet.grbField.size(); i++) {

            // One ImageView per descriptor string, added to the gameGrbInfo row in list order.
            ImageView imgGrb = new ImageView(activity);
            LinearLayout.LayoutParams params;
            // png를 넣어 주면서 이미지의 사이즈를 조절하기 위해서는 채널에 넣어줄 사이즈를 구해오고 비율에 맞는 값을 설정해야 함
            if (displayMetrics.widthPixels > 480 && displayMetrics.heightPixels > 480) {
                // xhdpi
                params = new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.px_100), (int)getResources().getDimension(R.dimen.px_116));
                params.setMargins(0, 0, (int)getResources().getDimension(R.dimen.px_10), 0);
            } else {
                // ~ hdpi
                params = new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.px_63),(int)getResources().getDimension(R.dimen.px_73));
                params.setMargins(0, 0, (int)getResources().getDimension(R.dimen.px_6), 0);
            }
            // The size comes from the same width and height test that setGrbRatingItemImage uses,
            // so the px_100 by px_116 box holds the _72 icons and the px_63 by px_73 box holds the
            // _48 ones.
            imgGrb.setLayoutParams(params);

            // Descriptors are compared with equals against the current locale's strings; a value
            // that matches none still gets an ImageView, with no image, in the row.
            if (resultSet.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_sexuality))) {

                setGrbRatingItemImage(R.drawable.icon_sexuality_72,
                        R.drawable.icon_sexuality_48, imgGrb); // 선정성

            } else if (resultSet.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_violence))) {

                setGrbRatingItemImage(R.drawable.icon_violence_72,
                        R.drawable.icon_violence_48, imgGrb); // 폭력성

            } else if (resultSet.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_drug))) {

                setGrbRatingItemImage(R.drawable.icon_drug_72,
                        R.drawable.icon_drug_48, imgGrb); // 약물

            } else if (resultSet.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_horror))) {

                setGrbRatingItemImage(R.drawable.icon_horror_72,
                        R.drawable.icon_horror_48, imgGrb); // 공포

            } else if (resultSet.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_crime))) {

                setGrbRatingItemImage(R.drawable.icon_crime_72,
                        R.drawable.icon_crime_48, imgGrb); // 범죄

            } else if (resultSet.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_language))) {

                setGrbRatingItemImage(R.drawable.icon_language_72,
                        R.drawable.icon_language_48, imgGrb); // 언어

            } else if (resultSet.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_gambling))) {

                setGrbRatingItemImage(R.drawable.icon_gambling_72,
                        R.drawable.icon_gambling_48, imgGrb); // 사행성
            }

            imageLayout.addView(imgGrb);
        }
    }

    // grb정보 img 넣는 부분
    public void setGrbRatingItemImage(int defaultImage, int ldpi, ImageView imgGrb) {
        // Both width and height must exceed 480 for the first resource: 720 by 1280 picks
        // defaultImage, while 480 by 800 picks the ldpi one because 480 is not above 480.
        if (displayMetrics.widthPixels > 480 && displayMetrics.heightPixels > 480) {
            // xhdpi
            imgGrb.setImageResource(defaultImage);
        } else {
            // ~ hdpi
            imgGrb.setImageResource(ldpi);
        }
    }

    public void setGrbRating(Dialog dialog, NXToyCustomerServiceInfoResult.ResultSet resultSet,
                             String ratingLayBGColor, String LineColor,
                             String ageRating, String fontColor, String itemFontColor) {

        // 레이팅 계속 바뀌는 정보들에 대한 배경색, 잔여 텍스트 색상 넣어주기
        LinearLayout rating = (LinearLayout) dialog.findViewById(R.id.customerservice_table);
        // The nine separator lines of the rating table, all painted in LineColor; every colour
        // here is a #RRGGBB string, and Color.parseColor throws IllegalArgumentException on a
        // malformed one.
        int[] lineList = {R.id.grbLine1, R.id.grbLine2, R.id.grbLine3, R.id.grbLine4, R.id.grbLine5,
                R.id.grbLine6, R.id.grbLine7, R.id.grbLine8, R.id.grbLine9};

        for (int i = 0; i < lineList.length; i++)
            dialog.findViewById(lineList[i]).setBackgroundColor(Color.parseColor(LineColor));

        rating.setBackgroundColor(Color.parseColor(ratingLayBGColor));

        TextView ageRatingText = (TextView) dialog.findViewById(R.id.ageRating);
        ageRatingText.setText(ageRating);
        ageRatingText.setTextColor(Color.parseColor(fontColor));

        TextView serviceTitle = (TextView) dialog.findViewById(R.id.serviceTitle);
        serviceTitle.setText(resultSet.title);
        serviceTitle.setTextColor(Color.parseColor(fontColor));

        TextView companyName = (TextView) dialog.findViewById(R.id.companyName);
        companyName.setText(resultSet.company);
        companyName.setTextColor(Color.parseColor(fontColor));

        TextView companyNo = (TextView) dialog.findViewById(R.id.companyNo);
        companyNo.setText(resultSet.companyNo);
        companyNo.setTextColor(Color.parseColor(fontColor));

        // Without a phone number the field is cleared, so the "대표전화" label appears only next to a
        // number.
        TextView tel = (TextView) dialog.findViewById(R.id.tel);
        //resultSet.tel이 null값 일때 "대표전화" 안나오게 하는 분기처리
        if (NXStringUtil.isNotNull(resultSet.tel)) {
            tel.setText("대표전화" + "  " + resultSet.tel);
        } else {
            tel.setText("");
        }

        // csService items Text에 ItemColor 넣기
        TextView tv = (TextView) dialog.findViewById(R.id.serviceTitleMenu);
        // The caption labels of the table use itemFontColor, while the values set above use
        // fontColor.
        tv.setTextColor(Color.parseColor(itemFontColor));

        tv = (TextView) dialog.findViewById(R.id.companyNameMenu);
        tv.setTextColor(Color.parseColor(itemFontColor));

        tv = (TextView) dialog.findViewById(R.id.ageRatingMenu);
        tv.setTextColor(Color.parseColor(itemFontColor));

        tv = (TextView) dialog.findViewById(R.id.companyNoMenu);
        tv.setTextColor(Color.parseColor(itemFontColor));

    }

    /**
     * Only non-"sdk" types act here: a URL containing "support.example" opens an NPNCSDialog, and
     * any other URL goes to NPAccount.showWeb; an "sdk" type does nothing.
     */
    public void Question(String type, String url) {
        if (!type.equals("sdk")) {
            if (url.contains("support.example")) {
                NPNCSDialog.newInstance(activity, "1:1문의하기", url, null).showDialog(activity, "NPCSDialog");
            } else {
                account.showWeb(activity, "1:1문의하기", url);
            }
        }
    }

    public void Notice(String type, String url) {
        // An "sdk" type opens the account's notice screen and ignores url; any other type hands
        // url to a view intent.
        if (type.equals("sdk")) {
            account.showNotice(activity);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Same routing as Notice, with the FAQ screen for "sdk".
     */
    public void FAQ(String type, String url) {
        if (type.equals("sdk")) {
            account.showFAQ(activity);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void Term(String type, String url) {
        if (type.equals("sdk")) {
            CustomerServiceTermsResultListener termResultListener = new CustomerServiceTermsResultListener(this);
            // For "sdk", url carries a numeric terms id; Integer.parseInt throws
            // NumberFormatException if it is not a number. The result of the posted request goes
            // to CustomerServiceTermsResultListener.
            NXToyGetTermsRequest request = new NXToyGetTermsRequest(Integer.parseInt(url));
            NXToyRequestPostman.getInstance().postRequest(request, termResultListener);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    // accessors of the listeners in unnamed
    public static Activity getActivityForDialog(NPCustomerServiceDialog dialog) {
        // Each getActivityFor accessor returns the same activity field under a different name.
        return dialog.activity;
    }

    public static Activity getActivityForServiceInfo(NPCustomerServiceDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForTerms(NPCustomerServiceDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForItems(NPCustomerServiceDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForRating(NPCustomerServiceDialog dialog) {
        return dialog.activity;
    }

    public static DisplayMetrics getDisplayMetrics(NPCustomerServiceDialog dialog) {
        // Hands out the field's own DisplayMetrics object, so a change made through it alters the
        // size and icon choices made here.
        return dialog.displayMetrics;
    }
}
