/*
 * Declares a type-use marker annotation with no elements, marked by @AliasFor as an alias of
 * TypeQualifier.
 */
package annotation.typeuse;

import meta.AliasFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Retention and targets match TypeQualifier's, so it can be written wherever TypeQualifier can.
 */
@AliasFor(TypeQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifierNickname {
}
