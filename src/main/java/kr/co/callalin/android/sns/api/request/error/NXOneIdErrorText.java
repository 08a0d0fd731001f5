/*
 * Maps numeric sign-in error codes to a short localized message and writes it into a result's
 * error_description when that field has no text yet. convertLocalizedText screens the result,
 * getText sorts codes into one of the ResourceId messages, and getLocaleText picks a per-language
 * table by exact locale string, with English as the fallback. No state is kept: every method is
 * static and each call builds a new String.
 */
package kr.co.callalin.android.sns.api.request.error;

import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.mdev.util.NXStringUtil;

public class NXOneIdErrorText {

    /**
     * Message keys shared by all language tables; each table below has a text for all four keys,
     * while getText only picks request_failed, check_network or invalid_args_error.
     */
    public enum ResourceId {
        request_failed, check_network, invalid_args_error, idpw_error,
    }

    /**
     * Fills result.error_description in place for the eight listed codes and leaves it alone
     * otherwise. A result built with the two-argument NXOneIdResult constructor, which copies
     * error into the description, keeps that text unless NXStringUtil finds it empty. Example:
     * code 10004 with an empty description and locale ko_KR gets the Korean check_network text.
     */
    public static void convertLocalizedText(String locale, NXOneIdResult result) {
        // An existing description wins; localization only fills a blank one.
        if (NXStringUtil.isNotNull(result.error_description)) {
            return;
        }

        // Codes 10006, 10007 and any code not listed fall through without a match, so the
        // description stays as it was.
        switch (result.error_code) {
            case 10001:
            case 10002:
            case 10003:
            case 10004:
            case 10005:
            case 10008:
            case 10009:
            case 10010:
                result.error_description = getText(locale, result.error_code);
                break;
        }
    }

    /**
     * Returns an empty string for codes it does not group, so an unknown code yields "" rather
     * than null. Codes 10001 to 10003 share the request_failed text, 10004 and 10008 to 10010
     * share check_network, and only 10005 maps to invalid_args_error.
     */
    public static String getText(String locale, int error_code) {
        String text = "";
        switch (error_code) {
            case 10001:
            case 10002:
            case 10003:
                text = getLocaleText(locale, ResourceId.request_failed);
                break;
            case 10004:
            case 10008:
            case 10009:
            case 10010:
                text = getLocaleText(locale, ResourceId.check_network);
                break;
            case 10005:
                text = getLocaleText(locale, ResourceId.invalid_args_error);
                break;
        }

        return text;
    }

    public static String getLocaleText(String locale, ResourceId id) {
        String text = "";
        // Matching is exact and case-sensitive on language_COUNTRY strings, so "de_DE" gets German
        // while "de" or "de_AT" fall through to English. A null locale throws NullPointerException
        // here because equals is called on it.
        if (locale.equals("de_DE")) {
            text = getGermanText(id);
        } else if (locale.equals("ja_JP")) {
            text = getJapaneseText(id);
        } else if (locale.equals("ko_KR")) {
            text = getKoreanText(id);
        } else if (locale.equals("es_ES")) {
            text = getSpanishText(id);
        } else if (locale.equals("pt_BR")) {
            text = getPortugueseText(id);
        } else if (locale.equals("ru_RU")) {
            text = getRussianText(id);
        } else if (locale.equals("zh_CN")) {
            text = getSimplifiedChineseText(id);
        } else if (locale.equals("zh_TW")) {
            text = getTraditionalChineseText(id);
        } else {
            text = getEnglishText(id);
        }
        return text;
    }

    /**
     * Each language table is a plain switch on the key. text starts empty, but every ResourceId
     * key has a case, so the empty value is only returned if a key is added to ResourceId without
     * a matching case here.
     */
    private static String getGermanText(ResourceId id) {
        String text = "";

        switch (id) {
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

    private static String getJapaneseText(ResourceId id) {
        String text = "";

        switch (id) {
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

    private static String getKoreanText(ResourceId id) {
        String text = "";

        switch (id) {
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

    private static String getSpanishText(ResourceId id) {
        String text = "";

        switch (id) {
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

    private static String getPortugueseText(ResourceId id) {
        String text = "";

        switch (id) {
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

    private static String getRussianText(ResourceId id) {
        String text = "";

        switch (id) {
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

    private static String getSimplifiedChineseText(ResourceId id) {
        String text = "";

        switch (id) {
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

    private static String getTraditionalChineseText(ResourceId id) {
        String text = "";

        switch (id) {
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
     * The English table serves every locale string not matched in getLocaleText.
     */
    private static String getEnglishText(ResourceId id) {
        String text = "";

        switch (id) {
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
