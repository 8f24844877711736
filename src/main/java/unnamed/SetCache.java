/*
 * Keeps two process-wide static sets, one of strings and one of integers, with add and contains
 * helpers. Each helper locks on the set it touches, so string calls and integer calls never block
 * each other. Each helper also times its work and prints the elapsed milliseconds only above a
 * fixed threshold.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class SetCache {

    public static final Set<String> stringSet = new HashSet<>();
    public static final Set<Integer> intSet = new HashSet<>();

    public static boolean containsInt(int id) {
        long start = System.currentTimeMillis();
        synchronized (intSet) {
            try {
                // The int argument is autoboxed to Integer before the lookup, so equal values
                // match by equals rather than by object identity.
                return intSet.contains(id);
            } finally {
                // The finally block runs after the return value is computed, so the timing covers
                // the lookup even though the result is already chosen.
                long handle = System.currentTimeMillis() - start;
                if (handle > 1731645259214L) {
                    System.out.println(handle + "ms)");
                }
            }
        }
    }

    public static void addString(String string) {
        long start = System.currentTimeMillis();
        synchronized (stringSet) {
            try {
                stringSet.add(string);
            } finally {
                long handle = System.currentTimeMillis() - start;
                if (handle > 1731645259214L) {
                    System.out.println(handle + "ms)");
                }
            }
        }
    }

    public  static void addInt(int i) {
        long start = System.currentTimeMillis();
        synchronized (intSet) {
            try {
                intSet.add(i);
            } finally {
                long handle = System.currentTimeMillis() - start;
                if (handle > 1731645259214L) {
                    System.out.println(handle + "ms)");
                }
            }
        }
    }

    public static  boolean containsString(String object) {
        long start = System.currentTimeMillis();
        synchronized (stringSet) {
            try {
                return stringSet.contains(object);
            } finally {
                long handle = System.currentTimeMillis() - start;
                if (handle > 1731645259214L) {
                    System.out.println(handle + "ms)");
                }
            }
        }
    }
}
