/*
 * Builds and shows the full-screen banner dialog for a banner result that BannerListListener has
 * already filtered by date. BannerListListener posts this task with runOnUiThread, so the dialog
 * is created and shown on that listener's activity's UI thread.
 */
package unnamed;

import kr.co.callalin.npaccount.promotion.result.NXToyBannerListResult;
import kr.co.callalin.toy.android.ui.banner.NPFullBannerDialog;

/**
 * API 콜백 후 다이얼로그를 빌드하는 Task
 *
 */
class BannerDialogShowTask implements Runnable {
    final BannerListListener outer;
    final NXToyBannerListResult.ResultSet resultSet;

    BannerDialogShowTask(BannerListListener outer, NXToyBannerListResult.ResultSet resultSet) {
        this.outer = outer;
        this.resultSet = resultSet;
    }

    @Override
    public void run() {
        NPFullBannerDialog dialog = NPFullBannerDialog.newInstance(outer.activity);
        // The list holds only banners not hidden for today, because BannerListListener replaces it
        // before posting this task.
        dialog.setBannerInfoList(this.resultSet.bannerList);
        dialog.showDialog(outer.activity, "NPFullBannerDialog");
    }
}
