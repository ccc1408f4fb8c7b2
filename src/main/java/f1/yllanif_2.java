package f1;

/** An extractor. */
public interface yllanif_2 {}
