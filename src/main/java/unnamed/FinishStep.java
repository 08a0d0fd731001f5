/*
 * Last step of the flow: it only logs and sets no next step, so processing stops here.
 */
package unnamed;

import kr.co.callalin.utility.Logger;

class FinishStep extends PurchaseState
{
    private static final String TAG = FinishStep.class.getName();

    @Override
    void execute(TransactionProcessor processor)
    {
        Logger.d(TAG, "[Billing#" + processor.getId() + "]");
    }
}
