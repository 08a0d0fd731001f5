/*
 * Shows a permission-confirmation dialog built from an NXPRequestPermissionInfo. newInstance
 * serializes that info to JSON in the fragment arguments, onCreateDialog parses it back into the
 * permissionInfo field, and buildContentView reads that field to fill an
 * NXPPermissionConfirmFullScreenView with a title, a caution footer, the permission list and an
 * optional image. The same builder runs again on each configuration change, so the content is
 * re-inflated with the current resources. A tap on confirm reaches onConfirm through the view's
 * listener, which runs the caller's click listener and then dismisses.
 */
package kr.co.callalin.toy.android.ui.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callalin.core.log.ToyLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.Iterator;

import kr.co.callalin.mdev.android.permission.NXPPermission;
import kr.co.callalin.mdev.android.permission.NXPRequestPermissionInfo;
import kr.co.callalin.mdev.android.util.NXGraphicUtil;
import kr.co.callalin.mdev.android.util.NXResourcesUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.permission.view.NXPPermissionConfirmFullScreenView;
import kr.co.callalin.toy.android.ui.permission.view.NXPPermissionConfirmFullScreenView.NXPPermissionConfirmListener;

public class NXPPermissionDialog extends NPDialogBase implements NXPPermissionConfirmListener
{
    public static final String TAG = "NXPPermissionDialog";

    /**
     * Arguments key for the JSON form of the permission info; newInstance and onCreateDialog must
     * use the same key.
     */
    private static final String PERMISSIONS_INFO_KEY = "permissionsInfo";
    private static final String DRAWABLE_DIR = "toy/custom/res/drawable/";
    private static final String DEFAULT_IMAGE_PATH = DRAWABLE_DIR + "permission_confirm_dialog.png";

    /**
     * Held only in this field, not in the arguments, so it has to be set through
     * setOnConfirmClickListener on the instance that is shown.
     */
    private View.OnClickListener confirmClickListener;
    /**
     * Parsed from the arguments in onCreateDialog; buildContentView dereferences it without a null
     * check.
     */
    private NXPRequestPermissionInfo permissionInfo;

    public static NXPPermissionDialog newInstance(final Activity activity, NXPRequestPermissionInfo permissionInfo)
    {
        ToyLog.d("NXPPermissionInfo: " + permissionInfo);
        // The info is stored as a JSON string, so the arguments bundle holds only a plain value
        // that is kept with the fragment's arguments.
        String permissionsInfoJson = NXJsonUtil.toJsonString(permissionInfo);
        NXPPermissionDialog permissionDialog = new NXPPermissionDialog();
        Bundle args = new Bundle();
        args.putInt("android:theme", NPDialogBase.getToyDefaultTheme(activity));
        args.putString(PERMISSIONS_INFO_KEY, permissionsInfoJson);
        permissionDialog.setArguments(args);

        return permissionDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // Builds the whole content view itself and ignores the inflater and container passed in.
        return buildContentView();
    }

    private NXPPermissionConfirmFullScreenView buildContentView()
    {
        NXToyLocaleManager nxToyLocaleManager = NXToyLocaleManager.getInstance(getActivity());

        NXPPermissionConfirmFullScreenView permissionConfirmView =
                (NXPPermissionConfirmFullScreenView) View.inflate(getActivity(),
                        R.layout.nxp_permission_confirm_full_screen_view, null);
        permissionConfirmView.setConfirmButtonText(nxToyLocaleManager.getString(R.string.confirm));
        permissionConfirmView.setOnConfirmButtonClickListener(this);

        // The header falls back to the localized default title when the info has none, and the
        // service title is prefixed when one is configured; for service title Game and title
        // Permissions the header reads [Game] Permissions.
        String headerText = permissionInfo.getTitle();
        if (NXStringUtil.isNull(headerText))
        {
            headerText = nxToyLocaleManager.getString(R.string.npres_runtime_permission_title);
        }
        String serviceTitle = NXToyCommonPreferenceController.getInstance().getServiceTitle();
        if (NXStringUtil.isNotNull(serviceTitle))
        {
            headerText = String.format("[%s] %s", serviceTitle, headerText);
        }
        permissionConfirmView.setTitle(headerText);

        // Uses the info's caution text, or the localized caution message when NXStringUtil.isNull
        // reports it missing.
        String footerText = permissionInfo.getCautionText();
        if (NXStringUtil.isNull(footerText))
        {
            footerText = nxToyLocaleManager.getString(R.string.npres_runtime_permission_caution_message);
        }
        permissionConfirmView.setFooterText(footerText);

        // Builds one line per requested permission as group name, a spaced colon and the
        // description, in the order the map's values iterator yields them.
        StringBuilder permissionContentsStringBuilder = new StringBuilder();
        for (Iterator<NXPPermission> iterator = permissionInfo.getRequestPermissionsHashMap().values().iterator();
             iterator.hasNext(); )
        {
            NXPPermission permission = iterator.next();
            String requestPermissionInfo = permission.getGroupName() + " : " + permission.getDescription();
            // When prefixes are visible, each line goes through a localized format string chosen
            // by option, so necessary and optional permissions read differently.
            if (permissionInfo.getVisiblePrefix())
            {
                // option 1 marks a necessary permission
                String permissionContentsFormat = permission.getOption() == 1 ?
                        nxToyLocaleManager.getString(R.string.npres_permission_confirm_permission_necessary_contents) :
                        nxToyLocaleManager.getString(R.string.npres_permission_confirm_permission_optional_contents);
                requestPermissionInfo = String.format(permissionContentsFormat, requestPermissionInfo);
            }
            permissionContentsStringBuilder.append(requestPermissionInfo);
            // The newline goes only between entries, so two permissions give A : x, a newline,
            // then B : y with no trailing newline, and an empty map gives an empty string.
            if (iterator.hasNext())
            {
                permissionContentsStringBuilder.append("\n");
            }
        }
        permissionConfirmView.setPermissionContentsText(permissionContentsStringBuilder.toString());

        Drawable drawable = null;
        String packageName = getActivity().getPackageName();
        // Looks up a drawable named permission_confirm_dialog in the app's own package;
        // getIdentifier returns 0 when no such resource exists, which skips the load.
        int resId = getResources().getIdentifier("permission_confirm_dialog", "drawable", packageName);
        if (resId > 0)
        {
            try
            {
                drawable = NXResourcesUtil.getDrawableByResId(getActivity(), resId);
            }
            catch (Resources.NotFoundException e)
            {
                // A resource that resolves by name but cannot be loaded for the current
                // configuration is treated the same as no resource.
                ToyLog.d("No matching id exists from screen orientation.");
                drawable = null;
            }
        }

        // Without a packaged resource the image is read from DEFAULT_IMAGE_PATH through
        // NXGraphicUtil, and drawable may still be null afterwards.
        if (drawable == null)
        {
            drawable = NXGraphicUtil.getImageByFile(getActivity(), DEFAULT_IMAGE_PATH);
        }

        boolean visibleImage = permissionInfo.getVisibleImage();

        // Three outcomes: with the image enabled and a drawable, the drawable is shown; with the
        // image enabled but no drawable, the default logo is shown; with the image disabled, the
        // image view is removed from the layout.
        if (visibleImage && drawable != null)
        {
            permissionConfirmView.setAppImageResource(drawable);
        }
        else if (visibleImage && drawable == null)
        {
            permissionConfirmView.setDefaultImageResource();
        }
        else
        {
            permissionConfirmView.setVisibilityImageResource(View.GONE);
        }

        return permissionConfirmView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        ToyLog.d("NXPPermissionDialog onCreateDialog");
        // The info is parsed only when the base class produced a dialog; on null the fragment
        // dismisses itself and returns null, and permissionInfo stays unset.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog == null)
        {
            dismiss();
            dialog = null;
        }
        else
        {
            String permissionInfoJson = getArguments().getString(PERMISSIONS_INFO_KEY);
            permissionInfo = NXJsonUtil.fromObject(permissionInfoJson, NXPRequestPermissionInfo.class);
        }

        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Replaces the dialog's content with a freshly built view so that layouts and strings
        // match the new configuration; when no dialog exists, nothing is rebuilt.
        Dialog dialog = this.getDialog();
        if (dialog != null)
        {
            dialog.setContentView(buildContentView());
        }
    }

    @Override
    public void onConfirm(View view)
    {
        // The caller's listener, if one is set, runs first; the dialog is dismissed in every case.
        if (this.confirmClickListener != null)
        {
            confirmClickListener.onClick(view);
        }
        dismiss();
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener)
    {
        this.confirmClickListener = onConfirmClickListener;
    }
}
