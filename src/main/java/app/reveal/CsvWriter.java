/*
 * Formats arrays of strings as CSV lines and writes them to a PrintWriter around the given writer.
 * Every non-null field is wrapped in the quote character, and each quote or escape character
 * inside it is preceded by the escape character. Fields are joined by the separator and each line
 * ends with lineEnd. writeLine does not flush the PrintWriter.
 */
package app.reveal;

import java.io.PrintWriter;
import java.io.Writer;

public class CsvWriter {
    public char separator;
    public char quote;
    public char escape;
    public String lineEnd;
    public PrintWriter pwriter;

    public CsvWriter(Writer writer) {
        this.pwriter = new PrintWriter(writer);
        separator = ',';
        quote = '\"';
        escape = '\"';
        lineEnd = "\n";
    }

    public void writeLine(String[] values) {

        if (values == null) {
            return;
        }

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                sb.append(separator);
            }

            String nextElement = values[i];
            // A null field leaves an empty slot between separators, while an empty string is
            // written as two quote characters.
            if (nextElement == null)
                continue;
            // Setting quote to the NUL character turns off the wrapping quotes.
            if (quote != '\0')
                sb.append(quote);

            for (int j = 0; j < nextElement.length(); j++) {
                char nextChar = nextElement.charAt(j);
                // With quote and escape both set to double quote, a"b is written as "a""b". The
                // second check only has an effect when escape differs from quote.
                if (escape != '\0' && nextChar == quote) {
                    sb.append(escape).append(nextChar);
                    continue;
                }
                if (escape != '\0' && nextChar == escape) {
                    sb.append(escape).append(nextChar);
                    continue;
                }
                sb.append(nextChar);
            }

            if (quote != '\0')
                sb.append(quote);
        }

        sb.append(lineEnd);
        pwriter.write(sb.toString());
    }
}
