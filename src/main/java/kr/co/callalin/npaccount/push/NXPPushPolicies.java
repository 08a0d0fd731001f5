/*
 * Collects push policy switches to send: an ad policy under key "1", a night policy under key "2",
 * and any number of game policies keyed by string. The setEnable methods create a policy on first
 * use and only flip its flag afterwards.
 */
package kr.co.callalin.npaccount.push;

import com.callalin.core.util.NXJsonUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NXPPushPolicies {
	private static final String AD_POLICY_KEY = "1";
	private static final String NIGHT_POLICY_KEY = "2";

	private NXPPushPolicy adPolicy;
	private NXPPushPolicy nightPolicy;

	/**
	 * One entry per key; putting a policy with an existing key replaces the old one.
	 */
	private Map<String, NXPPushPolicy> gamePolicies;

	public NXPPushPolicies() {
		gamePolicies = new HashMap<String, NXPPushPolicy>();
	}

	public void setEnableAdPolicy(boolean enable) {
		if (adPolicy != null) {
			adPolicy.setEnabled(enable);
		} else {
			adPolicy = new NXPPushPolicy(AD_POLICY_KEY, enable);
		}
	}

	public NXPPushPolicy getAdPolicy() {
		return adPolicy;
	}

	public void setEnableNightPolicy(boolean enable) {
		if (nightPolicy != null) {
			nightPolicy.setEnabled(enable);
		} else {
			nightPolicy = new NXPPushPolicy(NIGHT_POLICY_KEY, enable);
		}
	}

	public NXPPushPolicy getNightPolicy() {
		return nightPolicy;
	}

	public void setGamePolicyEnable(String key, boolean enable) {
		NXPPushPolicy policy = gamePolicies.get(key);
		if(policy != null) {
			policy.setEnabled(enable);
		} else {
			policy = new NXPPushPolicy(key, enable);
			gamePolicies.put(key, policy);
		}
	}

	public NXPPushPolicy getGamePolicy(String key) {
		return gamePolicies.get(key);
	}

	/**
	 * Returns a fixed-size list copied from the map's values, in HashMap iteration order; an empty
	 * map gives an empty list. The list holds the same policy objects as the map.
	 */
	public List<NXPPushPolicy> getGamePolicyList() {
		Collection<NXPPushPolicy> gamePolicyCollection = gamePolicies.values();

		return gamePolicyCollection.size() == 0 ? Arrays.<NXPPushPolicy>asList() : Arrays.asList(gamePolicyCollection.toArray(new NXPPushPolicy[gamePolicyCollection.size()]));
	}

	public void putGamePolicy(NXPPushPolicy policy) {
		if(policy != null) {
			this.gamePolicies.put(policy.getKey(), policy);
		}
	}

	public void setAdPolicy(NXPPushPolicy adPolicy) {
		this.adPolicy = adPolicy;
	}

	public void setNightPolicy(NXPPushPolicy nightPolicy) {
		this.nightPolicy = nightPolicy;
	}

	@Override
	public String toString() {
		return NXJsonUtil.toJsonString(this);
	}
}
