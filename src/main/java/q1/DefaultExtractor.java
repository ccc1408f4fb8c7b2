/*
 * Exposes the extractor list through createExtractors, which returns a new array holding a new
 * DefaultExtractor on every call.
 */
package q1;

/** An extractor; supplies the extractors of {@code extractor.ExtractorsFactoryImpl}. */
public final class DefaultExtractor implements f1.Extractor {

    public static f1.Extractor[] createExtractors() {
        return new f1.Extractor[] {new DefaultExtractor()};
    }
}
