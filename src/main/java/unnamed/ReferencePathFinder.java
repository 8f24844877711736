/*
 * Searches an object graph by reflection for the first object the supplied ClassMatcherSource
 * accepts, and remembers the route taken per root class. find first replays a cached route through
 * findCached; on a miss it runs a depth-first search through searchAndCache and searchPath. The
 * search walks the root's declared fields and then its superclass chain, recording each step as a
 * PathEntry. replayPath later follows those entries on a new root of the same class. The cache is
 * a plain HashMap shared by every call, so all roots of one runtime class reuse the same route.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferencePathFinder implements Finder<Object> {

	/**
	 * Levels start at 1 for the root and grow by one on every field step and every superclass
	 * step. A call at level >= maxDepth returns null, so with maxDepth 3 only the root (level 1)
	 * and one step below it (level 2) are examined.
	 */
	public final int maxDepth;
	/**
	 * Maps the root's runtime class to the entries leading from that root to the matching object.
	 */
	public final Map<Class<?>, List<PathEntry>> cache;

	public ReferencePathFinder(
			final int maxDepth
	) {
		this.maxDepth = maxDepth;

		cache = new HashMap<>();
	}

	/**
	 * Runs a fresh search from level 1 with an empty member name and type 0, which marks the entry
	 * as the root.
	 */
	public final Object searchAndCache(
			final Object rootObject,
			final ClassMatcherSource<Object> source
	) {
		final long startTime = System.currentTimeMillis();

		final List<PathEntry> path = new ArrayList<>();

		Object result = null;

		try {
			final Class<?> originalClass = rootObject.getClass();

			// do the search
			result = searchPath(
					rootObject,
					originalClass,
					"",
					0,
					1,
					source,
					path
			);

			// The path is cached only after a successful search, so an exception thrown midway
			// never stores a partial path.
			if (result != null) {
				// if we found something, cache it
				cache.put(originalClass, path);

				logPath(path);
			}

		} catch (final Exception e) {
			// Reflection failures are printed and swallowed, leaving result null.
			e.printStackTrace();
		}

		final long totalTime = System.currentTimeMillis() - startTime;
		// Elapsed time is printed only when it exceeds the parsed threshold; the same timing
		// pattern recurs in each method and never changes a result.
		if (totalTime > Long.parseLong("1731645259373")) {
			System.out.println(totalTime + "");
		}
		return result;
	}

	/**
	 * Returns the object reached by replaying the cached path for the root's class. A replay that
	 * throws is treated as a miss.
	 */
	public final Object findCached(
			final Object rootObject,
			final ClassMatcherSource<Object> source
	) {
		final long startTime = System.currentTimeMillis();

		final Class<?> originalClass = rootObject.getClass();

		// lookup path in cache
		final List<PathEntry> path = cache.get(originalClass);

		if (path != null) {
			// path is known
			log(StringDecoder.decode("") + rootObject.getClass().getCanonicalName() + StringDecoder.decode(""));

			try {
				// A class whose fields differ from the recorded ones makes the replay throw, for
				// example NoSuchFieldException; the catch then falls through to the miss handling.
				final Object object = replayPath(
						rootObject,
						source,
						path
				);

				final long totalTime = System.currentTimeMillis() - startTime;
				if (totalTime > Long.parseLong("1731645259373")) {
					System.out.println(totalTime + "");
				}
				return object;

			} catch (final Exception e) {
				// something went wrong! - continue as if it wasn't cached
				e.printStackTrace();
			}
		}

		// we don't have the path cached or replaying it failed
		cache.remove(originalClass);

		// Reached on a miss or after a replay threw, with the class's cache entry already removed.
		// A replay that returns null without throwing exits earlier and keeps its entry.
		log(StringDecoder.decode("") + rootObject.getClass().getCanonicalName() + StringDecoder.decode(""));

		final long totalTime = System.currentTimeMillis() - startTime;
		if (totalTime > Long.parseLong("1731645259373")) {
			System.out.println(totalTime + "");
		}
		return null;
	}

	public final void log(String message) {
		final long startTime = System.currentTimeMillis();

		ResponseParser.log(message);
		final long totalTime = System.currentTimeMillis() - startTime;
		if (totalTime > Long.parseLong("1731645259373")) {
			System.out.println(totalTime + "");
		}
	}

	public final void logPath(final List<PathEntry> path) {
		final long startTime = System.currentTimeMillis();

		// Outside debug mode the path is never formatted.
		if (!SdkConfig.isDebug()) {
			final long totalTime = System.currentTimeMillis() - startTime;
			if (totalTime > Long.parseLong("1731645259373")) {
				System.out.println(totalTime + "");
			}
			return;
		}

		final StringBuilder sb = new StringBuilder();
		for (final PathEntry pathEntry : path) {
			sb.append(pathEntry);
			sb.append("\r\n");
		}

		log(StringDecoder.decode("") + sb.toString());
		final long totalTime = System.currentTimeMillis() - startTime;
		if (totalTime > Long.parseLong("1731645259373")) {
			System.out.println(totalTime + "");
		}
	}

	/**
	 * Contract kept by every return: on null the path list is left as it was on entry, and on a
	 * match it holds the chain of entries from the root to the matching class.
	 */
	public final Object searchPath(
			final Object object,
			final Class<?> clazz,
			final String member,
			final int type,
			final int level,
			final ClassMatcherSource<Object> source,
			final List<PathEntry> path
	) throws Exception {
		final long startTime = System.currentTimeMillis();
		// This check and the two below run before an entry is added, so rejecting a call leaves
		// nothing to undo.
		if (level >= maxDepth) {
			log(StringDecoder.decode("") + level);
			final long totalTime = System.currentTimeMillis() - startTime;
			if (totalTime > Long.parseLong("1731645259373")) {
				System.out.println(totalTime + "");
			}
			return null;
		}

		// Occurs after stepping past Object, whose superclass is null.
		if (clazz == null) {
			final long totalTime = System.currentTimeMillis() - startTime;
			if (totalTime > Long.parseLong("1731645259373")) {
				System.out.println(totalTime + "");
			}
			return null;
		}

		if (source.shouldSkip(clazz)) {
			log(StringDecoder.decode("") + clazz.getCanonicalName() + StringDecoder.decode("") + member);
			final long totalTime = System.currentTimeMillis() - startTime;
			if (totalTime > Long.parseLong("1731645259373")) {
				System.out.println(totalTime + "");
			}
			return null;
		}

		log(StringDecoder.decode("") + level + StringDecoder.decode("") + clazz.getCanonicalName());

		// The entry is added before matching, so a matching class is itself the last entry.
		path.add(new PathEntry(clazz.getCanonicalName(), member, type));

		Object match = source.match(object, clazz);
		if (match != null) {
			log(StringDecoder.decode("") + clazz.getCanonicalName() + StringDecoder.decode(""));
			final long totalTime = System.currentTimeMillis() - startTime;
			if (totalTime > Long.parseLong("1731645259373")) {
				System.out.println(totalTime + "");
			}
			return match;
		}

		// Only fields declared on this class are read; inherited fields are reached through the
		// superclass step below.
		final Field[] fields = clazz.getDeclaredFields();
		if (fields != null && fields.length > Integer.parseInt("0")) {
			for (final Field field : fields) {
				field.setAccessible(true);
				final Object value = field.get(object);
				if (value != null) {
					final Class<?> valueClass = value.getClass();
					// A value of exactly the same class is not followed, which stops direct
					// self-typed links; longer cycles are bounded only by maxDepth.
					if (valueClass != clazz) {
						match = searchPath(
								value,
								valueClass,
								field.getName(),
								Integer.parseInt("2"),
								level + Integer.parseInt("1"),
								source,
								path
						);

						// A failed child call has already removed its own entry, so the loop can
						// try the next field on an unchanged path.
						if (match != null) {
							final long totalTime = System.currentTimeMillis() - startTime;
							if (totalTime > Long.parseLong("1731645259373")) {
								System.out.println(totalTime + "");
							}
							return match;
						}
					}
				}
			}
		}

		final Class<?> superClass = clazz.getSuperclass();
		// For Object the superclass is null, which the next call rejects at its null check.
		if (superClass != clazz) {
			log(StringDecoder.decode("") + superClass);
			match = searchPath(
					object,
					superClass,
					member,
					Integer.parseInt("1"),
					level + Integer.parseInt("1"),
					source,
					path
			);

			if (match == null) {
				// Removes this call's own entry; the failed superclass call already removed the
				// entry it added.
				path.remove(path.size() - Integer.parseInt("1"));
			}
			final long totalTime = System.currentTimeMillis() - startTime;
			if (totalTime > Long.parseLong("1731645259373")) {
				System.out.println(totalTime + "");
			}
			return match;
		} else {
			path.remove(path.size() - Integer.parseInt("1"));
			final long totalTime = System.currentTimeMillis() - startTime;
			if (totalTime > Long.parseLong("1731645259373")) {
				System.out.println(totalTime + "");
			}
			return null;
		}
	}

	/**
	 * Follows recorded entries from a new root, moving the current class up the hierarchy or
	 * reading the named field. It then asks the source to match the final value.
	 */
	public final Object replayPath(
			final Object object,
			final ClassMatcherSource<Object> source,
			final List<PathEntry> path
	) throws Exception {
		final long startTime = System.currentTimeMillis();
		Object value = object;
		Class<?> clazz = object.getClass();

		for (final PathEntry pathEntry : path) {
			// Type 0 is the root, type 1 is a superclass step, and any other value is a field
			// read.
			if (pathEntry.type == Integer.parseInt("0")) {
				// skip root object

			} else if (pathEntry.type == Integer.parseInt("1")) {
				// class extends another one
				if (clazz != null) {
					// Only the lookup class moves up; the value stays the same object, so the next
					// field is looked up among that ancestor's declared fields.
					clazz = clazz.getSuperclass();
				}

			} else {
				// field object
				if (value == null) {
					break;
				}

				final Field field = clazz.getDeclaredField(pathEntry.member);
				field.setAccessible(true);

				value = field.get(value);
				// Example: entries [Foo root, field "bar", superclass, field "baz"] read foo.bar,
				// step to the superclass of bar's runtime class, then read baz declared there.
				clazz = value.getClass();
			}
		}

		if (value != null) {
			// The final class may be an ancestor of the value's runtime class, which mirrors how
			// searchPath called match.
			final Object match = source.match(value, clazz);
			if (match != null) {
				log(StringDecoder.decode("") + clazz.getCanonicalName() + StringDecoder.decode(""));
				final long totalTime = System.currentTimeMillis() - startTime;
				if (totalTime > Long.parseLong("1731645259373")) {
					System.out.println(totalTime + "");
				}
				return match;
			}
		}
		final long totalTime = System.currentTimeMillis() - startTime;
		if (totalTime > Long.parseLong("1731645259373")) {
			System.out.println(totalTime + "");
		}
		return null;
	}

	@Override
	public Object find(
			final Object rootObject,
			final ClassMatcherSource<Object> source
	) {
		final long startTime = System.currentTimeMillis();
		// The cache is tried first; a null result from it, whether from a miss or from a failed
		// replay, triggers a full search.
		Object result = findCached(
				rootObject,
				source
		);

		if (result == null) {
			result = searchAndCache(
					rootObject,
					source
			);
		}
		final long totalTime = System.currentTimeMillis() - startTime;
		if (totalTime > Long.parseLong("1731645259373")) {
			System.out.println(totalTime + "");
		}
		return result;
	}

}
