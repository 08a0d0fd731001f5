/*
 * Supplies network helpers: the device's first non-loopback IP address, construction of
 * NXToyResult error objects, and localized error text. convertLocalizedText classifies a result's
 * errorCode through NXToyErrorCode, picks one of the NXNetworkUtil$ResourceId keys, and
 * getLocaleText resolves that key to a fixed string for one of eight locale tags or English. The
 * texts are hard-coded in per-language methods, so a new enum key needs a case in each of them, or
 * those methods return an empty string for it.
 */
package com.callalin.core.util;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NXNetworkUtil {

    /**
     * 기기의 Ip Address를 가져오기 위한 메소드 WIFI, LTE 모두 동일한 방식으로 사용 가능하다.
     *
     * @return 기기에서 사용중인 Ip Address
     */
    public static String getipAddress() {
        try {
            // Interfaces and their addresses are walked in the order the platform reports them,
            // and the first address that is not loopback is returned, whether IPv4 or IPv6; if
            // every address is loopback, the loops finish and the method returns null.
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface nip = nis.nextElement();
                Enumeration<InetAddress> ias = nip.getInetAddresses();
                while (ias.hasMoreElements()) {
                    InetAddress ia = ias.nextElement();
                    if (!ia.isLoopbackAddress()) {
                        return ia.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list interfaces is reported as null, the same as finding no usable
            // address.
            return null;
        }

        return null;
    }

    /**
     * Creates an instance of cls through its accessible no-argument constructor and then fills its
     * error fields, so the caller gets the requested subtype. If cls cannot be instantiated that
     * way, a plain NXToyResult built with the same three values is returned instead; exceptions
     * thrown by the constructor itself are not caught here.
     */
    public static NXToyResult makeErrorResult(final int error, final String message, final String private_message, Class<? extends NXToyResult> cls) {
        NXToyResult result = null;

        try {
            result = cls.newInstance();
        } catch (InstantiationException e) {
            result = new NXToyResult(error, message, private_message);
        } catch (IllegalAccessException e) {
            result = new NXToyResult(error, message, private_message);
        }

        // Assigned after the fallback constructor too, so both paths end with identical error
        // fields.
        result.errorCode = error;
        result.errorText = message;
        result.errorDetail = private_message;

        return result;
    }

    public static NXToyResult makeErrorResult(final int error, final String message, final String private_message, final int requestTag, Class<? extends NXToyResult> cls) {
        // Same as the four-argument form, then sets requestTag on the returned result.
        NXToyResult result = makeErrorResult(error, message, private_message, cls);
        result.requestTag = requestTag;
        return result;
    }

    /**
     * Only replaces errorText: the three parse codes get request_failed, the four network codes
     * get check_network, INVALID_ARGS gets invalid_args_error, and any other code keeps the
     * existing text; errorCode and errorDetail are untouched. For example, NETWORK_TIMEOUT with
     * locale "de_DE" sets errorText to the German check_network text.
     */
    public static void convertLocalizedText(String locale, NXToyResult result) {
        switch (NXToyErrorCode.searchErrorCodeBigON(result.errorCode)) {
            case PARSE_ERR2:
            case PARSE_ERR3:
            case PARSE_ERR1:
                result.errorText = NXNetworkUtil.getLocaleText(locale, NXNetworkUtil$ResourceId.request_failed);
                break;
            case INVALID_NETWORK:
            case NETWORK_TIMEOUT:
            case NETWORK_UNAVAILABLE:
            case NETWORK_CONNECTION_LOST:
                result.errorText = NXNetworkUtil.getLocaleText(locale, NXNetworkUtil$ResourceId.check_network);
                break;
            case INVALID_ARGS:
                result.errorText = NXNetworkUtil.getLocaleText(locale, NXNetworkUtil$ResourceId.invalid_args_error);
                break;
        }
    }
    
    public static String getLocaleText(String locale, NXNetworkUtil$ResourceId resourceId) {

        String text = "";

        // Matches locale as an exact, case-sensitive language_country string: "ko_KR" selects
        // Korean, while "ko", "ko-KR" or "en_US" fall through to English; locale must not be null.
        if (locale.equals("de_DE")) {
            // 독일
            text = getGermanText(resourceId);
        } else if (locale.equals("ja_JP")) {
            // 일본
            text = getJapaneseText(resourceId);
        } else if (locale.equals("ko_KR")) {
            // 한국
            text = getKoreanText(resourceId);
        } else if (locale.equals("es_ES")) {
            // 스페인
            text = getSpanishText(resourceId);
        } else if (locale.equals("pt_BR")) {
            // 브라질
            text = getPortugueseText(resourceId);
        } else if (locale.equals("ru_RU")) {
            // 러시아
            text = getRussianText(resourceId);
        } else if (locale.equals("zh_CN")) {
            // 중국
            text = getSimplifiedChineseText(resourceId);
        } else if (locale.equals("zh_TW")) {
            // 타이완
            text = getTraditionalChineseText(resourceId);
        } else {
            // 영어 (default)
            text = getEnglishText(resourceId);
        }

        return text;
    }

    /**
     * German texts, selected by "de_DE"; each of the four keys has a case, so the empty initial
     * text is returned only for a key without one.
     */
    private static String getGermanText(NXNetworkUtil$ResourceId resourceId) {

        String text = "";

        switch (resourceId) {
            case request_failed:
                text = "Anfrage gescheitert.";
                break;
            case check_network:
                text = "Anfrage gescheitert. Bitte Netzwerk überprüfen.";
                break;
            case invalid_args_error:
                text = "Fehler bei Eingabeparametern";
                break;
            case idpw_error:
                text = "Fehler bei Kennung oder Passwort";
                break;
        }
        return text;
    }

    /**
     * Japanese texts, selected by "ja_JP"; covers the four keys the same way.
     */
    private static String getJapaneseText(NXNetworkUtil$ResourceId resourceId) {

        String text = "";

        switch (resourceId) {
            case request_failed:
                text = "要請に失敗しました。";
                break;
            case check_network:
                text = "要請に失敗しました。ネットワーク環境をチェックしてください。";
                break;
            case invalid_args_error:
                text = "入力パラメーターエラーです。";
                break;
            case idpw_error:
                text = "IDまたはパスワードのエラーです。";
                break;
        }

        return text;
    }

    /**
     * Korean texts, selected by "ko_KR"; covers the four keys the same way.
     */
    private static String getKoreanText(NXNetworkUtil$ResourceId resourceId) {

        String text = "";

        switch (resourceId) {
            case request_failed:
                text = "요청에 실패하였습니다.";
                break;
            case check_network:
                text = "요청에 실패하였습니다. 네트워크 환경을 체크해주세요.";
                break;
            case invalid_args_error:
                text = "입력 파라미터 오류 입니다.";
                break;
            case idpw_error:
                text = "아이디 또는 비밀번호 오류입니다.";
                break;
        }

        return text;
    }

    /**
     * Spanish texts, selected by "es_ES"; covers the four keys the same way.
     */
    private static String getSpanishText(NXNetworkUtil$ResourceId resourceId) {

        String text = "";

        switch (resourceId) {
            case request_failed:
                text = "Error de solicitud";
                break;
            case check_network:
                text = "Error de solicitud. Compruebe las conexiones de red.";
                break;
            case invalid_args_error:
                text = "Errores relacionados al ingreso de parámetros";
                break;
            case idpw_error:
                text = "Error de ID o Contraseña";
                break;
        }
        return text;
    }

    /**
     * Portuguese texts, selected only by "pt_BR" and not by any other Portuguese tag.
     */
    private static String getPortugueseText(NXNetworkUtil$ResourceId resourceId) {

        String text = "";

        switch (resourceId) {
            case request_failed:
                text = "Falhou ao pedido.";
                break;
            case check_network:
                text = "Falho ao pedido. Confirme a condição do rede.";
                break;
            case invalid_args_error:
                text = "Erro de parâmetro";
                break;
            case idpw_error:
                text = "Erro de ID ou senha";
                break;
        }
        return text;
    }

    /**
     * Russian texts, selected by "ru_RU"; covers the four keys the same way.
     */
    private static String getRussianText(NXNetworkUtil$ResourceId resourceId) {

        String text = "";

        switch (resourceId) {
            case request_failed:
                text = "Не удалось отправить запрос.";
                break;
            case check_network:
                text = "Не удалось отправить запрос. Проверьте состояние сети.";
                break;
            case invalid_args_error:
                text = "Ошибка ввода параметра";
                break;
            case idpw_error:
                text = "Ошибка логина или пароля";
                break;
        }
        return text;
    }

    /**
     * Simplified Chinese texts, selected by "zh_CN".
     */
    private static String getSimplifiedChineseText(NXNetworkUtil$ResourceId resourceId) {

        String text = "";

        switch (resourceId) {
            case request_failed:
                text = "请求失败。";
                break;
            case check_network:
                text = "请求失败，请确认网络环境。";
                break;
            case invalid_args_error:
                text = "输入参数错误。";
                break;
            case idpw_error:
                text = "ID或帐号错误。";
                break;
        }

        return text;
    }

    /**
     * Traditional Chinese texts, selected by "zh_TW".
     */
    private static String getTraditionalChineseText(NXNetworkUtil$ResourceId resourceId) {

        String text = "";

        switch (resourceId) {
            case request_failed:
                text = "請求失敗。";
                break;
            case check_network:
                text = "請求失敗。請確認網路環境。";
                break;
            case invalid_args_error:
                text = "輸入參數錯誤";
                break;
            case idpw_error:
                text = "ID或錯誤帳號";
                break;
        }

        return text;
    }

    /**
     * English texts, used for every locale string that getLocaleText does not match exactly.
     */
    private static String getEnglishText(NXNetworkUtil$ResourceId resourceId) {

        String text = "";

        switch (resourceId) {
            case request_failed:
                text = "Request failed.";
                break;
            case check_network:
                text = "Request failed. Please check your network settings.";
                break;
            case invalid_args_error:
                text = "Please check input parameters";
                break;
            case idpw_error:
                text = "ID or password error";
                break;
        }
        return text;
    }
}
