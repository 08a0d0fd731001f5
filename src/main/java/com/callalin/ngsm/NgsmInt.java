/*
 * Keeps an int in native storage under a J_NORMAL handle. Arguments widen to long, and getData
 * narrows the stored long back to int.
 */
package com.callalin.ngsm;

public class NgsmInt extends NgsmSecuData<Integer> {
	public NgsmInt() {
		super(EJavaDataType.J_NORMAL);
	}

	@Override
	public boolean setData(Integer i) {
		return Ngsm.getInst().ngsmNativeSetSecuData(m_shandle, i);
	}

	@Override
	public Integer getData() {
		// Only the low 32 bits survive the cast, so a native value of 2147483648 reads back as
		// -2147483648.
		return (int) Ngsm.getInst().ngsmNativeGetSecuData(m_shandle);
	}

	@Override
	public boolean addData(Integer i) {
		return Ngsm.getInst().ngsmNativeAddSecuData(m_shandle, i);
	}

	@Override
	public boolean subData(Integer i) {
		return Ngsm.getInst().ngsmNativeSubSecuData(m_shandle, i);
	}
}
