/*
 * Copies an auto-strategy protobuf message into the Report model. The result is one Section
 * holding one Batch per strategy table, and each Batch holds one Metrics per table item. Field
 * values are copied one to one, and the order of tables and items is kept.
 */
package unnamed;

import com.cyridor.yun.component.beans.pb.AdAutoStrategyProto;

import java.util.ArrayList;

/** Turns an auto-strategy file into the strategy section the config bundle keeps (Report.Section). */
public class StrategyParser {

    public static Report.Section buildSections(AdAutoStrategyProto.AdAutoStrategy strategy) {
        Report.Section section = new Report.Section();
        section.setTitle(strategy.getTitle());
        section.setIndex(strategy.getIndex());
        ArrayList<Report.Batch> batches = new ArrayList<>();
        // A strategy with no tables gives a Section with an empty batch list, not null.
        for (AdAutoStrategyProto.AdAutoStrategyTable table : strategy.getAdAutoStrategyTablesList()) {
            Report.Batch batch = new Report.Batch();
            // The tags go into a new ArrayList, so later changes to the batch's tags leave the
            // message's list untouched.
            batch.setTags(new ArrayList<>(table.getTagsList()));
            batch.setPriority(table.getPriority());
            batch.setWeight(table.getWeight());
            batch.setTotal(table.getTotal());
            ArrayList<Report.Metrics> entries = new ArrayList<>();
            // A table with no items gives a Batch with an empty entries list.
            for (AdAutoStrategyProto.AdAutoStrategyItem item : table.getEntriesList()) {
                Report.Metrics metrics = new Report.Metrics();
                metrics.setCount(item.getCount());
                metrics.setDepth(item.getDepth());
                metrics.setLevel(item.getLevel());
                metrics.setRatio(item.getRatio());
                entries.add(metrics);
            }
            batch.setEntries(entries);
            batches.add(batch);
        }
        section.setBatches(batches);
        return section;
    }
}
