package unnamed;

/**
 * 프로모션 상품이 구매 가능한지 확인한다.
 */
class PromotionVendorCheckState extends VendorCheckState {
    /**
     * Same product check as VendorCheckState, but it continues into PromotionFlow instead of
     * IssueStep.
     */
    @Override
    protected PurchaseState createState() {
        return new PromotionFlow();
    }
}
