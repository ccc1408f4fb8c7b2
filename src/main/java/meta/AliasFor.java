/*
 * A meta-annotation kept at run time, so reflection can read it, that marks an annotation type as
 * another name for the qualifier given in value.
 */
package meta;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the qualifier that the annotated annotation is another name for. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface AliasFor {
    Class<? extends Annotation> value();
}
