/*
 * Codec that parses period text into a mutable period using the shared formatter. It returns
 * normally only when the parser reads every character of the text, and otherwise throws
 * IllegalArgumentException.
 */
package serializers;

import java.util.Locale;

import chrono.PeriodCalculator;
import format.PeriodTextParser;
import format.PeriodTextPrinter;
import formatter.PeriodFormatter;
import helpers.FlowCollectHelper;
import time.MutablePeriod;
import time.PeriodParser;

public class StringType extends SerializerBase implements Codec {

    public static final StringType INSTANCE = new StringType();

    @Override
    public Class<?> type() {
        return String.class;
    }

    @Override
    public void write(final MutablePeriod period, final Object value, final PeriodCalculator ctx) {
        String text = (String) value;
        PeriodFormatter formatter = FlowCollectHelper.periodFormatter();
        // The period is cleared first, so parsing starts from an empty period.
        period.clear();
        // checkParser runs before the parser field is used, so parsing cannot go ahead without a
        // parser.
        formatter.checkParser();
        int newPos = ((PeriodTextParser) formatter.parser).parseInto(period, text, 0, (Locale) formatter.locale);
        int curPos = text.length();
        // For text of length 5, a parse that ends at position 5 returns; one that stops at 3 falls
        // through to the exception.
        if (newPos >= curPos) {
            return;
        }
        // A negative position reparses with the period's own type before throwing. A positive
        // position short of the end throws at once.
        if (newPos < 0) {
            // Parses again with the period's own type; the result is not used.
            PeriodParser parser = period.getType();
            if (parser != (PeriodParser) formatter.parseType) {
                formatter = new PeriodFormatter((PeriodTextPrinter) formatter.printer, (PeriodTextParser) formatter.parser, (Locale) formatter.locale, parser);
            }
            formatter.parse(text);
        }
        // Every parse that does not read the whole text ends here, with the text quoted in the
        // message.
        throw new IllegalArgumentException("Invalid format: \"" + text + "\"");
    }
}
