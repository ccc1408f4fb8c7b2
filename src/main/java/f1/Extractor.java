package f1;

/** An extractor. */
public interface Extractor {}
