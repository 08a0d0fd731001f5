/*
 * Holds the zone answer; RequestZone starts a HttpRequestForSeverSelect thread whose callback, a
 * ServerZoneCallback, is given this object.
 */
package com.callalin.hit;

import unnamed.ServerZoneCallback;

/**
 * The game server's zone for this client, as the engine reads it once the server-select host has
 * answered.
 */
public class ServerInfo
{
	public String Zone = "";
	public boolean bReceivedZoneResponse = false;

	public void RequestZone()
	{
		new HttpRequestForSeverSelect(new ServerZoneCallback(this)).start();
	}
}
