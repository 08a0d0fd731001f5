/*
 * Login-method picker panel. After inflation it looks up its title, guide message, scroll view and
 * button container. Then setMembershipList turns a list of login type ints into buttons, sorts
 * them and places them in midContainer. The layout is rebuilt after each list change and each
 * configuration change. Click listeners have to be set after the list, because every call to
 * setMembershipList creates new buttons.
 */
package kr.co.callalin.toy.android.ui.auth.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.log.NXLog;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.auth.util.NPLoginUIUtil;
import kr.co.callalin.toy.android.ui.common.NPScrollView;

import unnamed.ButtonPriorityComparator;

public class NPLoginSelectView extends RelativeLayout {
  /**
   * Largest button count that landscape still places one per slot; above it, buttons are paired
   * into rows.
   */
  private static final int singleRowLimit = 3;
  private NPScrollView scrollView;
  private View topContainer;
  private LinearLayout midContainer;
  private TextView messageView;

  /**
   * Created in initViews, so it is null until inflation has finished; every public method except
   * setHidden and the close listener depends on it.
   */
  private List<Button> loginButtons;

  public NPLoginSelectView(Context context) {
    super(context);
  }

  public NPLoginSelectView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NPLoginSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    initViews();
  }

  public void setOnCloseButtonClickListener(View.OnClickListener listener) {
    this.findViewById(R.id.closeBtn).setOnClickListener(listener);
  }

  /**
   * Applies the listener only to the buttons that exist now. Each button's tag holds its login
   * type as an Integer, so one shared listener can tell which button was clicked.
   */
  public void setOnLoginButtonClickListener(View.OnClickListener listener) {
    for (int i = 0; i < loginButtons.size(); i++) {
      Button btn = loginButtons.get(i);
      btn.setOnClickListener(listener);
    }
  }

  /**
   * A null list leaves the current buttons and layout as they were. An empty list clears every
   * button and rebuilds an empty container. Duplicate types each get their own button.
   */
  public void setMembershipList(List<Integer> membershipList) {
    NXLog.debug("setMembershipList :" + membershipList);
    if (membershipList == null) {
      NXLog.debug("membershipList is null");
      return;
    }

    loginButtons.clear();

    for (int i = 0; i < membershipList.size(); i++) {
      int loginType = membershipList.get(i);

      Button b = createLoginButton(loginType);
      loginButtons.add(b);
    }

    // ButtonPriorityComparator receives this view. Sorting is skipped for zero or one button.
    if (loginButtons.size() >= 2) {
      Collections.sort(loginButtons, new ButtonPriorityComparator(this));
    }

    refreshLayout();

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    refreshLayout();
  }

  /**
   * INVISIBLE keeps the hidden views' space in the layout, so the panel does not resize when they
   * are shown again.
   */
  public void setHidden(boolean hidden) {
    if (hidden) {
      topContainer.setVisibility(INVISIBLE);
      midContainer.setVisibility(INVISIBLE);
      messageView.setVisibility(INVISIBLE);
    } else {
      topContainer.setVisibility(VISIBLE);
      midContainer.setVisibility(VISIBLE);
      messageView.setVisibility(VISIBLE);
    }
  }

  private void initViews() {
    topContainer = findViewById(R.id.topContainer);
    this.findViewById(R.id.backBtn).setVisibility(INVISIBLE);

    midContainer = (LinearLayout) findViewById(R.id.midContainer);
    scrollView = (NPScrollView) findViewById(R.id.login_select_scrollview);
    // Scrolling starts disabled. refreshLayout enables it once there are 7 or more buttons, and
    // nothing in this class turns it off afterwards.
    scrollView.setScrollEnabled(false);


    NXToyLocaleManager i = NXToyLocaleManager.getInstance();
    if (i != null) {
      TextView title = (TextView) this.findViewById(R.id.title);
      title.setText(i.getString(R.string.np_email_login_title));

      messageView = (TextView) this.findViewById(R.id.tvMessageArea);
      messageView.setText(i.getString(R.string.np_login_guide_msg));

    }

    loginButtons = new ArrayList<Button>();
  }

  private Button createLoginButton(int type) {

    // Inflated without a parent so the same button can later be attached either directly to
    // midContainer or to a landscape row.
    Button loginBtn = (Button) LayoutInflater.from(getContext()).inflate(R.layout.np_login_button, null);

    int resourceId = NPLoginUIUtil.getLoginSelectorResourceId(type);

    if (resourceId != -1)
      loginBtn.setBackgroundResource(resourceId);
    loginBtn.setText(NPLoginUIUtil.getLoginButtonDisplayText(type));
    loginBtn.setTag(type);

    return loginBtn;
  }


  private void refreshLayout() {
    // The threshold is 7 buttons, so for example a list of 6 types leaves scrolling in its current
    // state.
    if (loginButtons.size() >= 7) {
      scrollView.setScrollEnabled(true);
    }

    // This has to run before removeAllViews. In landscape the buttons sit inside row layouts, so
    // clearing midContainer only removes the rows. Adding a button that still has a parent would
    // throw IllegalStateException.
    detachButtonsFromParents();
    midContainer.removeAllViews();

    // The orientation is read from the current resources rather than from the Configuration passed
    // to onConfigurationChanged.
    Configuration config = getResources().getConfiguration();

    if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
      layoutPortrait();
    } else {
      layoutLandscape();
    }
  }


  private void layoutPortrait() {
    NXLog.debug("port loginButton size:" + loginButtons.size());
    addButtonsToContainer();
  }


  private void layoutLandscape() {
    NXLog.debug("land loginButton size:" + loginButtons.size());
    // With 3 or fewer buttons, landscape uses the same direct placement as portrait.
    if (loginButtons.size() <= singleRowLimit) {

      addButtonsToContainer();
    } else {

      // 로그인 버튼이 4개 이상이 되면 가로 두칸으로 배치한다.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              LayoutParams.WRAP_CONTENT,
              LayoutParams.WRAP_CONTENT
      );

      // Trace for 5 buttons: i=0 creates a row and adds the button; i=1 adds a button and attaches
      // the full row; i=2 and i=3 repeat this; i=4 creates a third row holding one button.
      LinearLayout row = null;
      for (int i = 0; i < loginButtons.size(); i++) {
        Button b = loginButtons.get(i);

        if (i % 2 == 0) {
          row = new LinearLayout(getContext());
          row.setLayoutParams(params);
          row.setOrientation(LinearLayout.HORIZONTAL);
        }
        row.addView(b);

        if (i % 2 == 1) {
          midContainer.addView(row);
          row = null;
        }

      }

      // Attaches the trailing half-filled row, which is left over when the button count is odd.
      if (row != null)
        midContainer.addView(row);
    }
  }


  /**
   * Adds the buttons in list order, so the order in midContainer follows the sort done in
   * setMembershipList.
   */
  private void addButtonsToContainer() {
    for (int i = 0; i < loginButtons.size(); i++) {
      Button b = loginButtons.get(i);

      midContainer.addView(b);
    }
  }

  /**
   * Each button can have at most one parent, which is midContainer in portrait or a row in
   * landscape. The parent is cast to ViewGroup only to remove the button from it.
   */
  private void detachButtonsFromParents() {
    for (int i = 0; i < loginButtons.size(); i++) {
      Button b = loginButtons.get(i);

      ViewParent p = b.getParent();
      if (p != null) {
        ((ViewGroup)p).removeView(b);
      }
    }
  }
}
