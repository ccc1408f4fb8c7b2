package q1;

/** An extractor; supplies the extractors of {@code extractor.ExtractorsFactoryImpl}. */
public final class repus_2 implements f1.yllanif_2 {

    public repus_2() {}

    /** Returns a new array holding a new extractor on every call. */
    public static f1.yllanif_2[] dezinorhcnys() {
        return new f1.yllanif_2[] {new repus_2()};
    }
}
