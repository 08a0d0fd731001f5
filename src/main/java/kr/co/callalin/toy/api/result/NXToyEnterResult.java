/*
 * Enter response; every constructor, including the error ones, yields a non-null result set owned
 * by this object whose fields are all null.
 */
package kr.co.callalin.toy.api.result;

/**
 * Enter 결과
 */
public class NXToyEnterResult extends NXToyResult {

    public NXToyEnterResult$ResultSet result = new NXToyEnterResult$ResultSet(this);
    public NXToyEnterResult() {}
    public NXToyEnterResult(int errorCode, String errorString) {
        super(errorCode, errorString);
    }
    public NXToyEnterResult(int statusCode, String func, String message) {
        super(statusCode, func, message);
    }
}
