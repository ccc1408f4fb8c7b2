/*
 * Declares a type-use marker annotation with no elements, tagged @RootQualifier and given an empty
 * @Supertypes list.
 */
package annotation.typeuse;

import meta.RootQualifier;
import meta.Supertypes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention keeps it readable through reflection, and its targets allow it on type uses
 * and on type parameters.
 */
@RootQualifier
@Supertypes({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifier {
}
