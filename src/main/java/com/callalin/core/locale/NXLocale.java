/*
 * Converts between external region codes and two enums. Two-letter country codes and ISO 3166-1
 * numeric codes become COUNTRY constants, and language_COUNTRY strings and locale numbers become
 * LOCALE constants. Each constant also carries its number and text, so callers can convert back.
 * The four static lookups are hand-written tables that are either compared in turn or switched on;
 * none of them reads the enums' fields or calls values(). As a result, each country or locale is
 * listed three times, and a change to one list has to be repeated in the other two. Every lookup
 * returns the matching ETC constant when nothing matches, and no state is kept between calls.
 */
package com.callalin.core.locale;

/**
 * Holds only static methods and nested enums and has no fields, so calls need no instance and
 * share no state. Not counting ETC, the three country tables each hold 249 entries and the three
 * locale tables each hold 153. Keeping those counts equal is the first check after adding or
 * removing an entry.
 */
public class NXLocale
{
	/**
	 * Finds the COUNTRY for a two-letter code by comparing the argument with each code in turn
	 * through String.equals and returning on the first hit. Matching is exact and case-sensitive:
	 * "US" gives UnitedStatesofAmerica, but "us", " US" or the three-letter "USA" all reach the
	 * ETC fallback. A null argument throws NullPointerException at the first comparison, because
	 * equals is called on it. An unmatched code costs all 249 comparisons before ETC is returned.
	 */
	public static COUNTRY getCountryCode(String iso3166Alpha2)
	{
		// Each branch returns at once, so the first equal code decides the result. The branches
		// run in the same order as the COUNTRY constants, one per constant other than ETC. A new
		// country needs a branch here as well as a case in getCountryFromCodeNumber and a constant
		// in the enum; without the branch, this method returns ETC for the new code even though
		// the constant exists.
		if( iso3166Alpha2.equals("AF") ) return(COUNTRY.Afghanistan);
		else if( iso3166Alpha2.equals("AX") ) return(COUNTRY.ÅlandIslands);
		else if( iso3166Alpha2.equals("AL") ) return(COUNTRY.Albania);
		else if( iso3166Alpha2.equals("DZ") ) return(COUNTRY.Algeria);
		else if( iso3166Alpha2.equals("AS") ) return(COUNTRY.AmericanSamoa);
		else if( iso3166Alpha2.equals("AD") ) return(COUNTRY.Andorra);
		else if( iso3166Alpha2.equals("AO") ) return(COUNTRY.Angola);
		else if( iso3166Alpha2.equals("AI") ) return(COUNTRY.Anguilla);
		else if( iso3166Alpha2.equals("AQ") ) return(COUNTRY.Antarctica);
		else if( iso3166Alpha2.equals("AG") ) return(COUNTRY.AntiguaandBarbuda);
		else if( iso3166Alpha2.equals("AR") ) return(COUNTRY.Argentina);
		else if( iso3166Alpha2.equals("AM") ) return(COUNTRY.Armenia);
		else if( iso3166Alpha2.equals("AW") ) return(COUNTRY.Aruba);
		else if( iso3166Alpha2.equals("AU") ) return(COUNTRY.Australia);
		else if( iso3166Alpha2.equals("AT") ) return(COUNTRY.Austria);
		else if( iso3166Alpha2.equals("AZ") ) return(COUNTRY.Azerbaijan);
		else if( iso3166Alpha2.equals("BS") ) return(COUNTRY.Bahamas);
		else if( iso3166Alpha2.equals("BH") ) return(COUNTRY.Bahrain);
		else if( iso3166Alpha2.equals("BD") ) return(COUNTRY.Bangladesh);
		else if( iso3166Alpha2.equals("BB") ) return(COUNTRY.Barbados);
		else if( iso3166Alpha2.equals("BY") ) return(COUNTRY.Belarus);
		else if( iso3166Alpha2.equals("BE") ) return(COUNTRY.Belgium);
		else if( iso3166Alpha2.equals("BZ") ) return(COUNTRY.Belize);
		else if( iso3166Alpha2.equals("BJ") ) return(COUNTRY.Benin);
		else if( iso3166Alpha2.equals("BM") ) return(COUNTRY.Bermuda);
		else if( iso3166Alpha2.equals("BT") ) return(COUNTRY.Bhutan);
		else if( iso3166Alpha2.equals("BO") ) return(COUNTRY.Bolivia);
		else if( iso3166Alpha2.equals("BQ") ) return(COUNTRY.BonaireSintEustatiusandSaba);
		else if( iso3166Alpha2.equals("BA") ) return(COUNTRY.BosniaandHerzegovina);
		else if( iso3166Alpha2.equals("BW") ) return(COUNTRY.Botswana);
		else if( iso3166Alpha2.equals("BV") ) return(COUNTRY.BouvetIsland);
		else if( iso3166Alpha2.equals("BR") ) return(COUNTRY.Brazil);
		else if( iso3166Alpha2.equals("IO") ) return(COUNTRY.BritishIndianOceanTerritory);
		else if( iso3166Alpha2.equals("BN") ) return(COUNTRY.BruneiDarussalam);
		else if( iso3166Alpha2.equals("BG") ) return(COUNTRY.Bulgaria);
		else if( iso3166Alpha2.equals("BF") ) return(COUNTRY.BurkinaFaso);
		else if( iso3166Alpha2.equals("BI") ) return(COUNTRY.Burundi);
		else if( iso3166Alpha2.equals("CV") ) return(COUNTRY.CaboVerde);
		else if( iso3166Alpha2.equals("KH") ) return(COUNTRY.Cambodia);
		else if( iso3166Alpha2.equals("CM") ) return(COUNTRY.Cameroon);
		else if( iso3166Alpha2.equals("CA") ) return(COUNTRY.Canada);
		else if( iso3166Alpha2.equals("KY") ) return(COUNTRY.CaymanIslands);
		else if( iso3166Alpha2.equals("CF") ) return(COUNTRY.CentralAfricanRepublic);
		else if( iso3166Alpha2.equals("TD") ) return(COUNTRY.Chad);
		else if( iso3166Alpha2.equals("CL") ) return(COUNTRY.Chile);
		else if( iso3166Alpha2.equals("CN") ) return(COUNTRY.China);
		else if( iso3166Alpha2.equals("CX") ) return(COUNTRY.ChristmasIsland);
		else if( iso3166Alpha2.equals("CC") ) return(COUNTRY.CocosIslands);
		else if( iso3166Alpha2.equals("CO") ) return(COUNTRY.Colombia);
		else if( iso3166Alpha2.equals("KM") ) return(COUNTRY.Comoros);
		else if( iso3166Alpha2.equals("CG") ) return(COUNTRY.Congo);
		else if( iso3166Alpha2.equals("CD") ) return(COUNTRY.DemocraticRepublicoftheCongo);
		else if( iso3166Alpha2.equals("CK") ) return(COUNTRY.CookIslands);
		else if( iso3166Alpha2.equals("CR") ) return(COUNTRY.CostaRica);
		else if( iso3166Alpha2.equals("CI") ) return(COUNTRY.IvoryCoast);
		else if( iso3166Alpha2.equals("HR") ) return(COUNTRY.Croatia);
		else if( iso3166Alpha2.equals("CU") ) return(COUNTRY.Cuba);
		else if( iso3166Alpha2.equals("CW") ) return(COUNTRY.Curacao);
		else if( iso3166Alpha2.equals("CY") ) return(COUNTRY.Cyprus);
		else if( iso3166Alpha2.equals("CZ") ) return(COUNTRY.Czechia);
		else if( iso3166Alpha2.equals("DK") ) return(COUNTRY.Denmark);
		else if( iso3166Alpha2.equals("DJ") ) return(COUNTRY.Djibouti);
		else if( iso3166Alpha2.equals("DM") ) return(COUNTRY.Dominica);
		else if( iso3166Alpha2.equals("DO") ) return(COUNTRY.DominicanRepublic);
		else if( iso3166Alpha2.equals("EC") ) return(COUNTRY.Ecuador);
		else if( iso3166Alpha2.equals("EG") ) return(COUNTRY.Egypt);
		else if( iso3166Alpha2.equals("SV") ) return(COUNTRY.ElSalvador);
		else if( iso3166Alpha2.equals("GQ") ) return(COUNTRY.EquatorialGuinea);
		else if( iso3166Alpha2.equals("ER") ) return(COUNTRY.Eritrea);
		else if( iso3166Alpha2.equals("EE") ) return(COUNTRY.Estonia);
		else if( iso3166Alpha2.equals("ET") ) return(COUNTRY.Ethiopia);
		else if( iso3166Alpha2.equals("FK") ) return(COUNTRY.FalklandIslands);
		else if( iso3166Alpha2.equals("FO") ) return(COUNTRY.FaroeIslands);
		else if( iso3166Alpha2.equals("FJ") ) return(COUNTRY.Fiji);
		else if( iso3166Alpha2.equals("FI") ) return(COUNTRY.Finland);
		else if( iso3166Alpha2.equals("FR") ) return(COUNTRY.France);
		else if( iso3166Alpha2.equals("GF") ) return(COUNTRY.FrenchGuiana);
		else if( iso3166Alpha2.equals("PF") ) return(COUNTRY.FrenchPolynesia);
		else if( iso3166Alpha2.equals("TF") ) return(COUNTRY.FrenchSouthernTerritories);
		else if( iso3166Alpha2.equals("GA") ) return(COUNTRY.Gabon);
		else if( iso3166Alpha2.equals("GM") ) return(COUNTRY.Gambia);
		else if( iso3166Alpha2.equals("GE") ) return(COUNTRY.Georgia);
		else if( iso3166Alpha2.equals("DE") ) return(COUNTRY.Germany);
		else if( iso3166Alpha2.equals("GH") ) return(COUNTRY.Ghana);
		else if( iso3166Alpha2.equals("GI") ) return(COUNTRY.Gibraltar);
		else if( iso3166Alpha2.equals("GR") ) return(COUNTRY.Greece);
		else if( iso3166Alpha2.equals("GL") ) return(COUNTRY.Greenland);
		else if( iso3166Alpha2.equals("GD") ) return(COUNTRY.Grenada);
		else if( iso3166Alpha2.equals("GP") ) return(COUNTRY.Guadeloupe);
		else if( iso3166Alpha2.equals("GU") ) return(COUNTRY.Guam);
		else if( iso3166Alpha2.equals("GT") ) return(COUNTRY.Guatemala);
		else if( iso3166Alpha2.equals("GG") ) return(COUNTRY.Guernsey);
		else if( iso3166Alpha2.equals("GN") ) return(COUNTRY.Guinea);
		else if( iso3166Alpha2.equals("GW") ) return(COUNTRY.GuineaBissau);
		else if( iso3166Alpha2.equals("GY") ) return(COUNTRY.Guyana);
		else if( iso3166Alpha2.equals("HT") ) return(COUNTRY.Haiti);
		else if( iso3166Alpha2.equals("HM") ) return(COUNTRY.HeardIslandandMcDonaldIslands);
		else if( iso3166Alpha2.equals("VA") ) return(COUNTRY.HolySee);
		else if( iso3166Alpha2.equals("HN") ) return(COUNTRY.Honduras);
		else if( iso3166Alpha2.equals("HK") ) return(COUNTRY.HongKong);
		else if( iso3166Alpha2.equals("HU") ) return(COUNTRY.Hungary);
		else if( iso3166Alpha2.equals("IS") ) return(COUNTRY.Iceland);
		else if( iso3166Alpha2.equals("IN") ) return(COUNTRY.India);
		else if( iso3166Alpha2.equals("ID") ) return(COUNTRY.Indonesia);
		else if( iso3166Alpha2.equals("IR") ) return(COUNTRY.Iran);
		else if( iso3166Alpha2.equals("IQ") ) return(COUNTRY.Iraq);
		else if( iso3166Alpha2.equals("IE") ) return(COUNTRY.Ireland);
		else if( iso3166Alpha2.equals("IM") ) return(COUNTRY.IsleofMan);
		else if( iso3166Alpha2.equals("IL") ) return(COUNTRY.Israel);
		else if( iso3166Alpha2.equals("IT") ) return(COUNTRY.Italy);
		else if( iso3166Alpha2.equals("JM") ) return(COUNTRY.Jamaica);
		else if( iso3166Alpha2.equals("JP") ) return(COUNTRY.Japan);
		else if( iso3166Alpha2.equals("JE") ) return(COUNTRY.Jersey);
		else if( iso3166Alpha2.equals("JO") ) return(COUNTRY.Jordan);
		else if( iso3166Alpha2.equals("KZ") ) return(COUNTRY.Kazakhstan);
		else if( iso3166Alpha2.equals("KE") ) return(COUNTRY.Kenya);
		else if( iso3166Alpha2.equals("KI") ) return(COUNTRY.Kiribati);
		else if( iso3166Alpha2.equals("KP") ) return(COUNTRY.NorthKorea);
		else if( iso3166Alpha2.equals("KR") ) return(COUNTRY.Korea);
		else if( iso3166Alpha2.equals("KW") ) return(COUNTRY.Kuwait);
		else if( iso3166Alpha2.equals("KG") ) return(COUNTRY.Kyrgyzstan);
		else if( iso3166Alpha2.equals("LA") ) return(COUNTRY.Laos);
		else if( iso3166Alpha2.equals("LV") ) return(COUNTRY.Latvia);
		else if( iso3166Alpha2.equals("LB") ) return(COUNTRY.Lebanon);
		else if( iso3166Alpha2.equals("LS") ) return(COUNTRY.Lesotho);
		else if( iso3166Alpha2.equals("LR") ) return(COUNTRY.Liberia);
		else if( iso3166Alpha2.equals("LY") ) return(COUNTRY.Libya);
		else if( iso3166Alpha2.equals("LI") ) return(COUNTRY.Liechtenstein);
		else if( iso3166Alpha2.equals("LT") ) return(COUNTRY.Lithuania);
		else if( iso3166Alpha2.equals("LU") ) return(COUNTRY.Luxembourg);
		else if( iso3166Alpha2.equals("MO") ) return(COUNTRY.Macao);
		else if( iso3166Alpha2.equals("MK") ) return(COUNTRY.Macedonia);
		else if( iso3166Alpha2.equals("MG") ) return(COUNTRY.Madagascar);
		else if( iso3166Alpha2.equals("MW") ) return(COUNTRY.Malawi);
		else if( iso3166Alpha2.equals("MY") ) return(COUNTRY.Malaysia);
		else if( iso3166Alpha2.equals("MV") ) return(COUNTRY.Maldives);
		else if( iso3166Alpha2.equals("ML") ) return(COUNTRY.Mali);
		else if( iso3166Alpha2.equals("MT") ) return(COUNTRY.Malta);
		else if( iso3166Alpha2.equals("MH") ) return(COUNTRY.MarshallIslands);
		else if( iso3166Alpha2.equals("MQ") ) return(COUNTRY.Martinique);
		else if( iso3166Alpha2.equals("MR") ) return(COUNTRY.Mauritania);
		else if( iso3166Alpha2.equals("MU") ) return(COUNTRY.Mauritius);
		else if( iso3166Alpha2.equals("YT") ) return(COUNTRY.Mayotte);
		else if( iso3166Alpha2.equals("MX") ) return(COUNTRY.Mexico);
		else if( iso3166Alpha2.equals("FM") ) return(COUNTRY.Micronesia);
		else if( iso3166Alpha2.equals("MD") ) return(COUNTRY.Moldova);
		else if( iso3166Alpha2.equals("MC") ) return(COUNTRY.Monaco);
		else if( iso3166Alpha2.equals("MN") ) return(COUNTRY.Mongolia);
		else if( iso3166Alpha2.equals("ME") ) return(COUNTRY.Montenegro);
		else if( iso3166Alpha2.equals("MS") ) return(COUNTRY.Montserrat);
		else if( iso3166Alpha2.equals("MA") ) return(COUNTRY.Morocco);
		else if( iso3166Alpha2.equals("MZ") ) return(COUNTRY.Mozambique);
		else if( iso3166Alpha2.equals("MM") ) return(COUNTRY.Myanmar);
		else if( iso3166Alpha2.equals("NA") ) return(COUNTRY.Namibia);
		else if( iso3166Alpha2.equals("NR") ) return(COUNTRY.Nauru);
		else if( iso3166Alpha2.equals("NP") ) return(COUNTRY.Nepal);
		else if( iso3166Alpha2.equals("NL") ) return(COUNTRY.Netherlands);
		else if( iso3166Alpha2.equals("NC") ) return(COUNTRY.NewCaledonia);
		else if( iso3166Alpha2.equals("NZ") ) return(COUNTRY.NewZealand);
		else if( iso3166Alpha2.equals("NI") ) return(COUNTRY.Nicaragua);
		else if( iso3166Alpha2.equals("NE") ) return(COUNTRY.Niger);
		else if( iso3166Alpha2.equals("NG") ) return(COUNTRY.Nigeria);
		else if( iso3166Alpha2.equals("NU") ) return(COUNTRY.Niue);
		else if( iso3166Alpha2.equals("NF") ) return(COUNTRY.NorfolkIsland);
		else if( iso3166Alpha2.equals("MP") ) return(COUNTRY.NorthernMarianaIslands);
		else if( iso3166Alpha2.equals("NO") ) return(COUNTRY.Norway);
		else if( iso3166Alpha2.equals("OM") ) return(COUNTRY.Oman);
		else if( iso3166Alpha2.equals("PK") ) return(COUNTRY.Pakistan);
		else if( iso3166Alpha2.equals("PW") ) return(COUNTRY.Palau);
		else if( iso3166Alpha2.equals("PS") ) return(COUNTRY.PalestineStateof);
		else if( iso3166Alpha2.equals("PA") ) return(COUNTRY.Panama);
		else if( iso3166Alpha2.equals("PG") ) return(COUNTRY.PapuaNewGuinea);
		else if( iso3166Alpha2.equals("PY") ) return(COUNTRY.Paraguay);
		else if( iso3166Alpha2.equals("PE") ) return(COUNTRY.Peru);
		else if( iso3166Alpha2.equals("PH") ) return(COUNTRY.Philippines);
		else if( iso3166Alpha2.equals("PN") ) return(COUNTRY.Pitcairn);
		else if( iso3166Alpha2.equals("PL") ) return(COUNTRY.Poland);
		else if( iso3166Alpha2.equals("PT") ) return(COUNTRY.Portugal);
		else if( iso3166Alpha2.equals("PR") ) return(COUNTRY.PuertoRico);
		else if( iso3166Alpha2.equals("QA") ) return(COUNTRY.Qatar);
		else if( iso3166Alpha2.equals("RE") ) return(COUNTRY.Reunion);
		else if( iso3166Alpha2.equals("RO") ) return(COUNTRY.Romania);
		else if( iso3166Alpha2.equals("RU") ) return(COUNTRY.Russia);
		else if( iso3166Alpha2.equals("RW") ) return(COUNTRY.Rwanda);
		else if( iso3166Alpha2.equals("BL") ) return(COUNTRY.StBarts);
		else if( iso3166Alpha2.equals("SH") ) return(COUNTRY.SaintHelenaAscensionandTristandaCunha);
		else if( iso3166Alpha2.equals("KN") ) return(COUNTRY.SaintKittsandNevis);
		else if( iso3166Alpha2.equals("LC") ) return(COUNTRY.SaintLucia);
		else if( iso3166Alpha2.equals("MF") ) return(COUNTRY.SaintMartin);
		else if( iso3166Alpha2.equals("PM") ) return(COUNTRY.SaintPierreandMiquelon);
		else if( iso3166Alpha2.equals("VC") ) return(COUNTRY.SaintVincentandtheGrenadines);
		else if( iso3166Alpha2.equals("WS") ) return(COUNTRY.Samoa);
		else if( iso3166Alpha2.equals("SM") ) return(COUNTRY.SanMarino);
		else if( iso3166Alpha2.equals("ST") ) return(COUNTRY.SaoTomeandPrincipe);
		else if( iso3166Alpha2.equals("SA") ) return(COUNTRY.SaudiArabia);
		else if( iso3166Alpha2.equals("SN") ) return(COUNTRY.Senegal);
		else if( iso3166Alpha2.equals("RS") ) return(COUNTRY.Serbia);
		else if( iso3166Alpha2.equals("SC") ) return(COUNTRY.Seychelles);
		else if( iso3166Alpha2.equals("SL") ) return(COUNTRY.SierraLeone);
		else if( iso3166Alpha2.equals("SG") ) return(COUNTRY.Singapore);
		else if( iso3166Alpha2.equals("SX") ) return(COUNTRY.SintMaarten);
		else if( iso3166Alpha2.equals("SK") ) return(COUNTRY.Slovakia);
		else if( iso3166Alpha2.equals("SI") ) return(COUNTRY.Slovenia);
		else if( iso3166Alpha2.equals("SB") ) return(COUNTRY.SolomonIslands);
		else if( iso3166Alpha2.equals("SO") ) return(COUNTRY.Somalia);
		else if( iso3166Alpha2.equals("ZA") ) return(COUNTRY.SouthAfrica);
		else if( iso3166Alpha2.equals("GS") ) return(COUNTRY.SouthGeorgiaandtheSouthSandwichIslands);
		else if( iso3166Alpha2.equals("SS") ) return(COUNTRY.SouthSudan);
		else if( iso3166Alpha2.equals("ES") ) return(COUNTRY.Spain);
		else if( iso3166Alpha2.equals("LK") ) return(COUNTRY.SriLanka);
		else if( iso3166Alpha2.equals("SD") ) return(COUNTRY.Sudan);
		else if( iso3166Alpha2.equals("SR") ) return(COUNTRY.Suriname);
		else if( iso3166Alpha2.equals("SJ") ) return(COUNTRY.SvalbardandJanMayen);
		else if( iso3166Alpha2.equals("SZ") ) return(COUNTRY.Swaziland);
		else if( iso3166Alpha2.equals("SE") ) return(COUNTRY.Sweden);
		else if( iso3166Alpha2.equals("CH") ) return(COUNTRY.Switzerland);
		else if( iso3166Alpha2.equals("SY") ) return(COUNTRY.SyrianArabRepublic);
		else if( iso3166Alpha2.equals("TW") ) return(COUNTRY.Taiwan);
		else if( iso3166Alpha2.equals("TJ") ) return(COUNTRY.Tajikistan);
		else if( iso3166Alpha2.equals("TZ") ) return(COUNTRY.Tanzania);
		else if( iso3166Alpha2.equals("TH") ) return(COUNTRY.Thailand);
		else if( iso3166Alpha2.equals("TL") ) return(COUNTRY.TimorLeste);
		else if( iso3166Alpha2.equals("TG") ) return(COUNTRY.Togo);
		else if( iso3166Alpha2.equals("TK") ) return(COUNTRY.Tokelau);
		else if( iso3166Alpha2.equals("TO") ) return(COUNTRY.Tonga);
		else if( iso3166Alpha2.equals("TT") ) return(COUNTRY.TrinidadandTobago);
		else if( iso3166Alpha2.equals("TN") ) return(COUNTRY.Tunisia);
		else if( iso3166Alpha2.equals("TR") ) return(COUNTRY.Turkey);
		else if( iso3166Alpha2.equals("TM") ) return(COUNTRY.Turkmenistan);
		else if( iso3166Alpha2.equals("TC") ) return(COUNTRY.TurksandCaicosIslands);
		else if( iso3166Alpha2.equals("TV") ) return(COUNTRY.Tuvalu);
		else if( iso3166Alpha2.equals("UG") ) return(COUNTRY.Uganda);
		else if( iso3166Alpha2.equals("UA") ) return(COUNTRY.Ukraine);
		else if( iso3166Alpha2.equals("AE") ) return(COUNTRY.UnitedArabEmirates);
		else if( iso3166Alpha2.equals("GB") ) return(COUNTRY.UnitedKingdomofGreatBritainandNorthernIreland);
		else if( iso3166Alpha2.equals("UM") ) return(COUNTRY.UnitedStatesMinorOutlyingIslands);
		else if( iso3166Alpha2.equals("US") ) return(COUNTRY.UnitedStatesofAmerica);
		else if( iso3166Alpha2.equals("UY") ) return(COUNTRY.Uruguay);
		else if( iso3166Alpha2.equals("UZ") ) return(COUNTRY.Uzbekistan);
		else if( iso3166Alpha2.equals("VU") ) return(COUNTRY.Vanuatu);
		else if( iso3166Alpha2.equals("VE") ) return(COUNTRY.Venezuela);
		else if( iso3166Alpha2.equals("VN") ) return(COUNTRY.VietNam);
		else if( iso3166Alpha2.equals("VG") ) return(COUNTRY.BritishVirginIslands);
		else if( iso3166Alpha2.equals("VI") ) return(COUNTRY.UnitedStatesVirginIslands);
		else if( iso3166Alpha2.equals("WF") ) return(COUNTRY.WallisandFutuna);
		else if( iso3166Alpha2.equals("EH") ) return(COUNTRY.WesternSahara);
		else if( iso3166Alpha2.equals("YE") ) return(COUNTRY.Yemen);
		else if( iso3166Alpha2.equals("ZM") ) return(COUNTRY.Zambia);
		else if( iso3166Alpha2.equals("ZW") ) return(COUNTRY.Zimbabwe);

		// Reached only when no branch matched, which includes lowercase, padded or three-letter
		// input. ETC carries -1 and an empty code rather than a real country, so callers have to
		// compare the result with COUNTRY.ETC before relying on its number or code.
		return(COUNTRY.ETC);
	}

	/**
	 * Finds the LOCALE for text made of a lowercase language, an underscore and an uppercase
	 * country. For example, "fr_CA" gives FR_CA, whose number is 111. The form must match exactly:
	 * "fr-CA", "FR_CA", "fr_ca" and a bare "fr" all fall through to ETC. Like getCountryCode, it
	 * calls equals on the argument, so null throws NullPointerException, and the comparisons run
	 * one by one until the first match.
	 */
	public static LOCALE getLocaleCode(String string)
	{
		// The branches follow the LOCALE numbering from 0 upward. Nineteen of them accept two
		// spellings, an es_ prefix and an et_ prefix, and return the ET_ constant for that
		// country. For example, "es_MX" and "et_MX" both give ET_MX, whose stored code is "et_MX",
		// so turning the result back into text yields the et_ spelling. "es_ES" is the only es_
		// code with its own constant and no et_ twin, so "et_ES" gives ETC.
		if( string.equals("en_AU") )      return( LOCALE.EN_AU );
		else if( string.equals("ms_BN") ) return( LOCALE.MS_BN );
		else if( string.equals("zh_CN") ) return( LOCALE.ZH_CN );
		else if( string.equals("en_GU") ) return( LOCALE.EN_GU );
		else if( string.equals("ch_GU") ) return( LOCALE.CH_GU );
		else if( string.equals("en_HK") ) return( LOCALE.EN_HK );
		else if( string.equals("zh_HK") ) return( LOCALE.ZH_HK );
		else if( string.equals("id_ID") ) return( LOCALE.ID_ID );
		else if( string.equals("ja_JP") ) return( LOCALE.JA_JP );
		else if( string.equals("ko_KR") ) return( LOCALE.KO_KR );
		else if( string.equals("en_MO") ) return( LOCALE.EN_MO );
		else if( string.equals("pt_MO") ) return( LOCALE.PT_MO );
		else if( string.equals("zh_MO") ) return( LOCALE.ZH_MO );
		else if( string.equals("ms_MY") ) return( LOCALE.MS_MY );
		else if( string.equals("mn_MN") ) return( LOCALE.MN_MN );
		else if( string.equals("en_NZ") ) return( LOCALE.EN_NZ );
		else if( string.equals("mi_NZ") ) return( LOCALE.MI_NZ );
		else if( string.equals("en_PH") ) return( LOCALE.EN_PH );
		else if( string.equals("tl_PH") ) return( LOCALE.TL_PH );
		else if( string.equals("ms_SG") ) return( LOCALE.MS_SG );
		else if( string.equals("en_SG") ) return( LOCALE.EN_SG );
		else if( string.equals("zh_SG") ) return( LOCALE.ZH_SG );
		else if( string.equals("si_LK") ) return( LOCALE.SI_LK );
		else if( string.equals("ta_LK") ) return( LOCALE.TA_LK );
		else if( string.equals("en_LK") ) return( LOCALE.EN_LK );
		else if( string.equals("zh_TW") ) return( LOCALE.ZH_TW );
		else if( string.equals("th_TH") ) return( LOCALE.TH_TH );
		else if( string.equals("vi_VN") ) return( LOCALE.VI_VN );
		else if( string.equals("sq_AL") ) return( LOCALE.SQ_AL );
		else if( string.equals("nl_BE") ) return( LOCALE.NL_BE );
		else if( string.equals("fr_BE") ) return( LOCALE.FR_BE );
		else if( string.equals("de_BE") ) return( LOCALE.DE_BE );
		else if( string.equals("el_CY") ) return( LOCALE.EL_CY );
		else if( string.equals("tr_CY") ) return( LOCALE.TR_CY );
		else if( string.equals("cs_CZ") ) return( LOCALE.CS_CZ );
		else if( string.equals("da_DK") ) return( LOCALE.DA_DK );
		else if( string.equals("de_DE") ) return( LOCALE.DE_DE );
		else if( string.equals("es_ES") ) return( LOCALE.ES_ES );
		else if( string.equals("fr_FR") ) return( LOCALE.FR_FR );
		else if( string.equals("is_IS") ) return( LOCALE.IS_IS );
		else if( string.equals("ga_IE") ) return( LOCALE.GA_IE );
		else if( string.equals("it_IT") ) return( LOCALE.IT_IT );
		else if( string.equals("de_LI") ) return( LOCALE.DE_LI );
		else if( string.equals("de_LU") ) return( LOCALE.DE_LU );
		else if( string.equals("fr_LU") ) return( LOCALE.FR_LU );
		else if( string.equals("lb_LU") ) return( LOCALE.LB_LU );
		else if( string.equals("mk_MK") ) return( LOCALE.MK_MK );
		else if( string.equals("hu_HU") ) return( LOCALE.HU_HU );
		else if( string.equals("mt_MT") ) return( LOCALE.MT_MT );
		else if( string.equals("en_MT") ) return( LOCALE.EN_MT );
		else if( string.equals("it_MT") ) return( LOCALE.IT_MT );
		else if( string.equals("ro_MD") ) return( LOCALE.RO_MD );
		else if( string.equals("sr_ME") ) return( LOCALE.SR_ME );
		else if( string.equals("nl_NL") ) return( LOCALE.NL_NL );
		else if( string.equals("no_NO") ) return( LOCALE.NO_NO );
		else if( string.equals("de_AT") ) return( LOCALE.DE_AT );
		else if( string.equals("pl_PL") ) return( LOCALE.PL_PL );
		else if( string.equals("pt_PT") ) return( LOCALE.PT_PT );
		else if( string.equals("ru_RU") ) return( LOCALE.RU_RU );
		else if( string.equals("de_CH") ) return( LOCALE.DE_CH );
		else if( string.equals("fr_CH") ) return( LOCALE.FR_CH );
		else if( string.equals("it_CH") ) return( LOCALE.IT_CH );
		else if( string.equals("fi_FI") ) return( LOCALE.FI_FI );
		else if( string.equals("sv_FI") ) return( LOCALE.SV_FI );
		else if( string.equals("sv_SE") ) return( LOCALE.SV_SE );
		else if( string.equals("tr_TR") ) return( LOCALE.TR_TR );
		else if( string.equals("en_GB") ) return( LOCALE.EN_GB );
		else if( string.equals("en_AI") ) return( LOCALE.EN_AI );
		else if( string.equals("en_AG") ) return( LOCALE.EN_AG );
		else if( string.equals("es_AR") || string.equals("et_AR") ) return( LOCALE.ET_AR );
		else if( string.equals("en_BB") ) return( LOCALE.EN_BB );
		else if( string.equals("en_BZ") ) return( LOCALE.EN_BZ );
		else if( string.equals("en_BM") ) return( LOCALE.EN_BM );
		else if( string.equals("es_BO") || string.equals("et_BO") ) return( LOCALE.ET_BO );
		else if( string.equals("pt_BR") ) return( LOCALE.PT_BR );
		else if( string.equals("en_VG") ) return( LOCALE.EN_VG );
		else if( string.equals("en_KY") ) return( LOCALE.EN_KY );
		else if( string.equals("es_CL") || string.equals("et_CL") ) return( LOCALE.ET_CL );
		else if( string.equals("es_CO") || string.equals("et_CO") ) return( LOCALE.ET_CO );
		else if( string.equals("es_CR") || string.equals("et_CR") ) return( LOCALE.ET_CR );
		else if( string.equals("en_DM") ) return( LOCALE.EN_DM );
		else if( string.equals("es_DO") || string.equals("et_DO") ) return( LOCALE.ET_DO );
		else if( string.equals("es_EC") || string.equals("et_EC") ) return( LOCALE.ET_EC );
		else if( string.equals("es_SV") || string.equals("et_SV") ) return( LOCALE.ET_SV );
		else if( string.equals("en_GD") ) return( LOCALE.EN_GD );
		else if( string.equals("es_GT") || string.equals("et_GT") ) return( LOCALE.ET_GT );
		else if( string.equals("en_GY") ) return( LOCALE.EN_GY );
		else if( string.equals("hi_GY") ) return( LOCALE.HI_GY );
		else if( string.equals("ur_GY") ) return( LOCALE.UR_GY );
		else if( string.equals("es_HN") || string.equals("et_HN") ) return( LOCALE.ET_HN );
		else if( string.equals("en_JM") ) return( LOCALE.EN_JM );
		else if( string.equals("es_MX") || string.equals("et_MX") ) return( LOCALE.ET_MX );
		else if( string.equals("en_MS") ) return( LOCALE.EN_MS );
		else if( string.equals("es_NI") || string.equals("et_NI") ) return( LOCALE.ET_NI );
		else if( string.equals("es_PA") || string.equals("et_PA") ) return( LOCALE.ET_PA );
		else if( string.equals("es_PY") || string.equals("et_PY") ) return( LOCALE.ET_PY );
		else if( string.equals("gn_PY") ) return( LOCALE.GN_PY );
		else if( string.equals("ay_PE") ) return( LOCALE.AY_PE );
		else if( string.equals("es_PE") || string.equals("et_PE") ) return( LOCALE.ET_PE );
		else if( string.equals("qy_PE") ) return( LOCALE.QY_PE );
		else if( string.equals("en_KN") ) return( LOCALE.EN_KN );
		else if( string.equals("en_LC") ) return( LOCALE.EN_LC );
		else if( string.equals("en_VC") ) return( LOCALE.EN_VC );
		else if( string.equals("fr_VC") ) return( LOCALE.FR_VC );
		else if( string.equals("nl_SR") ) return( LOCALE.NL_SR );
		else if( string.equals("en_BS") ) return( LOCALE.EN_BS );
		else if( string.equals("en_TT") ) return( LOCALE.EN_TT );
		else if( string.equals("en_TC") ) return( LOCALE.EN_TC );
		else if( string.equals("es_UY") || string.equals("et_UY") ) return( LOCALE.ET_UY );
		else if( string.equals("es_VE") || string.equals("et_VE") ) return( LOCALE.ET_VE );
		else if( string.equals("en_CA") ) return( LOCALE.EN_CA );
		else if( string.equals("fr_CA") ) return( LOCALE.FR_CA );
		else if( string.equals("en_PR") ) return( LOCALE.EN_PR );
		else if( string.equals("es_PR") || string.equals("et_PR") ) return( LOCALE.ET_PR );
		else if( string.equals("en_US") ) return( LOCALE.EN_US );
		else if( string.equals("hy_AM") ) return( LOCALE.HY_AM );
		else if( string.equals("ar_BH") ) return( LOCALE.AR_BH );
		else if( string.equals("en_BW") ) return( LOCALE.EN_BW );
		else if( string.equals("en_CM") ) return( LOCALE.EN_CM );
		else if( string.equals("fr_CM") ) return( LOCALE.FR_CM );
		else if( string.equals("fr_CI") ) return( LOCALE.FR_CI );
		else if( string.equals("ar_EG") ) return( LOCALE.AR_EG );
		else if( string.equals("pt_GW") ) return( LOCALE.PT_GW );
		else if( string.equals("fr_GN") ) return( LOCALE.FR_GN );
		else if( string.equals("es_GQ") || string.equals("et_GQ") ) return( LOCALE.ET_GQ );
		else if( string.equals("fr_GQ") ) return( LOCALE.FR_GQ );
		else if( string.equals("hi_IN") ) return( LOCALE.HI_IN );
		else if( string.equals("en_IN") ) return( LOCALE.EN_IN );
		else if( string.equals("he_IL") ) return( LOCALE.HE_IL );
		else if( string.equals("ar_IL") ) return( LOCALE.AR_IL );
		else if( string.equals("ar_JO") ) return( LOCALE.AR_JO );
		else if( string.equals("en_KE") ) return( LOCALE.EN_KE );
		else if( string.equals("ar_KW") ) return( LOCALE.AR_KW );
		else if( string.equals("ar_LB") ) return( LOCALE.AR_LB );
		else if( string.equals("fr_MG") ) return( LOCALE.FR_MG );
		else if( string.equals("mg_MG") ) return( LOCALE.MG_MG );
		else if( string.equals("fr_ML") ) return( LOCALE.FR_ML );
		else if( string.equals("ar_MA") ) return( LOCALE.AR_MA );
		else if( string.equals("en_MU") ) return( LOCALE.EN_MU );
		else if( string.equals("pt_MZ") ) return( LOCALE.PT_MZ );
		else if( string.equals("fr_NE") ) return( LOCALE.FR_NE );
		else if( string.equals("en_NG") ) return( LOCALE.EN_NG );
		else if( string.equals("ar_OM") ) return( LOCALE.AR_OM );
		else if( string.equals("ar_QA") ) return( LOCALE.AR_QA );
		else if( string.equals("fr_CF") ) return( LOCALE.FR_CF );
		else if( string.equals("sg_CF") ) return( LOCALE.SG_CF );
		else if( string.equals("ar_SA") ) return( LOCALE.AR_SA );
		else if( string.equals("fr_SN") ) return( LOCALE.FR_SN );
		else if( string.equals("af_ZA") ) return( LOCALE.AF_ZA );
		else if( string.equals("en_ZA") ) return( LOCALE.EN_ZA );
		else if( string.equals("zu_ZA") ) return( LOCALE.ZU_ZA );
		else if( string.equals("ar_TN") ) return( LOCALE.AR_TN );
		else if( string.equals("ar_AE") ) return( LOCALE.AR_AE );

		// Returned for any text that no branch accepted. ETC's number is -1, which
		// getLocaleFromCodeNumber also maps back to ETC, so a stored ETC keeps its identity
		// through a number round trip.
		return( LOCALE.ETC );
	}

	/**
	 * Maps a locale number back to its constant, undoing getLocaleCodeNumber for the 153 numbered
	 * constants: 114 gives EN_US and 69 gives ET_AR. Numbers outside 0 to 152, whether negative or
	 * too large, give ETC. Because ETC's own number is -1, it also comes back as ETC.
	 */
	public static LOCALE getLocaleFromCodeNumber(int localeCode)
	{
		// The switch has no default label. Every case returns, so nothing falls through between
		// cases, and values with no case leave the switch and reach the ETC return after it.
		switch(localeCode)
		{
			// Case labels run without gaps from 0 to 152, each equal to the number stored in the
			// constant it returns. A new locale would take 153 and needs a case here, a branch in
			// getLocaleCode and a constant, all three using the same number and text.
			case 0:  return( LOCALE.EN_AU );
			case 1:  return( LOCALE.MS_BN );
			case 2:  return( LOCALE.ZH_CN );
			case 3:  return( LOCALE.EN_GU );
			case 4:  return( LOCALE.CH_GU );
			case 5:  return( LOCALE.EN_HK );
			case 6:  return( LOCALE.ZH_HK );
			case 7:  return( LOCALE.ID_ID );
			case 8:  return( LOCALE.JA_JP );
			case 9:  return( LOCALE.KO_KR );
			case 10: return( LOCALE.EN_MO );
			case 11: return( LOCALE.PT_MO );
			case 12: return( LOCALE.ZH_MO );
			case 13: return( LOCALE.MS_MY );
			case 14: return( LOCALE.MN_MN );
			case 15: return( LOCALE.EN_NZ );
			case 16: return( LOCALE.MI_NZ );
			case 17: return( LOCALE.EN_PH );
			case 18: return( LOCALE.TL_PH );
			case 19: return( LOCALE.MS_SG );
			case 20: return( LOCALE.EN_SG );
			case 21: return( LOCALE.ZH_SG );
			case 22: return( LOCALE.SI_LK );
			case 23: return( LOCALE.TA_LK );
			case 24: return( LOCALE.EN_LK );
			case 25: return( LOCALE.ZH_TW );
			case 26: return( LOCALE.TH_TH );
			case 27: return( LOCALE.VI_VN );
			case 28: return( LOCALE.SQ_AL );
			case 29: return( LOCALE.NL_BE );
			case 30: return( LOCALE.FR_BE );
			case 31: return( LOCALE.DE_BE );
			case 32: return( LOCALE.EL_CY );
			case 33: return( LOCALE.TR_CY );
			case 34: return( LOCALE.CS_CZ );
			case 35: return( LOCALE.DA_DK );
			case 36: return( LOCALE.DE_DE );
			case 37: return( LOCALE.ES_ES );
			case 38: return( LOCALE.FR_FR );
			case 39: return( LOCALE.IS_IS );
			case 40: return( LOCALE.GA_IE );
			case 41: return( LOCALE.IT_IT );
			case 42: return( LOCALE.DE_LI );
			case 43: return( LOCALE.DE_LU );
			case 44: return( LOCALE.FR_LU );
			case 45: return( LOCALE.LB_LU );
			case 46: return( LOCALE.MK_MK );
			case 47: return( LOCALE.HU_HU );
			case 48: return( LOCALE.MT_MT );
			case 49: return( LOCALE.EN_MT );
			case 50: return( LOCALE.IT_MT );
			case 51: return( LOCALE.RO_MD );
			case 52: return( LOCALE.SR_ME );
			case 53: return( LOCALE.NL_NL );
			case 54: return( LOCALE.NO_NO );
			case 55: return( LOCALE.DE_AT );
			case 56: return( LOCALE.PL_PL );
			case 57: return( LOCALE.PT_PT );
			case 58: return( LOCALE.RU_RU );
			case 59: return( LOCALE.DE_CH );
			case 60: return( LOCALE.FR_CH );
			case 61: return( LOCALE.IT_CH );
			case 62: return( LOCALE.FI_FI );
			case 63: return( LOCALE.SV_FI );
			case 64: return( LOCALE.SV_SE );
			case 65: return( LOCALE.TR_TR );
			case 66: return( LOCALE.EN_GB );
			case 67: return( LOCALE.EN_AI );
			case 68: return( LOCALE.EN_AG );
			// The single number shared by the "es_AR" and "et_AR" spellings. No separate number
			// exists for the es_ form, so a stored 69 always reads back as ET_AR, and the text
			// obtained from it is "et_AR".
			case 69: return( LOCALE.ET_AR );
			case 70: return( LOCALE.EN_BB );
			case 71: return( LOCALE.EN_BZ );
			case 72: return( LOCALE.EN_BM );
			case 73: return( LOCALE.ET_BO );
			case 74: return( LOCALE.PT_BR );
			case 75: return( LOCALE.EN_VG );
			case 76: return( LOCALE.EN_KY );
			case 77: return( LOCALE.ET_CL );
			case 78: return( LOCALE.ET_CO );
			case 79: return( LOCALE.ET_CR );
			case 80: return( LOCALE.EN_DM );
			case 81: return( LOCALE.ET_DO );
			case 82: return( LOCALE.ET_EC );
			case 83: return( LOCALE.ET_SV );
			case 84: return( LOCALE.EN_GD );
			case 85: return( LOCALE.ET_GT );
			case 86: return( LOCALE.EN_GY );
			case 87: return( LOCALE.HI_GY );
			case 88: return( LOCALE.UR_GY );
			case 89: return( LOCALE.ET_HN );
			case 90: return( LOCALE.EN_JM );
			case 91: return( LOCALE.ET_MX );
			case 92: return( LOCALE.EN_MS );
			case 93: return( LOCALE.ET_NI );
			case 94: return( LOCALE.ET_PA );
			case 95: return( LOCALE.ET_PY );
			case 96: return( LOCALE.GN_PY );
			case 97: return( LOCALE.AY_PE );
			case 98: return( LOCALE.ET_PE );
			case 99: return( LOCALE.QY_PE );
			case 100: return( LOCALE.EN_KN );
			case 101: return( LOCALE.EN_LC );
			case 102: return( LOCALE.EN_VC );
			case 103: return( LOCALE.FR_VC );
			case 104: return( LOCALE.NL_SR );
			case 105: return( LOCALE.EN_BS );
			case 106: return( LOCALE.EN_TT );
			case 107: return( LOCALE.EN_TC );
			case 108: return( LOCALE.ET_UY );
			case 109: return( LOCALE.ET_VE );
			case 110: return( LOCALE.EN_CA );
			case 111: return( LOCALE.FR_CA );
			case 112: return( LOCALE.EN_PR );
			// ET_PR shares Puerto Rico with EN_PR at 112. The two numbers stay distinct, so a
			// stored locale number keeps the language choice, not just the country.
			case 113: return( LOCALE.ET_PR );
			case 114: return( LOCALE.EN_US );
			case 115: return( LOCALE.HY_AM );
			case 116: return( LOCALE.AR_BH );
			case 117: return( LOCALE.EN_BW );
			case 118: return( LOCALE.EN_CM );
			case 119: return( LOCALE.FR_CM );
			case 120: return( LOCALE.FR_CI );
			case 121: return( LOCALE.AR_EG );
			case 122: return( LOCALE.PT_GW );
			case 123: return( LOCALE.FR_GN );
			case 124: return( LOCALE.ET_GQ );
			case 125: return( LOCALE.FR_GQ );
			case 126: return( LOCALE.HI_IN );
			case 127: return( LOCALE.EN_IN );
			case 128: return( LOCALE.HE_IL );
			case 129: return( LOCALE.AR_IL );
			case 130: return( LOCALE.AR_JO );
			case 131: return( LOCALE.EN_KE );
			case 132: return( LOCALE.AR_KW );
			case 133: return( LOCALE.AR_LB );
			case 134: return( LOCALE.FR_MG );
			case 135: return( LOCALE.MG_MG );
			case 136: return( LOCALE.FR_ML );
			case 137: return( LOCALE.AR_MA );
			case 138: return( LOCALE.EN_MU );
			case 139: return( LOCALE.PT_MZ );
			case 140: return( LOCALE.FR_NE );
			case 141: return( LOCALE.EN_NG );
			case 142: return( LOCALE.AR_OM );
			case 143: return( LOCALE.AR_QA );
			case 144: return( LOCALE.FR_CF );
			case 145: return( LOCALE.SG_CF );
			case 146: return( LOCALE.AR_SA );
			case 147: return( LOCALE.FR_SN );
			case 148: return( LOCALE.AF_ZA );
			case 149: return( LOCALE.EN_ZA );
			case 150: return( LOCALE.ZU_ZA );
			case 151: return( LOCALE.AR_TN );
			// Highest case. Anything above it, such as 153, leaves the switch and reaches the ETC
			// return.
			case 152: return( LOCALE.AR_AE );
		}

		// Covers every number without a case, including -1, which is why ETC round-trips through
		// its own number.
		return( LOCALE.ETC );
	}

	/**
	 * Maps an ISO 3166-1 numeric country code, passed as an int, to its constant: 840 gives
	 * UnitedStatesofAmerica and 276 gives Germany. Because the parameter is an int, codes written
	 * elsewhere with leading zeros, such as "004", must be parsed to 4 first;
	 * Integer.parseInt("004") does that. Numbers with no case, such as 0, 1 or 841, give ETC.
	 */
	public static COUNTRY getCountryFromCodeNumber(int country)
	{
		// Cases are sorted by number, not by name as in the enum, so Azerbaijan at 31 comes before
		// Argentina at 32. The order has no effect on matching, and each case returns, so none
		// falls through. Gaps between codes, such as 5 to 7, lead to the ETC return.
		switch(country)
		{
			// Labels must stay free of leading zeros. In Java, an int literal starting with 0 is
			// octal, so 010 would mean 8 and duplicate Albania's case, while 008 or 009 would not
			// compile at all.
			case 4:   return( COUNTRY.Afghanistan );
			case 8:   return( COUNTRY.Albania );
			// Antarctica is an ordinary entry with its own code 10, sorted between 8 and 12.
			// Written as 010, it would collide with case 8 for the reason given above.
			case 10:  return( COUNTRY.Antarctica );
			case 12:  return( COUNTRY.Algeria );
			case 16:  return( COUNTRY.AmericanSamoa );
			case 20:  return( COUNTRY.Andorra );
			case 24:  return( COUNTRY.Angola );
			case 28:  return( COUNTRY.AntiguaandBarbuda );
			case 31:  return( COUNTRY.Azerbaijan );
			case 32:  return( COUNTRY.Argentina );
			case 36:  return( COUNTRY.Australia );
			case 40:  return( COUNTRY.Austria );
			case 44:  return( COUNTRY.Bahamas );
			case 48:  return( COUNTRY.Bahrain );
			case 50:  return( COUNTRY.Bangladesh );
			case 51:  return( COUNTRY.Armenia );
			case 52:  return( COUNTRY.Barbados );
			case 56:  return( COUNTRY.Belgium );
			case 60:  return( COUNTRY.Bermuda );
			case 64:  return( COUNTRY.Bhutan );
			case 68:  return( COUNTRY.Bolivia );
			case 70:  return( COUNTRY.BosniaandHerzegovina );
			case 72:  return( COUNTRY.Botswana );
			case 74:  return( COUNTRY.BouvetIsland );
			case 76:  return( COUNTRY.Brazil );
			case 84:  return( COUNTRY.Belize );
			case 86:  return( COUNTRY.BritishIndianOceanTerritory );
			case 90:  return( COUNTRY.SolomonIslands );
			case 92:  return( COUNTRY.BritishVirginIslands );
			case 96:  return( COUNTRY.BruneiDarussalam );
			case 100: return( COUNTRY.Bulgaria );
			case 104: return( COUNTRY.Myanmar );
			case 108: return( COUNTRY.Burundi );
			case 112: return( COUNTRY.Belarus );
			case 116: return( COUNTRY.Cambodia );
			case 120: return( COUNTRY.Cameroon );
			case 124: return( COUNTRY.Canada );
			case 132: return( COUNTRY.CaboVerde );
			case 136: return( COUNTRY.CaymanIslands );
			case 140: return( COUNTRY.CentralAfricanRepublic );
			case 144: return( COUNTRY.SriLanka );
			case 148: return( COUNTRY.Chad );
			case 152: return( COUNTRY.Chile );
			case 156: return( COUNTRY.China );
			case 158: return( COUNTRY.Taiwan );
			case 162: return( COUNTRY.ChristmasIsland );
			case 166: return( COUNTRY.CocosIslands );
			case 170: return( COUNTRY.Colombia );
			case 174: return( COUNTRY.Comoros );
			case 175: return( COUNTRY.Mayotte );
			case 178: return( COUNTRY.Congo );
			case 180: return( COUNTRY.DemocraticRepublicoftheCongo );
			case 184: return( COUNTRY.CookIslands );
			case 188: return( COUNTRY.CostaRica );
			case 191: return( COUNTRY.Croatia );
			case 192: return( COUNTRY.Cuba );
			case 196: return( COUNTRY.Cyprus );
			case 203: return( COUNTRY.Czechia );
			case 204: return( COUNTRY.Benin );
			case 208: return( COUNTRY.Denmark );
			case 212: return( COUNTRY.Dominica );
			case 214: return( COUNTRY.DominicanRepublic );
			case 218: return( COUNTRY.Ecuador );
			case 222: return( COUNTRY.ElSalvador );
			case 226: return( COUNTRY.EquatorialGuinea );
			case 231: return( COUNTRY.Ethiopia );
			case 232: return( COUNTRY.Eritrea );
			case 233: return( COUNTRY.Estonia );
			case 234: return( COUNTRY.FaroeIslands );
			case 238: return( COUNTRY.FalklandIslands );
			case 239: return( COUNTRY.SouthGeorgiaandtheSouthSandwichIslands );
			case 242: return( COUNTRY.Fiji );
			case 246: return( COUNTRY.Finland );
			case 248: return( COUNTRY.ÅlandIslands );
			case 250: return( COUNTRY.France );
			case 254: return( COUNTRY.FrenchGuiana );
			case 258: return( COUNTRY.FrenchPolynesia );
			case 260: return( COUNTRY.FrenchSouthernTerritories );
			case 262: return( COUNTRY.Djibouti );
			case 266: return( COUNTRY.Gabon );
			case 268: return( COUNTRY.Georgia );
			case 270: return( COUNTRY.Gambia );
			case 275: return( COUNTRY.PalestineStateof );
			case 276: return( COUNTRY.Germany );
			case 288: return( COUNTRY.Ghana );
			case 292: return( COUNTRY.Gibraltar );
			case 296: return( COUNTRY.Kiribati );
			case 300: return( COUNTRY.Greece );
			case 304: return( COUNTRY.Greenland );
			case 308: return( COUNTRY.Grenada );
			case 312: return( COUNTRY.Guadeloupe );
			case 316: return( COUNTRY.Guam );
			case 320: return( COUNTRY.Guatemala );
			case 324: return( COUNTRY.Guinea );
			case 328: return( COUNTRY.Guyana );
			case 332: return( COUNTRY.Haiti );
			case 334: return( COUNTRY.HeardIslandandMcDonaldIslands );
			case 336: return( COUNTRY.HolySee );
			case 340: return( COUNTRY.Honduras );
			case 344: return( COUNTRY.HongKong );
			case 348: return( COUNTRY.Hungary );
			case 352: return( COUNTRY.Iceland );
			case 356: return( COUNTRY.India );
			case 360: return( COUNTRY.Indonesia );
			case 364: return( COUNTRY.Iran );
			case 368: return( COUNTRY.Iraq );
			case 372: return( COUNTRY.Ireland );
			case 376: return( COUNTRY.Israel );
			case 380: return( COUNTRY.Italy );
			case 384: return( COUNTRY.IvoryCoast );
			case 388: return( COUNTRY.Jamaica );
			case 392: return( COUNTRY.Japan );
			case 398: return( COUNTRY.Kazakhstan );
			case 400: return( COUNTRY.Jordan );
			case 404: return( COUNTRY.Kenya );
			// NorthKorea takes 408 and Korea takes 410. The names alone do not say which number
			// each constant holds, so check the number before changing either case.
			case 408: return( COUNTRY.NorthKorea );
			case 410: return( COUNTRY.Korea );
			case 414: return( COUNTRY.Kuwait );
			case 417: return( COUNTRY.Kyrgyzstan );
			case 418: return( COUNTRY.Laos );
			case 422: return( COUNTRY.Lebanon );
			case 426: return( COUNTRY.Lesotho );
			case 428: return( COUNTRY.Latvia );
			case 430: return( COUNTRY.Liberia );
			case 434: return( COUNTRY.Libya );
			case 438: return( COUNTRY.Liechtenstein );
			case 440: return( COUNTRY.Lithuania );
			case 442: return( COUNTRY.Luxembourg );
			case 446: return( COUNTRY.Macao );
			case 450: return( COUNTRY.Madagascar );
			case 454: return( COUNTRY.Malawi );
			case 458: return( COUNTRY.Malaysia );
			case 462: return( COUNTRY.Maldives );
			case 466: return( COUNTRY.Mali );
			case 470: return( COUNTRY.Malta );
			case 474: return( COUNTRY.Martinique );
			case 478: return( COUNTRY.Mauritania );
			case 480: return( COUNTRY.Mauritius );
			case 484: return( COUNTRY.Mexico );
			case 492: return( COUNTRY.Monaco );
			case 496: return( COUNTRY.Mongolia );
			case 498: return( COUNTRY.Moldova );
			case 499: return( COUNTRY.Montenegro );
			case 500: return( COUNTRY.Montserrat );
			case 504: return( COUNTRY.Morocco );
			case 508: return( COUNTRY.Mozambique );
			case 512: return( COUNTRY.Oman );
			case 516: return( COUNTRY.Namibia );
			case 520: return( COUNTRY.Nauru );
			case 524: return( COUNTRY.Nepal );
			case 528: return( COUNTRY.Netherlands );
			// 531, 533, 534 and 535 sit next to each other with no case for 532. A lookup of 532
			// therefore returns ETC rather than a neighbouring constant.
			case 531: return( COUNTRY.Curacao );
			case 533: return( COUNTRY.Aruba );
			case 534: return( COUNTRY.SintMaarten );
			case 535: return( COUNTRY.BonaireSintEustatiusandSaba );
			case 540: return( COUNTRY.NewCaledonia );
			case 548: return( COUNTRY.Vanuatu );
			case 554: return( COUNTRY.NewZealand );
			case 558: return( COUNTRY.Nicaragua );
			case 562: return( COUNTRY.Niger );
			case 566: return( COUNTRY.Nigeria );
			case 570: return( COUNTRY.Niue );
			case 574: return( COUNTRY.NorfolkIsland );
			case 578: return( COUNTRY.Norway );
			case 580: return( COUNTRY.NorthernMarianaIslands );
			case 581: return( COUNTRY.UnitedStatesMinorOutlyingIslands );
			case 583: return( COUNTRY.Micronesia );
			case 584: return( COUNTRY.MarshallIslands );
			case 585: return( COUNTRY.Palau );
			case 586: return( COUNTRY.Pakistan );
			case 591: return( COUNTRY.Panama );
			case 598: return( COUNTRY.PapuaNewGuinea );
			case 600: return( COUNTRY.Paraguay );
			case 604: return( COUNTRY.Peru );
			case 608: return( COUNTRY.Philippines );
			case 612: return( COUNTRY.Pitcairn );
			case 616: return( COUNTRY.Poland );
			case 620: return( COUNTRY.Portugal );
			case 624: return( COUNTRY.GuineaBissau );
			case 626: return( COUNTRY.TimorLeste );
			case 630: return( COUNTRY.PuertoRico );
			case 634: return( COUNTRY.Qatar );
			case 638: return( COUNTRY.Reunion );
			case 642: return( COUNTRY.Romania );
			case 643: return( COUNTRY.Russia );
			case 646: return( COUNTRY.Rwanda );
			case 652: return( COUNTRY.StBarts );
			case 654: return( COUNTRY.SaintHelenaAscensionandTristandaCunha );
			case 659: return( COUNTRY.SaintKittsandNevis );
			case 660: return( COUNTRY.Anguilla );
			case 662: return( COUNTRY.SaintLucia );
			case 663: return( COUNTRY.SaintMartin );
			case 666: return( COUNTRY.SaintPierreandMiquelon );
			case 670: return( COUNTRY.SaintVincentandtheGrenadines );
			case 674: return( COUNTRY.SanMarino );
			case 678: return( COUNTRY.SaoTomeandPrincipe );
			case 682: return( COUNTRY.SaudiArabia );
			case 686: return( COUNTRY.Senegal );
			case 688: return( COUNTRY.Serbia );
			case 690: return( COUNTRY.Seychelles );
			case 694: return( COUNTRY.SierraLeone );
			case 702: return( COUNTRY.Singapore );
			case 703: return( COUNTRY.Slovakia );
			case 704: return( COUNTRY.VietNam );
			case 705: return( COUNTRY.Slovenia );
			case 706: return( COUNTRY.Somalia );
			case 710: return( COUNTRY.SouthAfrica );
			case 716: return( COUNTRY.Zimbabwe );
			case 724: return( COUNTRY.Spain );
			case 728: return( COUNTRY.SouthSudan );
			case 729: return( COUNTRY.Sudan );
			case 732: return( COUNTRY.WesternSahara );
			case 740: return( COUNTRY.Suriname );
			case 744: return( COUNTRY.SvalbardandJanMayen );
			case 748: return( COUNTRY.Swaziland );
			case 752: return( COUNTRY.Sweden );
			case 756: return( COUNTRY.Switzerland );
			case 760: return( COUNTRY.SyrianArabRepublic );
			case 762: return( COUNTRY.Tajikistan );
			case 764: return( COUNTRY.Thailand );
			case 768: return( COUNTRY.Togo );
			case 772: return( COUNTRY.Tokelau );
			case 776: return( COUNTRY.Tonga );
			case 780: return( COUNTRY.TrinidadandTobago );
			case 784: return( COUNTRY.UnitedArabEmirates );
			case 788: return( COUNTRY.Tunisia );
			case 792: return( COUNTRY.Turkey );
			case 795: return( COUNTRY.Turkmenistan );
			case 796: return( COUNTRY.TurksandCaicosIslands );
			case 798: return( COUNTRY.Tuvalu );
			case 800: return( COUNTRY.Uganda );
			case 804: return( COUNTRY.Ukraine );
			case 807: return( COUNTRY.Macedonia );
			case 818: return( COUNTRY.Egypt );
			// 826 gives UnitedKingdomofGreatBritainandNorthernIreland. Its two-letter partner in
			// the enum is "GB", not "UK".
			case 826: return( COUNTRY.UnitedKingdomofGreatBritainandNorthernIreland );
			case 831: return( COUNTRY.Guernsey );
			case 832: return( COUNTRY.Jersey );
			case 833: return( COUNTRY.IsleofMan );
			case 834: return( COUNTRY.Tanzania );
			case 840: return( COUNTRY.UnitedStatesofAmerica );
			case 850: return( COUNTRY.UnitedStatesVirginIslands );
			case 854: return( COUNTRY.BurkinaFaso );
			case 858: return( COUNTRY.Uruguay );
			case 860: return( COUNTRY.Uzbekistan );
			case 862: return( COUNTRY.Venezuela );
			case 876: return( COUNTRY.WallisandFutuna );
			case 882: return( COUNTRY.Samoa );
			case 887: return( COUNTRY.Yemen );
			// Highest case. Numbers above 894 leave the switch and give ETC.
			case 894: return( COUNTRY.Zambia );
		}

		// Returned for any number without a case. COUNTRY.ETC carries -1, and passing -1 here also
		// yields ETC.
		return( COUNTRY.ETC );
	}

	/**
	 * A locale with its number and its language_COUNTRY code, as getLocaleFromCodeNumber and getLocaleCode read them; ETC has neither.
	 */
	public enum LOCALE
	{
		/**
		 * Each constant's first argument is the number getLocaleFromCodeNumber switches on, and
		 * the second is the text getLocaleCode compares. For these 153 constants the number also
		 * equals the position in the list, but neither lookup reads ordinal(). Reordering the
		 * constants therefore changes nothing as long as the numbers and the two tables stay as
		 * they are.
		 */
		EN_AU(0, "en_AU"),
		MS_BN(1, "ms_BN"),
		ZH_CN(2, "zh_CN"),
		EN_GU(3, "en_GU"),
		/**
		 * CH_GU and EN_GU both belong to the same country code. Their numbers 4 and 3 keep them
		 * apart, since getLocaleCode and getLocaleFromCodeNumber each give one constant per text
		 * or number.
		 */
		CH_GU(4, "ch_GU"),
		EN_HK(5, "en_HK"),
		ZH_HK(6, "zh_HK"),
		ID_ID(7, "id_ID"),
		JA_JP(8, "ja_JP"),
		KO_KR(9, "ko_KR"),
		EN_MO(10, "en_MO"),
		PT_MO(11, "pt_MO"),
		ZH_MO(12, "zh_MO"),
		MS_MY(13, "ms_MY"),
		MN_MN(14, "mn_MN"),
		EN_NZ(15, "en_NZ"),
		MI_NZ(16, "mi_NZ"),
		EN_PH(17, "en_PH"),
		TL_PH(18, "tl_PH"),
		MS_SG(19, "ms_SG"),
		EN_SG(20, "en_SG"),
		ZH_SG(21, "zh_SG"),
		SI_LK(22, "si_LK"),
		TA_LK(23, "ta_LK"),
		EN_LK(24, "en_LK"),
		ZH_TW(25, "zh_TW"),
		TH_TH(26, "th_TH"),
		VI_VN(27, "vi_VN"),
		SQ_AL(28, "sq_AL"),
		NL_BE(29, "nl_BE"),
		FR_BE(30, "fr_BE"),
		DE_BE(31, "de_BE"),
		EL_CY(32, "el_CY"),
		TR_CY(33, "tr_CY"),
		CS_CZ(34, "cs_CZ"),
		DA_DK(35, "da_DK"),
		DE_DE(36, "de_DE"),
		/**
		 * Plain "es_ES" maps here with no et_ alias, unlike the other es_ codes. As a result,
		 * "et_ES" finds no constant and getLocaleCode returns ETC for it.
		 */
		ES_ES(37, "es_ES"),
		FR_FR(38, "fr_FR"),
		IS_IS(39, "is_IS"),
		GA_IE(40, "ga_IE"),
		IT_IT(41, "it_IT"),
		DE_LI(42, "de_LI"),
		DE_LU(43, "de_LU"),
		FR_LU(44, "fr_LU"),
		LB_LU(45, "lb_LU"),
		MK_MK(46, "mk_MK"),
		HU_HU(47, "hu_HU"),
		MT_MT(48, "mt_MT"),
		EN_MT(49, "en_MT"),
		IT_MT(50, "it_MT"),
		RO_MD(51, "ro_MD"),
		SR_ME(52, "sr_ME"),
		NL_NL(53, "nl_NL"),
		NO_NO(54, "no_NO"),
		DE_AT(55, "de_AT"),
		PL_PL(56, "pl_PL"),
		PT_PT(57, "pt_PT"),
		RU_RU(58, "ru_RU"),
		DE_CH(59, "de_CH"),
		FR_CH(60, "fr_CH"),
		IT_CH(61, "it_CH"),
		FI_FI(62, "fi_FI"),
		SV_FI(63, "sv_FI"),
		SV_SE(64, "sv_SE"),
		TR_TR(65, "tr_TR"),
		EN_GB(66, "en_GB"),
		EN_AI(67, "en_AI"),
		EN_AG(68, "en_AG"),
		/**
		 * Stores the et_ spelling, so getLocaleCode() returns "et_AR" even when the constant was
		 * found from "es_AR". The other eighteen ET_ constants below store their et_ text in the
		 * same way.
		 */
		ET_AR(69, "et_AR"),
		EN_BB(70, "en_BB"),
		EN_BZ(71, "en_BZ"),
		EN_BM(72, "en_BM"),
		ET_BO(73, "et_BO"),
		PT_BR(74, "pt_BR"),
		EN_VG(75, "en_VG"),
		EN_KY(76, "en_KY"),
		ET_CL(77, "et_CL"),
		ET_CO(78, "et_CO"),
		ET_CR(79, "et_CR"),
		EN_DM(80, "en_DM"),
		ET_DO(81, "et_DO"),
		ET_EC(82, "et_EC"),
		ET_SV(83, "et_SV"),
		EN_GD(84, "en_GD"),
		ET_GT(85, "et_GT"),
		EN_GY(86, "en_GY"),
		HI_GY(87, "hi_GY"),
		UR_GY(88, "ur_GY"),
		ET_HN(89, "et_HN"),
		EN_JM(90, "en_JM"),
		ET_MX(91, "et_MX"),
		EN_MS(92, "en_MS"),
		ET_NI(93, "et_NI"),
		ET_PA(94, "et_PA"),
		ET_PY(95, "et_PY"),
		GN_PY(96, "gn_PY"),
		AY_PE(97, "ay_PE"),
		ET_PE(98, "et_PE"),
		QY_PE(99, "qy_PE"),
		EN_KN(100, "en_KN"),
		EN_LC(101, "en_LC"),
		EN_VC(102, "en_VC"),
		FR_VC(103, "fr_VC"),
		NL_SR(104, "nl_SR"),
		EN_BS(105, "en_BS"),
		EN_TT(106, "en_TT"),
		EN_TC(107, "en_TC"),
		ET_UY(108, "et_UY"),
		ET_VE(109, "et_VE"),
		EN_CA(110, "en_CA"),
		FR_CA(111, "fr_CA"),
		EN_PR(112, "en_PR"),
		/**
		 * Stored as "et_PR" with number 113, next to EN_PR at 112. Either es_PR or et_PR text
		 * leads here.
		 */
		ET_PR(113, "et_PR"),
		EN_US(114, "en_US"),
		HY_AM(115, "hy_AM"),
		AR_BH(116, "ar_BH"),
		EN_BW(117, "en_BW"),
		EN_CM(118, "en_CM"),
		FR_CM(119, "fr_CM"),
		FR_CI(120, "fr_CI"),
		AR_EG(121, "ar_EG"),
		PT_GW(122, "pt_GW"),
		FR_GN(123, "fr_GN"),
		/**
		 * ET_GQ and FR_GQ share a country but have separate numbers 124 and 125, so a round trip
		 * through either lookup keeps the language apart.
		 */
		ET_GQ(124, "et_GQ"),
		FR_GQ(125, "fr_GQ"),
		HI_IN(126, "hi_IN"),
		EN_IN(127, "en_IN"),
		HE_IL(128, "he_IL"),
		AR_IL(129, "ar_IL"),
		AR_JO(130, "ar_JO"),
		EN_KE(131, "en_KE"),
		AR_KW(132, "ar_KW"),
		AR_LB(133, "ar_LB"),
		FR_MG(134, "fr_MG"),
		MG_MG(135, "mg_MG"),
		FR_ML(136, "fr_ML"),
		AR_MA(137, "ar_MA"),
		EN_MU(138, "en_MU"),
		PT_MZ(139, "pt_MZ"),
		FR_NE(140, "fr_NE"),
		EN_NG(141, "en_NG"),
		AR_OM(142, "ar_OM"),
		AR_QA(143, "ar_QA"),
		FR_CF(144, "fr_CF"),
		SG_CF(145, "sg_CF"),
		AR_SA(146, "ar_SA"),
		FR_SN(147, "fr_SN"),
		AF_ZA(148, "af_ZA"),
		EN_ZA(149, "en_ZA"),
		ZU_ZA(150, "zu_ZA"),
		AR_TN(151, "ar_TN"),
		/**
		 * Last numbered constant. 152 is the top case in getLocaleFromCodeNumber, so the next
		 * locale added would take 153 and needs a matching case there and a branch in
		 * getLocaleCode.
		 */
		AR_AE(152, "ar_AE"),
		/**
		 * Fallback returned by both locale lookups on a miss. Its -1 lies outside 0 to 152, and
		 * getLocaleCode lists no branch for its text, so it is only reached through those
		 * fallbacks and never from a real match.
		 */
		ETC(-1, "");

		/**
		 * Number matched by the switch in getLocaleFromCodeNumber. Real locales use 0 to 152, each
		 * once, and ETC uses -1.
		 */
		private final int codeNumber;
		/**
		 * Text in language_COUNTRY form with an underscore. For the nineteen ET_ constants, this
		 * is always the et_ spelling, even though getLocaleCode(String) also accepts es_.
		 */
		private final String code;

		/**
		 * Enum constructors are implicitly private and run once per constant when the enum is
		 * first initialised. Both fields are final, so they stay fixed for the life of the
		 * program.
		 */
		LOCALE(int codeNumber, String code)
		{
			this.codeNumber = codeNumber;
			this.code = code;
		}

		/**
		 * Gives the number that getLocaleFromCodeNumber turns back into this constant: FR_CA
		 * returns 111, and getLocaleFromCodeNumber(111) returns FR_CA. ETC returns -1, which maps
		 * back to ETC through the fallback.
		 */
		public int getLocaleCodeNumber()
		{
			return codeNumber;
		}

		/**
		 * Shares its name with the static NXLocale.getLocaleCode(String), but lives on the enum,
		 * so the two never clash. Passing its result to that static method returns the same
		 * constant for every LOCALE. For ETC, this works because its text matches no branch and
		 * falls through to ETC.
		 */
		public String getLocaleCode()
		{
			return code;
		}
	}

	/**
	 * A country with its ISO 3166-1 numeric and alpha-2 codes, as getCountryFromCodeNumber and getCountryCode read them; ETC has neither.
	 */
	public enum COUNTRY
	{
		/**
		 * Numbers are stored as plain ints, so Afghanistan gives 4 rather than "004". A caller
		 * needing the three-digit ISO form has to pad it, for example with String.format("%03d",
		 * 4), which gives "004".
		 */
		Afghanistan(4, "AF"),
		/**
		 * The identifier starts with a non-ASCII letter, which Java permits. The compiler must
		 * read this source in the encoding it is saved in, or this name may fail to compile or
		 * stop matching the references in getCountryCode and getCountryFromCodeNumber.
		 */
		ÅlandIslands(248, "AX"),
		Albania(8, "AL"),
		Algeria(12, "DZ"),
		AmericanSamoa(16, "AS"),
		Andorra(20, "AD"),
		Angola(24, "AO"),
		/**
		 * Constants are listed by name, not by number, so Anguilla's 660 sits among much smaller
		 * codes. getCountryFromCodeNumber lists the same pairs sorted numerically instead.
		 */
		Anguilla(660, "AI"),
		Antarctica(10, "AQ"),
		AntiguaandBarbuda(28, "AG"),
		Argentina(32, "AR"),
		Armenia(51, "AM"),
		Aruba(533, "AW"),
		Australia(36, "AU"),
		Austria(40, "AT"),
		Azerbaijan(31, "AZ"),
		Bahamas(44, "BS"),
		Bahrain(48, "BH"),
		Bangladesh(50, "BD"),
		Barbados(52, "BB"),
		Belarus(112, "BY"),
		Belgium(56, "BE"),
		Belize(84, "BZ"),
		Benin(204, "BJ"),
		Bermuda(60, "BM"),
		Bhutan(64, "BT"),
		Bolivia(68, "BO"),
		BonaireSintEustatiusandSaba(535, "BQ"),
		BosniaandHerzegovina(70, "BA"),
		Botswana(72, "BW"),
		BouvetIsland(74, "BV"),
		Brazil(76, "BR"),
		BritishIndianOceanTerritory(86, "IO"),
		BruneiDarussalam(96, "BN"),
		Bulgaria(100, "BG"),
		BurkinaFaso(854, "BF"),
		Burundi(108, "BI"),
		CaboVerde(132, "CV"),
		Cambodia(116, "KH"),
		Cameroon(120, "CM"),
		Canada(124, "CA"),
		CaymanIslands(136, "KY"),
		CentralAfricanRepublic(140, "CF"),
		Chad(148, "TD"),
		Chile(152, "CL"),
		China(156, "CN"),
		ChristmasIsland(162, "CX"),
		CocosIslands(166, "CC"),
		Colombia(170, "CO"),
		Comoros(174, "KM"),
		Congo(178, "CG"),
		DemocraticRepublicoftheCongo(180, "CD"),
		CookIslands(184, "CK"),
		CostaRica(188, "CR"),
		IvoryCoast(384, "CI"),
		Croatia(191, "HR"),
		Cuba(192, "CU"),
		Curacao(531, "CW"),
		Cyprus(196, "CY"),
		Czechia(203, "CZ"),
		Denmark(208, "DK"),
		Djibouti(262, "DJ"),
		Dominica(212, "DM"),
		DominicanRepublic(214, "DO"),
		Ecuador(218, "EC"),
		Egypt(818, "EG"),
		ElSalvador(222, "SV"),
		EquatorialGuinea(226, "GQ"),
		Eritrea(232, "ER"),
		Estonia(233, "EE"),
		Ethiopia(231, "ET"),
		FalklandIslands(238, "FK"),
		FaroeIslands(234, "FO"),
		Fiji(242, "FJ"),
		Finland(246, "FI"),
		France(250, "FR"),
		FrenchGuiana(254, "GF"),
		FrenchPolynesia(258, "PF"),
		FrenchSouthernTerritories(260, "TF"),
		Gabon(266, "GA"),
		Gambia(270, "GM"),
		Georgia(268, "GE"),
		Germany(276, "DE"),
		Ghana(288, "GH"),
		Gibraltar(292, "GI"),
		Greece(300, "GR"),
		Greenland(304, "GL"),
		Grenada(308, "GD"),
		Guadeloupe(312, "GP"),
		Guam(316, "GU"),
		Guatemala(320, "GT"),
		Guernsey(831, "GG"),
		Guinea(324, "GN"),
		GuineaBissau(624, "GW"),
		Guyana(328, "GY"),
		Haiti(332, "HT"),
		HeardIslandandMcDonaldIslands(334, "HM"),
		HolySee(336, "VA"),
		Honduras(340, "HN"),
		HongKong(344, "HK"),
		Hungary(348, "HU"),
		Iceland(352, "IS"),
		India(356, "IN"),
		Indonesia(360, "ID"),
		Iran(364, "IR"),
		Iraq(368, "IQ"),
		Ireland(372, "IE"),
		IsleofMan(833, "IM"),
		Israel(376, "IL"),
		Italy(380, "IT"),
		Jamaica(388, "JM"),
		Japan(392, "JP"),
		Jersey(832, "JE"),
		Jordan(400, "JO"),
		Kazakhstan(398, "KZ"),
		Kenya(404, "KE"),
		Kiribati(296, "KI"),
		NorthKorea(408, "KP"),
		/**
		 * "KR" and 410 give Korea, while "KP" and 408 give NorthKorea just above. Check both
		 * values before editing either constant, as the names do not show which code each holds.
		 */
		Korea(410, "KR"),
		Kuwait(414, "KW"),
		Kyrgyzstan(417, "KG"),
		Laos(418, "LA"),
		Latvia(428, "LV"),
		Lebanon(422, "LB"),
		Lesotho(426, "LS"),
		Liberia(430, "LR"),
		Libya(434, "LY"),
		Liechtenstein(438, "LI"),
		Lithuania(440, "LT"),
		Luxembourg(442, "LU"),
		Macao(446, "MO"),
		Macedonia(807, "MK"),
		Madagascar(450, "MG"),
		Malawi(454, "MW"),
		Malaysia(458, "MY"),
		Maldives(462, "MV"),
		Mali(466, "ML"),
		Malta(470, "MT"),
		MarshallIslands(584, "MH"),
		Martinique(474, "MQ"),
		Mauritania(478, "MR"),
		Mauritius(480, "MU"),
		Mayotte(175, "YT"),
		Mexico(484, "MX"),
		Micronesia(583, "FM"),
		Moldova(498, "MD"),
		Monaco(492, "MC"),
		Mongolia(496, "MN"),
		Montenegro(499, "ME"),
		Montserrat(500, "MS"),
		Morocco(504, "MA"),
		Mozambique(508, "MZ"),
		Myanmar(104, "MM"),
		Namibia(516, "NA"),
		Nauru(520, "NR"),
		Nepal(524, "NP"),
		Netherlands(528, "NL"),
		NewCaledonia(540, "NC"),
		NewZealand(554, "NZ"),
		Nicaragua(558, "NI"),
		Niger(562, "NE"),
		Nigeria(566, "NG"),
		Niue(570, "NU"),
		NorfolkIsland(574, "NF"),
		NorthernMarianaIslands(580, "MP"),
		Norway(578, "NO"),
		Oman(512, "OM"),
		Pakistan(586, "PK"),
		Palau(585, "PW"),
		PalestineStateof(275, "PS"),
		Panama(591, "PA"),
		PapuaNewGuinea(598, "PG"),
		Paraguay(600, "PY"),
		Peru(604, "PE"),
		Philippines(608, "PH"),
		Pitcairn(612, "PN"),
		Poland(616, "PL"),
		Portugal(620, "PT"),
		PuertoRico(630, "PR"),
		Qatar(634, "QA"),
		Reunion(638, "RE"),
		Romania(642, "RO"),
		Russia(643, "RU"),
		Rwanda(646, "RW"),
		/**
		 * Reached through "BL" and 652. The name does not contain its code, so editing by code is
		 * the reliable way to find it in all three tables.
		 */
		StBarts(652, "BL"),
		SaintHelenaAscensionandTristandaCunha(654, "SH"),
		SaintKittsandNevis(659, "KN"),
		SaintLucia(662, "LC"),
		SaintMartin(663, "MF"),
		SaintPierreandMiquelon(666, "PM"),
		SaintVincentandtheGrenadines(670, "VC"),
		Samoa(882, "WS"),
		SanMarino(674, "SM"),
		SaoTomeandPrincipe(678, "ST"),
		SaudiArabia(682, "SA"),
		Senegal(686, "SN"),
		Serbia(688, "RS"),
		Seychelles(690, "SC"),
		SierraLeone(694, "SL"),
		Singapore(702, "SG"),
		SintMaarten(534, "SX"),
		Slovakia(703, "SK"),
		Slovenia(705, "SI"),
		SolomonIslands(90, "SB"),
		Somalia(706, "SO"),
		SouthAfrica(710, "ZA"),
		SouthGeorgiaandtheSouthSandwichIslands(239, "GS"),
		SouthSudan(728, "SS"),
		Spain(724, "ES"),
		SriLanka(144, "LK"),
		Sudan(729, "SD"),
		Suriname(740, "SR"),
		SvalbardandJanMayen(744, "SJ"),
		Swaziland(748, "SZ"),
		Sweden(752, "SE"),
		Switzerland(756, "CH"),
		SyrianArabRepublic(760, "SY"),
		Taiwan(158, "TW"),
		Tajikistan(762, "TJ"),
		Tanzania(834, "TZ"),
		Thailand(764, "TH"),
		TimorLeste(626, "TL"),
		Togo(768, "TG"),
		Tokelau(772, "TK"),
		Tonga(776, "TO"),
		TrinidadandTobago(780, "TT"),
		Tunisia(788, "TN"),
		Turkey(792, "TR"),
		Turkmenistan(795, "TM"),
		TurksandCaicosIslands(796, "TC"),
		Tuvalu(798, "TV"),
		Uganda(800, "UG"),
		Ukraine(804, "UA"),
		UnitedArabEmirates(784, "AE"),
		/**
		 * The two-letter code is "GB", so getCountryCode("UK") finds nothing and returns ETC. Only
		 * "GB" or 826 reach this constant.
		 */
		UnitedKingdomofGreatBritainandNorthernIreland(826, "GB"),
		UnitedStatesMinorOutlyingIslands(581, "UM"),
		/**
		 * getCountryCodeNumber() returns 840 and getCountryCode() returns "US". Fed back into
		 * getCountryFromCodeNumber and getCountryCode, each gives this same constant.
		 */
		UnitedStatesofAmerica(840, "US"),
		Uruguay(858, "UY"),
		Uzbekistan(860, "UZ"),
		Vanuatu(548, "VU"),
		Venezuela(862, "VE"),
		VietNam(704, "VN"),
		BritishVirginIslands(92, "VG"),
		UnitedStatesVirginIslands(850, "VI"),
		WallisandFutuna(876, "WF"),
		WesternSahara(732, "EH"),
		Yemen(887, "YE"),
		Zambia(894, "ZM"),
		Zimbabwe(716, "ZW"),
		/**
		 * Returned by both country lookups on a miss. Its -1 has no case and its empty code has no
		 * branch, so it never comes from a real match.
		 */
		ETC(-1, "");

		/**
		 * ISO 3166-1 numeric code without leading zeros, or -1 for ETC. These are the values
		 * getCountryFromCodeNumber switches on.
		 */
		private final int codeNumber;
		/**
		 * Uppercase two-letter code as matched by getCountryCode(String), compared
		 * case-sensitively there. It is empty only for ETC.
		 */
		private final String code;

		/**
		 * Implicitly private and run once per constant at enum initialisation. The final fields it
		 * sets cannot change afterwards.
		 */
		COUNTRY(int codeNumber, String code)
		{
			this.codeNumber = codeNumber;
			this.code = code;
		}

		/**
		 * Returns the stored number: Germany gives 276, and getCountryFromCodeNumber(276) gives
		 * Germany again. ETC gives -1, which maps back to ETC.
		 */
		public int getCountryCodeNumber()
		{
			return codeNumber;
		}

		/**
		 * Returns the two-letter code. Calling NXLocale.getCountryCode on it gives back the same
		 * constant for each COUNTRY, with ETC's empty code falling through to ETC.
		 */
		public String getCountryCode()
		{
			return code;
		}
	}
}
