// Stand-in for Google Play Games services (not served as a jar): the entry to its APIs. Only the
// video capture part is here so far.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.video.Videos;

public final class Games {

    public static final Api API = new Api("Games.API");

    public static final Videos Videos = new Videos();
}
