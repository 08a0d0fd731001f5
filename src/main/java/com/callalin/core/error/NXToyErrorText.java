/*
 * Turns a result's numeric error code into a user-facing message in one of nine languages.
 * convertLocalizedText is the entry point: it changes only a result whose errorText is not yet
 * set, resolves errorCode to an NXToyErrorCode through searchErrorCodeBigON, and for parse,
 * network and invalid-argument codes calls getText. getText folds those codes into three
 * ResourceId keys, and getLocaleText picks a per-language table by exact locale string, with
 * English as the fallback. All methods are static and share no state.
 */
package com.callalin.core.error;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXStringUtil;

public class NXToyErrorText {
    /**
     * Keys into the per-language tables. getText never produces idpw_error, so that message is
     * reachable only by calling getLocaleText directly.
     */
    public enum ResourceId {
        request_failed,
        check_network,
        invalid_args_error,
        idpw_error
    }

    /**
     * Works in place on result and returns nothing. If errorText is already set it is kept, and
     * codes outside the listed cases leave errorText unchanged.
     */
    public static void convertLocalizedText(String language, NXToyResult result) {
        if(!NXStringUtil.isNotNull(result.errorText)) {
            NXToyErrorCode code = NXToyErrorCode.searchErrorCodeBigON(result.errorCode);
            // These cases match the non-default cases of getText one for one, so any code handled
            // here gets a non-empty text. A code added to getText must also be added here, or it
            // is never converted.
            switch (code) {
                case PARSE_ERR1:
                case PARSE_ERR2:
                case PARSE_ERR3:
                case INVALID_NETWORK:
                case NETWORK_TIMEOUT:
                case NETWORK_UNAVAILABLE:
                case NETWORK_CONNECTION_LOST:
                case INVALID_ARGS:
                    result.errorText = getText(language, result.errorCode);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps a code to its message group, then localizes it. For example, NETWORK_TIMEOUT with
     * locale "ja_JP" resolves to check_network and returns the Japanese network message. The
     * locale parameter is passed straight to getLocaleText as its language.
     */
    public static String getText(String locale, int errorCode) {
        NXToyErrorCode code = NXToyErrorCode.searchErrorCodeBigON(errorCode);

        // Stays empty for any code that falls into the default branch, so callers get "" rather
        // than null for unmapped codes.
        String errorText = "";
        switch (code) {
            case PARSE_ERR1:
            case PARSE_ERR2:
            case PARSE_ERR3:
                errorText = getLocaleText(locale, ResourceId.request_failed);
                break;

            case INVALID_NETWORK:
            case NETWORK_TIMEOUT:
            case NETWORK_UNAVAILABLE:
            case NETWORK_CONNECTION_LOST:
                errorText = getLocaleText(locale, ResourceId.check_network);
                break;

            case INVALID_ARGS:
                errorText = getLocaleText(locale, ResourceId.invalid_args_error);
                break;

            default:
                break;
        }

        return errorText;
    }

    /**
     * Each comparison is exact and case-sensitive on the whole tag. So "de" or "de_AT" get
     * English, and so does "ko-KR" with a hyphen. The string.equals call is made on language
     * itself, so a null language throws NullPointerException. Tags are tested in order, and the
     * first match decides.
     */
    public static String getLocaleText(String language, ResourceId resourceId) {
        return language.equals("de_DE") ? getGermanText(resourceId) :
                    language.equals("ja_JP") ? getJapaneseText(resourceId) :
                            language.equals("ko_KR") ? getKoreanText(resourceId) :
                                    language.equals("es_ES") ? getSpanishText(resourceId) :
                                            language.equals("pt_BR") ? getPortugueseText(resourceId) :
                                                    language.equals("ru_RU") ? getRussianText(resourceId) :
                                                            language.equals("zh_CN") ? getSimplifiedChineseText(resourceId) :
                                                                    language.equals("zh_TW") ? getTraditionalChineseText(resourceId) :
                                                                            getEnglishText(resourceId);
    }

    /**
     * All eight localized tables and the English one share this shape: one case per ResourceId
     * constant, and "" from the default branch. A new ResourceId constant must be added to every
     * table, or that language silently returns an empty string.
     */
    private static String getGermanText(ResourceId resourceId) {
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

            default:
                break;
        }

        return text;
    }

    /**
     * Selected only for the exact tag "ja_JP".
     */
    private static String getJapaneseText(ResourceId resourceId) {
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

            default:
                break;
        }

        return text;
    }

    /**
     * Selected only for the exact tag "ko_KR".
     */
    private static String getKoreanText(ResourceId resourceId) {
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

            default:
                break;
        }

        return text;
    }

    /**
     * Selected only for the exact tag "es_ES". Other Spanish variants such as "es_MX" fall through
     * to English.
     */
    private static String getSpanishText(ResourceId resourceId) {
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

            default:
                break;
        }

        return text;
    }

    /**
     * Selected only for "pt_BR". A "pt_PT" locale gets English.
     */
    private static String getPortugueseText(ResourceId resourceId) {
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

            default:
                break;
        }

        return text;
    }

    /**
     * Selected only for the exact tag "ru_RU".
     */
    private static String getRussianText(ResourceId resourceId) {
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

            default:
                break;
        }

        return text;
    }

    /**
     * Used for "zh_CN" only. Other Chinese tags besides "zh_TW" get English.
     */
    private static String getSimplifiedChineseText(ResourceId resourceId) {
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

            default:
                break;
        }

        return text;
    }

    /**
     * Used for "zh_TW" only.
     */
    private static String getTraditionalChineseText(ResourceId resourceId) {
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

            default:
                break;
        }

        return text;
    }

    /**
     * Reached for every language that matches none of the eight tags in getLocaleText, including
     * the empty string and "en_US".
     */
    private static String getEnglishText(ResourceId resourceId) {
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

            default:
                break;
        }

        return text;
    }
}
