/*
 * Builds two lookup tables, filled once when this class initializes, that turn a constant of
 * NXLocale.LOCALE or NXLocale.COUNTRY into a small positive case number. The slot at a constant's
 * ordinal holds its number, and the slot of any constant not listed keeps the default 0. The
 * LOCALE table is created at its declaration and filled first. The COUNTRY table is then created
 * and filled inside the same static block. Each store sits in its own try that swallows
 * NoSuchFieldError, so a constant missing from the enum at run time leaves only its own slot at 0.
 * A lookup reads table[c.ordinal()] and gets 0 for anything unlisted.
 */
package unnamed;

import com.callalin.core.locale.NXLocale;

// Maps enum ordinals to switch case indices for NXLocale.LOCALE and NXLocale.COUNTRY.
public class NXLocaleSwitchMap {
	/**
	 * The array is sized from values().length at run time, not from a fixed count, so every
	 * ordinal the enum has when this class loads, from 0 to length minus 1, has a slot. For
	 * example, with 153 listed constants and a hypothetical 160 in the enum, seven slots stay 0.
	 * This initializer runs before the static block because static initializers execute in source
	 * order, so the block can index the array at once. Nothing catches a failure here.
	 */
	public static final int[] $SwitchMap$com$nexon$core$locale$NXLocale$LOCALE = new int[NXLocale.LOCALE.values().length];
	/**
	 * The field is final with no initializer, so Java requires exactly one assignment to it within
	 * the static block. That assignment comes only after the whole LOCALE table is filled. Reading
	 * this field by simple name earlier in the block would not compile, so its creation must stay
	 * ahead of the first COUNTRY store.
	 */
	public static final int[] $SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY;

	static {
		// Each constant gets its own try. A NoSuchFieldError, raised when the enum class loaded at
		// run time lacks the named constant, then skips only that one store. If one try wrapped
		// every entry, a missing first constant would leave all 153 slots at 0. The empty catch
		// reports nothing and leaves the skipped slot at its default 0.
		try {
			// Numbering starts at 1 rather than 0 because 0 is what every untouched slot already
			// holds, and starting at 1 keeps a listed constant apart from an unlisted one. The
			// index is EN_AU's ordinal as the running enum reports it, not 0. If the enum is
			// reordered the slot moves, but the value 1 stays attached to EN_AU.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_AU.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			// MS_BN gets 2. Values rise by one per entry in listing order, so each value equals
			// the entry's position in this list. The value says nothing about MS_BN's own ordinal,
			// which may be larger or smaller than 2.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.MS_BN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			// By this point the values() call in the array's initializer has already initialized
			// the LOCALE enum class. Reading ZH_CN therefore yields a fully constructed constant
			// whose ordinal() is fixed for the life of the loaded class.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ZH_CN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_GU.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			// This entry compiles only because CH_GU exists in the enum seen at compile time.
			// NoSuchFieldError can arise only when the enum class on the run-time classpath
			// differs from that one. In that case CH_GU's slot simply stays 0, and the later
			// entries still receive 6, 7 and onward.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.CH_GU.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_HK.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			// EN_HK at 6 and ZH_HK at 7 sit next to each other, as do other codes that share a
			// suffix. Nothing here depends on that grouping, because each store writes one slot
			// and each lookup reads one slot.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ZH_HK.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ID_ID.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.JA_JP.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			// Worked lookup: if KO_KR's ordinal were 12, this line stores table[12] = 10, and
			// reading table[KO_KR.ordinal()] later returns 10. Only the ordinal decides the slot,
			// so the stored value is found whatever the enum's declaration order.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.KO_KR.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_MO.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.PT_MO.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ZH_MO.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			// If a constant were listed twice, the later store would overwrite the earlier one,
			// and the earlier number would never be returned. No name repeats in this table, so
			// each slot is written at most once.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.MS_MY.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.MN_MN.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_NZ.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			// EN_NZ gets 16 and MI_NZ gets 17, adjacent numbers, but their ordinal slots may lie
			// far apart in the array. The writes land in whatever slot order the enum dictates.
			// The final table is the same in any case, because no two entries touch the same slot.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.MI_NZ.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_PH.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.TL_PH.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.MS_SG.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			// A lookup has no slot for null. Calling ordinal() on a null reference throws
			// NullPointerException before the array is touched, so a null must be handled before
			// indexing this table.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_SG.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ZH_SG.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.SI_LK.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.TA_LK.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_LK.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			// An ordinal is never negative, and for an enum of n constants it never exceeds n
			// minus 1. ZH_TW's store therefore always lands inside the n slots created from
			// values().length.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ZH_TW.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.TH_TH.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.VI_VN.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.SQ_AL.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			// Only NoSuchFieldError is caught. Any other throwable from a store propagates out of
			// the static block and fails initialization of this class. Under standard JVM rules,
			// later attempts to use the class then throw NoClassDefFoundError instead of rerunning
			// the block.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.NL_BE.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_BE.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.DE_BE.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EL_CY.ordinal()] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.TR_CY.ordinal()] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.CS_CZ.ordinal()] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.DA_DK.ordinal()] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			// Range check: DE_DE's ordinal lies in 0..n-1 and the array has n slots. The store
			// cannot go out of bounds as long as values() and this constant come from the same
			// loaded enum class, which holds within one class loader.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.DE_DE.ordinal()] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ES_ES.ordinal()] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_FR.ordinal()] = 39;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.IS_IS.ordinal()] = 40;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.GA_IE.ordinal()] = 41;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.IT_IT.ordinal()] = 42;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.DE_LI.ordinal()] = 43;
		} catch (NoSuchFieldError e) {}
		try {
			// DE_LU 44, FR_LU 45 and LB_LU 46 share a suffix, yet each keeps its own try. One
			// missing constant among the three must not stop the other two from being recorded.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.DE_LU.ordinal()] = 44;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_LU.ordinal()] = 45;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.LB_LU.ordinal()] = 46;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.MK_MK.ordinal()] = 47;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.HU_HU.ordinal()] = 48;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.MT_MT.ordinal()] = 49;
		} catch (NoSuchFieldError e) {}
		try {
			// Fifty entries have been stored by now. If an earlier constant had been missing, its
			// slot would stay 0, but later entries would keep their numbers. Each value is a
			// literal written in the source, not a counter advanced at run time, so a skipped
			// entry never shifts the rest.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_MT.ordinal()] = 50;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.IT_MT.ordinal()] = 51;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.RO_MD.ordinal()] = 52;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.SR_ME.ordinal()] = 53;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.NL_NL.ordinal()] = 54;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.NO_NO.ordinal()] = 55;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.DE_AT.ordinal()] = 56;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.PL_PL.ordinal()] = 57;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.PT_PT.ordinal()] = 58;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.RU_RU.ordinal()] = 59;
		} catch (NoSuchFieldError e) {}
		try {
			// DE_CH 60, FR_CH 61 and IT_CH 62 are three separate constants with three numbers. A
			// lookup tells them apart only through their own ordinals, never through the shared
			// suffix.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.DE_CH.ordinal()] = 60;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_CH.ordinal()] = 61;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.IT_CH.ordinal()] = 62;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FI_FI.ordinal()] = 63;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.SV_FI.ordinal()] = 64;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.SV_SE.ordinal()] = 65;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.TR_TR.ordinal()] = 66;
		} catch (NoSuchFieldError e) {}
		try {
			// The stored numbers are fixed literals. Changing EN_GB's 67 changes which case a
			// lookup of EN_GB selects, so any code that compares against 67 must be changed
			// together with this line.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_GB.ordinal()] = 67;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_AI.ordinal()] = 68;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_AG.ordinal()] = 69;
		} catch (NoSuchFieldError e) {}
		try {
			// The two tables together hold 402 guarded stores: 153 here and 249 for COUNTRY. They
			// run once per class load. Every lookup afterwards is a single array read with no
			// search, whatever the size of the enum.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_AR.ordinal()] = 70;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_BB.ordinal()] = 71;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_BZ.ordinal()] = 72;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_BM.ordinal()] = 73;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_BO.ordinal()] = 74;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.PT_BR.ordinal()] = 75;
		} catch (NoSuchFieldError e) {}
		try {
			// EN_VG gets 76 and EN_KY 77. Names are written exactly as the enum declares them, so
			// renaming a constant in the enum without renaming it here breaks compilation. If
			// instead only the run-time enum lacks the name, this slot is silently left at 0.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_VG.ordinal()] = 76;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_KY.ordinal()] = 77;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_CL.ordinal()] = 78;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_CO.ordinal()] = 79;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_CR.ordinal()] = 80;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_DM.ordinal()] = 81;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_DO.ordinal()] = 82;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_EC.ordinal()] = 83;
		} catch (NoSuchFieldError e) {}
		try {
			// ET_SV gets 84. Its prefix differs from the EN_ entries around it, but that has no
			// effect on numbering, which rises by one per listed entry regardless of name.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_SV.ordinal()] = 84;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_GD.ordinal()] = 85;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_GT.ordinal()] = 86;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_GY.ordinal()] = 87;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.HI_GY.ordinal()] = 88;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.UR_GY.ordinal()] = 89;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_HN.ordinal()] = 90;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_JM.ordinal()] = 91;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_MX.ordinal()] = 92;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_MS.ordinal()] = 93;
		} catch (NoSuchFieldError e) {}
		try {
			// ET_NI gets 94 and ET_PA 95. Because no two entries share a value, a number read back
			// from the table identifies exactly one listed constant, which a reverse match on the
			// number relies on.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_NI.ordinal()] = 94;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_PA.ordinal()] = 95;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_PY.ordinal()] = 96;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.GN_PY.ordinal()] = 97;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AY_PE.ordinal()] = 98;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_PE.ordinal()] = 99;
		} catch (NoSuchFieldError e) {}
		try {
			// AY_PE 98, ET_PE 99 and QY_PE 100 share a suffix yet carry distinct numbers. A lookup
			// therefore separates them even though they sit in one run. The value 100 is simply
			// the hundredth entry.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.QY_PE.ordinal()] = 100;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_KN.ordinal()] = 101;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_LC.ordinal()] = 102;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_VC.ordinal()] = 103;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_VC.ordinal()] = 104;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.NL_SR.ordinal()] = 105;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_BS.ordinal()] = 106;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_TT.ordinal()] = 107;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_TC.ordinal()] = 108;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_UY.ordinal()] = 109;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_VE.ordinal()] = 110;
		} catch (NoSuchFieldError e) {}
		try {
			// EN_CA gets 111 and FR_CA 112. As with every entry, the pairing of constant and
			// number is fixed here at initialization and never changes afterwards within this
			// code.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_CA.ordinal()] = 111;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_CA.ordinal()] = 112;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_PR.ordinal()] = 113;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_PR.ordinal()] = 114;
		} catch (NoSuchFieldError e) {}
		try {
			// EN_US gets 115. JVM class initialization runs this block once under the class's
			// initialization lock, and a thread that first uses the class waits until the block
			// finishes. Normal access therefore never sees a half-filled table.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_US.ordinal()] = 115;
		} catch (NoSuchFieldError e) {}
		try {
			// HY_AM gets 116. From here to the end, numbering simply continues from the previous
			// entry; there is no gap or restart that a reader of the values would need to allow
			// for.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.HY_AM.ordinal()] = 116;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AR_BH.ordinal()] = 117;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_BW.ordinal()] = 118;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_CM.ordinal()] = 119;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_CM.ordinal()] = 120;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_CI.ordinal()] = 121;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AR_EG.ordinal()] = 122;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.PT_GW.ordinal()] = 123;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_GN.ordinal()] = 124;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ET_GQ.ordinal()] = 125;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_GQ.ordinal()] = 126;
		} catch (NoSuchFieldError e) {}
		try {
			// HI_IN gets 127 and EN_IN 128. Each value still fits easily in an int and stays below
			// 154 throughout this table, so a switch over these values needs at most 153
			// non-default cases.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.HI_IN.ordinal()] = 127;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_IN.ordinal()] = 128;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.HE_IL.ordinal()] = 129;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AR_IL.ordinal()] = 130;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AR_JO.ordinal()] = 131;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_KE.ordinal()] = 132;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AR_KW.ordinal()] = 133;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AR_LB.ordinal()] = 134;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_MG.ordinal()] = 135;
		} catch (NoSuchFieldError e) {}
		try {
			// FR_MG gets 135 and MG_MG 136. Two constants with the same suffix still occupy two
			// distinct ordinal slots, so neither store can overwrite the other.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.MG_MG.ordinal()] = 136;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_ML.ordinal()] = 137;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AR_MA.ordinal()] = 138;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_MU.ordinal()] = 139;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.PT_MZ.ordinal()] = 140;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_NE.ordinal()] = 141;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_NG.ordinal()] = 142;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AR_OM.ordinal()] = 143;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AR_QA.ordinal()] = 144;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_CF.ordinal()] = 145;
		} catch (NoSuchFieldError e) {}
		try {
			// FR_CF gets 145 and SG_CF 146. The name is used exactly as declared. Spelling
			// differences from the enum would fail at compile time, while absence from the
			// run-time enum is absorbed by the catch.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.SG_CF.ordinal()] = 146;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AR_SA.ordinal()] = 147;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.FR_SN.ordinal()] = 148;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AF_ZA.ordinal()] = 149;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.EN_ZA.ordinal()] = 150;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.ZU_ZA.ordinal()] = 151;
		} catch (NoSuchFieldError e) {}
		try {
			// AR_TN gets 152. A store whose constant is missing at run time is skipped without
			// trace. The only sign afterwards is a 0 in that slot, which looks the same as a
			// constant never listed at all.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AR_TN.ordinal()] = 152;
		} catch (NoSuchFieldError e) {}
		try {
			// This is the last LOCALE entry. Values ran from 1 to 153 with no gaps, one per entry.
			// An entry appended after this one would take 154. Inserting one in the middle would
			// mean renumbering every later entry, or two constants would share a value.
			$SwitchMap$com$nexon$core$locale$NXLocale$LOCALE[NXLocale.LOCALE.AR_AE.ordinal()] = 153;
		} catch (NoSuchFieldError e) {}
		// This array is created only after all LOCALE entries are stored. Like the LOCALE array,
		// its values() call is outside any try, so a failure there aborts initialization of this
		// class even though the LOCALE table was already filled. Its length likewise comes from
		// the running enum, so every COUNTRY ordinal has a slot.
		$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY = new int[NXLocale.COUNTRY.values().length];
		try {
			// Numbering restarts at 1 because the two tables are independent: case 1 here and case
			// 1 for LOCALE share only the number. A lookup must use the table matching the enum
			// type. A LOCALE ordinal used here would pick an unrelated slot, or throw
			// ArrayIndexOutOfBoundsException if it exceeded this array's length.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Afghanistan.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			// The identifier begins with a non-ASCII letter, which Java permits. The source must
			// be compiled with an encoding that reads this character correctly, or the name will
			// not match the enum constant and compilation fails.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.ÅlandIslands.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Albania.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Algeria.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.AmericanSamoa.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Andorra.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Angola.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Anguilla.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Antarctica.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.AntiguaandBarbuda.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Argentina.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Armenia.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Aruba.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			// Australia gets 14. The same guard pattern as the LOCALE table applies: a missing
			// constant at run time leaves its slot 0 and does not disturb the numbers stored for
			// its neighbours.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Australia.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Austria.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Azerbaijan.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Bahamas.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Bahrain.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Bangladesh.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Barbados.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Belarus.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Belgium.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Belize.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Benin.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Bermuda.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Bhutan.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Bolivia.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			// Long constant names such as this one must match the enum declaration character for
			// character, including capital letters. Java names are case-sensitive, so a different
			// capitalization would fail to compile.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.BonaireSintEustatiusandSaba.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.BosniaandHerzegovina.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Botswana.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.BouvetIsland.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Brazil.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.BritishIndianOceanTerritory.ordinal()] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.BruneiDarussalam.ordinal()] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Bulgaria.ordinal()] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.BurkinaFaso.ordinal()] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Burundi.ordinal()] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.CaboVerde.ordinal()] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Cambodia.ordinal()] = 39;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Cameroon.ordinal()] = 40;
		} catch (NoSuchFieldError e) {}
		try {
			// Canada gets 41. Nothing in this table links it to the LOCALE entries that end in
			// _CA. The two enums are separate, and a lookup in one table never consults the other.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Canada.ordinal()] = 41;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.CaymanIslands.ordinal()] = 42;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.CentralAfricanRepublic.ordinal()] = 43;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Chad.ordinal()] = 44;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Chile.ordinal()] = 45;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.China.ordinal()] = 46;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.ChristmasIsland.ordinal()] = 47;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.CocosIslands.ordinal()] = 48;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Colombia.ordinal()] = 49;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Comoros.ordinal()] = 50;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Congo.ordinal()] = 51;
		} catch (NoSuchFieldError e) {}
		try {
			// Congo gets 51 and DemocraticRepublicoftheCongo 52. Position in this list alone
			// decides the number, so reordering these two lines would swap their values, and any
			// code comparing against 51 or 52 would then pick the other constant.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.DemocraticRepublicoftheCongo.ordinal()] = 52;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.CookIslands.ordinal()] = 53;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.CostaRica.ordinal()] = 54;
		} catch (NoSuchFieldError e) {}
		try {
			// Entries run mostly in alphabetical order, yet IvoryCoast gets 55 between CostaRica
			// at 54 and Croatia at 56. The number comes from the entry's place in this list, not
			// from the name's spelling or the enum's ordinal.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.IvoryCoast.ordinal()] = 55;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Croatia.ordinal()] = 56;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Cuba.ordinal()] = 57;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Curacao.ordinal()] = 58;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Cyprus.ordinal()] = 59;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Czechia.ordinal()] = 60;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Denmark.ordinal()] = 61;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Djibouti.ordinal()] = 62;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Dominica.ordinal()] = 63;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.DominicanRepublic.ordinal()] = 64;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Ecuador.ordinal()] = 65;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Egypt.ordinal()] = 66;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.ElSalvador.ordinal()] = 67;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.EquatorialGuinea.ordinal()] = 68;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Eritrea.ordinal()] = 69;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Estonia.ordinal()] = 70;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Ethiopia.ordinal()] = 71;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.FalklandIslands.ordinal()] = 72;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.FaroeIslands.ordinal()] = 73;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Fiji.ordinal()] = 74;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Finland.ordinal()] = 75;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.France.ordinal()] = 76;
		} catch (NoSuchFieldError e) {}
		// FrenchGuiana gets 77. Each slot is written once during initialization and not again
		// here. After the block ends, any value a lookup returns is the one stored at this point.
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.FrenchGuiana.ordinal()] = 77;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.FrenchPolynesia.ordinal()] = 78;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.FrenchSouthernTerritories.ordinal()] = 79;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Gabon.ordinal()] = 80;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Gambia.ordinal()] = 81;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Georgia.ordinal()] = 82;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Germany.ordinal()] = 83;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Ghana.ordinal()] = 84;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Gibraltar.ordinal()] = 85;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Greece.ordinal()] = 86;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Greenland.ordinal()] = 87;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Grenada.ordinal()] = 88;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Guadeloupe.ordinal()] = 89;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Guam.ordinal()] = 90;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Guatemala.ordinal()] = 91;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Guernsey.ordinal()] = 92;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Guinea.ordinal()] = 93;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.GuineaBissau.ordinal()] = 94;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Guyana.ordinal()] = 95;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Haiti.ordinal()] = 96;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.HeardIslandandMcDonaldIslands.ordinal()] = 97;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.HolySee.ordinal()] = 98;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Honduras.ordinal()] = 99;
		} catch (NoSuchFieldError e) {}
		try {
			// HongKong gets 100, the hundredth COUNTRY entry. It is unrelated to the LOCALE value
			// 100. Each table has its own numbering, so a number is meaningful only together with
			// the table it came from.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.HongKong.ordinal()] = 100;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Hungary.ordinal()] = 101;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Iceland.ordinal()] = 102;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.India.ordinal()] = 103;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Indonesia.ordinal()] = 104;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Iran.ordinal()] = 105;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Iraq.ordinal()] = 106;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Ireland.ordinal()] = 107;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.IsleofMan.ordinal()] = 108;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Israel.ordinal()] = 109;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Italy.ordinal()] = 110;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Jamaica.ordinal()] = 111;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Japan.ordinal()] = 112;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Jersey.ordinal()] = 113;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Jordan.ordinal()] = 114;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Kazakhstan.ordinal()] = 115;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Kenya.ordinal()] = 116;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Kiribati.ordinal()] = 117;
		} catch (NoSuchFieldError e) {}
		try {
			// NorthKorea gets 118, ahead of Korea at 119, although plain alphabetical order would
			// not place it there. This is another case where listing position, not the name, sets
			// the number.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.NorthKorea.ordinal()] = 118;
		} catch (NoSuchFieldError e) {}
		try {
			// Korea gets 119. The two neighbouring constants hold distinct values, so a lookup
			// never confuses them even if their ordinals happen to be adjacent.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Korea.ordinal()] = 119;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Kuwait.ordinal()] = 120;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Kyrgyzstan.ordinal()] = 121;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Laos.ordinal()] = 122;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Latvia.ordinal()] = 123;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Lebanon.ordinal()] = 124;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Lesotho.ordinal()] = 125;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Liberia.ordinal()] = 126;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Libya.ordinal()] = 127;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Liechtenstein.ordinal()] = 128;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Lithuania.ordinal()] = 129;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Luxembourg.ordinal()] = 130;
		} catch (NoSuchFieldError e) {}
		try {
			// Macao gets 131. Any constant in the COUNTRY enum that never appears in this list
			// reads back 0. A reader of the table must treat 0 as no listed case rather than as a
			// country.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Macao.ordinal()] = 131;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Macedonia.ordinal()] = 132;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Madagascar.ordinal()] = 133;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Malawi.ordinal()] = 134;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Malaysia.ordinal()] = 135;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Maldives.ordinal()] = 136;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Mali.ordinal()] = 137;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Malta.ordinal()] = 138;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.MarshallIslands.ordinal()] = 139;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Martinique.ordinal()] = 140;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Mauritania.ordinal()] = 141;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Mauritius.ordinal()] = 142;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Mayotte.ordinal()] = 143;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Mexico.ordinal()] = 144;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Micronesia.ordinal()] = 145;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Moldova.ordinal()] = 146;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Monaco.ordinal()] = 147;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Mongolia.ordinal()] = 148;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Montenegro.ordinal()] = 149;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Montserrat.ordinal()] = 150;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Morocco.ordinal()] = 151;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Mozambique.ordinal()] = 152;
		} catch (NoSuchFieldError e) {}
		try {
			// Myanmar gets 153, the same number as the last LOCALE entry. The match is
			// coincidence, since each table counts only its own entries.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Myanmar.ordinal()] = 153;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Namibia.ordinal()] = 154;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Nauru.ordinal()] = 155;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Nepal.ordinal()] = 156;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Netherlands.ordinal()] = 157;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.NewCaledonia.ordinal()] = 158;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.NewZealand.ordinal()] = 159;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Nicaragua.ordinal()] = 160;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Niger.ordinal()] = 161;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Nigeria.ordinal()] = 162;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Niue.ordinal()] = 163;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.NorfolkIsland.ordinal()] = 164;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.NorthernMarianaIslands.ordinal()] = 165;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Norway.ordinal()] = 166;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Oman.ordinal()] = 167;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Pakistan.ordinal()] = 168;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Palau.ordinal()] = 169;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.PalestineStateof.ordinal()] = 170;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Panama.ordinal()] = 171;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.PapuaNewGuinea.ordinal()] = 172;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Paraguay.ordinal()] = 173;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Peru.ordinal()] = 174;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Philippines.ordinal()] = 175;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Pitcairn.ordinal()] = 176;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Poland.ordinal()] = 177;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Portugal.ordinal()] = 178;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.PuertoRico.ordinal()] = 179;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Qatar.ordinal()] = 180;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Reunion.ordinal()] = 181;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Romania.ordinal()] = 182;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Russia.ordinal()] = 183;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Rwanda.ordinal()] = 184;
		} catch (NoSuchFieldError e) {}
		try {
			// StBarts gets 185, ahead of the Saint... entries. The alphabetical drift matters only
			// for readers of this list; lookups use ordinals and never depend on the order of
			// these lines.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.StBarts.ordinal()] = 185;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SaintHelenaAscensionandTristandaCunha.ordinal()] = 186;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SaintKittsandNevis.ordinal()] = 187;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SaintLucia.ordinal()] = 188;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SaintMartin.ordinal()] = 189;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SaintPierreandMiquelon.ordinal()] = 190;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SaintVincentandtheGrenadines.ordinal()] = 191;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Samoa.ordinal()] = 192;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SanMarino.ordinal()] = 193;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SaoTomeandPrincipe.ordinal()] = 194;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SaudiArabia.ordinal()] = 195;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Senegal.ordinal()] = 196;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Serbia.ordinal()] = 197;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Seychelles.ordinal()] = 198;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SierraLeone.ordinal()] = 199;
		} catch (NoSuchFieldError e) {}
		try {
			// Singapore gets 200. Two hundred guarded stores have run in this table by now. Any
			// earlier skipped store still leaves this value at 200, because each number is a
			// literal.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Singapore.ordinal()] = 200;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SintMaarten.ordinal()] = 201;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Slovakia.ordinal()] = 202;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Slovenia.ordinal()] = 203;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SolomonIslands.ordinal()] = 204;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Somalia.ordinal()] = 205;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SouthAfrica.ordinal()] = 206;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SouthGeorgiaandtheSouthSandwichIslands.ordinal()] = 207;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SouthSudan.ordinal()] = 208;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Spain.ordinal()] = 209;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SriLanka.ordinal()] = 210;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Sudan.ordinal()] = 211;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Suriname.ordinal()] = 212;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SvalbardandJanMayen.ordinal()] = 213;
		} catch (NoSuchFieldError e) {}
		try {
			// Swaziland gets 214. The name is used as the enum declares it. If the enum drops or
			// renames this constant, the compile-time or run-time outcome is the same as for any
			// other entry.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Swaziland.ordinal()] = 214;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Sweden.ordinal()] = 215;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Switzerland.ordinal()] = 216;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.SyrianArabRepublic.ordinal()] = 217;
		} catch (NoSuchFieldError e) {}
		try {
			// Taiwan gets 218. Slots are written in listing order here, but the array is indexed
			// by ordinal, so the writes may land anywhere in it. The finished table does not
			// depend on that order.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Taiwan.ordinal()] = 218;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Tajikistan.ordinal()] = 219;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Tanzania.ordinal()] = 220;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Thailand.ordinal()] = 221;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.TimorLeste.ordinal()] = 222;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Togo.ordinal()] = 223;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Tokelau.ordinal()] = 224;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Tonga.ordinal()] = 225;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.TrinidadandTobago.ordinal()] = 226;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Tunisia.ordinal()] = 227;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Turkey.ordinal()] = 228;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Turkmenistan.ordinal()] = 229;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.TurksandCaicosIslands.ordinal()] = 230;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Tuvalu.ordinal()] = 231;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Uganda.ordinal()] = 232;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Ukraine.ordinal()] = 233;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.UnitedArabEmirates.ordinal()] = 234;
		} catch (NoSuchFieldError e) {}
		try {
			// The longest names still compile to one ordinal read and one array store each. Name
			// length has no effect on the table's size, which stays equal to the enum's constant
			// count.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.UnitedKingdomofGreatBritainandNorthernIreland.ordinal()] = 235;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.UnitedStatesMinorOutlyingIslands.ordinal()] = 236;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.UnitedStatesofAmerica.ordinal()] = 237;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Uruguay.ordinal()] = 238;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Uzbekistan.ordinal()] = 239;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Vanuatu.ordinal()] = 240;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Venezuela.ordinal()] = 241;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.VietNam.ordinal()] = 242;
		} catch (NoSuchFieldError e) {}
		try {
			// BritishVirginIslands gets 243, after VietNam at 242, although by name it would sort
			// among the B entries. Its number follows from this position alone.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.BritishVirginIslands.ordinal()] = 243;
		} catch (NoSuchFieldError e) {}
		try {
			// UnitedStatesVirginIslands gets 244. It is distinct from UnitedStatesofAmerica at 237
			// and UnitedStatesMinorOutlyingIslands at 236, and each has its own slot and number.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.UnitedStatesVirginIslands.ordinal()] = 244;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.WallisandFutuna.ordinal()] = 245;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.WesternSahara.ordinal()] = 246;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Yemen.ordinal()] = 247;
		} catch (NoSuchFieldError e) {}
		try {
			// Zambia gets 248. Only the final entry remains, after which the block ends and both
			// tables are complete for the lifetime of this loaded class.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Zambia.ordinal()] = 248;
		} catch (NoSuchFieldError e) {}
		try {
			// This is the last entry. COUNTRY values run from 1 to 249 with no gaps, so the
			// highest value equals the number of listed constants. A constant later added to the
			// enum without an entry here reads back 0 until it is given the next number, 250.
			$SwitchMap$com$nexon$core$locale$NXLocale$COUNTRY[NXLocale.COUNTRY.Zimbabwe.ordinal()] = 249;
		} catch (NoSuchFieldError e) {}
	}
}
