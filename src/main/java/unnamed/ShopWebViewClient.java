package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.result.NXToyWebShopResult;
import kr.co.callalin.toy.android.ui.board.NPShopDialog;
import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

public class ShopWebViewClient extends NPWebDialogBase.NPWebViewClient {

	final NPShopDialog dialog;

	public ShopWebViewClient(NPShopDialog npShopDialog) {
		super(npShopDialog);
		this.dialog = npShopDialog;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		if (view != null && !NPShopDialog.getAccount(this.dialog).isGlobal()) {
			NPShopDialog.setTitleView(this.dialog, (TextView) this.dialog.getDialog().findViewById(R.id.title));
			NPShopDialog.getTitleView(this.dialog).setText(view.getTitle());
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean isLoad = true;
		if (url.startsWith("webshop://shop.mp.publisher.example?")) {
			Uri uri = Uri.parse(url);
			String linkType = uri.getQueryParameter("linktype");

			// A missing or empty linktype triggers an alert, dismisses the dialog and returns
			// true.
			if (linkType == null || linkType.isEmpty()) {
				NPShopDialog.showAlert(this.dialog, "Linktype is empty.");
				this.dialog.dismiss();
				return isLoad;
			} else {
				String link = null;
				uri = Uri.parse(url);
				link = uri.getQueryParameter("link");

				// A missing or empty link gets an alert text only for URL_SCHEME and META, but
				// every linktype then dismisses the dialog and returns true.
				if (link == null || link.isEmpty()) {
					if (linkType.equals("URL_SCHEME")) {
						NPShopDialog.showAlert(this.dialog, "Scheme is empty.");
					} else if (linkType.equals("META")) {
						NPShopDialog.showAlert(this.dialog, "Meta is empty.");
					}
					this.dialog.dismiss();
					return isLoad;
				}

				if (linkType.equals("URL_SCHEME")) {
					Intent intent;
					try {
						intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(link));
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						this.dialog.startActivity(intent);
						// There is no return after this dismiss, so a URL that started its intent
						// still reaches the base client's check at the end.
						this.dialog.dismiss();
					} catch (Exception e) {
						NPShopDialog.showAlert(this.dialog, "Scheme that can not be called.");
						this.dialog.dismiss();
						return isLoad;
					}
				} else if (linkType.equals("META")) {
					// META leaves the dialog open and returns true. If no listener is registered,
					// it only shows an alert.
					if (NPShopDialog.getResultListener(this.dialog) != null) {
						NXToyWebShopResult result = new NXToyWebShopResult();
						result.result.meta = link;
						result.requestTag = NXToyRequestTag.WebShop.getValue();
						NPShopDialog.getResultListener(this.dialog).onResult(result);
						return isLoad;
					} else {
						NPShopDialog.showAlert(this.dialog, "The listener is not registered.");
						return isLoad;
					}
				}
			}
		}
		isLoad = super.shouldOverrideUrlLoading(view, url);
		return isLoad;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
