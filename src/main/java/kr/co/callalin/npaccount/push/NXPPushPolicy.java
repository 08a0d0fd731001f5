/*
 * Holds one push policy as a key, a display name and an enabled flag, printed as JSON by toString.
 */
package kr.co.callalin.npaccount.push;

import com.callalin.core.util.NXJsonUtil;

public class NXPPushPolicy {
	/**
	 * Package-level constructor used by NXPPushPolicies; it stores the key as given and sets the
	 * name to an empty string.
	 */
	NXPPushPolicy(String key, boolean enabled) {
		this.enabled = enabled;
		this.key = key;
		this.name = "";
	}

	/**
	 * A null key or name becomes an empty string.
	 */
	public NXPPushPolicy(String key, boolean enabled, String name) {
		this.key = key;

		if (this.key == null) {
			this.key = "";
		}

		this.enabled = enabled;

		this.name = name;
		if (this.name == null) {
			this.name = "";
		}
	}

	private String key;
	private String name;
	private boolean enabled;

	public String getKey() {
		return this.key;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public String getName() { return this.name; }

	public void setEnabled(boolean enable) {
		this.enabled = enable;
	}

	@Override
	public String toString() {
		return NXJsonUtil.toJsonString(this);
	}
}
