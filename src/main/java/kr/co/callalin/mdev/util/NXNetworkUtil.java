/*
 * Finds a local IP address as text by walking every network interface and each of its addresses.
 */
package kr.co.callalin.mdev.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NXNetworkUtil {

    public static String getipAddress() {

        String ip = null;

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // The first non-loopback address in enumeration order wins, whatever its
                    // family. Null comes back when none exists or the interfaces cannot be listed.
                    if (!inetAddress.isLoopbackAddress()) {
                        ip = inetAddress.getHostAddress().toString();
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return ip;
    }
}
