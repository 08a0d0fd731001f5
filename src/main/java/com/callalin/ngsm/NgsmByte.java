/*
 * Keeps a byte in native storage under a J_NORMAL handle. Each argument widens to long on the way
 * in, and getData narrows the stored long back.
 */
package com.callalin.ngsm;

public class NgsmByte extends NgsmSecuData<Byte> {
	public NgsmByte() {
		super(EJavaDataType.J_NORMAL);
	}

	@Override
	public boolean setData(Byte i) {
		return Ngsm.getInst().ngsmNativeSetSecuData(m_shandle, i);
	}

	@Override
	public Byte getData() {
		// The cast keeps only the low 8 bits, so a stored 130 reads back as -126.
		return (byte) Ngsm.getInst().ngsmNativeGetSecuData(m_shandle);
	}

	@Override
	public boolean addData(Byte i) {
		return Ngsm.getInst().ngsmNativeAddSecuData(m_shandle, i);
	}

	@Override
	public boolean subData(Byte i) {
		return Ngsm.getInst().ngsmNativeSubSecuData(m_shandle, i);
	}
}
