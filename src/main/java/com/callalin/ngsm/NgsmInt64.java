/*
 * Keeps a long in native storage under a J_NORMAL handle, passing values straight through to the
 * long natives of the shared instance.
 */
package com.callalin.ngsm;

public class NgsmInt64 extends NgsmSecuData<Long> {
	public NgsmInt64() {
		super(EJavaDataType.J_NORMAL);
	}

	@Override
	public boolean setData(Long l) {
		return Ngsm.getInst().ngsmNativeSetSecuData(m_shandle, l);
	}

	@Override
	public Long getData() {
		// The native long maps directly onto Long, so no narrowing happens here, unlike the Byte,
		// Short and Int variants.
		return Ngsm.getInst().ngsmNativeGetSecuData(m_shandle);
	}

	@Override
	public boolean addData(Long l) {
		return Ngsm.getInst().ngsmNativeAddSecuData(m_shandle, l);
	}

	@Override
	public boolean subData(Long l) {
		return Ngsm.getInst().ngsmNativeSubSecuData(m_shandle, l);
	}
}
