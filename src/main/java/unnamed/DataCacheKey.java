/*
 * Cache key that combines a source key with a signature key.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class DataCacheKey implements Key {
 public final Key sourceKey;
 public final Key signature;

 public DataCacheKey(Key sourceKey, Key signature) {
 this.sourceKey = sourceKey;
 this.signature = signature;
 }

 @Override
 public boolean equals(Object o) {
 if (o instanceof DataCacheKey) {
 DataCacheKey other = (DataCacheKey) o;
 // Both parts must be equal, so the same source under another signature counts as a different key.
 return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
 }
 return false;
 }

 @Override
 public int hashCode() {
 int result = sourceKey.hashCode();
 // Standard 31-multiplier hash, consistent with equals because it uses the same two parts.
 result = 31 * result + signature.hashCode();
 return result;
 }

 @Override
 public String toString() {
 return "DataCacheKey{"
 + "sourceKey=" + sourceKey
 + ", signature=" + signature
 + '}';
 }

 @Override
 public void updateDigest(@NonNull MessageDigest messageDigest) {
 // Order matters: the source is fed to the digest before the signature, so swapping them would
 // change the resulting digest.
 sourceKey.updateDigest(messageDigest);
 signature.updateDigest(messageDigest);
 }
}
