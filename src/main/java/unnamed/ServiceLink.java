/*
 * Declares the service link type and the callback that receives it once the service is connected.
 */
package unnamed;

/** The link to the connected download service that DownloadServiceConnector is handed. */
public interface ServiceLink {

    /** Told when the service is connected. */
    interface Callback {
        void onConnected(ServiceLink serviceLink);
    }
}
