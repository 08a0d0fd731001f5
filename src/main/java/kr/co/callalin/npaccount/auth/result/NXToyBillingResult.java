/*
 * Carries a list of billing transactions and leaves the request tag to the caller. The caller
 * passes the tag to the four-argument constructor, while the other three constructors pass none to
 * NXToyResult.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXToyBillingTransaction;

public class NXToyBillingResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyBillingResult(){
        super();
    }

    public NXToyBillingResult(int responseCode, String errMsg){
        super(responseCode, errMsg);
    }

    public NXToyBillingResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData);
    }

    /**
     * The only constructor that forwards a requestTag, and it passes the value through unchecked.
     */
    public NXToyBillingResult(int responseCode, String errMsg, String jsonRawData, int requestTag){
        super(responseCode, errMsg, jsonRawData, requestTag);
    }

    public class ResultSet extends NXClassInfo{
        public List<NXToyBillingTransaction> billingTransactions;
    }
}
