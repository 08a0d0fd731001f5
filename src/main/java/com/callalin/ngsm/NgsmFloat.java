/*
 * Keeps a float in native storage under a J_FLOAT handle, and each operation delegates to the
 * float variant of the shared instance's natives.
 */
package com.callalin.ngsm;

public class NgsmFloat extends NgsmSecuData<Float> {
	public NgsmFloat() {
		super(EJavaDataType.J_FLOAT);
	}

	@Override
	public boolean setData(Float f) {
		return Ngsm.getInst().ngsmNativeSetSecuDataFloat(m_shandle, f);
	}

	@Override
	public Float getData() {
		// The native float is boxed on return, so getData never returns null.
		return Ngsm.getInst().ngsmNativeGetSecuDataFloat(m_shandle);
	}

	@Override
	public boolean addData(Float f) {
		return Ngsm.getInst().ngsmNativeAddSecuDataFloat(m_shandle, f);
	}

	@Override
	public boolean subData(Float f) {
		return Ngsm.getInst().ngsmNativeSubSecuDataFloat(m_shandle, f);
	}
}
