/*
 * Network exception with a fixed message saying the download is only allowed on a Wi-Fi network.
 */
package app.net2;

public final class WifiOnlyException
extends NetworkException {
    public WifiOnlyException() {
        super("Only allows downloading this task on the wifi network type");
    }
}
