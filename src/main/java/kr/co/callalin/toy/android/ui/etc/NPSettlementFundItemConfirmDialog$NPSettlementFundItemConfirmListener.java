package kr.co.callalin.toy.android.ui.etc;

import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Outcome of the item confirmation; both success and cancel carry a result.
 */
public interface NPSettlementFundItemConfirmDialog$NPSettlementFundItemConfirmListener {
		void onSuccess(NXToyResult result);

		void onCancel(NXToyResult result);
	}
