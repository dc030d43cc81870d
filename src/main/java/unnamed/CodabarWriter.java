package unnamed;

import com.google.zxing.oned.OneDimensionalCodeWriter;

/**
 * This object renders a CODABAR code as a {@link boolean[]}.
 */
public final class CodabarWriter extends OneDimensionalCodeWriter {

  public static final char[] START_END_GUARDS = new char[] {'A', 'B', 'C', 'D'};
  public static final char[] ALT_START_END_GUARDS =
      new char[] {'T', 'N', '*', 'E'};
  public static final char[] EXTRA_CHARS = new char[] {'/', ':', '+', '.'};

  public static final char DEFAULT_GUARD = START_END_GUARDS[0];

  @Override
  public boolean[] encode(String contents) {
    // Inputs of 0 or 1 characters cannot hold both guards, so both are added; an empty string
    // becomes "AA". A null input fails here on length().
    if (contents.length() < 2) {
      // Can't have a start/end guard, so tentatively add default guards
      contents = DEFAULT_GUARD + contents + DEFAULT_GUARD;
    } else {
      // Verify input and calculate decoded length.
      char firstChar = Character.toUpperCase(contents.charAt(0));
      // Guards are compared in upper case, so "a123b" is accepted like "A123B".
      char lastChar = Character.toUpperCase(contents.charAt(contents.length() - 1));
      boolean startsNormal = CodabarUtil.arrayContains(START_END_GUARDS, firstChar);
      boolean endsNormal = CodabarUtil.arrayContains(START_END_GUARDS, lastChar);
      boolean startsAlt = CodabarUtil.arrayContains(ALT_START_END_GUARDS, firstChar);
      boolean endsAlt = CodabarUtil.arrayContains(ALT_START_END_GUARDS, lastChar);
      // Both ends must come from the same set: "A123B" and "T123N" pass, while "A123T" and "123B"
      // are rejected.
      if (startsNormal) {
        if (!endsNormal) {
          throw new IllegalArgumentException("Invalid start/end guards: " + contents);
        }
        // else already has valid start/end
      } else if (startsAlt) {
        if (!endsAlt) {
          throw new IllegalArgumentException("Invalid start/end guards: " + contents);
        }
        // else already has valid start/end
      } else {
        // Doesn't start with a guard
        if (endsNormal || endsAlt) {
          throw new IllegalArgumentException("Invalid start/end guards: " + contents);
        }
        // else doesn't end with guard either, so add a default
        contents = DEFAULT_GUARD + contents + DEFAULT_GUARD;
      }
    }

    // The start character and the end character are decoded to 10 length each.
    int resultLength = 20;
    // Only interior characters are checked here; the two guards are already counted in the 20. For
    // "A12B" this gives 20 + 9 + 9 = 38 modules, and the gaps below add 3, for 41.
    for (int i = 1; i < contents.length() - 1; i++) {
      if (Character.isDigit(contents.charAt(i)) || contents.charAt(i) == '-'
          || contents.charAt(i) == '$') {
        resultLength += 9;
      } else if (CodabarUtil.arrayContains(EXTRA_CHARS, contents.charAt(i))) {
        resultLength += 10;
      } else {
        throw new IllegalArgumentException(
            "Cannot encode : '" + contents.charAt(i) + "'");
      }
    }
    // A blank needs to be added between every character. So add length of
    // contents - 1.
    resultLength += contents.length() - 1;

    boolean[] result = new boolean[resultLength];
    int position = 0;
    for (int index = 0; index < contents.length(); index++) {
      char c = Character.toUpperCase(contents.charAt(index));
      // Alternate start/end chars are mapped to their A-D equivalents.
      if (index == 0 || index == contents.length() - 1) {
        switch (c) {
          case 'T':
            c = 'A';
            break;
          case 'N':
            c = 'B';
            break;
          case '*':
            c = 'C';
            break;
          case 'E':
            c = 'D';
            break;
        }
      }
      int code = 0;
      for (int i = 0; i < CodabarUtil.ALPHABET.length; i++) {
        if (c == CodabarUtil.ALPHABET[i]) {
          code = CodabarUtil.CHARACTER_ENCODINGS[i];
          break;
        }
      }
      boolean color = true;
      int counter = 0;
      int bit = 0;
      // Each of the 7 bits is one element, with colors alternating from a bar. A 1 bit spans two
      // modules and a 0 bit spans one, so a character needs 7 plus its count of 1 bits. That total
      // must match the 9 or 10 reserved above.
      while (bit < 7) { // A character consists of 7 digit.
        result[position] = color;
        position++;
        if (((code >> (6 - bit)) & 1) == 0 || counter == 1) {
          color = !color;  // Flip the color.
          bit++;
          counter = 0;
        } else {
          counter++;
        }
      }
      // There is no gap after the last character, which matches the contents.length() - 1 gaps
      // counted above.
      if (index < contents.length() - 1) {
        result[position] = false;
        position++;
      }
    }
    return result;
  }

}
