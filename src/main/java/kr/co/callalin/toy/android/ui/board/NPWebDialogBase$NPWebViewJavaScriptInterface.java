package kr.co.callalin.toy.android.ui.board;

import android.webkit.JavascriptInterface;

public class NPWebDialogBase$NPWebViewJavaScriptInterface {
    final NPWebDialogBase owner;

    public NPWebDialogBase$NPWebViewJavaScriptInterface(NPWebDialogBase webDialogBase) {
        super();
        this.owner = webDialogBase;
    }

    @JavascriptInterface
    public void open(String tagId){
        NPWebDialogBase.access$3000(owner, tagId);
    }
}
