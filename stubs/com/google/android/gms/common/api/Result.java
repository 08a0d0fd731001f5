// Stand-in for Google Play services' Result: what an API call answers, with its status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
