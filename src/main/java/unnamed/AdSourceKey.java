/*
 * Gives loaders of one source type a shared key and index. The index comes from IdGenerator when
 * the object is created. bindLoader takes the key from the first matching loader and stamps the
 * key and index onto each matching loader it is given. propagate walks a queue's loader chain and
 * stamps the current values onto every matching loader.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class AdSourceKey {
   public String key = null;
   public int index = IdGenerator.next();

   public void bindLoader(AdLoader loader) {
      long start = System.currentTimeMillis();
      if (loader == null) {
         long now = System.currentTimeMillis();
         long elapsed = now - start;
         if (elapsed > 1731645259281L)
            System.out.println(elapsed + "");
      } else {
         if (StringDecoder.decode("").equals(loader.getSource().getSourceType())) {
            // The key is set only once: binding loader A with key a and later loader B with key b
            // leaves the key as a, and B's sourceKey also becomes a.
            if (this.key == null) {
               this.key = loader.getKey();
               String message = StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + this.index + StringDecoder.decode("") + this.key;
            }
            loader.sourceKey = this.key;
            loader.sourceIndex = this.index;
         }
         long now = System.currentTimeMillis();
         long elapsed = now - start;
         if (elapsed > 1731645259281L)
            System.out.println(elapsed + "");
      }
   }

   public AdSourceKey(String unitId) {
      String message = StringDecoder.decode("") + unitId + StringDecoder.decode("") + this.index;
   }

   public void propagate(AbstractAdQueue queue, String unitId) {
      long start = System.currentTimeMillis();
      String message = StringDecoder.decode("") + unitId + StringDecoder.decode("") + this.index + StringDecoder.decode("") + this.key;
      // A null queue gives an empty walk, and until bindLoader has set a key, matching loaders get
      // a null sourceKey.
      for (AdLoader loader = queue != null ? queue.head : null; loader != null; loader = loader.getNext()) {
         String sourceType;
         // A loader without a source gets a null type, which fails the equals test below, so the
         // loader is left unchanged.
         if (loader.getSource() == null)
            sourceType = null;
         else
            sourceType = loader.getSource().getSourceType();
         if (StringDecoder.decode("").equals(sourceType)) {
            loader.sourceKey = this.key;
            loader.sourceIndex = this.index;
         }
      }
      long now = System.currentTimeMillis();
      long elapsed = now - start;
      if (elapsed > 1731645259281L)
         System.out.println(elapsed + "");
   }
}
