/*
 * Handles the banner list API response before any dialog appears. A request error goes straight to
 * the NPBannerListener. An empty list becomes a NOT_REGISTERED_BANNER failure, and a list in which
 * every banner is hidden for today becomes a HAVENT_SHOW_BANNER failure, both tagged
 * GetBannerList. The banners that remain replace the result's list, and a BannerDialogShowTask is
 * posted to the activity's UI thread. The manager supplies the localized messages and the stored
 * not-show date for each banner.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXDateUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;

import kr.co.callalin.npaccount.auth.result.model.NXToyBanner;
import kr.co.callalin.npaccount.listener.NPBannerListener;
import kr.co.callalin.npaccount.promotion.NXBannerManager;
import kr.co.callalin.npaccount.promotion.result.NXToyBannerListResult;

/**
 * 배너를 호출하는 API에 대해서 배너를 처리하는 리스너
 * - 노출 중지 날짜에 대한 필터링 작업을 담당한다.
 * - 다이얼로그를 빌드하며 노출할 시점을 담당한다.
 *
 */
public class BannerListListener implements NXToyRequestListener {
    final NXBannerManager manager;
    final NPBannerListener listener;
    final Activity activity;

    public BannerListListener(NXBannerManager manager, NPBannerListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode != 0) {
            listener.onFailed(result);
            return;
        }

        NXToyBannerListResult bannerListResult = (NXToyBannerListResult) result;

        // 배너가 등록되어 있지 않을 때 - 강제 실패 처리
        ArrayList<NXToyBanner> bannerList = new ArrayList<NXToyBanner>(bannerListResult.result.bannerList);
        if (bannerList.size() == 0) {
            NXToyBannerListResult bannerResult = new NXToyBannerListResult(NXToyErrorCode.NOT_REGISTERED_BANNER.getCode(),
                    NXBannerManager.getLocaleManager(manager).getString(R.string.npres_banner_not_registered));

            bannerResult.requestTag = NXToyRequestTag.GetBannerList.getValue();
            listener.onFailed(bannerResult);
            return;
        }

        // 날짜 필터링
        // 오늘 날짜가 배너의 미노출 날짜와 같으면 리스트에서 제외한다.
        final ArrayList<NXToyBanner> filteredBannerList = new ArrayList<NXToyBanner>();
        // Today is formatted as yyyyMMdd so that it can be compared as a plain string with each
        // banner's stored not-show date.
        String currentTimeFormat = NXDateUtil.getCurrentTimeFormat("yyyyMMdd");
        for (NXToyBanner bannerInfo : bannerList) {
            String notShowDate = NXBannerManager.getPreferenceController(manager)
                    .getNotShowDateForBanner(bannerInfo.sn);
            // A banner is dropped only when its stored date equals today, ignoring case. A date
            // saved on an earlier day no longer matches, so the banner shows again the next day.
            if (!notShowDate.equalsIgnoreCase(currentTimeFormat)) {
                filteredBannerList.add(bannerInfo);
            }
        }

        if (filteredBannerList.size() == 0) {
            NXToyBannerListResult bannerResult = new NXToyBannerListResult(NXToyErrorCode.HAVENT_SHOW_BANNER.getCode(),
                    NXBannerManager.getLocaleManager(manager).getString(R.string.npres_banner_not_registered));

            bannerResult.requestTag = NXToyRequestTag.GetBannerList.getValue();
            listener.onFailed(bannerResult);
            return;
        }

        // 다이얼로그 화면에 호출 처리
        NXToyBannerListResult mBannerListResult = (NXToyBannerListResult) result;
        // This cast gives back the same object as bannerListResult, so the original response now
        // carries only the filtered banners.
        mBannerListResult.result.bannerList = filteredBannerList;
        // runOnUiThread runs the task on the activity's UI thread, and runs it immediately if this
        // callback is already on that thread.
        activity.runOnUiThread(new BannerDialogShowTask(this, mBannerListResult.result));
    }
}
