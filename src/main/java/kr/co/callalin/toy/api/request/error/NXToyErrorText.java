/*
 * Turns numeric request error codes into localized user-facing messages. convertLocalizedText
 * fills a result's errorText only when none is present and delegates to getText. getText groups
 * the codes under one of the enum keys, then getLocaleText picks a per-language table by exact
 * locale tag. Each per-language method is a switch from key to a fixed string, starting from an
 * empty string. Unrecognized languages use the English table.
 */
package kr.co.callalin.toy.api.request.error;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.result.NXToyResult;

public class NXToyErrorText {

    /**
     * German table. Like the other per-language methods, it returns the initial empty string for
     * any key its switch does not list. A null resourceId throws NullPointerException at the
     * switch.
     */
    private static String getGermanText(NXToyErrorText$ResourceId resourceId) {
        String errorText = "";
        switch (resourceId) {
            case request_failed:
                errorText = "Anfrage gescheitert.";
                break;
            case check_network:
                errorText = "Anfrage gescheitert. Bitte Netzwerk überprüfen.";
                break;
            case invalid_args_error:
                errorText = "Fehler bei Eingabeparametern";
                break;
            case idpw_error:
                errorText = "Fehler bei Kennung oder Passwort";
                break;
        }
        return errorText;
    }

    /**
     * Japanese table, selected by the exact tag "ja_JP".
     */
    private static String getJapaneseText(NXToyErrorText$ResourceId resourceId) {
        String errorText = "";
        switch (resourceId) {
            case request_failed:
                errorText = "要請に失敗しました。";
                break;
            case check_network:
                errorText = "要請に失敗しました。ネットワーク環境をチェックしてください。";
                break;
            case invalid_args_error:
                errorText = "入力パラメーターエラーです。";
                break;
            case idpw_error:
                errorText = "IDまたはパスワードのエラーです。";
                break;
        }
        return errorText;
    }

    /**
     * Korean table, selected by the exact tag "ko_KR".
     */
    private static String getKoreanText(NXToyErrorText$ResourceId resourceId) {
        String errorText = "";
        switch (resourceId) {
            case request_failed:
                errorText = "요청에 실패하였습니다.";
                break;
            case check_network:
                errorText = "요청에 실패하였습니다. 네트워크 환경을 체크해주세요.";
                break;
            case invalid_args_error:
                errorText = "입력 파라미터 오류 입니다.";
                break;
            case idpw_error:
                errorText = "아이디 또는 비밀번호 오류입니다.";
                break;
        }
        return errorText;
    }

    // Fills in a localized message for known request error codes when the result has none.
    public static void convertLocalizedText(String language, NXToyResult result) {

        // A result is changed only when isNotNull rejects its current errorText, so a message
        // already on the result is never overwritten. Codes outside the list below, such as 10006,
        // leave errorText untouched.
        if (!NXStringUtil.isNotNull(result.errorText)) {
            // The listed codes match the ones getText maps to a key, so every text assigned here
            // comes from a real table entry and never from getText's empty-string default.
            switch (result.errorCode) {
                case 10001:
                case 10002:
                case 10003:
                case 10004:
                case 10005:
                case 10008:
                case 10009:
                case 10010:
                    // For example, errorCode 10005 with language "ja_JP" becomes the Japanese
                    // invalid_args_error message "入力パラメーターエラーです。".
                    result.errorText = getText(language, result.errorCode);
                    break;
            }
        }
    }

    /**
     * Spanish table, selected by the exact tag "es_ES".
     */
    private static String getSpanishText(NXToyErrorText$ResourceId resourceId) {
        String errorText = "";
        switch (resourceId) {
            case request_failed:
                errorText = "Error de solicitud";
                break;
            case check_network:
                errorText = "Error de solicitud. Compruebe las conexiones de red.";
                break;
            case invalid_args_error:
                errorText = "Errores relacionados al ingreso de parámetros";
                break;
            case idpw_error:
                errorText = "Error de ID o Contraseña";
                break;
        }
        return errorText;
    }

    /**
     * Portuguese table, selected by the exact tag "pt_BR".
     */
    private static String getPortugueseText(NXToyErrorText$ResourceId resourceId) {
        String errorText = "";
        switch (resourceId) {
            case request_failed:
                errorText = "Falhou ao pedido.";
                break;
            case check_network:
                errorText = "Falho ao pedido. Confirme a condição do rede.";
                break;
            case invalid_args_error:
                errorText = "Erro de parâmetro";
                break;
            case idpw_error:
                errorText = "Erro de ID ou senha";
                break;
        }
        return errorText;
    }

    /**
     * Russian table, selected by the exact tag "ru_RU".
     */
    private static String getRussianText(NXToyErrorText$ResourceId resourceId) {
        String errorText = "";
        switch (resourceId) {
            case request_failed:
                errorText = "Не удалось отправить запрос.";
                break;
            case check_network:
                errorText = "Не удалось отправить запрос. Проверьте состояние сети.";
                break;
            case invalid_args_error:
                errorText = "Ошибка ввода параметра";
                break;
            case idpw_error:
                errorText = "Ошибка логина или пароля";
                break;
        }
        return errorText;
    }

    /**
     * Simplified Chinese table, selected by "zh_CN". Traditional Chinese has its own table under
     * "zh_TW".
     */
    private static String getChineseSimplifiedText(NXToyErrorText$ResourceId resourceId) {
        String errorText = "";
        switch (resourceId) {
            case request_failed:
                errorText = "请求失败。";
                break;
            case check_network:
                errorText = "请求失败，请确认网络环境。";
                break;
            case invalid_args_error:
                errorText = "输入参数错误。";
                break;
            case idpw_error:
                errorText = "ID或帐号错误。";
                break;
        }
        return errorText;
    }

    /**
     * Tags are compared exactly and case-sensitively in the order written. "ko_KR" selects Korean,
     * but "ko" or "ko-KR" falls through to English. The language argument must be non-null because
     * equals is called on it.
     */
    public static String getLocaleText(String language, NXToyErrorText$ResourceId resourceId) {
        return language.equals("de_DE")
                ? getGermanText(resourceId) : language.equals("ja_JP")
                ? getJapaneseText(resourceId) : language.equals("ko_KR")
                ? getKoreanText(resourceId) : language.equals("es_ES")
                ? getSpanishText(resourceId) : language.equals("pt_BR")
                ? getPortugueseText(resourceId) : language.equals("ru_RU")
                ? getRussianText(resourceId) : language.equals("zh_CN")
                ? getChineseSimplifiedText(resourceId) : language.equals("zh_TW")
                ? getChineseTraditionalText(resourceId) : getEnglishText(resourceId);
    }

    /**
     * Codes 10001–10003 map to request_failed, 10005 maps to invalid_args_error, and 10004 and
     * 10008–10010 map to check_network. Any other code returns an empty string without calling
     * getLocaleText, so language is not read in that case.
     */
    public static String getText(String language, int errorCode) {
        String text = "";
        switch (errorCode) {
            case 10001:
            case 10002:
            case 10003:
                text = getLocaleText(language, NXToyErrorText$ResourceId.request_failed);
                break;
            case 10005:
                text = getLocaleText(language, NXToyErrorText$ResourceId.invalid_args_error);
                break;
            case 10004:
            case 10008:
            case 10009:
            case 10010:
                text = getLocaleText(language, NXToyErrorText$ResourceId.check_network);
                break;
        }

        return text;
    }

    /**
     * Traditional Chinese table, selected by the exact tag "zh_TW".
     */
    private static String getChineseTraditionalText(NXToyErrorText$ResourceId resourceId) {
        String errorText = "";
        switch (resourceId) {
            case request_failed:
                errorText = "請求失敗。";
                break;
            case check_network:
                errorText = "請求失敗。請確認網路環境。";
                break;
            case invalid_args_error:
                errorText = "輸入參數錯誤";
                break;
            case idpw_error:
                errorText = "ID或錯誤帳號";
                break;
        }
        return errorText;
    }

    /**
     * English table, and the fallback for every language tag that getLocaleText does not match.
     */
    private static String getEnglishText(NXToyErrorText$ResourceId resourceId) {
        String errorText = "";
        switch (resourceId) {
            case request_failed:
                errorText = "Request failed.";
                break;
            case check_network:
                errorText = "Request failed. Please check your network settings.";
                break;
            case invalid_args_error:
                errorText = "Please check input parameters";
                break;
            case idpw_error:
                errorText = "ID or password error";
                break;
        }
        return errorText;
    }

}
