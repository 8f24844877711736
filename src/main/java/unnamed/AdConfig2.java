/*
 * Builds an ad configuration from a string map: three map entries fill appId, adSource and adUnit,
 * and adSource is then split into items whose prefixes pick path, title, label or desc. Each
 * matched item has its prefix cut off by removePrefix and is optionally trimmed by trimAffixes
 * before it is stored. Every field stays null when its key or prefix is absent, and the getters
 * return whatever the constructor stored.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class AdConfig2 {

    public String appId;
    public String adUnit;
    public String label;
    public String title;
    public String path;
    public String desc;
    public String adSource;

    /**
     * With a null map every field stays null. The trim flag is passed unchanged to every
     * trimAffixes call for the parsed items.
     */
    public AdConfig2(Map<String, String> map, boolean trimStartAndEndSlashes) {
        if (map == null) {
            return;
        }
        // Keys are compared with TextUtils.equals, so a null key matches no branch. A key that
        // matches none of the three is ignored.
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(""))) {
                appId = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                adSource = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                adUnit = map.get(key);
            }
        }
        // The four parsed fields can only come from adSource, so without it they remain null.
        if (adSource == null) {
            return;
        }
        String[] adUnitArray = adSource.split(StringDecoder.decode(""));
        // The else-if order decides which field an item feeds when it matches more than one
        // prefix. If two items match the same prefix, the later one overwrites the earlier one.
        for (String adUnitItem : adUnitArray) {
            if (adUnitItem.startsWith(StringDecoder.decode(""))) {
                // removePrefix only ever sees items that passed the startsWith check just above,
                // so its substring never runs past the end of the item.
                path = trimAffixes(removePrefix(StringDecoder.decode(""), adUnitItem), trimStartAndEndSlashes);
            } else if (adUnitItem.startsWith(StringDecoder.decode(""))) {
                title = trimAffixes(removePrefix(StringDecoder.decode(""), adUnitItem), trimStartAndEndSlashes);
            } else if (adUnitItem.startsWith(StringDecoder.decode(""))) {
                label = trimAffixes(removePrefix(StringDecoder.decode(""), adUnitItem), trimStartAndEndSlashes);
            } else if (adUnitItem.startsWith(StringDecoder.decode(""))) {
                desc = trimAffixes(removePrefix(StringDecoder.decode(""), adUnitItem), trimStartAndEndSlashes);
            }
        }
    }

    @Override
    public String toString() {
long li = System.currentTimeMillis();
        // Only label, appId, adUnit and adSource appear in the text; path, title and desc are left
        // out.
        String str = StringDecoder.decode("") + label +
                StringDecoder.decode("") + appId +
                StringDecoder.decode("") + adUnit +
                StringDecoder.decode("") + adSource + StringDecoder.decode("");
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645260025L) {
System.out.println(lk + "" );
} 
return str;
}

    /**
     * Returns text unchanged when the flag is false or the text is null or empty.
     */
    public final String trimAffixes(String text, boolean trimStartAndEndSlashes) {
long li = System.currentTimeMillis();
        if (trimStartAndEndSlashes && !TextUtils.isEmpty(text)) {
            if (text.startsWith(StringDecoder.decode(""))) {
                // replaceFirst reads its first argument as a regular expression and removes only
                // its first match.
                text = text.replaceFirst(StringDecoder.decode(""), "");
            }
            if (text.endsWith(StringDecoder.decode(""))) {
                // Drops exactly one trailing character, however long the matched suffix is.
                text = text.substring(0, text.length() - 1);
            }
        }
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645260025L) {
System.out.println(lk + "" );
} 
return text;
}

    /**
     * The caller must pass text that starts with prefix. For example, a 3-character prefix on
     * "abcdef" returns "def". A text shorter than prefix makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public final String removePrefix(String prefix, String text) {
long li = System.currentTimeMillis();
        String res = text.substring(prefix.length(), text.length());
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645260025L) {
System.out.println(lk + "" );
} 
return res;
}

    public String getLabel() {
long li = System.currentTimeMillis();
		String bg = label;
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645260025L) {
System.out.println(lk + "" );
} 
return bg;
}

    public String getTitle() {
long li = System.currentTimeMillis();
		String bg = title;
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645260025L) {
System.out.println(lk + "" );
} 
return bg;
}

    public String getAdUnit() {
long li = System.currentTimeMillis();
		String bg = adUnit;
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645260025L) {
System.out.println(lk + "" );
} 
return bg;
}

    public String getAppId() {
long li = System.currentTimeMillis();
		String bg = appId;
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645260025L) {
System.out.println(lk + "" );
} 
return bg;
}

    public String getPath() {
long li = System.currentTimeMillis();
		String bg = path;
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645260025L) {
System.out.println(lk + "" );
} 
return bg;
}

}
