/*
 * Classifies a URL by its scheme prefix, matched case-insensitively. getType rejects any other
 * scheme with IllegalArgumentException; toString returns the prefix and toInt the number paired
 * with it.
 */
package com.lanlevel.nxsignal.networking;

public enum NxHttpTask$HttpType {
  HTTPS("https://", 1),
  HTTP("http://", 2);
  
  private String prefix;
  
  private int port;
  
  public static NxHttpTask$HttpType getType(String urlString) {
    NxHttpTask$HttpType str;
    if (urlString.toLowerCase().startsWith(HTTP.prefix)) {
      str = HTTP;
    } else if (urlString.toLowerCase().startsWith(HTTPS.prefix)) {
      str = HTTPS;
    } else {
      throw new IllegalArgumentException("Url should start with https:// or http://");
    } 
    return str;
  }
  
  NxHttpTask$HttpType(String raw, int port) {
    this.port = port;
    this.prefix = raw;
  }
  
  @Override
  public String toString() {
    return this.prefix;
  }
  
  public int toInt() {
    return this.port;
  }
}
