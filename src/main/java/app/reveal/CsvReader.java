/*
 * Splits text from a reader into CSV records one at a time, with comma as separator and double
 * quote as quote character. readRecord pulls lines through readRecordLine, which sets hasNext to
 * false once the reader is exhausted, and from then on every call returns null. A quote left open
 * at the end of a line keeps consuming further lines, joined by newlines, until the quote closes
 * or input ends.
 */
package app.reveal;

import java.io.BufferedReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class CsvReader {
    public boolean hasNext = true;
    public boolean started;
    public char quote;
    public char separator;
    public BufferedReader reader;

    public CsvReader(Reader reader) {
        this.reader = new BufferedReader(reader);
        separator = ',';
        quote = '"';
    }


    public final String readRecordLine() throws java.io.IOException {
        if (!started)
            started = true;

        String s = reader.readLine();
        if (s == null)
            hasNext = false;

        if (!hasNext) {
            return null;
        }
        return s;
    }

    public String[] readRecord() throws java.io.IOException {
        String line = readRecordLine();
        if (!hasNext || line == null) {
            return null;
        }
        List record = new ArrayList();

        StringBuffer sb = new StringBuffer();
        boolean inQuote = false;
        do {
            // a quoted field may span several lines
            if (inQuote) {
                sb.append("\n");
                line = readRecordLine();
                // If input ends inside a quoted field, the loop stops and the partial field is
                // kept, ending with the newline just appended.
                if (line == null)
                    break;
            }
            for (int i = 0; i < line.length(); i++) {

                char c = line.charAt(i);
                if (c == quote) {
                    // a doubled quote inside a quoted field stands for one quote
                    if (inQuote && line.length() > i + 1 &&
                            line.charAt(i + 1) == quote) {

                        // For example, the line "a""b" yields the field a"b. The first quote
                        // opens, the doubled pair becomes one quote, and the final quote closes
                        // without being copied.
                        sb.append(line.charAt(i + 1));
                        i++;
                    } else {

                        inQuote = !inQuote;

                        // A quote that toggles the state is kept as a literal character only when
                        // it is past index 2 and has non-separator characters on both sides. In
                        // ab"cd the quote at index 2 is dropped, while in abc"de the quote at
                        // index 3 is kept and still toggles the quoting state.
                        if (i > 2 && line.charAt(i - 1) != separator && line.length() > i + 1 &&
                                line.charAt(i + 1) != separator) {
                            sb.append(c);

                        }
                    }
                } else if (c == separator && !inQuote) {
                    record.add(sb.toString());
                    sb = new StringBuffer();
                } else {
                    sb.append(c);
                }
            }
        } while (inQuote);

        // The last field is added after the loop, so n unquoted separators give n+1 fields, and an
        // empty line gives one empty field.
        record.add(sb.toString());
        return (String[]) record.toArray(new String[0]);
    }
}
