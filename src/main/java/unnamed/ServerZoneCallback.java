/*
 * Receives the zone from the server-select HTTP request and stores it in the shared ServerInfo.
 * Only a non-empty zone is stored and marks the response as received. An empty reply leaves both
 * fields as they were.
 */
package unnamed;

import android.util.Log;

import com.callalin.hit.HttpRequestForSeverSelect;
import com.callalin.hit.ServerInfo;

public class ServerZoneCallback implements HttpRequestForSeverSelect.HTTPRequestReceived
{
    final ServerInfo serverInfo;

    public ServerZoneCallback(ServerInfo serverInfo)
    {
        this.serverInfo = serverInfo;
    }

    @Override
    public void callback(String zone)
    {
        if(zone.length() > 0)
        {
            Log.d("UE4", "[ServerSelect] callback recevied zone :" + zone);
            serverInfo.Zone = zone;
            serverInfo.bReceivedZoneResponse = true;
        }
    }
}
