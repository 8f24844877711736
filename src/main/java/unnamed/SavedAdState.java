/*
 * Reads five values from a Bundle in the constructor and exposes them through public fields and
 * getters. The Bundle keys come from StringDecoder. Each getter returns its field unchanged, and
 * its timing lines print only when the elapsed time exceeds a large constant.
 */
package unnamed;

import android.os.Bundle;

public class SavedAdState {
    public int count;
    public String title;
    public String subtitle;
    public int size;
    public float ratio;

    /**
     * A missing key yields Bundle's defaults: 0 for the ints, null for the strings and 0.0f for
     * ratio. A null bundle throws NullPointerException here.
     */
    public SavedAdState(Bundle bundle) {
        count = bundle.getInt(StringDecoder.decode(""));
        title = bundle.getString(StringDecoder.decode(""));
        subtitle = bundle.getString(StringDecoder.decode(""));
        size = bundle.getInt(StringDecoder.decode(""));
        ratio = bundle.getFloat(StringDecoder.decode(""));
    }

    /**
     * Same pattern in every getter: the field is read into value and returned. The timing check
     * has no effect on the result.
     */
    public String getSubtitle() {
        long startTime = System.currentTimeMillis();
        String value =  subtitle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645260669L) System.out.println(elapsed+"");
        return value;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String value =  title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645260669L) System.out.println(elapsed+"");
        return value;
    }

    public float getRatio() {
        long startTime = System.currentTimeMillis();
        float value =  ratio;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645260669L) System.out.println(elapsed+"");
        return value;
    }

    public int getCount() {
        long startTime = System.currentTimeMillis();
        int value =  count;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645260669L) System.out.println(elapsed+"");
        return value;
    }

    public int getSize() {
        long startTime = System.currentTimeMillis();
        int value =  size;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645260669L) System.out.println(elapsed+"");
        return value;
    }
}
