package download;

/**
 * Registered with DownloadReceiver under a system download id; a finished download whose id has a
 * callback is reported to the user.
 */
public interface DownloadCallback {
}
