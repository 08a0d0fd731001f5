/*
 * Routes an activity result back to the web dialog's chrome client, which holds the file chooser
 * callback the page is waiting on. On API 21 and later only request code 1 is handled: the
 * result's data string, if any, becomes a one-element Uri array for the file path callback. Below
 * API 21, a successful code 1 goes to the single-Uri upload callback, and code 10002 passes a
 * picked Uri to processSelectedUri. Each callback is cleared after it is answered, so a later
 * result cannot answer it twice.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import kr.co.callalin.mdev.android.activity.NPActivityResultManager;
import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

public class ActivityResultCallback implements NPActivityResultManager.ActivityResultCallback {
        final NPWebDialogBase dialog;
        
        public ActivityResultCallback(NPWebDialogBase dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        	if (Build.VERSION.SDK_INT >= 21) {
				if (requestCode == 1 
					&& (dialog.webChromeClient.getFilePathCallback() != null)) {
						// A cancelled result, or one with no data string, stays null, and the
						// callback receives null so the page learns no file was chosen.
						Uri[] result = null;
						if (resultCode == Activity.RESULT_OK && data != null) {
							String dataString = data.getDataString();
							if (dataString != null) {
								result = new Uri[]{Uri.parse(dataString)};
							}
						}
						
						if (dialog.webChromeClient.getFilePathCallback() != null) {
							dialog.webChromeClient.getFilePathCallback().onReceiveValue(result);
							dialog.webChromeClient.setFilePathCallback(null);
						}
				}
			} 
			else {
				if (resultCode == Activity.RESULT_OK) {
					if (requestCode == 1) {
						if (dialog.webChromeClient.getUploadMessage() != null) {
							Uri resultUri = null;
							if ((data != null) && (resultCode == Activity.RESULT_OK)) {
								resultUri = data.getData();
							}
							dialog.webChromeClient.getUploadMessage().onReceiveValue(resultUri);
							dialog.webChromeClient.setUploadMessage(null);
						}
					} else if (requestCode == 10002) {
						Uri selectedImageUri = null;
						if (data != null && resultCode == Activity.RESULT_OK) {
							selectedImageUri = data.getData();
						}

						if (selectedImageUri != null) {
							NPWebDialogBase.processSelectedUri(dialog, selectedImageUri);
						}
					} 
					else {
						if (dialog.webChromeClient.getUploadMessage() != null) {
							dialog.webChromeClient.getUploadMessage().onReceiveValue(null);
							dialog.webChromeClient.setUploadMessage(null);
						}
					}
				} else if (requestCode != 10002 && dialog.webChromeClient.getUploadMessage() != null) {
					dialog.webChromeClient.getUploadMessage().onReceiveValue(null);
					dialog.webChromeClient.setUploadMessage(null);
				}
			}
		}
}
