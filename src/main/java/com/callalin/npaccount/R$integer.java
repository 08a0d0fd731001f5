/*
 * Holds one compile-time int constant that other classes read by name.
 */
package com.callalin.npaccount;

public final class R$integer {
	public static final int google_play_services_version = 2131165184;
}
