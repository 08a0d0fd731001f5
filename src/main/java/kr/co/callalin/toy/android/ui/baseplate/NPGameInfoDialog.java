/*
 * Shows a full-screen dialog describing a game's rating. newInstance stores a JSON string in the
 * arguments bundle, and onCreateDialog decodes it with Gson into gameInfo. That data fills the
 * title, an age-rating table and a row of content icons. onCreateDialog picks a colour set, label
 * and icon from the numeric rating and hands them to setGrbRating, which also reads gameInfo, so
 * it can only run after that field is set. When no data decodes, only the title and close button
 * are set up.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXGraphicUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.plate.result.NXToyGameInfoResult;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.GameInfoCloseListener;

public class NPGameInfoDialog extends NPDialogBase{
	public static final String KEY_GAME_INFO = "gameInfo";
	public static final String TAG = "NPGameInfoDialog";

	/**
	 * Decoded form of the argument string. It is null until onCreateDialog runs, and setGrbRating
	 * reads it directly.
	 */
	private NXToyGameInfoResult.ResultSet gameInfo;

	/**
	 * Nothing is parsed here. The raw JSON is stored under the same key that onCreateDialog reads
	 * back (the literal equals KEY_GAME_INFO), next to the theme from getToyDefaultTheme under the
	 * android:theme key.
	 */
	public static NPGameInfoDialog newInstance(final Activity activity, final String gameInfo) {
		NPGameInfoDialog f = new NPGameInfoDialog();

		Bundle bundle = new Bundle();
		bundle.putInt("android:theme", getToyDefaultTheme(activity));
		bundle.putString("gameInfo", gameInfo);

		f.setArguments(bundle);
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		// A null dialog from the base class ends the fragment at once rather than inflating the
		// layout.
		if(dialog == null){
			dismiss();
			return null;
		}
		
		dialog.setContentView(R.layout.game_info);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();
        final LinearLayout gameGrbInfoLayout = (LinearLayout) dialog.findViewById(R.id.gameGrbInfo);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        ImageView imgAgeRating = (ImageView) dialog.findViewById(R.id.imgAgeRating);
        RelativeLayout backBtn = (RelativeLayout) dialog.findViewById(R.id.backBtn);
        RelativeLayout closeBtn = (RelativeLayout) dialog.findViewById(R.id.closeBtn);

        // If the argument is absent or fails isNotNull, gameInfo stays null; the title check below
        // tolerates that, and the rating and field code after it is skipped.
        String strGameInfo = getArguments().getString(KEY_GAME_INFO);
        if (NXStringUtil.isNotNull(strGameInfo)) {
			gameInfo = new Gson().fromJson(strGameInfo, NXToyGameInfoResult.ResultSet.class);
		}

        // Falls back to the literal Setting when there is no data or its title fails isNotNull.
        if (gameInfo == null || !NXStringUtil.isNotNull(gameInfo.title)) {
			title.setText("Setting");
		} else {
			title.setText(gameInfo.title);
		}
		
		// This dialog has no back navigation; only the close button is wired.
		backBtn.setVisibility(View.GONE);

		// Without decoded data the rating table keeps its layout defaults and no icons are added.
		// The close listener still has to be attached on this path before returning.
		if (gameInfo == null) {
			closeBtn.setOnClickListener(new GameInfoCloseListener(this));
			return dialog;
		}

    	// Only the values 0, 12, 15, 18 and 99 are recognised. Any other rating skips
    	// setGrbRating, which leaves the table colours and value texts as the layout defines them
    	// and the rating image unchanged.
    	if(gameInfo.grbRating == 0){
    		setGrbRating(dialog, "#005500", "#003c00", localeManager.getString(R.string.npres_grbrating_all), "#ffffff", "#80aa80");
    		imgAgeRating.setImageResource(R.drawable.icon_all_72);
    	}
    	else if(gameInfo.grbRating == 12){
    		setGrbRating(dialog, "#000077", "#000056", localeManager.getString(R.string.npres_grbrating_12), "#ffffff", "#8080bb");
    		imgAgeRating.setImageResource(R.drawable.icon_12_72);
    	}
    	else if(gameInfo.grbRating == 15){
    		setGrbRating(dialog, "#ffcc00", "#cca300", localeManager.getString(R.string.npres_grbrating_15), "#000000", "#7f6600");
    		imgAgeRating.setImageResource(R.drawable.icon_15_72);
    	}
    	else if(gameInfo.grbRating == 18){
    		setGrbRating(dialog, "#440000", "#360000", localeManager.getString(R.string.npres_grbrating_18), "#ffffff", "#a28080");
    		imgAgeRating.setImageResource(R.drawable.icon_18_72);
    	}
    	else if(gameInfo.grbRating == 99){
    		setGrbRating(dialog, "#005500", "#003c00", localeManager.getString(R.string.npres_grbrating_test), "#ffffff", "#80aa80");
    		imgAgeRating.setImageResource(R.drawable.icon_test_72);
    	}
    		
    	// Adds one 50x58 dp icon per listed field, left to right. Each icon gets a 5 dp right
    	// margin except the last, so three fields get margins of 5, 5 and 0 dp.
    	int fieldLen = gameInfo.grbField.size();

    	for(int i=0; i < fieldLen; i++){
    		final ImageView image = new ImageView(activity);
	    	
	    	int marginPix = (i == (fieldLen-1) ? 0: 5);
	    	LayoutParams params = new LayoutParams(NXGraphicUtil.dipToPix(activity, 50), NXGraphicUtil.dipToPix(activity, 58));
	    	params.setMargins(0, 0, NXGraphicUtil.dipToPix(activity, marginPix), 0);
	    	image.setLayoutParams(params);
	    	
	    	// Field names are matched exactly against strings from NXToyLocaleManager, so the
	    	// server text must use the same wording and locale. An unmatched name still adds an
	    	// ImageView with no image, and that view keeps its slot in the row.
	    	if(gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_sexuality))){
	    		image.setImageResource(R.drawable.icon_sexuality_72);
			}
	    	else if(gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_violence))){
				image.setImageResource(R.drawable.icon_violence_72);
			}
			else if(gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_drug))){
				image.setImageResource(R.drawable.icon_drug_72);
			}
			else if(gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_horror))){
				image.setImageResource(R.drawable.icon_horror_72);
			}
			else if(gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_crime))){
				image.setImageResource(R.drawable.icon_crime_72);
			}
			else if(gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_language))){
				image.setImageResource(R.drawable.icon_language_72);
			}
			else if(gameInfo.grbField.get(i).equals(localeManager.getString(R.string.npres_grbfield_gambling))){
				image.setImageResource(R.drawable.icon_gambling_72);
			}
	    	
	    	gameGrbInfoLayout.addView(image);
		
    	}
    	
    	closeBtn.setOnClickListener(new GameInfoCloseListener(this));
    	
		return dialog;
	
	}
	
	/**
	 * Paints the nine divider views with bgColor2, the table with bgColor1, the value texts with
	 * textColor1 and the menu labels with textColor2, then copies title, company and companyNo
	 * from gameInfo. Each colour goes through Color.parseColor, which throws
	 * IllegalArgumentException for a string it cannot parse.
	 */
	public void setGrbRating(final Dialog dialog, String bgColor1, String bgColor2, String ageRating, String textColor1, String textColor2){
        final TextView txtAgeRating = (TextView) dialog.findViewById(R.id.ageRating);
        final LinearLayout tableLayout = (LinearLayout) dialog.findViewById(R.id.customerservice_table); 
		int[] grbLine = {R.id.grbLine1, R.id.grbLine2, R.id.grbLine3, R.id.grbLine4, R.id.grbLine5, R.id.grbLine6, R.id.grbLine7, R.id.grbLine8, R.id.grbLine9};

		for(int i=0; i < grbLine.length; i++){
			View view = dialog.findViewById(grbLine[i]);
			view.setBackgroundColor(Color.parseColor(bgColor2));
		}
		tableLayout.setBackgroundColor(Color.parseColor(bgColor1));
		txtAgeRating.setText(ageRating);
		txtAgeRating.setTextColor(Color.parseColor(textColor1));

		TextView serviceTitle = (TextView) dialog.findViewById(R.id.serviceTitle);
		serviceTitle.setText(gameInfo.title);
		serviceTitle.setTextColor(Color.parseColor(textColor1));
		
		TextView companyName = (TextView) dialog.findViewById(R.id.companyName);
		companyName.setText(gameInfo.company);
		companyName.setTextColor(Color.parseColor(textColor1));

		TextView companyNo = (TextView) dialog.findViewById(R.id.companyNo);
		companyNo.setText(gameInfo.companyNo);
		companyNo.setTextColor(Color.parseColor(textColor1));

		TextView txtServiceTitle = (TextView) dialog.findViewById(R.id.serviceTitleMenu);
		txtServiceTitle.setTextColor(Color.parseColor(textColor2));
		TextView txtCompanyName = (TextView) dialog.findViewById(R.id.companyNameMenu);
		txtCompanyName.setTextColor(Color.parseColor(textColor2));
		TextView txtAgeRatingMenu = (TextView) dialog.findViewById(R.id.ageRatingMenu);
		txtAgeRatingMenu.setTextColor(Color.parseColor(textColor2));
		TextView txtCompanyNo = (TextView) dialog.findViewById(R.id.companyNoMenu);
		txtCompanyNo.setTextColor(Color.parseColor(textColor2));
	}
}
