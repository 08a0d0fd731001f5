// Stand-in for a Tapjoy placement (see Tapjoy.java). With no offer server behind it, a placement
// has content only when the setting "tapjoy.content" (a system property) names it:
// "<placement>[:<product id>],..." (e.g. -Dtapjoy.content=lobby_offer,shop_sale:gem_100). Its
// content is a screen of the stand-in's own (ContentDialog: the placement's name and Close); a
// placement given a product id is a purchase placement, whose screen has a button "Buy <product
// id>" that asks the listener for that purchase. Closing the screen dismisses the content.
package com.tapjoy;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TJPlacement {

    /** The screen that shows a placement's content. */
    public static class ContentDialog extends Dialog {
        ContentDialog(Context context) {
            super(context);
        }
    }

    private final Context context;
    private final String name;
    private final TJPlacementListener listener;
    /** The content that the setting gives the placement: null for none, "" for no purchase, else the product id. */
    private final String content;
    private boolean ready;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.context = context;
        this.name = name;
        this.listener = listener;
        String found = null;
        // In this stub a placement's content comes from this system property, not from a request
        // to Tapjoy's servers as in the Tapjoy SDK.
        for (String placement : System.getProperty("tapjoy.content", "").split(",")) {
            String[] parts = placement.trim().split(":", 2);
            if (parts[0].equals(name)) {
                found = parts.length == 2 ? parts[1] : "";
            }
        }
        content = found;
    }

    public String getName() {
        return name;
    }

    /** Asks for the content: the request succeeds, and a placement with content is then ready. */
    public void requestContent() {
        if (listener == null) {
            return;
        }
        // In this stub the callbacks run at once on the caller's thread, while the Tapjoy SDK
        // calls them later, after its network request.
        listener.onRequestSuccess(this);
        if (content != null) {
            ready = true;
            listener.onContentReady(this);
        }
    }

    public boolean isContentAvailable() {
        return content != null;
    }

    public boolean isContentReady() {
        return ready;
    }

    /** Shows the content's screen; closing it dismisses the content, which is then used up. */
    public void showContent() {
        if (!ready) {
            return;
        }
        ready = false;
        ContentDialog dialog = new ContentDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(name);
        layout.addView(title);
        if (!content.isEmpty()) {
            Button buy = new Button(context);
            buy.setText("Buy " + content);
            buy.setOnClickListener(view -> {
                listener.onPurchaseRequest(this, () -> Log.d("Tapjoy", "purchase request of " + name + " completed"), content);
                dialog.dismiss();
            });
            layout.addView(buy);
        }
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(view -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(shown -> listener.onContentDismiss(this));
        dialog.show();
        listener.onContentShow(this);
    }
}
