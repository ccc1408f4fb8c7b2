/*
 * Declares a type-use marker annotation with no elements, listing TypeQualifier as its one
 * supertype and limited by @AppliesTo to the LOWER_BOUND location.
 */
package annotation.typeuse;

import meta.AppliesTo;
import meta.LiteralQualifier;
import meta.LiteralType;
import meta.Supertypes;
import meta.TypeLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@AppliesTo(TypeLocation.LOWER_BOUND)
@Supertypes(TypeQualifier.class)
@LiteralQualifier(LiteralType.STRING)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifierBound {
}
