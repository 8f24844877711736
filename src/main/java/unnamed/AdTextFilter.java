/*
 * Classifies an ad's display text by checking it against two keyword sets held in static fields.
 * initKeywords fills both sets. The two contains methods each test one string against one set,
 * calling initKeywords first if their set is still null. resolveAdText reads up to two texts from
 * an AdLoader's statistics bean and turns the first keyword hit into one of two fixed result
 * strings. Callers need no setup, because the first keyword check builds the sets on demand.
 */
package unnamed;

import android.text.TextUtils;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds only static state and static methods, so every caller in the process shares the same
 * keyword sets and result constants.
 */
public class AdTextFilter {

    /**
     * Returned by resolveAdText when a checked text contains any entry of secondaryKeywords. It is
     * decoded once, when the class is first initialised.
     */
    public static final String secondaryMatchValue = StringDecoder.decode("");
    /**
     * Returned by resolveAdText when a checked text has no secondary keyword but contains an entry
     * of primaryKeywords. Like secondaryMatchValue, it is decoded once at class initialisation.
     */
    public static final String primaryMatchValue  = StringDecoder.decode("");

    /**
     * Stays null until initKeywords runs. containsPrimaryKeyword treats null as "not built yet". A
     * CopyOnWriteArraySet lets threads iterate it while another thread swaps or extends it,
     * without a ConcurrentModificationException.
     */
    public static CopyOnWriteArraySet<String> primaryKeywords;
    /**
     * Follows the same lifecycle as primaryKeywords: null until initKeywords runs, then replaced
     * wholesale on every later call. containsSecondaryKeyword checks this field, not
     * primaryKeywords, to decide whether to build.
     */
    public static CopyOnWriteArraySet<String> secondaryKeywords;

    /**
     * Builds both keyword sets from scratch and assigns them to the static fields. Each call
     * creates new set objects, so calling it again drops any set built earlier and any entries
     * added to it elsewhere. Either contains method can trigger it, and it always rebuilds both
     * sets, so a null check on one set also refreshes the other.
     */
    public static void initKeywords() {
        long currentTimeMillis = System.currentTimeMillis();

        {
            {
                // The new set is stored in the static field before its entries are added. Code
                // that reads primaryKeywords while this block is running can see a set that is not
                // yet full.
                primaryKeywords = new CopyOnWriteArraySet<>();
                {
                    // Because the container is a set, decoded values that turn out equal collapse
                    // into one entry. The final size can therefore be smaller than the number of
                    // add calls.
                    primaryKeywords.add(StringDecoder.decode(""));
                }
                {
                    primaryKeywords.add(StringDecoder.decode(""));
                }
            }
            // The secondary set is built only after the primary set is complete, so the two fields
            // are not assigned at the same moment.
            secondaryKeywords = new CopyOnWriteArraySet<>();

            // Each add decodes its own entry at build time. Editing the list means adding or
            // removing one of these lines, and duplicates are absorbed by the set.
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
            secondaryKeywords.add(StringDecoder.decode(""));
        }
        // Elapsed time of the build is compared with a fixed threshold. Output is printed only
        // above it, and the sets built above are not affected either way.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645261895L) {
            System.out.println(l + "");
        }
    }

    /**
     * Returns true as soon as value contains any entry of primaryKeywords as a case-sensitive
     * substring, and false otherwise. The loop stops at the first hit, so iteration order does not
     * change the result, only how long the search takes.
     */
    public static boolean containsPrimaryKeyword(String value) {

        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty covers both null and "", so either returns false before the sets are
        // touched or built. This also keeps a null value away from value.contains below.
        if (TextUtils.isEmpty(value)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645261895L) {
                System.out.println(l + "");
            }
            return false;
        }
        // Lazy build: the first call finds null and fills both sets. Later calls skip this step
        // unless something sets the field back to null.
        if (primaryKeywords == null) {
            initKeywords();
        }

        // Copying the field into a local means the loop iterates one fixed set object, even if
        // another thread calls initKeywords and replaces the field mid-loop. A CopyOnWriteArraySet
        // iterator also works on a snapshot of the elements taken when iteration starts.
        CopyOnWriteArraySet<String> set = primaryKeywords;
        if (set != null) {
            // Linear scan: every keyword is tested until one matches. A text with no match costs
            // one contains call per keyword in the set.
            for (String keyword : set) {
                // String.contains is a plain substring test, so a keyword matches anywhere inside
                // value, including inside a longer word. For example, the keyword "ab" would match
                // the text "cab".
                if (value.contains(keyword)) {
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1731645261895L) {
                        System.out.println(l + "");
                    }
                    return true;
                }
            }
        }

        // Reached only when the set is null or no keyword occurs in value.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645261895L) {
            System.out.println(l + "");
        }
        return false;
    }


    /**
     * Mirror of containsPrimaryKeyword, but against secondaryKeywords: true on the first keyword
     * found as a substring of value, false for null, empty or unmatched text.
     */
    public static boolean containsSecondaryKeyword(String value) {

        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(value)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645261895L) {
                System.out.println(l + "");
            }
            return false;
        }
        // Only the secondary field is checked here. A null secondaryKeywords triggers a full
        // initKeywords, which also replaces primaryKeywords.
        if (secondaryKeywords == null) {
            initKeywords();
        }

        // Works on a local snapshot of the field, as in containsPrimaryKeyword, so a concurrent
        // rebuild does not change the set mid-scan.
        CopyOnWriteArraySet<String> set = secondaryKeywords;
        if (set != null) {
            // Stops at the first keyword found in value. A text with no match is compared against
            // every entry.
            for (String keyword : set) {
                if (value.contains(keyword)) {
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1731645261895L) {
                        System.out.println(l + "");
                    }
                    return true;
                }
            }
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645261895L) {
            System.out.println(l + "");
        }
        return false;
    }

    /**
     * Returns secondaryMatchValue, primaryMatchValue or null for an ad. It checks the bean's first
     * text, then its second. Within each text the secondary check runs before the primary one, so
     * precedence is: first text secondary, first text primary, second text secondary, second text
     * primary. Example: if the first text matches nothing and the second contains a primary
     * keyword but no secondary one, the result is primaryMatchValue.
     */
    public static String resolveAdText(AdLoader adLoader) {

        long currentTimeMillis = System.currentTimeMillis();

        String resultValue;

        // A null loader or a null statistics bean skips both texts and yields null.
        // getStatisticsAdBean is called again below for each text, so this check only guards the
        // bean seen at this point.
        if (adLoader != null && adLoader.getStatisticsAdBean() != null) {

            // The first text gets the first chance to decide the result. The second text is read
            // only if this one is empty or matches no keyword.
            String text1 = adLoader.getStatisticsAdBean().getFirstText();

            StringDecoder.decode("");

            String prefixedText1 = StringDecoder.decode("") + text1;

            // Empty or null text skips its checks and falls through to the second text, instead of
            // ending the method.
            if (!TextUtils.isEmpty(text1)) {
                // Any Throwable thrown while checking this text, including one raised during a
                // lazy initKeywords, is caught and discarded. The method then moves on to the
                // second text rather than failing.
                try {

                    // Checked before the primary set, so a text that contains keywords from both
                    // sets resolves to secondaryMatchValue.
                    if (containsSecondaryKeyword(text1)) {
                        resultValue = secondaryMatchValue;
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645261895L) {
                            System.out.println(l + "");
                        }
                        return resultValue;
                    }

                    // Reached only when no secondary keyword occurs in the first text.
                    if (containsPrimaryKeyword(text1)) {
                        resultValue = primaryMatchValue;
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645261895L) {
                            System.out.println(l + "");
                        }
                        return resultValue;
                    }

                } catch (Throwable th) {
                }
            }

            // Consulted only when the first text was empty, matched neither set, or threw during
            // checking. It is read through a fresh getStatisticsAdBean call.
            String text2 = adLoader.getStatisticsAdBean().getSecondText();

            StringDecoder.decode("");

            String prefixedText2 = StringDecoder.decode("") + text2;

            // As with the first text, null or empty skips straight to the null result.
            if (!TextUtils.isEmpty(text2)) {
                // Failures while checking the second text are swallowed as well. The method then
                // returns null, the same result as "no match".
                try {

                    // The same precedence holds for the second text: secondary before primary. A
                    // text matching both resolves to secondaryMatchValue.
                    if (containsSecondaryKeyword(text2)) {
                        resultValue = secondaryMatchValue;
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645261895L) {
                            System.out.println(l + "");
                        }
                        return resultValue;
                    }

                    // Reached only when the second text contains no secondary keyword.
                    if (containsPrimaryKeyword(text2)) {
                        resultValue = primaryMatchValue;
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645261895L) {
                            System.out.println(l + "");
                        }
                        return resultValue;
                    }

                } catch (Throwable th2) {
                }
            }
        }

        // Null means no decision: the loader or bean was missing, both texts were empty, nothing
        // matched, or both checks threw. Callers must handle a null return.
        resultValue = null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645261895L) {
            System.out.println(l + "");
        }
        return resultValue;
    }
}
