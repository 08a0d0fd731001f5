/*
 * Issue step variant for promotions; after issuance the server purchase step follows.
 */
package unnamed;

/**
 * 프로모션 구매 플로우
 */
class PromotionFlow extends IssueStep {
    @Override
    protected PurchaseState createNextStep() {
        return new ServerPurchaseState();
    }

    @Override
    protected String getConsumeType() {
        return "promotion";
    }
}
