/*
 * Base for values held in native memory. The constructor obtains a handle for a storage type,
 * subclasses map their boxed type onto the matching native set, get, add and subtract calls, and
 * releaseData or finalize frees the handle.
 */
package com.callalin.ngsm;

public abstract class NgsmSecuData<T> {
	/**
	 * A handle equal to this value is treated as already released.
	 */
	protected final long INVALID_SECU_KEY = 0;

	protected long m_shandle = 0;

	protected NgsmSecuData(EJavaDataType dType) {
		m_shandle = Ngsm.getInst().ngsmNativeCreateSecuData(dType.getSecuData());
	}

	public abstract boolean setData(T t);

	public abstract T getData();

	public abstract boolean addData(T t);

	public abstract boolean subData(T t);

	/**
	 * Resetting the handle to 0 keeps finalize from freeing it a second time; later calls pass 0
	 * to native code.
	 */
	public void releaseData() {
		Ngsm.getInst().ngsmNativeReleaseSecuData(m_shandle);
		m_shandle = INVALID_SECU_KEY;
	}

	@Override
	protected void finalize() throws Throwable {
		if (m_shandle != INVALID_SECU_KEY) {
			Ngsm.getInst().ngsmNativeReleaseSecuData(m_shandle);
		}

		super.finalize();
	}

	/**
	 * Supplies the codes 1, 2 and 3 sent to ngsmNativeCreateSecuData. Byte, Short, Int and Int64
	 * all share J_NORMAL because they are stored as long.
	 */
	public enum EJavaDataType {
		J_NORMAL(1),
		J_FLOAT(2),
		J_DOUBLE(3);

		private int n;

		private EJavaDataType(int n){
			this.n = n;
		}

		public int getSecuData() {
			return this.n;
		}
	}
}
