// Stand-in for androidx.annotation.RecentlyNonNull, the nullness annotation of the Android SDK's
// own stubs (not in any served jar). billing.SkuDetailsResult and billing.PurchasesResult carry it.
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.TYPE_USE})
public @interface RecentlyNonNull {
}
