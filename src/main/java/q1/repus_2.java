package q1;

/** An extractor; supplies the extractors of {@code extractor.ExtractorsFactoryImpl}. */
public final class repus_2 implements f1.yllanif_2 {

    public static f1.yllanif_2[] dezinorhcnys() {
        return new f1.yllanif_2[] {new repus_2()};
    }
}
