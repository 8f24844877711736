/*
 * Builds class names from an ad source-type string and creates objects from them by reflection:
 * either a source adapter (AdSlot2), or an AdLoaderCreator that then makes the actual AdLoader.
 * createSourceAdapter goes through buildFullClassName, which calls buildAdClassName, and hands the
 * result to instantiateSource. createLoader reads the slot's source type, builds the creator name
 * with buildQualifiedName, creates the creator with createInstance and passes every argument on to
 * it. Reflection failures are caught and turned into a null return, so callers must check for
 * null. All methods are static and share no state.
 */
package unnamed;

import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/**
 * Ad加载管理工厂类
 */
public class AdLoaderFactory {

    /**
     * 创建资源加载适配器
     *
     * @param sourceType 资源类型
     */
    public static AdSlot2 createSourceAdapter(String sourceType) {
        long start = System.currentTimeMillis();
	      // The full name is built first and then instantiated; when that lookup fails,
	      // instantiateSource returns null and so does this method.
	      AdSlot2 result = instantiateSource(buildFullClassName(sourceType));long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259252L) System.out.println(elapsed + "");
              return result;
    }

    

    /**
     * 创建外部产品的Ad loader创建类的实例
     */
    public static AdLoaderCreator createInstance(String adCreatorClassPath) {
	    long start = System.currentTimeMillis();
	    try {
            // Reflection needs a public no-argument constructor; a missing class, a failed
            // construction or a ClassCastException when the object is not an AdLoaderCreator all
            // fall into the catch below.
            AdLoaderCreator result = (AdLoaderCreator) Class.forName(adCreatorClassPath).newInstance();
	          long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645259252L) System.out.println(elapsed + "");
                return result;
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259252L) System.out.println(elapsed + "");
        }
        // A null result means no creator could be made; createLoader checks for it before
        // delegating.
        return null;
    }

    /**
     * 实例化Ad Source adapter
     */
    public static AdSlot2 instantiateSource(String className) {
	    long start = System.currentTimeMillis();
	    StringDecoder.decode("");
	    String fixedClassName = StringDecoder.decode("") + className;
        try {
            // A class that exists but does not implement AdSlot2 throws ClassCastException, which
            // is caught like a missing class and gives null.
            AdSlot2 result = (AdSlot2) Class.forName(className).newInstance();long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259252L) System.out.println(elapsed + "");
              return result;
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259252L) System.out.println(elapsed + "");
        }
        return null;
    }

    /**
     * 创建广告loader创建类路径
     */
    public static String buildAdClassName(String sourceType) {
	    long start = System.currentTimeMillis();
	    // Only the lowercased source type goes into this name, so "XyZ" contributes "xyz"; a null
	    // sourceType throws NullPointerException at toLowerCase.
	    String result = StringDecoder.decode("") + sourceType.toLowerCase() + StringDecoder.decode("");long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259252L) System.out.println(elapsed + "");
              return result;
    }

    /**
     * 创建loader 全路径
     */
    public static String buildFullClassName(String sourceType) {
	    long start = System.currentTimeMillis();
	    // Starts from buildAdClassName and then appends the source type in its original case, so
	    // "XyZ" appears once as "xyz" and once as "XyZ" and case matters to the result.
	    String result = buildAdClassName(sourceType) + StringDecoder.decode("") + sourceType + StringDecoder.decode("");long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259252L) System.out.println(elapsed + "");
              return result;
    }

    /**
     * 创建AdLoaderCreator的class name
     */
    public static String buildQualifiedName(String sourceType) {
	    long start = System.currentTimeMillis();
	    // Built by the same sequence of concatenations as buildFullClassName; createLoader uses
	    // this name to locate the creator class.
	    String result = buildAdClassName(sourceType) + StringDecoder.decode("") + sourceType + StringDecoder.decode("");long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259252L) System.out.println(elapsed + "");
              return result;
    }

    /**
     * 创建广告loader
     */
    public static AdLoader createLoader(Context context, AdSlot2 adSlot2, PositionConfigItem adItem, AdListener adListener,
    AdContainer adContainer, String sourceName) {
	    long start = System.currentTimeMillis();
	    // A null slot falls back to an empty source type instead of throwing, and the name built
	    // from it still goes through the reflective lookup.
	    String onlySourceClassName = adSlot2 != null ? adSlot2.getSourceType() : "";

        String sourceClassName = buildQualifiedName(onlySourceClassName);
        String sourceNameText = StringDecoder.decode("") + sourceName + StringDecoder.decode("");
        String creatorClassText = StringDecoder.decode("") + sourceClassName;
	    // A null creator skips loader creation entirely and leads to the null return at the end.
	    AdLoaderCreator creator=createInstance(sourceClassName);
	     if(creator!=null){
	        if(SdkConfig.isDebug()){
                String creatorDebugText = StringDecoder.decode("") + sourceClassName + StringDecoder.decode("") + creator.getClass().getSimpleName();
                // adItem is only dereferenced here when debug mode is on, so a null adItem fails
                // at this point only in debug builds.
                String adIdDebugText = StringDecoder.decode("") + adItem.getAdId();
            }
            // The creator receives every argument unchanged and chooses the concrete loader class.
            AdLoader loader=creator.createLoader(context, adSlot2, adItem, adListener, adContainer, sourceName);long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259252L) System.out.println(elapsed + "");
              return loader;
        }
	    long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259252L) System.out.println(elapsed + "");
              // Reached only when no creator could be instantiated.
              return null;
    }

}
