/*
 * Keeps a double in native storage under a J_DOUBLE handle, and each operation delegates to the
 * double variant of the shared instance's natives.
 */
package com.callalin.ngsm;

public class NgsmDouble extends NgsmSecuData<Double> {
	public NgsmDouble() {
		super(EJavaDataType.J_DOUBLE);
	}

	@Override
	public boolean setData(Double d) {
		// Unboxing a null argument throws NullPointerException before native code is reached.
		return Ngsm.getInst().ngsmNativeSetSecuDataDouble(m_shandle, d);
	}

	@Override
	public Double getData() {
		return Ngsm.getInst().ngsmNativeGetSecuDataDouble(m_shandle);
	}

	@Override
	public boolean addData(Double d) {
		return Ngsm.getInst().ngsmNativeAddSecuDataDouble(m_shandle, d);
	}

	@Override
	public boolean subData(Double d) {
		return Ngsm.getInst().ngsmNativeSubSecuDataDouble(m_shandle, d);
	}
}
