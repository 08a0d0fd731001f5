package kr.co.callalin.mdev.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 어플리케이션 기본 설정 읽음
 *
 */
public class NXApplicationUtil {
	
	/**
	 * Selectors for the switch in readAppMetaData.
	 */
	private static final int TYPE_INTEGER = 0;
	private static final int TYPE_STRING = 1;
	private static final int TYPE_BOOLEAN = 2;
	private static final int TYPE_DOUBLE = 3;
	private static final int TYPE_FLOAT = 4;
	
	/**
	 * 매니페스트 meta-data 정수 값 읽음
	 * @return int
	 */
	public static int getAppMetaDataTypeInteger(Context context, String key) {
		// A missing key comes back as the Bundle default, 0, not this -1.
		int result = -1;
		try {
			result = (Integer) NXApplicationUtil.readAppMetaData(context, NXApplicationUtil.TYPE_INTEGER, key);
		} catch(NumberFormatException exception) {
			exception.printStackTrace();
		}

		return result;
	}

	/**
	 * 매니페스트 meta-data 문자열 값 읽음
	 * @return String
	 */
	public static String getAppMetaDataTypeString(Context context, String key) {
		String result = null;
		// Null when the key is absent.
		result = (String) NXApplicationUtil.readAppMetaData(context, NXApplicationUtil.TYPE_STRING, key);
		return result;
	}
	
	/**
	 * 매니페스트 meta-data boolean 값 읽음
	 * @return boolean
	 */
	public static boolean getAppMetaDataTypeBoolean(Context context, String key) {
		// A missing key yields false.
		boolean result = false;
		try {
			result = (Boolean) NXApplicationUtil.readAppMetaData(context, NXApplicationUtil.TYPE_BOOLEAN, key);
		} catch(NumberFormatException exception) {
			exception.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 매니페스트 meta-data double 값 읽음
	 * @return double
	 */
	public static double getAppMetaDataTypeDouble(Context context, String key) {
		double result = -1.0000;
		// Android stores a decimal manifest value such as "1.5" as a Float, so it is read as a
		// Float and widened.
		try {
			result = (Double) NXApplicationUtil.readAppMetaData(context, NXApplicationUtil.TYPE_DOUBLE, key);
		} catch(NumberFormatException exception) {
			exception.printStackTrace();
		}

		return result;
	}

	/**
	 * 매니페스트 meta-data float 값 읽음
	 * @return float
	 */
	public static float getAppMetaDataTypeFloat(Context context, String key) {
		float result = -1.0f;
		try {
			result = (Float) NXApplicationUtil.readAppMetaData(context, NXApplicationUtil.TYPE_FLOAT, key);
		} catch(NumberFormatException exception) {
			exception.printStackTrace();
		}

		return result;
	}

	/**
	 * 어플리케이션 매니페스트에 정의된 값들을 읽어오기 위한 메소드
	 * @param type
	 * @param key
	 * @return Object
	 */
	private static Object readAppMetaData(Context context, int type, String key) {
		// Null only when the package lookup fails or the type is unknown. The numeric and boolean
		// getters unbox the result, so they need a non-null value.
		Object data = null;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// An application without meta-data has no bundle; every key then reads as missing.
			Bundle metaData = info.metaData != null ? info.metaData : Bundle.EMPTY;
			switch (type) {
			case TYPE_INTEGER:
				data = metaData.getInt(key);
				break;
			case TYPE_STRING:
				data = metaData.getString(key);
				break;
			case TYPE_BOOLEAN:
				data = metaData.getBoolean(key);
				break;
			case TYPE_DOUBLE:
				data = (double) metaData.getFloat(key);
				break;
			case TYPE_FLOAT:
				data = metaData.getFloat(key);
				break;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return data;
	}
}
