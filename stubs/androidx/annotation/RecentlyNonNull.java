// Stand-in for the Android SDK's androidx.annotation.RecentlyNonNull, which only the SDK's android.jar holds
// (no served artifact has it). A marker with no members, as there.
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNonNull {
}
