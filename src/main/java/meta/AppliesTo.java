/*
 * A meta-annotation kept at run time on a qualifier, listing in value the type-use locations where
 * the qualifier applies.
 */
package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the type locations that the annotated qualifier applies to. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface AppliesTo {
    TypeLocation[] value();
}
