/*
 * Result of the token-creation request. Status and error fields go to NXToyResult together with
 * the CreateNPToken tag value, and the token itself is held in the nested ResultSet.
 */
package com.callalin.core.requestpostman.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;

public class NXToyCreateTokenResult extends NXToyResult
{
    /**
     * Created up front, so result is never null even before any data fills it.
     */
    public ResultSet result = new ResultSet();
    public class ResultSet extends NXClassInfo
    {
        public String npToken;
    }

    public NXToyCreateTokenResult(int statusCode, String errorCode, String errorMessage) {
        super(statusCode, errorCode, errorMessage, NXToyRequestTag.CreateNPToken.getValue());
    }

    public NXToyCreateTokenResult(){
        this(0,"", "");
    }

    public NXToyCreateTokenResult(int statusCode, String errorCode){
        this(statusCode, errorCode, "");
    }
}
