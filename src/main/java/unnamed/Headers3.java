/*
 * Method annotation kept at runtime that carries a list of header strings in value, plus an
 * allowUnsafeNonAsciiValues flag that defaults to false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Headers3 {

    boolean allowUnsafeNonAsciiValues() default false;

    String[] value();
}
