/*
 * Reads the SIM's country and network codes and the line-1 phone number from the system
 * TelephonyManager. The MCC and MNC are both cut from the same operator string, which is read only
 * while the SIM state is READY, so a missing or locked SIM gives null. The phone number gives an
 * empty string instead of null on every failure path, including a null context.
 */
package kr.co.callalin.mdev.android.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.callalin.core.log.NXLog;

/**
 * SIM 및 전화번호 정보 읽음
 * Reads the SIM's carrier codes and the phone number from the TelephonyManager.
 */
public class NXTelephonyUtil {

	/**
	 * Mobile country code of the SIM (the first 3 digits of its operator), e.g. "450" for Korea;
	 * null when there is no ready SIM.
	 */
	public static String getMcc(Context context) {
		String operator = getSimOperator(context);
		// The operator "45005" gives "450"; a string shorter than 3 characters has no full MCC and
		// gives null.
		if (operator == null || operator.length() < 3) {
			return null;
		}
		return operator.substring(0, 3);
	}

	/**
	 * Mobile network code of the SIM (the digits after the MCC), e.g. "05"; null when there is
	 * no ready SIM.
	 */
	public static String getMnc(Context context) {
		String operator = getSimOperator(context);
		// With exactly 3 characters there are no MNC digits left, so "450" gives null rather than
		// an empty string; "45005" gives "05".
		if (operator == null || operator.length() <= 3) {
			return null;
		}
		return operator.substring(3);
	}

	/**
	 * The line-1 phone number. Reading it needs READ_PHONE_STATE (READ_PHONE_NUMBERS on newer
	 * systems); without it, or without a number, this gives an empty string.
	 */
	public static String getPhoneNumber(Context context) {
		TelephonyManager manager = getTelephonyManager(context);
		if (manager == null) {
			return "";
		}
		try {
			String number = manager.getLine1Number();
			return number == null ? "" : number;
		} catch (SecurityException e) {
			NXLog.debug("getPhoneNumber : " + e.getMessage());
			return "";
		}
	}

	private static String getSimOperator(Context context) {
		TelephonyManager manager = getTelephonyManager(context);
		// Outside the READY state the operator string is not dependable, so both getMcc and getMnc
		// get null here.
		if (manager == null || manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
			return null;
		}
		return manager.getSimOperator();
	}

	private static TelephonyManager getTelephonyManager(Context context) {
		if (context == null) {
			return null;
		}
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
