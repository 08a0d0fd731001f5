/*
 * One boolean result covers passing and every way of not passing.
 */
package com.alnolin.android.sdk.legal.interfaces;

/** Hears whether the parental gate was passed (the right answer) or not (a wrong one, back or close). */
public interface IParentalGate {
	void onParentalGateCompleted(boolean isCompleted);
}
