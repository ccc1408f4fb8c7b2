package annotation.typeuse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import meta.AliasFor;
import meta.AppliesTo;
import meta.LiteralQualifier;
import meta.LiteralType;
import meta.RootQualifier;
import meta.Supertypes;
import meta.TypeLocation;

import org.junit.Test;

public class TypeQualifierTest {

    @Test
    public void metaAnnotationsAreReadableByReflection() {
        assertTrue(TypeQualifier.class.isAnnotationPresent(RootQualifier.class));
        assertEquals(0, TypeQualifier.class.getAnnotation(Supertypes.class).value().length);
        assertArrayEquals(new Object[] {TypeQualifier.class},
                TypeQualifierBound.class.getAnnotation(Supertypes.class).value());
        assertArrayEquals(new Object[] {TypeLocation.LOWER_BOUND},
                TypeQualifierBound.class.getAnnotation(AppliesTo.class).value());
        assertArrayEquals(new Object[] {LiteralType.STRING},
                TypeQualifierBound.class.getAnnotation(LiteralQualifier.class).value());
        assertEquals(TypeQualifier.class, TypeQualifierNickname.class.getAnnotation(AliasFor.class).value());
        assertTrue(n2.KeepMarker.class.isAnnotationPresent(g3.esac_2.class));
        assertTrue(app.download.Retained.class.isAnnotationPresent(g3.esac_2.class));
    }
}
