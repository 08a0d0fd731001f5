package kr.co.callalin.mdev.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class NXJsonUtil {

	/**
	 * Json 문자열 => Java Object 로 변환하는 메소드
	 * 사용예시) 
	 * UserWalletInfo userWalletInfo = NXJsonUtil.fromObject(jsonString, UserWalletInfo.class);
	 * @param json 변환할 Json 문자열
	 * @param classOfT 변환 결과로 반환되는 타입의 Java Class
	 * @return 변환 결과로 반환되는 Java 객체
	 */
	public static <T> T fromObject(String json, Class<T> classOfT) {
		
		// A new Gson on each call, so default settings apply; null or empty JSON gives null.
		return new Gson().fromJson(json, classOfT);
	}

	
	public static <T> T fromObject(String json, Type typeOfT) {
		
		return new Gson().fromJson(json, typeOfT);
	}
	
	
	/**
	 * Java Object => Json 문자열로 변환하는 메소드
	 * 사용예시)
	 * String jsonString = NXJsonUtil.toJsonString(userWalletInfo);
	 * @param obj 변환할 Java 객체
	 * @return 변환 결과로 반환되는 Json 문자열
	 */
	public static String toJsonString(Object obj) {
		// Null fields are left out under Gson's default settings.
		return new Gson().toJson(obj);
	}


	/**
	 * The explicit type keeps generic type arguments that getClass() would lose.
	 */
	public static String toJsonString(Object obj, Type typeOfT) {
		return new Gson().toJson(obj, typeOfT);
	}
}
