/*
 * Finds a JSONObject held somewhere inside an arbitrary object graph by reflection, using a
 * ClassMatcherSource to decide which objects yield one and which classes to skip. find first
 * replays a path cached for the target's runtime class through followPath. Only when that returns
 * nothing does it run a depth-limited search over declared fields and the superclass chain.
 * searchRecursive records each step as a PathEntry and removes entries at dead ends, so a
 * successful search leaves exactly the route to the match. That route is stored in classCache,
 * keyed by the root class.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReflectiveJsonFinder implements Finder<JSONObject> {

    /**
     * Searches start at level 1 and stop at maxDepth, so a value of 3 allows the root and one
     * further step; field hops and superclass hops both count as steps.
     */
    public final int maxDepth;
    /**
     * Maps a root runtime class to the PathEntry steps that last led to a match. An entry is
     * replaced by a later successful search and removed when replaying it throws.
     */
    public final Map<Class<?>, List<PathEntry>> classCache;

    public ReflectiveJsonFinder(int maxDepth) {
        this.maxDepth = maxDepth;
        this.classCache = new HashMap<>();
    }

    /**
     * Untyped entry point that returns the same result as find.
     */
    public Object resolve(Object target, ClassMatcherSource jsonFinder) {
        JSONObject json = find(target, jsonFinder);
        return json;
    }

    @Override
    public JSONObject find(Object target, ClassMatcherSource<JSONObject> jsonFinder) {
        // 首先尝试使用缓存的路径
        JSONObject json = findCached(target, jsonFinder);
        if (json != null) {

            return json;
        }
        // 如果缓存的路径失效，进行完整的搜索
        return searchAndCache(target, jsonFinder);

    }



    /**
     * Returns null both when no path is cached and when replay finds nothing. Only the exception
     * case and the no-entry case reach the removal below, so a cached path that simply fails to
     * match stays until searchAndCache overwrites it.
     */
    public final JSONObject findCached(Object target, ClassMatcherSource<JSONObject> jsonFinder) {
        Class<?> currentClass = target.getClass();
        List<PathEntry> cachedPath = classCache.get(currentClass);
        if (cachedPath != null) {
            log(StringDecoder.decode("") + target.getClass().getCanonicalName() + StringDecoder.decode(""));
            try {
                return followPath(target, jsonFinder, cachedPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 如果缓存失效或不存在，清除旧的缓存
        classCache.remove(currentClass);
        log(StringDecoder.decode("") + target.getClass().getCanonicalName() + StringDecoder.decode(""));
        return null;
    }

    public final JSONObject searchAndCache(Object target, ClassMatcherSource<JSONObject> jsonFinder) {
        List<PathEntry> currentPath = new ArrayList<>();
        JSONObject result = null;
        try {
            Class<?> rootClass = target.getClass();
            // The root entry gets kind 0 and an empty field name. The list is shared by the whole
            // recursion and is stored only when a match is found.
            result = searchRecursive(target, rootClass, "", 0, 1, jsonFinder, currentPath);
            if (result != null) {
                // 缓存找到的路径
                classCache.put(rootClass, currentPath);
                logChain(currentPath);
            }
        } catch (Exception e) {
            // A reflection failure abandons the search; the path it may have left partial is never
            // cached, because result is still null.
            e.printStackTrace();
        }
        return result;
    }


    public final void logChain(List<PathEntry> path) {
        // Outside debug mode the chain text is never built.
        if (!SdkConfig.isDebug()) return;
        StringBuilder chainLog = new StringBuilder();
        for (PathEntry entry : path) {
            chainLog.append(entry);
            chainLog.append("\r\n");
        }
        log(StringDecoder.decode("") + chainLog.toString());
    }

    /**
     * Example: for the path [A root, B superclass, x field], this reads field x declared on B from
     * the A instance. The superclass step is needed because getDeclaredField only sees fields
     * declared on the exact class.
     */
    public final JSONObject followPath(Object target, ClassMatcherSource<JSONObject> jsonFinder, List<PathEntry> path) throws Exception {
        Class<?> currentClass = target.getClass();
        // 条目类型：0 为根对象，1 为父类，2 为字段

        for (PathEntry entry : path) {
            int kind = entry.type;
            if (kind == 0) {
                continue;
            }
            if (kind == 1) {
                // 切换到父类
                if (currentClass != null) {
                    currentClass = currentClass.getSuperclass();
                }
                continue;
            }
            if (target == null) break;
            Field f = currentClass.getDeclaredField(entry.member);
            f.setAccessible(true);
            target = f.get(target);
            currentClass = target.getClass();
        }

        // 到达路径末尾时，尝试找到 JSONObject
        if (target != null) {
            // The matcher is asked only about the final object, together with the class reached by
            // the last step.
            JSONObject json = jsonFinder.match(target, currentClass);
            if (json != null) {
                log(StringDecoder.decode("") + currentClass.getCanonicalName() + StringDecoder.decode(""));
                return json;
            }
        }
        return null;
    }



    public final JSONObject searchRecursive(Object target, Class<?> clazz, String fieldName, int kind, int level, ClassMatcherSource<JSONObject> jsonFinder, List<PathEntry> currentPath) throws Exception {
        // Both early returns happen before an entry is added, so they leave currentPath unchanged.
        if (level >= maxDepth) {
            log(StringDecoder.decode("") + level);
            return null;
        }

        // 跳过被排除的类
        if (jsonFinder.shouldSkip(clazz)) {
            log(StringDecoder.decode("") + clazz.getCanonicalName());
            return null;
        }

        log(StringDecoder.decode("") + level + StringDecoder.decode("") + clazz.getCanonicalName());

        // 添加当前类的 PathEntry，字段为当前字段名
        currentPath.add(new PathEntry(clazz.getCanonicalName(), fieldName, kind));

        // 检查当前对象是否符合条件
        JSONObject json = jsonFinder.match(target, clazz);
        if (json != null) {
            log(StringDecoder.decode("") + clazz.getCanonicalName() + StringDecoder.decode(""));
            return json;
        }

        // Field recursion and superclass recursion both use this level, so climbing a deep
        // hierarchy consumes depth just as following fields does.
        int newLevel = level + 1;


        // 遍历当前类的字段
        Field[] fields = clazz.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                field.setAccessible(true);
                // Static fields are read too, and primitive fields come back boxed, so they are
                // searched like any other object.
                Object fieldValue = field.get(target);
                if (fieldValue == null) continue;
                Class<?> fieldClass = fieldValue.getClass();
                // Skipping a value of exactly the same class stops direct self-links such as a
                // node pointing to another node; longer cycles are cut off only by maxDepth.
                if (fieldClass != clazz) {
                    // A child that finds nothing removes its own entry before returning, so the
                    // path grows only along the branch that succeeds.
                    JSONObject foundJson = searchRecursive(fieldValue, fieldClass, field.getName(), 2, newLevel, jsonFinder, currentPath);
                    if (foundJson != null) {
                        return foundJson;
                    }
                }
            }
        }

        // 遍历继承链
        Class<?> superClass = clazz.getSuperclass();
        if (superClass != null && superClass != clazz) {
            log(StringDecoder.decode("") + superClass);
            // The same object is searched again as its superclass with kind 1; fieldName is
            // carried along but followPath ignores it for kind 1 entries.
            JSONObject foundJson = searchRecursive(target, superClass, fieldName, 1, newLevel, jsonFinder, currentPath);
            if (foundJson != null) {
                return foundJson;
            } else {
                // 如果未找到，移除当前类的 PathEntry
                currentPath.remove(currentPath.size() - 1);
            }
        } else {
            // 移除当前类的 PathEntry
            currentPath.remove(currentPath.size() - 1);
        }

        return null;
    }

    public final void log(String msg) {
        ResponseParser.log(msg);
    }

}
