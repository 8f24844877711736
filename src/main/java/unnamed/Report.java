/*
 * Models a nested report as plain mutable data: a Report holds two lists of Section, each Section
 * holds a list of Batch, and each Batch holds a list of Metrics. Every field is public and also
 * reachable through a getter and setter, and no constructor fills anything in. Equality and
 * hashing are value based and descend the tree through the lists' own equals and hashCode, so two
 * reports match only when every nested field matches in list order. toString walks the same tree,
 * joining decoded separator strings with field values. Every method wraps its work in a
 * millisecond timer that prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level container with no constructor, so both lists stay null until a setter or direct field
 * write supplies them; equals, hashCode and toString all accept null here and treat it as a value
 * of its own.
 */
public class Report {
    /**
     * Second field in equals, hashCode and toString, which all handle extraSections first; holds
     * the list reference exactly as given.
     */
    public ArrayList<Section> sections;
    /**
     * Checked before sections everywhere; a null list and an empty list are different values for
     * equality and hashing.
     */
    public ArrayList<Section> extraSections;

    @Override
    public boolean equals(Object obj) {
        // The clock is read here and read again before every return, so each exit path repeats the
        // same check and prints the elapsed milliseconds only when they exceed the threshold
        // constant.
        long start;
        start = System.currentTimeMillis();
        // Identity short-circuit: the same object is equal to itself without walking either list.
        if (obj == this) {
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return true;
        }
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(obj instanceof Report)) {
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return false;
        }
        final Report other = (Report) obj;
        // Asks the other object, not this one, whether it accepts a Report. A subclass that
        // overrides canEqual to reject plain Report makes both a.equals(b) and b.equals(a) false,
        // which keeps equality symmetric.
        if (!other.canEqual(this)) {
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return false;
        }
        final Object this$extraSections = this.getExtraSections();
        final Object other$extraSections = other.getExtraSections();
        // Null-safe match: two nulls agree, exactly one null disagrees, otherwise ArrayList.equals
        // compares size and then each pair of elements in order through Section.equals. For
        // example [a, b] and [b, a] are unequal even with the same members.
        if ((this$extraSections == null) ? (other$extraSections != null) : (!this$extraSections.equals(other$extraSections))) {
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return false;
        }
        // Reached only after extraSections matched; swapping the two checks would change only how
        // soon a mismatch returns, not the result.
        final Object this$sections = this.getSections();
        final Object other$sections = other.getSections();
        if ((this$sections == null) ? (other$sections != null) : (!this$sections.equals(other$sections))) {
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - start > 1731645259221L) {
            System.out.println(now - start + "");
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields equals compares, so equal reports always hash alike. With
        // both lists null: 1*59+43 = 102, then 102*59+43 = 6061.
        long start;
        start = System.currentTimeMillis();
        final int prime = 59;
        int result = 1;
        final Object $extraSections = this.getExtraSections();
        // The 43 stands in for a null list, so a null list and an empty list (whose hash is 1)
        // give different results.
        final int extraHash = ($extraSections == null) ? 43 : $extraSections.hashCode();
        int partial = result * prime + extraHash;
        final Object $sections = this.getSections();
        // The hash follows the live lists, so adding to or replacing either list after the report
        // is put in a hash-based set or map changes its hash and the entry can no longer be found.
        result = partial * prime + (($sections == null) ? 43 : $sections.hashCode());
        long now = System.currentTimeMillis();
        if (now - start > 1731645259221L) {
            System.out.println(now - start + "");
        }
        return result;
    }

    @Override
    public String toString() {
        long start;
        start = System.currentTimeMillis();
        // Builds the text in a fixed order, extraSections then sections, decoding each separator
        // on every call. A null list prints as "null" through string concatenation, and a non-null
        // list prints its Section elements through their own toString, so the output recurses down
        // the whole tree.
        final String value = StringDecoder.decode("") + getExtraSections();
        final String value2 = value + StringDecoder.decode("") + getSections();
        final String value3 = value2 + StringDecoder.decode("");
        long now = System.currentTimeMillis();
        if (now - start > 1731645259221L) {
            System.out.println(now - start + "");
        }
        return value3;
    }

    /**
     * Hands back the stored list itself, so a caller that edits it alters this report's equality
     * and hash.
     */
    public ArrayList<Section> getExtraSections() {
        long start;
        start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - start > 1731645259221L) {
            System.out.println(now - start + "");
        }
        return this.extraSections;
    }

    /**
     * Stores the reference as given with no check; null is accepted and later handled by equals
     * and hashCode.
     */
    public void setSections(final ArrayList<Section> sections) {
        long start;
        start = System.currentTimeMillis();
        this.sections = sections;
        long now = System.currentTimeMillis();
        if (now - start > 1731645259221L) {
            System.out.println(now - start + "");
        }
    }

    /**
     * Like getExtraSections, returns the live list rather than a snapshot.
     */
    public ArrayList<Section> getSections() {
        long start;
        start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - start > 1731645259221L) {
            System.out.println(now - start + "");
        }
        return this.sections;
    }

    /**
     * Replacing this list changes the value of the report at once, including its hash.
     */
    public void setExtraSections(final ArrayList<Section> extraSections) {
        long start;
        start = System.currentTimeMillis();
        this.extraSections = extraSections;
        long now = System.currentTimeMillis();
        if (now - start > 1731645259221L) {
            System.out.println(now - start + "");
        }
    }

    /**
     * Accepts any Report, subclasses included; equals calls it on the other operand so a subclass
     * can narrow what it will match.
     */
    public boolean canEqual(final Object other) {
        long start;
        start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - start > 1731645259221L) {
            System.out.println(now - start + "");
        }
        return other instanceof Report;
    }

    /**
     * Final, so equals can rely on plain instanceof without a canEqual hook: no subclass can widen
     * or narrow what counts as a Section.
     */
    public static final class Section {
        /**
         * Compared third in equals, after index and batches.
         */
        public String title;
        /**
         * Primitive, so it defaults to 0 when never set and is compared with a plain !=.
         */
        public int index;
        /**
         * Last field in equals; its comparison decides the final result once the others match.
         */
        public String label;
        /**
         * Compared element by element through Batch.equals, so the order of batches matters.
         */
        public ArrayList<Batch> batches;

        @Override
        public boolean equals(final Object obj) {
            long start;
            start = System.currentTimeMillis();
            if (obj == this) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return true;
            }
            if (!(obj instanceof Section)) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            final Section other = (Section) obj;
            // The primitive index is checked first, so sections with different indices are
            // rejected before any list is compared.
            if (this.getIndex() != other.getIndex()) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            final Object this$batches = this.getBatches();
            final Object other$batches = other.getBatches();
            // Labeled block used as a match test: breaking out means the field agreed and control
            // goes on to the title; falling through to the end means exactly one side is null or
            // the lists differ, so false is returned.
            batchesMatch: {
                if (this$batches == null) {
                    if (other$batches == null) {
                        break batchesMatch;
                    }
                } else if (this$batches.equals(other$batches)) {
                    break batchesMatch;
                }
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            final Object this$title = this.getTitle();
            final Object other$title = other.getTitle();
            // Same pattern for the title strings: two nulls match, otherwise String.equals
            // decides, which is case sensitive.
            titleMatch: {
                if (this$title == null) {
                    if (other$title == null) {
                        break titleMatch;
                    }
                } else if (this$title.equals(other$title)) {
                    break titleMatch;
                }
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            final Object this$label = this.getLabel();
            final Object other$label = other.getLabel();
            // The label decides the result directly: both null or equal strings return true,
            // anything else falls through to the final false.
            if (this$label == null) {
                if (other$label == null) {
                    long now = System.currentTimeMillis();
                    if (now - start > 1731645259220L) {
                        System.out.println(now - start + "");
                    }
                    return true;
                }
            }
            else if (this$label.equals(other$label)) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return true;
            }
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return false;
        }

        @Override
        public int hashCode() {
            long start;
            start = System.currentTimeMillis();
            int result = 1;
            // Each step multiplies by 59 and adds the next field, in the same order equals checks
            // them. For index 2 with the other three fields null: 61, then 3642, then 214921, and
            // finally 12680382. Larger values wrap around in int arithmetic without error.
            result = result * 59 + this.getIndex();
            final Object $batches = this.getBatches();
            result = result * 59 + (($batches == null) ? 43 : $batches.hashCode());
            final Object $title = this.getTitle();
            result = result * 59 + (($title == null) ? 43 : $title.hashCode());
            final Object $label = this.getLabel();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            // The label is folded in at the return, so it is the last of the four fields mixed
            // into the result.
            return result * 59 + (($label == null) ? 43 : $label.hashCode());
        }

        @Override
        public String toString() {
            long start;
            start = System.currentTimeMillis();
            // Output order is batches, title, index, label, which differs from both the
            // declaration order and the equals order; the batch list renders each Batch through
            // its own toString.
            final String value = StringDecoder.decode("") + getBatches();
            final String value2 = value + StringDecoder.decode("") + getTitle();
            final String value3 = value2 + StringDecoder.decode("") + getIndex();
            final String value4 = value3 + StringDecoder.decode("") + getLabel();
            final String value5 = value4 + StringDecoder.decode("");
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return value5;
        }

        /**
         * Setting title changes equality and hash of this section and of any report holding it.
         */
        public void setTitle(final String title) {
            long start;
            start = System.currentTimeMillis();
            this.title = title;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
        }

        public void setLabel(final String label) {
            long start;
            start = System.currentTimeMillis();
            this.label = label;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
        }

        /**
         * The index is part of the value, so two sections with the same title and label but
         * different index are unequal.
         */
        public void setIndex(final int index) {
            long start;
            start = System.currentTimeMillis();
            this.index = index;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
        }

        public int getIndex() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return this.index;
        }

        /**
         * Stores the list reference itself; later edits by the caller show through in this
         * section.
         */
        public void setBatches(final ArrayList<Batch> batches) {
            long start;
            start = System.currentTimeMillis();
            this.batches = batches;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
        }

        public String getTitle() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return this.title;
        }

        public String getLabel() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return this.label;
        }

        /**
         * Returns the stored list, null when never set.
         */
        public ArrayList<Batch> getBatches() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return this.batches;
        }
    }

    /**
     * Final like Section, so equals uses instanceof alone; it groups three int counters with a
     * Metrics list and a tag list.
     */
    public static final class Batch {
        /**
         * Compared second, after total.
         */
        public int weight;
        /**
         * Declared as List, so any List implementation can be stored; equality then follows the
         * List contract, which compares elements in order whatever the concrete class.
         */
        public List<String> tags;
        public int priority;
        /**
         * Each element is compared through Metrics.equals, so equality here depends on all four
         * Metrics fields.
         */
        public ArrayList<Metrics> entries;
        /**
         * Checked first in equals and mixed first into the hash.
         */
        public int total;

        @Override
        public boolean equals(final Object obj) {
            long start;
            start = System.currentTimeMillis();
            if (obj == this) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return true;
            }
            if (!(obj instanceof Batch)) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            final Batch other = (Batch) obj;
            // The three int fields are compared before either list, so cheap mismatches return
            // without touching the collections.
            if (this.getTotal() != other.getTotal()) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            if (this.getWeight() != other.getWeight()) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            if (this.getPriority() != other.getPriority()) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            final Object this$entries = this.getEntries();
            final Object other$entries = other.getEntries();
            // Two null entry lists match; one null or lists differing in size, order or any
            // Metrics value make the batches unequal.
            entriesMatch: {
                if (this$entries == null) {
                    if (other$entries == null) {
                        break entriesMatch;
                    }
                } else if (this$entries.equals(other$entries)) {
                    break entriesMatch;
                }
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            final Object this$tags = this.getTags();
            final Object other$tags = other.getTags();
            // Tags decide the final result: both null or equal lists return true. Equality is
            // order-sensitive, so ["a", "b"] and ["b", "a"] do not match.
            if (this$tags == null) {
                if (other$tags == null) {
                    long now = System.currentTimeMillis();
                    if (now - start > 1731645259220L) {
                        System.out.println(now - start + "");
                    }
                    return true;
                }
            }
            else if (this$tags.equals(other$tags)) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259220L) {
                    System.out.println(now - start + "");
                }
                return true;
            }
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return false;
        }

        @Override
        public int hashCode() {
            long start;
            start = System.currentTimeMillis();
            int result = 1;
            // Folds fields in equals order. With total 1, weight 0, priority 0 and both lists
            // null: 60, 3540, 208860, then 12322783, and finally 727044240. Overflow simply wraps
            // in int arithmetic.
            result = result * 59 + this.getTotal();
            result = result * 59 + this.getWeight();
            result = result * 59 + this.getPriority();
            final Object $entries = this.getEntries();
            result = result * 59 + (($entries == null) ? 43 : $entries.hashCode());
            final Object $tags = this.getTags();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            // The tags hash comes last, at the return, matching the position of tags in equals.
            return result * 59 + (($tags == null) ? 43 : $tags.hashCode());
        }

        @Override
        public String toString() {
            long start;
            start = System.currentTimeMillis();
            // Output order is total, weight, priority, entries, tags; null lists print as "null"
            // and entries render each Metrics through its own toString.
            final String value = StringDecoder.decode("") + getTotal();
            final String value2 = value + StringDecoder.decode("") + getWeight();
            final String value3 = value2 + StringDecoder.decode("") + getPriority();
            final String value4 = value3 + StringDecoder.decode("") + getEntries();
            final String value5 = value4 + StringDecoder.decode("") + getTags();
            final String value6 = value5 + StringDecoder.decode("");
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return value6;
        }

        /**
         * Accepts any List, including an unmodifiable one, and keeps the reference without
         * copying.
         */
        public void setTags(final List<String> tags) {
            long start;
            start = System.currentTimeMillis();
            this.tags = tags;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
        }

        /**
         * Replacing the entries list changes this batch's equality and hash at once.
         */
        public void setEntries(final ArrayList<Metrics> entries) {
            long start;
            start = System.currentTimeMillis();
            this.entries = entries;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
        }

        public void setTotal(final int total) {
            long start;
            start = System.currentTimeMillis();
            this.total = total;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
        }

        /**
         * Returns the stored tag list, null when never set.
         */
        public List<String> getTags() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return this.tags;
        }

        public void setPriority(final int priority) {
            long start;
            start = System.currentTimeMillis();
            this.priority = priority;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
        }

        public int getPriority() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return this.priority;
        }

        public void setWeight(final int weight) {
            long start;
            start = System.currentTimeMillis();
            this.weight = weight;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
        }

        /**
         * Returns the live entries list, so edits through it reach this batch directly.
         */
        public ArrayList<Metrics> getEntries() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return this.entries;
        }

        public int getWeight() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return this.weight;
        }

        public int getTotal() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259220L) {
                System.out.println(now - start + "");
            }
            return this.total;
        }

    }

    /**
     * Not final, unlike Section and Batch, so it carries a canEqual hook that a subclass can
     * override to control which objects it matches.
     */
    public static class Metrics {
        public int count;
        /**
         * The only floating-point field; both equals and hashCode handle it through its bit
         * pattern rather than ==.
         */
        public double ratio;
        public int depth;
        public int level;

        @Override
        public boolean equals(final Object obj) {
            long start;
            start = System.currentTimeMillis();
            // Identity short-circuit; also makes a metric with a NaN ratio equal to itself.
            if (obj == this) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259221L) {
                    System.out.println(now - start + "");
                }
                return true;
            }
            if (!(obj instanceof Metrics)) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259221L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            final Metrics other = (Metrics) obj;
            // As in Report, the other object is asked whether it accepts this one, so a subclass
            // that overrides canEqual keeps equals symmetric.
            if (!other.canEqual(this)) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259221L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            // The order is level, count, ratio, depth, matching hashCode.
            if (this.getLevel() != other.getLevel()) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259221L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            if (this.getCount() != other.getCount()) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259221L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            // Double.compare rather than == means NaN matches NaN and 0.0 does not match -0.0,
            // which agrees with the bit-based hash so equal metrics always hash alike.
            if (Double.compare(this.getRatio(), other.getRatio()) != 0) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259221L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            if (this.getDepth() != other.getDepth()) {
                long now = System.currentTimeMillis();
                if (now - start > 1731645259221L) {
                    System.out.println(now - start + "");
                }
                return false;
            }
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return true;
        }

        @Override
        public int hashCode() {
            long start;
            start = System.currentTimeMillis();
            int result = 1;
            // Starts from 1 and multiplies by 59 before each field, in the same field order as
            // equals.
            result = result * 59 + this.getLevel();
            result = result * 59 + this.getCount();
            // The raw 64-bit pattern of the ratio, with NaN collapsed to one canonical pattern by
            // doubleToLongBits.
            final long doubleToLongBits = Double.doubleToLongBits(this.getRatio());
            // Folds the high 32 bits into the low 32 before the cast. 0.0 gives 0, while -0.0 has
            // only the sign bit set, so the shift moves it to bit 31 and the cast yields
            // Integer.MIN_VALUE; the two zeros hash differently, just as they compare unequal.
            result = result * 59 + (int) (doubleToLongBits ^ doubleToLongBits >>> 32);
            result = result * 59 + this.getDepth();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return result;
        }

        @Override
        public String toString() {
            long start;
            start = System.currentTimeMillis();
            // Output order is level, count, ratio, depth, with the ratio printed through Java's
            // standard double formatting.
            final String value = StringDecoder.decode("") + getLevel();
            final String value2 = value + StringDecoder.decode("") + getCount();
            final String value3 = value2 + StringDecoder.decode("") + getRatio();
            final String value4 = value3 + StringDecoder.decode("") + getDepth();
            final String value5 = value4 + StringDecoder.decode("");
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return value5;
        }

        public void setCount(final int count) {
            long start;
            start = System.currentTimeMillis();
            this.count = count;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
        }

        /**
         * Depth is compared last in equals, so it is only reached when the other three fields
         * match.
         */
        public void setDepth(final int depth) {
            long start;
            start = System.currentTimeMillis();
            this.depth = depth;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
        }

        public void setLevel(final int level) {
            long start;
            start = System.currentTimeMillis();
            this.level = level;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
        }

        public int getLevel() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return this.level;
        }

        /**
         * Returns the ratio as stored; NaN and negative zero come back unchanged.
         */
        public double getRatio() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return this.ratio;
        }

        /**
         * Any double is accepted, including NaN and infinities, and equals and hashCode handle
         * them through the bit pattern.
         */
        public void setRatio(final double ratio) {
            long start;
            start = System.currentTimeMillis();
            this.ratio = ratio;
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
        }

        public int getCount() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return this.count;
        }

        public int getDepth() {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return this.depth;
        }

        /**
         * Accepts any Metrics instance, subclasses included, unless a subclass overrides it;
         * equals calls it on the other operand.
         */
        public boolean canEqual(final Object other) {
            long start;
            start = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            if (now - start > 1731645259221L) {
                System.out.println(now - start + "");
            }
            return other instanceof Metrics;
        }
    }
}
