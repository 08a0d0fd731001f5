/*
 * Item click handler for the plate list that passes the clicked view's tag, as an Integer, to the
 * adapter's item click listener.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.baseplate.NPPlateAdapter;

public class PlateItemClickListener extends NXClickListener {
    final NPPlateAdapter adapter;

    public PlateItemClickListener(NPPlateAdapter adapter) {
        this.adapter = adapter;
    }

    protected void onSwallowClick(View v) {
        // With no listener set the click is dropped; otherwise the view's tag must be an Integer
        // for the cast.
        if(NPPlateAdapter.getItemClickListener(this.adapter) != null) {
            NPPlateAdapter.getItemClickListener(this.adapter).onItemClick((Integer)v.getTag());
        }

    }
}
