/*
 * A javax.inject qualifier for methods, fields and parameters, separating bindings that share a
 * type.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface InjectQualifier2 {
}
