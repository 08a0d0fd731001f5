package com.callalin.core.log.util;

import android.os.Bundle;

import com.callalin.core.log.model.NXToyStackTraceInfo;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.util.NXStringUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 특정 Java 객체를 Plex 서버로 전송할 수 있는 Map<> 형식으로 변환해주는 도구
 * Java 객체의 변수들을 Plex 쪽에서 잘 받아들일 수 있고 보기 좋은 형태로 보내기 위해 변환하는 작업
 * Entity에 따라 가릴 것은 가리고, 전송할 것은 변환하는 작업을 수행
 *
 */
public class NXToyLogUtil {

    public static NXToyStackTraceInfo extractStackTrace() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Fixed depth 5 assumes an exact chain of logging calls; adding or removing a wrapper
        // shifts which frame is reported.
        StackTraceElement caller = stackTraceElements[5];    // 로거 호출 경로를 거친 실제 호출자의 위치

        int lineNumber = caller.getLineNumber();
        String className = caller.getClassName();
        String methodName = caller.getMethodName();

        // Keeps the simple name, e.g. "com.a.Foo" gives "Foo"; with no dot the whole name is kept.
        className = className.substring(className.lastIndexOf(".") + 1);

        return new NXToyStackTraceInfo(className, methodName, lineNumber + "");
    }


    public static Map<String, Object> parseVarargs(String message, Object... args) {
        Map<String, Object> keyValuePairs;

        // 전달된 인자가 없거나 args의 첫 인자가 null일 경우 메시지만 가지고 있는 map 변환
        if (args == null || args.length == 0 || args[0] == null) {
            keyValuePairs = new LinkedHashMap<>();
            keyValuePairs.put("message", message);
            return keyValuePairs;
        }

        // 전달된 인자가 key-value 형태일 경우에 대한 처리
        if (args.length % 2 != 0) {
            // 인자의 개수가 주어진 key-value 형태의 개수보다 1개 작은 경우라면 맨 뒷 부분에 null을 추가해줌
            Object[] tmpArguments = new Object[args.length + 1];

            System.arraycopy(args, 0, tmpArguments, 0, args.length);
            tmpArguments[args.length] = null;

            args = tmpArguments;
        }

        // 내부에서 map 생성 후 파싱
        keyValuePairs = new LinkedHashMap<>();
        // message goes in first, so an args key named "message" replaces it.
        keyValuePairs.put("message", message);
        String key;
        Object value;

        for (int iterator = 0; iterator < args.length; iterator += 2) {
            // Keys are stringified; later duplicates overwrite earlier ones.
            key = args[iterator] != null ? (args[iterator] instanceof String ? (String) args[iterator] : args[iterator].toString()) : null;
            value = args[iterator + 1];

            if (key == null) {
                continue;
            }

            // Null values are kept as explicit nulls, before any masking check.
            if (value == null) {
                keyValuePairs.put(key, null);
            } else if (key.equalsIgnoreCase("pw")) {
                // 비밀번호는 반드시 가리고 보냄
                keyValuePairs.put(key, "hidden");
            } else if (key.equalsIgnoreCase("PhoneNumber")) {
                // Phone Number는 마스킹해서 보냄
                if (value instanceof String) {
                    keyValuePairs.put(key, NXStringUtil.getMaskedPhoneNumber((String) value));
                } else {
                    keyValuePairs.put(key, "hidden");
                }
            } else if (value.getClass().isPrimitive() ||
                    (value instanceof Byte) ||
                    (value instanceof Short) ||
                    (value instanceof Integer) ||
                    (value instanceof Long) ||
                    (value instanceof Float) ||
                    (value instanceof Double) ||
                    (value instanceof Character) ||
                    (value instanceof String) ||
                    (value instanceof Boolean) ||
                    (value instanceof Void)) {
                // Primitive type이거나 Wrapper Class 타입일 경우
                // value 인자가 이메일인 경우에는 마스킹해서 보냄
                if (value instanceof String && NXStringUtil.isValidEmail((String) value)) {
                    keyValuePairs.put(key, NXStringUtil.getMaskedEmail((String) value));
                } else {
                    keyValuePairs.put(key, value);
                }
            } else {
                // 이 외의 경우
                // NXClassInfo의 경우 LinkedHashMap
                if (value instanceof NXClassInfo) {
                    // NXClassInfo내부에서 담고있는 Map 정보를 매핑함
                    keyValuePairs.put(key, new LinkedHashMap<>(((NXClassInfo) value).toMap()));
                } else if (value instanceof Bundle) {
                    // Bundle는 그 안의 값들을 찍고 민감한 키의 값은 masking 처리
                    keyValuePairs.put(key, maskMap(bundleToMap((Bundle) value)).toString());
                } else if (value instanceof Map) {
                    // Map은 그 안의 값들을 찍고 민감한 키의 값은 masking 처리
                    keyValuePairs.put(key, maskMap((Map<String, Object>) value).toString());
                } else {
                    // 그 외의 경우는 단순 toString 처리
                    keyValuePairs.put(key, value.toString());
                }
            }

        }

        return keyValuePairs;

    }

    private static Map<String, Object> bundleToMap(Bundle bundle) {
        Map<String, Object> map = new LinkedHashMap<>();

        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }

        return map;
    }

    /**
     * Returns a new map; the input is left unchanged. Masking looks only at keys and string
     * values.
     */
    private static Map<String, Object> maskMap(Map<String, Object> map) {
        Map<String, Object> tmp = new LinkedHashMap<>();
        Object value;

        for (String key : map.keySet()) {
            value = map.get(key);

            // Nested maps are masked recursively and stored as strings.
            if (value instanceof Map) {
                tmp.put(key, maskMap((Map<String, Object>) value).toString());
            } else if (value instanceof String) {
                // Substring match, so "userEmail" or "EMAIL_ADDR" is masked too.
                if (Pattern.compile(Pattern.quote("email"), Pattern.CASE_INSENSITIVE).matcher(key).find()) {
                    tmp.put(key, NXStringUtil.getMaskedEmail((String) value));
                } else if ((Pattern.compile(Pattern.quote("pw"), Pattern.CASE_INSENSITIVE).matcher(key).find()
                        || Pattern.compile(Pattern.quote("token"), Pattern.CASE_INSENSITIVE).matcher(key).find()
                        || Pattern.compile(Pattern.quote("pass"), Pattern.CASE_INSENSITIVE).matcher(key).find())) {
                    tmp.put(key, "hidden");
                } else {
                    tmp.put(key, value);
                }
            } else {
                // Non-string values such as numbers or lists are passed through without masking.
                tmp.put(key, value);
            }
        }

        return tmp;
    }

}
