/*
 * Result carrying a term list, with only a no-argument constructor.
 */
package kr.co.callalin.toy.api.result;

public class NXToyTermResult extends NXToyResult {

    public NXToyTermResult$ResultSet result = new NXToyTermResult$ResultSet(this);

    public NXToyTermResult() {
        // Replaces the ResultSet the field initializer just built.
        this.result = new NXToyTermResult$ResultSet(this);
    }
}
