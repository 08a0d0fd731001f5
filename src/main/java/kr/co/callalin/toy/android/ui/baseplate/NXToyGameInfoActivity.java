/*
 * Shows a game's rating panel from the JSON intent extra "gameInfo". onCreate parses it once, sets
 * the title and picks colours and a label by the numeric rating through setGrbRating. It then adds
 * one icon per rating field, always with the 72 drawables and dip-based sizes. No state is saved,
 * and an empty extra leaves the layout unfilled.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.util.NXGraphicUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.api.result.NXToyGameInfoResult;

public class NXToyGameInfoActivity extends NPActivity {
	
    private NXToyLocaleManager localeManager;
    /**
     * Set only in onCreate, and setGrbRating reads its title, company and company number.
     */
    private NXToyGameInfoResult.ResultSet gameInfo;

    public void onCloseBtnClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.game_info);
        localeManager = NXToyLocaleManager.getInstance();
        
        // The extra must be non-null, since equals is called on it.
        String gameInfoJson = getIntent().getStringExtra("gameInfo");

        if (!gameInfoJson.equals("")) {
            gameInfo = new Gson().fromJson(gameInfoJson, NXToyGameInfoResult.ResultSet.class);

            String title = gameInfo.title;
            ((TextView)findViewById(R.id.title)).setText(title);
            ((RelativeLayout)findViewById(R.id.backBtn)).setVisibility(View.GONE);

            LinearLayout gameGrbInfo = (LinearLayout)this.findViewById(R.id.gameGrbInfo);
            ImageView img = (ImageView)this.findViewById(R.id.imgAgeRating);

            // Maps the same rating values as the customer service screen. It always uses the 72
            // icon regardless of screen size, and other values leave the layout's defaults.
            if (gameInfo.grbRating == 0) {
                setGrbRating("#005500", "#003c00", localeManager.getString(R.string.npres_grbrating_all), "#ffffff", "#80aa80");
                img.setImageResource(R.drawable.icon_all_72);
            }
            else if (gameInfo.grbRating == 12) {
                setGrbRating("#000077", "#000056", localeManager.getString(R.string.npres_grbrating_12), "#ffffff", "#8080bb");
                img.setImageResource(R.drawable.icon_12_72);
            }
            else if (gameInfo.grbRating == 15) {
                setGrbRating("#ffcc00", "#cca300", localeManager.getString(R.string.npres_grbrating_15), "#000000", "#7f6600");
                img. setImageResource(R.drawable.icon_15_72);
            }
            else if (gameInfo.grbRating == 18) {
                setGrbRating("#440000", "#360000", localeManager.getString(R.string.npres_grbrating_18), "#ffffff", "#a28080");
                img. setImageResource(R.drawable.icon_18_72);
            }
            else if (gameInfo.grbRating == 99) {
                setGrbRating("#005500", "#003c00", localeManager.getString(R.string.npres_grbrating_test), "#ffffff", "#80aa80");
                img. setImageResource(R.drawable.icon_test_72);
            }
            
            // Every icon but the last gets a 5 dip right margin. With three fields, icons 0 and 1
            // get 5 dip and icon 2 gets 0, so no trailing gap is left.
            int fieldIconSize = gameInfo.grbField.size();
            for (int i = 0; i < fieldIconSize; i++) {
                ImageView grbItemImg = new ImageView(this);
                int padding = 5;
                
                if (i == fieldIconSize-1)
                	padding = 0;
                	
                // Each icon frame is 50 by 58 dip, converted to pixels for this activity's
                // display.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(NXGraphicUtil.dipToPix(this, 50), NXGraphicUtil.dipToPix(this, 58));
                params.setMargins(0, 0, NXGraphicUtil.dipToPix(this, padding), 0);
                grbItemImg.setLayoutParams(params);

                // Matching uses localized strings, so a field text that matches none of them still
                // adds a blank ImageView with its margin.
                if (gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_sexuality))) {
                    grbItemImg.setImageResource(R.drawable.icon_sexuality_72);
                }
                else if (gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_violence))) {
                    grbItemImg.setImageResource(R.drawable.icon_violence_72);
                }
                else if (gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_drug))) {
                    grbItemImg.setImageResource(R.drawable.icon_drug_72);
                }
                else if (gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_horror))) {
                    grbItemImg.setImageResource(R.drawable.icon_horror_72);
                }
                else if (gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_crime))) {
                    grbItemImg.setImageResource(R.drawable.icon_crime_72);
                }
                else if (gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_language))) {
                	grbItemImg.setImageResource(R.drawable.icon_language_72);
                }
                else if (gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_gambling))) {                	 
                	grbItemImg.setImageResource(R.drawable.icon_gambling_72);
                }

                gameGrbInfo.addView(grbItemImg);
            }
        }
    }

    /**
     * Same recolouring as in the customer service screen, but there is no phone number line, and
     * the texts come from gameInfo.
     */
    public void setGrbRating(String bgColor, String lineColor, String rating, String textColor, String menuTextColor) {
    	TextView tv_ageRating = (TextView) findViewById(R.id.ageRating);
        LinearLayout customerservice_table = (LinearLayout)findViewById(R.id.customerservice_table);

        int[] grbLines = {R.id.grbLine1, R.id.grbLine2, R.id.grbLine3, R.id.grbLine4, R.id.grbLine5, R.id.grbLine6, R.id.grbLine7, R.id.grbLine8, R.id.grbLine9};

        for (int i=0; i < grbLines.length; i++) {
            View line = findViewById(grbLines[i]);
            line.setBackgroundColor(Color.parseColor(lineColor));
        }

        customerservice_table.setBackgroundColor(Color.parseColor(bgColor));
        tv_ageRating.setText(rating);
        tv_ageRating.setTextColor(Color.parseColor(textColor));

        TextView tv_title = (TextView) findViewById(R.id.serviceTitle);
        tv_title.setText(gameInfo.title);
        tv_title.setTextColor(Color.parseColor(textColor));

        TextView tv_company = (TextView) findViewById(R.id.companyName);
        tv_company.setText(gameInfo.company);
        tv_company.setTextColor(Color.parseColor(textColor));

        TextView tv_companyNo = (TextView) findViewById(R.id.companyNo);
        tv_companyNo.setText(gameInfo.companyNo);
        tv_companyNo.setTextColor(Color.parseColor(textColor));

        ((TextView)findViewById(R.id.serviceTitleMenu)).setTextColor(Color.parseColor(menuTextColor));
        ((TextView)findViewById(R.id.companyNameMenu)).setTextColor(Color.parseColor(menuTextColor));
        ((TextView)findViewById(R.id.ageRatingMenu)).setTextColor(Color.parseColor(menuTextColor));
        ((TextView)findViewById(R.id.companyNoMenu)).setTextColor(Color.parseColor(menuTextColor));
    }
}
