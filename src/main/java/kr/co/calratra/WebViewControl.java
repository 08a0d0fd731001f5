/*
 * Wraps a WebView shown in a popup above the game's activity. Every public call posts a task to
 * the UI thread, and the tasks reach the fields through the static accessors. The constructor
 * posts WebViewInitTask first, so tasks posted later from the same thread run after it. showWindow
 * creates the popup on first use and afterwards only moves and resizes it. GetLoadedURL takes one
 * entry from loadedUrls per call, from any thread.
 */
package kr.co.calratra;

import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evrivel.ue4.GameActivity;

import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.CloseTask;
import unnamed.LoadUrlTask;
import unnamed.RefreshTask;
import unnamed.ResizeTask;
import unnamed.WebViewInitTask;

public class WebViewControl
{
	private WebView webView;
	private PopupWindow popupWindow;
	private LinearLayout container;
    /**
     * A thread-safe queue, so GetLoadedURL can poll it off the UI thread.
     */
    public ConcurrentLinkedQueue<String> loadedUrls;

	// Accessors used by the UI thread tasks
	public static WebView getWebView(WebViewControl control)
	{
		return control.webView;
	}

	public static WebView setWebView(WebViewControl control, WebView webView)
	{
		control.webView = webView;
		return webView;
	}

	public static PopupWindow setPopupWindow(WebViewControl control, PopupWindow popupWindow)
	{
		control.popupWindow = popupWindow;
		return popupWindow;
	}

	public static void resizeWindow(WebViewControl control, int x, int y, int width, int height)
	{
		control.showWindow(x, y, width, height);
	}

	public static PopupWindow getPopupWindow(WebViewControl control)
	{
		return control.popupWindow;
	}

	public WebViewControl()
	{
		GameActivity.Get().runOnUiThread(new WebViewInitTask(this));
	}
	
	public void LoadURL( String url )
	{
		GameActivity.Get().runOnUiThread(new LoadUrlTask(this, url));
	}
	
	public void Update(int x, int y, int width, int height)
	{
		GameActivity.Get().runOnUiThread(new ResizeTask(this, x, y, width, height));
	}
	
	public void Update()
	{
		GameActivity.Get().runOnUiThread(new RefreshTask(this));
	}
	
	private void showWindow( int x, int y, int width, int height )
	{
		Log.d("UE4", "WebView Resize " + x + "," + y + "," + width + "," + height);
	
		// The first call builds everything; webView must already be set, since it is added to the
		// container here.
		if (popupWindow == null)
		{
			popupWindow = new PopupWindow(GameActivity.Get());
			popupWindow.setWidth( width );
			popupWindow.setHeight( height );
			popupWindow.setClippingEnabled( false );
			popupWindow.setBackgroundDrawable(null);
			popupWindow.setFocusable(true);
			
			// Create LinearLayout
			container = new LinearLayout(GameActivity.Get());
			container.setOrientation( LinearLayout.VERTICAL );
			container.setPadding( 0, 0, 0, 0 );
			// -1 is MATCH_PARENT, so the web view fills the container edge to edge.
			ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(-1, -1);
			margins.setMargins(0, 0, 0, 0);
			container.addView( webView, margins );
			popupWindow.setContentView( container );
			
			popupWindow.showAtLocation(GameActivity.Get().GetLinearLayout(), Gravity.NO_GRAVITY, x, y );
			popupWindow.update();
			
			{
				// The popup's window params exist only after showAtLocation has attached it; they
				// belong to the root of the container's views (the container itself on Android
				// before 6.0, the popup's own frame around it since).
				WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getRootView().getLayoutParams();
				// Not-touch-modal lets touches outside the popup reach the game window underneath,
				// while the focusable popup still takes key input.
				params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
				GameActivity.Get().getWindowManager().updateViewLayout(container.getRootView(), params);
			}
		}
		else
		{
			// Later calls only reposition and resize; for example, Update(0, 100, 800, 600) moves
			// the existing popup to (0,100) at 800 by 600.
			popupWindow.update(x, y, width, height);
		}
	}
	
	public void Close()
	{
		GameActivity.Get().runOnUiThread(new CloseTask(this));
	}
	
	public String GetLoadedURL()
	{
	    // Returns one URL per call in arrival order, or an empty string when the queue is empty.
	    String result = loadedUrls.poll();
	    if( result == null )
	        result = "";
		return result;
	}
}
