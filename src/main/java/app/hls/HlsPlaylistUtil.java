package app.hls;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Patterns and parsers shared by PlaylistParseTask; all members are static.
 */
public final class HlsPlaylistUtil
{
    /** A pattern for capturing the duration of an EXTINF video segment. */
    public static final Pattern extInfPattern = Pattern.compile("#EXTINF:([\\d\\.]+)\\b");

    /**
     * A pattern for capturing the attribute list of an EXT-X-DATERANGE tag.
     */
    public static final Pattern dateRangePattern = Pattern.compile("#EXT-X-DATERANGE:(.+)");

    /**
     * A pattern for capturing the date value of an EXT-X-PROGRAM-DATE-TIME tag.
     */
    public static final Pattern programDateTimePattern = Pattern.compile("#EXT-X-PROGRAM-DATE-TIME:(.+)");

    /**
     * A static UTC timezone object, set on every date format used by {@link #parseDate(String)}.
     */
    public static final TimeZone utcZone = TimeZone.getTimeZone("UTC");

    /** A RegEx pattern that allows trailing decimals after the millisecond value. */
    public static final String fractionRegex = "[.,]([\\d]{3})[\\d]*";

    /**
     * Helper method that takes a playlist {@link List} and returns the segment end position.
     * <p>
     * Starting at the given line, the next EXTINF tag's segment length is added to the duration.
     * When no EXTINF tag follows, the duration plus one is returned.
     */
    public static double computeSegmentEnd(List<String> lines,
                                           int index,
                                           double duration)
    {
        Matcher matcher;

        // Start the end with defaults
        double endTime = duration + 1.0f;

        // The scan includes the line at index itself; e.g. duration 20 and a following EXTINF:5
        // give 25.
        int i = index;

        // Find the nearest EXTINF tag and add its duration to the given duration
        while (i < lines.size())
        {
            String line = lines.get(i);

            // Found the next segment end EXTINF
            if (line.startsWith("#EXTINF"))
            {
                // Only the nearest EXTINF counts; one without a readable number yields duration
                // plus 0, not plus 1.
                endTime = duration + ((matcher = HlsPlaylistUtil.extInfPattern.matcher(line)).find()
                    ? Double.parseDouble(matcher.group(1))
                    : 0.0);

                // Break out early since we computed a valid endTime
                break;
            }

            // Increment current line if we weren't successful
            ++i;
        }

        return endTime;
    }

    /**
     * Helper method for parsing our tag dates into Date objects.
     * This provides the handling we need to ensure we can parse/load the ISO8601 date
     * string that's found inside HLS playlists. Returns null when no format matches.
     */
    public static Date parseDate(String dateStr)
    {
        // Fractions are cut to milliseconds, e.g. ,123456 becomes .123; fractions of fewer than
        // three digits are left as they are.

        // Replace the fraction portion of the string so we can continue trying to parse
        dateStr = dateStr.replaceAll(fractionRegex, ".$1");

        // Setup my list of formats
        List<SimpleDateFormat> formatters = new ArrayList<>();
        {
            // New instances on each call, since SimpleDateFormat instances must not be shared
            // across threads.
            formatters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"));

            formatters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX"));
            // SSS relies on the fraction already being cut to three digits by fractionRegex.
            formatters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            formatters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));

            // Fallback format, which doesn't include timezone info
            formatters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"));

            // Loop through each formatter and makes sure we set the timezone to UTC.
            for (SimpleDateFormat formatter : formatters)
                formatter.setTimeZone(utcZone);
        }

        // Start looping through formatters
        for (SimpleDateFormat formatter : formatters)
        {
            // The first formatter that parses wins, so the zoned formats must stay ahead of the
            // zone-less fallback.
            try
            {
                // parse(String) reads from the start and may leave trailing text, so the fallback
                // accepts a trailing zone it cannot read and takes the time as UTC.
                return formatter.parse(dateStr);
            }
            catch (ParseException e)
            {
                // Empty intentionally
            }
        }

        // null lets callers keep their own default date.
        return null;
    }

    public interface TypeMarker<T> {}
}
