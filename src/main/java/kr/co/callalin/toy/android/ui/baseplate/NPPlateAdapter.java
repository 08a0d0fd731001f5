/*
 * Turns a list of title strings into tappable text buttons inside a dialog whose plate layout is
 * already set. showItem fills one column in portrait, or alternates between a left and a right
 * column otherwise. Each button carries its list index as its view tag and shares one click
 * listener built with this adapter. The callback registered through setOnItemClickListener can be
 * read from outside through the static getItemClickListener.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import java.util.ArrayList;

import kr.co.callalin.mdev.android.util.NXDeviceUtil;
import kr.co.callalin.mdev.android.util.NXGraphicUtil;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;

import unnamed.PlateItemClickListener;

public class NPPlateAdapter {
	private Activity activity;
	private Dialog dialog;
	private ArrayList<String> items;
    /**
     * Assigned only by the landscape branch of showItem; it stays null after a portrait call.
     */
    private LinearLayout contentLayout;
    
    private NXClickListener clickListener = new PlateItemClickListener(this);
    
    private NPPlateAdapter.ItemClickListener itemClickListener;

    public static NPPlateAdapter.ItemClickListener getItemClickListener(NPPlateAdapter adapter){
    	return adapter.itemClickListener;
    }
    
    public void setOnItemClickListener(NPPlateAdapter.ItemClickListener listener){
    	itemClickListener = listener;
    }
	
	public NPPlateAdapter(Activity activity, final Dialog dialog, ArrayList<String> items){
		this.activity = activity;
		this.dialog = dialog;
		this.items = items;
	}

	public void setBackground(int color){
		View mainContainer = dialog.findViewById(R.id.plate_terms);
		mainContainer.setBackgroundColor(color);
	}
	
	public void showItem(int orientation){
		LinearLayout leftItemContainer = null, rightItemContainer= null;
		int itemSize = items.size();
		
		if(orientation == Configuration.ORIENTATION_PORTRAIT){			
			leftItemContainer = (LinearLayout) dialog.findViewById(R.id.plate_item);
			
			for (int i = 0; i < itemSize; i++) {
				addItemView(leftItemContainer, NXGraphicUtil.dipToPix(activity, 283), items.get(i), i, true);
			}
		}
		else{
			leftItemContainer = (LinearLayout) dialog.findViewById(R.id.plate_item_left);
			rightItemContainer = (LinearLayout) dialog.findViewById(R.id.plate_item_right);
			contentLayout = (LinearLayout) dialog.findViewById(R.id.contentLayout);
			
			for (int i = 0; i < itemSize; i++) {
				// Even indexes go left and odd ones go right, so five items give three buttons on
				// the left (0, 2, 4) and two on the right (1, 3).
				LinearLayout container = (i % 2) == 0 ? leftItemContainer : rightItemContainer;
				addItemView(container, (int) activity.getResources().getDimension(R.dimen.plate_item_width), items.get(i), i, false);
			}			
		}
	
		// The column is centred only when all rows fit. Each row costs 72 dp (52 dp height plus 20
		// dp bottom margin), added to fixed 45 dp and 20 dp terms. This test reads the activity's
		// current orientation, not the orientation argument.
		int screenHeight = NXDeviceUtil.getScreenHeight(activity.getWindowManager());
		if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			if(screenHeight > NXGraphicUtil.dipToPix(activity, 45) + NXGraphicUtil.dipToPix(activity, 20) + (NXGraphicUtil.dipToPix(activity, 72) * itemSize)){
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(NXGraphicUtil.dipToPix(activity, 283), LayoutParams.MATCH_PARENT, Gravity.CENTER);				
				leftItemContainer.setLayoutParams(params);
			}
		}
		else{
			// The row count is itemSize / 2 rounded half up, so 5 items count as 3 rows and the
			// screen must exceed 45 + 20 + 3 * 72 = 281 dp.
			if(screenHeight > NXGraphicUtil.dipToPix(activity, 45) + NXGraphicUtil.dipToPix(activity, 20) + (NXGraphicUtil.dipToPix(activity, 72) * Math.round((float) itemSize / 2))){
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);				
				contentLayout.setLayoutParams(params);
			}
		}
	}

	private void addItemView(LinearLayout container, int width, String title, int position, boolean isPortrait){
		TextView itemView = new TextView(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width,
				NXGraphicUtil.dipToPix(activity, 52));
		
		// Every item gets a 20 dp bottom margin. Only the first row also gets 20 dp on top, which
		// in two columns means positions 0 and 1.
		if(isPortrait){
			if(position == 0){
				params.setMargins(0, NXGraphicUtil.dipToPix(activity, 20), 0, NXGraphicUtil.dipToPix(activity, 20));
			} else{
				params.setMargins(0, 0, 0, NXGraphicUtil.dipToPix(activity, 20));
			}
		}
		else{
			if(position == 0 || position == 1){
				params.setMargins(0, NXGraphicUtil.dipToPix(activity, 20), 0, NXGraphicUtil.dipToPix(activity, 20));
			} else{
				params.setMargins(0, 0, 0, NXGraphicUtil.dipToPix(activity, 20));
			}
		}

		params.gravity = Gravity.CENTER;

		itemView.setBackgroundResource(R.drawable.btn_dashboard_n);
		itemView.setOnClickListener(clickListener);
		// The tag is the index into items, which lets a tap on the shared listener be mapped back
		// to a position.
		itemView.setTag(position);

		itemView.setGravity(Gravity.CENTER);
		itemView.setText(title);
		itemView.setTextColor(Color.parseColor("#A6A6A6"));
		itemView.setTextSize(18);
		
		container.addView(itemView, params);
	}

    public interface ItemClickListener{
    	public void onItemClick(int position);
    }
}
