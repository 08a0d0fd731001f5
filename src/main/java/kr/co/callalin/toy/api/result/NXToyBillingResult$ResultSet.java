/*
 * Payload of a billing response: a list of NXToyBillingTransaction entries, null until assigned,
 * plus the owner link to the result that created the set.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyBillingTransaction;

public class NXToyBillingResult$ResultSet extends NXClassInfo {
	public List<NXToyBillingTransaction> billingTransactions;
	// result object that owns this set
	final NXToyBillingResult owner;

	public NXToyBillingResult$ResultSet(NXToyBillingResult owner) {
		this.owner = owner;
	}
}
