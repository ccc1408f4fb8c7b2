/*
 * Checks by reflection that the meta annotations keep runtime retention and hold the expected
 * values: the root marker on TypeQualifier, TypeQualifierBound's supertypes, applied location and
 * literal type, TypeQualifierNickname's alias target, and one more runtime marker.
 */
package annotation.typeuse;

import static org.junit.Assert.*;

import meta.*;

import org.junit.Test;

public class TypeQualifierTest {

    @Test
    public void metaAnnotationsAreReadableByReflection() {
        assertTrue(TypeQualifier.class.isAnnotationPresent(RootQualifier.class));
        // getAnnotation returns null for annotations not kept at run time, so each value() call
        // also fails the test if retention is wrong.
        assertArrayEquals(new Object[] {TypeQualifier.class},
                TypeQualifierBound.class.getAnnotation(Supertypes.class).value());
        assertArrayEquals(new Object[] {TypeLocation.LOWER_BOUND},
                TypeQualifierBound.class.getAnnotation(AppliesTo.class).value());
        assertArrayEquals(new Object[] {LiteralType.STRING},
                TypeQualifierBound.class.getAnnotation(LiteralQualifier.class).value());
        assertEquals(TypeQualifier.class, TypeQualifierNickname.class.getAnnotation(AliasFor.class).value());
        assertTrue(n2.KeepMarker.class.isAnnotationPresent(g3.RuntimeMarker.class));
    }
}
