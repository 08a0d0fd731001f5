/*
 * HTTP methods a task may use; GET relies on HttpURLConnection's default.
 */
package com.lanlevel.nxsignal.networking;

public enum NxHttpTask$RequestType {
  GET, POST, PUT, DELETE;
}
