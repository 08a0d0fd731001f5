/*
 * The constant names are the wire format: LEGOSDKWebView cuts the five-character prefix, so
 * LEGO_zhCN is sent as "zhCN".
 */
package com.alnolin.android.sdk.legal;

/** The languages of the legal pages; the name after "LEGO_" is the language and region, e.g. enUS. */
public enum Language {
	LEGO_csCZ, LEGO_daDK, LEGO_deDE, LEGO_enGB, LEGO_enUS, LEGO_esAR, LEGO_esES, LEGO_fiFI,
	LEGO_frBE, LEGO_frFR, LEGO_huHU, LEGO_itIT, LEGO_jaJP, LEGO_koKR, LEGO_nbNO, LEGO_nlBE,
	LEGO_nlNL, LEGO_plPL, LEGO_ruRU, LEGO_svSE, LEGO_zhCN
}
