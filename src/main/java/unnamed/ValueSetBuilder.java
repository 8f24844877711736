/*
 * Collects values keyed by int in a SparseArray and freezes a copy into a read-only ValueSet whose
 * getters check the stored type. Because build clones the array, a later add on the builder does
 * not change a ValueSet that was already built.
 */
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;

/**
 * 组装桥接调用的参数：按序号放入各个值，build 得到只读的 ValueSet
 */
public class ValueSetBuilder {
    /**
     * A ValueSet with no entries, so every getter returns its fallback value.
     */
    public static final ValueSet EMPTY = new Values(new SparseArray<>());

    private final SparseArray<Object> values = new SparseArray<>();

    public static ValueSetBuilder create() {
        return new ValueSetBuilder();
    }

    public ValueSetBuilder addBoolean(int key, boolean value) {
        // A second add with the same key replaces the earlier value.
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder addString(int key, String value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder addMap(int key, Map<?, ?> value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new Values(values.clone());
    }

    private static final class Values implements ValueSet {
        private final SparseArray<Object> values;

        Values(SparseArray<Object> values) {
            this.values = values;
        }

        @Override
        public boolean booleanValue(int key) {
            Object value = values.get(key);
            // A missing key or a value that is not a Boolean reads as false.
            return value instanceof Boolean && (Boolean) value;
        }

        @Override
        public int intValue(int key) {
            Object value = values.get(key);
            // Any Number is narrowed to int, so a stored 3.9 reads as 3; anything else, or a
            // missing key, reads as 0.
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object value = values.get(key);
            // Returns null when the key is missing or its value is not an instance of the
            // requested class.
            return type.isInstance(value) ? type.cast(value) : null;
        }
    }
}
