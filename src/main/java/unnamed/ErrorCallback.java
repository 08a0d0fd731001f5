/*
 * In the shown implementations, a null error means proceed and a non-null error means stop with
 * that error.
 */
package unnamed;

public abstract interface ErrorCallback
{
    public abstract void onError(com.callalin.platform.store.billing.Error error);
}
