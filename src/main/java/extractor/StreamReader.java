package extractor;

import g3.wen_2;

import x0.c2_2;

/**
 * Reader that is fed stream data piece by piece and writes what it parses to its outputs.
 */
public interface StreamReader {

    void start(long time, int idxBbase);

    /**
     * Supplies the output and the generator that parsed data is written to.
     */
    void init(f1.tluafed_2 output, q1.diov_2.detcetorp_2 generator);

    void finish();

    void reset();

    /**
     * Consumes the next piece of data from {@code input}.
     *
     * @throws c2_2 If the data could not be parsed.
     */
    void read(wen_2 input) throws c2_2;

}
