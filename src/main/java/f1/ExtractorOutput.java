package f1;

/** The output a reader writes its parsed tracks to. */
public interface ExtractorOutput {}
