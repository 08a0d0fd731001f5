/*
 * Keeps a short in native storage under a J_NORMAL handle. Arguments widen to long, and getData
 * narrows the stored long back.
 */
package com.callalin.ngsm;

public class NgsmShort extends NgsmSecuData<Short> {
	public NgsmShort() {
		super(EJavaDataType.J_NORMAL);
	}

	@Override
	public boolean setData(Short i) {
		return Ngsm.getInst().ngsmNativeSetSecuData(m_shandle, i);
	}

	@Override
	public Short getData() {
		// Only the low 16 bits survive the cast, so a stored 40000 reads back as -25536.
		return (short) Ngsm.getInst().ngsmNativeGetSecuData(m_shandle);
	}

	@Override
	public boolean addData(Short i) {
		return Ngsm.getInst().ngsmNativeAddSecuData(m_shandle, i);
	}

	@Override
	public boolean subData(Short i) {
		return Ngsm.getInst().ngsmNativeSubSecuData(m_shandle, i);
	}
}
