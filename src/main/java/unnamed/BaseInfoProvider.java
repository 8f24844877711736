/*
 * Subclasses name one header part and write its values into the shared JSON, returning whether
 * they could be had. The required and repeated flags are fixed at construction for the header
 * builder to read.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One part of a device header: appendTo puts the provider's values into the header JSON and tells whether
 * they could be had.
 */
public abstract class BaseInfoProvider {
    /** Whether the header needs this part, and whether the part is read again for each header. */
    public final boolean required;
    public final boolean repeated;

    public BaseInfoProvider(boolean required, boolean repeated) {
        this.required = required;
        this.repeated = repeated;
    }

    public abstract String getName();

    public abstract boolean appendTo(JSONObject json) throws JSONException;
}
