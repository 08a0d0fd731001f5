/*
 * Callback that receives the clicked view and the entered migration code.
 */
package kr.co.callalin.toy.android.ui.backup.view;

import android.view.View;

public interface NXPDataRestoreView$RestoreButtonClickListener {
        void onClickRestoreButton(View v, String migrationCode);
    }
