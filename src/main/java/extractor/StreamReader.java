package extractor;

import g3.ReaderInput;

import x0.ParserException;

/**
 * Reader that is fed stream data piece by piece and writes what it parses to its outputs.
 */
public interface StreamReader {

    void start(long time, int idxBbase);

    /**
     * Supplies the output and the generator that parsed data is written to.
     */
    void init(f1.ExtractorOutput output, q1.PayloadReader.TrackIdGenerator generator);

    void finish();

    void reset();

    /**
     * Consumes the next piece of data from {@code input}.
     *
     * @throws ParserException If the data could not be parsed.
     */
    void read(ReaderInput input) throws ParserException;

}
