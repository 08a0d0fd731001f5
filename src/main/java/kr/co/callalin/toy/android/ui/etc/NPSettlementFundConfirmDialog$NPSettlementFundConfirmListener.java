package kr.co.callalin.toy.android.ui.etc;

import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Result of the guardian consent dialog: consent given, failure with a result, or user cancel.
 */
public interface NPSettlementFundConfirmDialog$NPSettlementFundConfirmListener {
		void onSuccess();

		void onFail(NXToyResult result);
		
		void onCancel();
	}
