/*
 * Saves and restores the state of chosen views inside a Dialog, looked up by resource id.
 * backupViewDataFromDialog reads each view's enabled flag and visibility, plus text for TextViews
 * and checked state for CompoundButtons, into ViewData records. restoreViewDataToDialog writes
 * those records back to the views with the same ids. Backup must therefore run first, and its list
 * is what restore takes.
 */
package kr.co.callalin.toy.android.ui.util;

import android.app.Dialog;
import android.text.SpannableString;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.callalin.core.log.NXLog;

import java.util.ArrayList;
import java.util.List;

/**
 * View UI를 저장하고 복구한다.
 */


public class NXPUIBackupUtil
{
    /**
     * Holds one saved view; text stays null and checked stays false when the view is not of the
     * matching type.
     */
    public static class ViewData
    {
        int resourceId;
        boolean enabled;
        CharSequence text;
        boolean checked;
        int visibility;
    }

    public static List<ViewData> backupViewDataFromDialog(Dialog dialog, List<Integer> resouceIds)
    {
        List<ViewData> viewDataList = new ArrayList<ViewData>();

        if(dialog != null && resouceIds != null)
        {
            // A null dialog or id list yields an empty list rather than null.
            for(Integer resourceId : resouceIds)
            {
                View view  = dialog.findViewById(resourceId);
                if(view == null)
                {
                    NXLog.debug("In getViewDataFromDialog, resouceId [" + resourceId + "]  not found");
                    continue;
                }

                ViewData viewData = new ViewData();
                viewData.resourceId = resourceId;
                viewData.enabled = view.isEnabled();
                viewData.visibility = view.getVisibility();

                if(view instanceof TextView)
                {
                    TextView textView = (TextView)view;
                    // Stores a copy of the CharSequence returned by getText, spans included.
                    CharSequence text = textView.getText();
                    viewData.text = text == null ? null : new SpannableString(text);
                }

                // A CompoundButton is also a TextView, so a check box has both its text and its
                // checked state saved.
                if(view instanceof CompoundButton)
                {
                    CompoundButton compoundButton = (CompoundButton)view;
                    viewData.checked = compoundButton.isChecked();
                }

                // Only views that were found are added, so the list can be shorter than the id
                // list.
                viewDataList.add(viewData);
            }
        }

        return viewDataList;
    }

    public static void restoreViewDataToDialog(Dialog dialog, List<ViewData> viewDataList)
    {
        if(dialog != null && viewDataList != null)
        {
            for(ViewData viewData : viewDataList)
            {
                // Records whose id is no longer found in the dialog are skipped without error.
                View view  = dialog.findViewById(viewData.resourceId);
                if(view == null)
                {
                    NXLog.debug("In restoreViewDataToDialog, resouceId [" + viewData.resourceId + "]  not found");
                    continue;
                }

                view.setEnabled(viewData.enabled);
                view.setVisibility(viewData.visibility);

                if(view instanceof TextView)
                {
                    TextView textView = (TextView)view;
                    textView.setText(viewData.text);
                }

                if(view instanceof CompoundButton)
                {
                    CompoundButton compoundButton = (CompoundButton)view;
                    compoundButton.setChecked(viewData.checked);
                }
            }
        }
    }
}
