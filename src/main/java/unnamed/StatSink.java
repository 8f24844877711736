/*
 * Turns a batch of stored Stat records into one JSON report, stamped with the server-adjusted
 * time, and passes it to the client callback.
 */
package unnamed;

import com.cyridor.yun.common.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/** Hands a batch of stored statistics, built into one report, to the client that uploads it. */
public class StatSink {
    public final JsonCallback client;

    public StatSink(JsonCallback client) {
        this.client = client;
    }

    public void send(List<Stat> stats) {
        // A null or empty batch sends nothing, so the client never gets a report without stats.
        if (stats == null || stats.isEmpty()) {
            return;
        }
        JSONObject report = StatUtils.buildStatJson(stats, TimeUtil.currentTime());
        // Nothing goes out when the builder returns null or no client was given.
        if (report != null && client != null) {
            client.onResult(report);
        }
    }
}
