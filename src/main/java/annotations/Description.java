/*
 * Method-only annotation kept at runtime so reflection can read its single string value, and
 * listed in generated documentation.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)

@Target(value = { ElementType.METHOD })
@Documented
public @interface Description {
    String value() default "";
}
