/*
 * An immutable three-field parameter object, built directly or through the nested builder, whose
 * setters chain and whose build copies the current values.
 */
package unnamed;

/**
 * 创建预加载广告处理器的参数：广告位 id、展示容器、回调
 */
public class AdLoaderParameter {
    public final String adUnitId;
    public final AdContainer container;
    public final AdListener listener;

    public AdLoaderParameter(String adUnitId, AdContainer container, AdListener listener) {
        this.adUnitId = adUnitId;
        this.container = container;
        this.listener = listener;
    }

    /**
     * Fields left unset stay null, and build does no checks, so a parameter may carry a null unit
     * id, container or listener.
     */
    public static class AdLoaderBuilderImpl {
        private String adUnitId;
        private AdContainer container;
        private AdListener listener;

        public AdLoaderBuilderImpl setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public AdLoaderBuilderImpl setContainer(AdContainer container) {
            this.container = container;
            return this;
        }

        public AdLoaderBuilderImpl setListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new object, so the builder can be changed and built again without
         * affecting earlier results.
         */
        public AdLoaderParameter build() {
            return new AdLoaderParameter(adUnitId, container, listener);
        }
    }
}
