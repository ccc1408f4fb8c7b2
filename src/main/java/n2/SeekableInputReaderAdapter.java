/*
 * Presents a DataReader as a MediaParser SeekableInputReader by forwarding reads and tracking
 * position, length and requested seeks. The caller calls open before reading, then calls
 * takePendingSeek after parsing to see whether the parser asked to seek.
 */
package n2;

import android.annotation.SuppressLint;
import android.media.MediaParser.SeekableInputReader;

import d3.DataReader;

import g3.Util;

import java.io.IOException;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/** Adapts a {@link DataReader} to a {@link SeekableInputReader}. */
@SuppressLint("Override")
@RequiresApi(30)
public final class SeekableInputReaderAdapter implements SeekableInputReader {

  @Nullable
  public DataReader dataSource;

  /**
   * A value of -1 means no seek is pending.
   */
  public long pendingSeekPosition;
  public long position;
  public long length;

  /**
   * Returns the requested seek position, or -1 if none was requested, and clears it so each
   * request is handled only once.
   */
  public long takePendingSeek() {
    long takenPosition = pendingSeekPosition;
    pendingSeekPosition = -1;
    return takenPosition;
  }

  @Override
  public int read(byte[] buffer, int offset, int size) throws IOException {
    int bytesRead = Util.castNonNull(dataSource).read(buffer, offset, size);
    // A return of -1 marks end of input, so it must not move the position.
    if (bytesRead != -1) position += bytesRead;
    return bytesRead;
  }

  public void open(DataReader dataSource, long length) {
    this.dataSource = dataSource;
    this.pendingSeekPosition = -1;
    this.length = length;
  }

  /**
   * Lets the caller line up the position after it has acted on a seek.
   */
  public void setPosition(long position) {
    this.position = position;
  }

  @Override
  public long getLength() {
    return length;
  }

  @Override
  public long getPosition() {
    return position;
  }

  @Override
  public void seekToPosition(long position) {
    this.pendingSeekPosition = position;
  }
}
