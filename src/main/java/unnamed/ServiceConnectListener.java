package unnamed;

/** What DownloadServiceConnector is to the downloader beside its connection callback; nothing calls a member of it. */
public interface ServiceConnectListener {
}
