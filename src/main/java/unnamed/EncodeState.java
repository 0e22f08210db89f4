/*
 * Immutable snapshot of an encoder's progress: the chain of tokens emitted so far, the current
 * mode, the length of an open byte run and the total bit cost. Every transition returns a new
 * state that links new tokens in front of the old chain, so earlier states stay valid. fitsWithin
 * compares states so that costlier candidates can be dropped. The open byte run is counted in
 * charCount and becomes a token only through splitSegment.
 */
package unnamed;

public final class EncodeState {
   public static final EncodeState INITIAL;
   /**
    * Running bit total, including latch, shift and value bits and the per-byte cost added by
    * advanceByte.
    */
   public final int bitCount;
   /**
    * Bytes in the open run; switchMode, appendShortSegment and splitSegment each produce a state
    * with 0 here.
    */
   public final int charCount;
   /**
    * Derived from charCount in the constructor: 0 bytes give 0, 1–31 give 10, 32–62 give 20, and
    * more than 62 give 21.
    */
   public final int headerBits;
   public final int mode;
   public final EncodeToken segment;

   static {
      INITIAL = new EncodeState(EncodeToken.EMPTY, 0, 0, 0);
   }

   public EncodeState(EncodeToken segment, int mode, int charCount, int bitCount) {
      this.segment = segment;
      this.mode = mode;
      this.charCount = charCount;
      this.bitCount = bitCount;
      short headerBits;
      if (charCount > 62) {
         headerBits = 21;
      } else if (charCount > 31) {
         headerBits = 20;
      } else if (charCount > 0) {
         headerBits = 10;
      } else {
         headerBits = 0;
      }

      this.headerBits = headerBits;
   }

   public final EncodeState advanceByte(int index) {
      EncodeToken segment = this.segment;
      int mode = this.mode;
      int bitCount = this.bitCount;
      // From mode 2 or 4, latch to mode 0 first
      if (mode == 4 || mode == 2) {
         // Each latchTable entry packs the bit width in its upper 16 bits and the code in its
         // lower 16.
         int latch = EncoderTables.latchTable[mode][0];
         int latchBits = latch >> 16;
         segment = new SimpleEncodeToken(segment, latch & 0xffff, latchBits);
         bitCount += latchBits;
         mode = 0;
      }

      int count = this.charCount;
      byte extraBits;
      // The cost of the new byte depends on the run length before it: 0 or 31 costs 18, 62 costs
      // 9, and anything else costs 8. For example, three bytes from an empty run cost 18 + 8 + 8 =
      // 34 bits.
      if (count != 0 && count != 31) {
         if (count == 62) {
            extraBits = 9;
         } else {
            extraBits = 8;
         }
      } else {
         extraBits = 18;
      }

      EncodeState next = new EncodeState(segment, mode, count + 1, bitCount + extraBits);
      // When the run reaches 2078 bytes it is closed at once, ending just after the current index.
      if (count + 1 == 2078) {
         return next.splitSegment(index + 1);
      }

      return next;
   }

   public final EncodeState splitSegment(int index) {
      // With no open run there is nothing to wrap, so the same object is returned.
      if (this.charCount == 0) {
         return this;
      } else {
         EncodeToken segment = this.segment;
         // The run starts charCount positions before index: index 10 with 4 pending bytes covers
         // positions 6 to 9.
         return new EncodeState(new BinaryShiftEncodeToken(segment, index - this.charCount, this.charCount), this.mode, 0, this.bitCount);
      }
   }

   public final boolean fitsWithin(EncodeState other) {
      // Adds the cost of latching to other's mode to this state's bits; a true result means this
      // state is no costlier than other.
      int newBits = this.bitCount + (EncoderTables.latchTable[this.mode][other.mode] >> 16);
      int extraBits;
      if (this.charCount >= other.charCount) {
         if (this.charCount > other.charCount && other.charCount > 0) {
            extraBits = 10;
         } else {
            extraBits = 0;
         }
      } else {
         // If other holds the longer run, the difference in headerBits is added. For example, 20 −
         // 10 = 10 when other holds 40 bytes and this state holds 5.
         extraBits = other.headerBits - this.headerBits;
      }

      return newBits + extraBits <= other.bitCount;
   }

   public final EncodeState switchMode(int newMode, int value) {
      int bitCount = this.bitCount;
      EncodeToken segment = this.segment;
      int mode = this.mode;
      if (newMode != mode) {
         int latch = EncoderTables.latchTable[mode][newMode];
         int latchBits = latch >> 16;
         segment = new SimpleEncodeToken(segment, latch & 0xffff, latchBits);
         bitCount += latchBits;
      }

      int valueBits;
      // The value is 4 bits wide in mode 2 and 5 bits in every other mode.
      if (newMode == 2) {
         valueBits = 4;
      } else {
         valueBits = 5;
      }

      segment = new SimpleEncodeToken(segment, value, valueBits);
      bitCount += valueBits;

      return new EncodeState(segment, newMode, 0, bitCount);
   }

   public final EncodeState appendShortSegment(int shiftMode, int value) {
      int mode = this.mode;
      byte shiftBits;
      // The shift code width follows the current mode, while the shifted value is always 5 bits;
      // the mode itself does not change.
      if (mode == 2) {
         shiftBits = 4;
      } else {
         shiftBits = 5;
      }

      return new EncodeState(new SimpleEncodeToken(new SimpleEncodeToken(this.segment, EncoderTables.shiftTable[mode][shiftMode], shiftBits), value, 5), mode, 0, this.bitCount + shiftBits + 5);
   }

   @Override
   public final String toString() {
      // The bytes field prints charCount.
      return String.format("%s bits=%d bytes=%d", EncoderTables.modeNames[this.mode], this.bitCount, this.charCount);
   }
}
