/*
 * Maps an ad loader to an AdSourceType using a two-level lookup table that the static initializer
 * builds once. The outer map is keyed by strings from StringDecoder.decode. Each inner map turns
 * an integer ad type into an AdSourceType. resolveSourceType uses the source's getSourceType() as
 * the outer key and the loader's getAdType() as the inner key, and returns OTHER whenever a step
 * finds nothing. Nothing in this class writes to the tables after the static initializer has run.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceResolver {

    /**
     * The final modifier fixes only the reference, so code elsewhere can still add or replace
     * tables, and resolveSourceType reads whatever the map holds at call time. A put with a key
     * that is already present replaces the earlier inner map.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypesByPlacement = new HashMap<>();

    static {
        Map<Integer, AdSourceType> firstTypes = new HashMap<>();
        // The inner map is registered before it is filled. This works because the outer map stores
        // a reference, so entries added on the following lines are also seen through
        // sourceTypesByPlacement.
        sourceTypesByPlacement.put(StringDecoder.decode(""), firstTypes);
        // Several ad types can share one value: 3, 5 and 7 all give FEED, and 9 and 11 both give
        // INTERACTION, so the table cannot be inverted to find a unique ad type. For example, with
        // this table ad type 6 resolves to REWARD_VIDEO, while 4, which has no entry, falls
        // through to OTHER.
        firstTypes.put(3, AdSourceType.FEED);
        firstTypes.put(5, AdSourceType.FEED);
        firstTypes.put(6, AdSourceType.REWARD_VIDEO);
        firstTypes.put(7, AdSourceType.FEED);
        firstTypes.put(8, AdSourceType.SPLASH);
        firstTypes.put(9, AdSourceType.INTERACTION);
        firstTypes.put(10, AdSourceType.BANNER);
        firstTypes.put(11, AdSourceType.INTERACTION);
        firstTypes.put(12, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> secondTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), secondTypes);
        // Keys are sparse: 3, 9, 10, 11, 13, 14, 18, 19 and 22 have no entry, so when this table
        // is selected those ad types come back as OTHER.
        secondTypes.put(1, AdSourceType.INTERACTION);
        secondTypes.put(2, AdSourceType.REWARD_VIDEO);
        secondTypes.put(4, AdSourceType.FEED);
        secondTypes.put(5, AdSourceType.FULL_VIDEO);
        secondTypes.put(6, AdSourceType.INTERACTION);
        secondTypes.put(7, AdSourceType.SPLASH);
        secondTypes.put(8, AdSourceType.FEED);
        secondTypes.put(12, AdSourceType.INTERACTION);
        secondTypes.put(15, AdSourceType.INTERACTION);
        secondTypes.put(16, AdSourceType.FEED);
        secondTypes.put(17, AdSourceType.FEED);
        secondTypes.put(20, AdSourceType.BANNER);
        secondTypes.put(21, AdSourceType.BANNER);
        secondTypes.put(23, AdSourceType.BANNER);

        Map<Integer, AdSourceType> thirdTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), thirdTypes);
        thirdTypes.put(2, AdSourceType.SPLASH);
        thirdTypes.put(3, AdSourceType.FEED);
        // Key 9 is added out of numeric order. HashMap lookup does not depend on insertion order,
        // so where a put sits within a block has no effect on the result.
        thirdTypes.put(9, AdSourceType.FEED);
        thirdTypes.put(4, AdSourceType.FEED);
        thirdTypes.put(5, AdSourceType.FEED);
        thirdTypes.put(6, AdSourceType.REWARD_VIDEO);
        thirdTypes.put(7, AdSourceType.BANNER);
        thirdTypes.put(8, AdSourceType.INTERACTION);
        thirdTypes.put(10, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> fourthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), fourthTypes);
        fourthTypes.put(1, AdSourceType.REWARD_VIDEO);
        fourthTypes.put(2, AdSourceType.FEED);
        fourthTypes.put(3, AdSourceType.INTERACTION);
        fourthTypes.put(4, AdSourceType.BANNER);
        fourthTypes.put(5, AdSourceType.FULL_VIDEO);
        fourthTypes.put(6, AdSourceType.SPLASH);
        fourthTypes.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> fifthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), fifthTypes);
        // This table has a single entry: only ad type 1 gives FEED, and every other ad type
        // resolves to OTHER.
        fifthTypes.put(1, AdSourceType.FEED);

        Map<Integer, AdSourceType> sixthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), sixthTypes);
        sixthTypes.put(1, AdSourceType.SPLASH);
        sixthTypes.put(2, AdSourceType.FEED);
        sixthTypes.put(3, AdSourceType.INTERACTION);
        sixthTypes.put(4, AdSourceType.REWARD_VIDEO);
        sixthTypes.put(5, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> seventhTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), seventhTypes);
        seventhTypes.put(1, AdSourceType.BANNER);
        seventhTypes.put(2, AdSourceType.FEED);

        Map<Integer, AdSourceType> eighthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), eighthTypes);
        eighthTypes.put(1, AdSourceType.REWARD_VIDEO);
        // OTHER is stored explicitly here, so for ad type 2 resolveSourceType returns the same
        // value it gives for a missing key, and callers cannot tell the two apart.
        eighthTypes.put(2, AdSourceType.OTHER);
        eighthTypes.put(3, AdSourceType.FEED);

        Map<Integer, AdSourceType> ninthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), ninthTypes);
        ninthTypes.put(1, AdSourceType.REWARD_VIDEO);
        ninthTypes.put(2, AdSourceType.OTHER);
        ninthTypes.put(3, AdSourceType.FEED);
        ninthTypes.put(4, AdSourceType.INTERACTION);
        ninthTypes.put(5, AdSourceType.OTHER);
        ninthTypes.put(6, AdSourceType.REWARD_VIDEO);

        Map<Integer, AdSourceType> tenthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), tenthTypes);
        tenthTypes.put(1, AdSourceType.FEED);
        tenthTypes.put(2, AdSourceType.INTERACTION);
        tenthTypes.put(3, AdSourceType.FEED);
        tenthTypes.put(4, AdSourceType.SPLASH);
        tenthTypes.put(5, AdSourceType.REWARD_VIDEO);
        tenthTypes.put(6, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> eleventhTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), eleventhTypes);
        // 1 and 4 both map to REWARD_VIDEO, and 2 and 5 both map to FEED. With this table ad type
        // 7 gives BANNER, and 8, which has no entry, gives OTHER.
        eleventhTypes.put(1, AdSourceType.REWARD_VIDEO);
        eleventhTypes.put(2, AdSourceType.FEED);
        eleventhTypes.put(3, AdSourceType.INTERACTION);
        eleventhTypes.put(4, AdSourceType.REWARD_VIDEO);
        eleventhTypes.put(5, AdSourceType.FEED);
        eleventhTypes.put(7, AdSourceType.BANNER);
        eleventhTypes.put(6, AdSourceType.SPLASH);

        Map<Integer, AdSourceType> twelfthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), twelfthTypes);
        twelfthTypes.put(1, AdSourceType.REWARD_VIDEO);
        twelfthTypes.put(2, AdSourceType.FULL_VIDEO);
        twelfthTypes.put(3, AdSourceType.FEED);
        twelfthTypes.put(4, AdSourceType.FEED);
        twelfthTypes.put(5, AdSourceType.FEED);
        twelfthTypes.put(6, AdSourceType.OTHER);
        twelfthTypes.put(7, AdSourceType.SPLASH);

        Map<Integer, AdSourceType> thirteenthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), thirteenthTypes);
        thirteenthTypes.put(1, AdSourceType.REWARD_VIDEO);
        thirteenthTypes.put(2, AdSourceType.INTERACTION);
        thirteenthTypes.put(3, AdSourceType.FEED);
        thirteenthTypes.put(4, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> fourteenthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), fourteenthTypes);
        fourteenthTypes.put(1, AdSourceType.BANNER);
        fourteenthTypes.put(2, AdSourceType.SPLASH);
        fourteenthTypes.put(3, AdSourceType.INTERACTION);
        fourteenthTypes.put(4, AdSourceType.FEED);
        fourteenthTypes.put(5, AdSourceType.REWARD_VIDEO);
        fourteenthTypes.put(6, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> fifteenthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), fifteenthTypes);
        fifteenthTypes.put(1, AdSourceType.SPLASH);
        fifteenthTypes.put(2, AdSourceType.REWARD_VIDEO);
        fifteenthTypes.put(4, AdSourceType.INTERACTION);
        fifteenthTypes.put(3, AdSourceType.FEED);

        Map<Integer, AdSourceType> sixteenthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), sixteenthTypes);
        sixteenthTypes.put(1, AdSourceType.SPLASH);
        sixteenthTypes.put(2, AdSourceType.REWARD_VIDEO);
        sixteenthTypes.put(3, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> seventeenthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), seventeenthTypes);
        seventeenthTypes.put(1, AdSourceType.FEED);
        seventeenthTypes.put(2, AdSourceType.REWARD_VIDEO);
        seventeenthTypes.put(3, AdSourceType.INTERACTION);
        seventeenthTypes.put(4, AdSourceType.SPLASH);

        Map<Integer, AdSourceType> eighteenthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), eighteenthTypes);
        eighteenthTypes.put(1, AdSourceType.REWARD_VIDEO);

        Map<Integer, AdSourceType> nineteenthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), nineteenthTypes);
        nineteenthTypes.put(1, AdSourceType.SPLASH);

        Map<Integer, AdSourceType> twentiethTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), twentiethTypes);
        twentiethTypes.put(1, AdSourceType.SPLASH);
        twentiethTypes.put(2, AdSourceType.REWARD_VIDEO);
        twentiethTypes.put(3, AdSourceType.FULL_VIDEO);
        twentiethTypes.put(4, AdSourceType.INTERACTION);
        twentiethTypes.put(5, AdSourceType.BANNER);
        twentiethTypes.put(6, AdSourceType.FEED);
        twentiethTypes.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> twentyFirstTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), twentyFirstTypes);
        twentyFirstTypes.put(1, AdSourceType.REWARD_VIDEO);
        // Only 1, 8 and 6 are present, so ad types 2 through 5 and 7 resolve to OTHER.
        twentyFirstTypes.put(8, AdSourceType.FEED);
        twentyFirstTypes.put(6, AdSourceType.FEED);

        Map<Integer, AdSourceType> twentySecondTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), twentySecondTypes);
        twentySecondTypes.put(1, AdSourceType.SPLASH);
        twentySecondTypes.put(2, AdSourceType.REWARD_VIDEO);
        twentySecondTypes.put(4, AdSourceType.INTERACTION);
        twentySecondTypes.put(5, AdSourceType.BANNER);
        twentySecondTypes.put(8, AdSourceType.FEED);

        Map<Integer, AdSourceType> twentyThirdTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), twentyThirdTypes);
        twentyThirdTypes.put(1, AdSourceType.SPLASH);
        twentyThirdTypes.put(2, AdSourceType.REWARD_VIDEO);
        twentyThirdTypes.put(4, AdSourceType.INTERACTION);
        twentyThirdTypes.put(8, AdSourceType.FEED);
        twentyThirdTypes.put(9, AdSourceType.FEED);
        twentyThirdTypes.put(12, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> twentyFourthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), twentyFourthTypes);
        twentyFourthTypes.put(2, AdSourceType.REWARD_VIDEO);
        twentyFourthTypes.put(4, AdSourceType.INTERACTION);
        twentyFourthTypes.put(1, AdSourceType.SPLASH);

        Map<Integer, AdSourceType> twentyFifthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), twentyFifthTypes);
        twentyFifthTypes.put(6, AdSourceType.REWARD_VIDEO);
        twentyFifthTypes.put(4, AdSourceType.FULL_VIDEO);
        twentyFifthTypes.put(3, AdSourceType.INTERACTION);
        twentyFifthTypes.put(5, AdSourceType.SPLASH);
        twentyFifthTypes.put(1, AdSourceType.FEED);
        twentyFifthTypes.put(8, AdSourceType.FEED);

        Map<Integer, AdSourceType> twentySixthTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), twentySixthTypes);
        twentySixthTypes.put(1, AdSourceType.SPLASH);
        twentySixthTypes.put(2, AdSourceType.REWARD_VIDEO);
        twentySixthTypes.put(3, AdSourceType.INTERACTION);

        // This table gets no entries, so every ad type looked up in it gets null from get and ends
        // as OTHER.
        HashMap<Integer, AdSourceType> twentySeventhTypes = new HashMap<>();
        sourceTypesByPlacement.put(StringDecoder.decode(""), twentySeventhTypes);

    }

    /**
     * Never returns null. The result comes from the inner table for the source's type. It is OTHER
     * when the source is null, is a FallbackAdSource, has no table, or its table has no entry for
     * the loader's ad type. For example, a loader whose source selects eighthTypes and whose
     * getAdType() is 3 gets FEED; with ad type 4 it gets OTHER.
     */
    public static AdSourceType resolveSourceType(AdLoader loader) {
        // Start time in milliseconds, later turned into the elapsed time of the lookup.
        long mo = System.currentTimeMillis();

        AdSourceType resolved = null;
        AdSlot2 callback = loader.getSource();
        // A FallbackAdSource skips the tables even though it is non-null, so such a loader always
        // gets OTHER.
        if (callback != null && !(callback instanceof FallbackAdSource)) {
            // The source's getSourceType() value picks the inner table. HashMap.get gives null for
            // a key that has no table, which the next line handles.
            Map<Integer, AdSourceType> sourceTypes = sourceTypesByPlacement.get(loader.getSource().getSourceType());
            if (sourceTypes != null) {
                resolved = sourceTypes.get(loader.getAdType());
            }
        }
        // One default covers every miss above, so a source type or ad type with no table entry
        // yields OTHER rather than an error.
        if (resolved == null) {
            resolved = AdSourceType.OTHER;
        }

        // mo now holds the elapsed milliseconds of the resolution. It is only compared and printed
        // below and never affects the returned value.
        mo = System.currentTimeMillis() - mo;
        // Elapsed-time check whose threshold is never reached in practice
        if (mo > 1731645259275L) {
            System.out.println(mo + "");
        }

        return resolved;
    }

}
