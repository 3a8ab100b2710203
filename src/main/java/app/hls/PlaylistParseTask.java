/*
 * Scans HLS playlist lines once and turns each EXT-X-DATERANGE and EXT-X-PROGRAM-DATE-TIME tag
 * into an event placed on the playlist timeline, then hands the whole batch to the listener on the
 * main looper. The timeline starts at startTime and grows by each EXTINF segment length as the
 * scan passes it, so a tag's start is the time reached before the segment that follows it. End
 * times come from HlsPlaylistUtil.computeSegmentEnd, which looks ahead from the tag's own line.
 * Each call to run builds a fresh event list from the final fields.
 */
package app.hls;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.analytics.v0_2;

import app.event2.DateRangeEvent;
import app.event2.Event2;
import app.event2.ProgramDateEvent;
import app.playback.PlaybackListener;
import app.tasks.CallbackTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

public final class PlaylistParseTask implements Runnable
{
    public final List lines;
    public final PlaybackListener dispatcher;
    public final double startTime;
    public final HlsPlaylistUtil.TypeMarker listener;

    public PlaylistParseTask(List lines,
                      PlaybackListener dispatcher,
                      double startTime,
                      v0_2 listener) {
        this.lines = lines;
        this.dispatcher = dispatcher;
        this.startTime = startTime;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        Matcher matcher;
        PlaybackListener dispatcher = this.dispatcher;
        List lines = this.lines;

        List<Event2> events = new ArrayList<>();

        // Keep track of the elapsed duration including this playlist
        double duration = this.startTime;

        for (int i = 0; i < lines.size(); ++i)
        {
            // Each element is cast to String, so the list must contain only strings.
            String line = (String) lines.get(i);

            if (line.startsWith("#EXTINF"))
            {
                // An EXTINF line whose length does not match adds 0.0. Example: startTime 10, then
                // '#EXTINF:4.0,', a PROGRAM-DATE-TIME tag and '#EXTINF:6.0,' give that tag start
                // 14 and end 20.
                duration += (matcher = HlsPlaylistUtil.extInfPattern.matcher(line)).find()
                    ? Double.parseDouble(matcher.group(1))
                    : 0.0;
            }

            if (line.startsWith("#EXT-X-DATERANGE"))
            {
                String classId = "";
                double plannedDuration = -1.0;
                Date startDate = new Date();
                HashMap<String, String> attrs = new HashMap<>();

                if ((matcher = HlsPlaylistUtil.dateRangePattern.matcher(line)).find())
                {
                    String match = matcher.group(1);
                    // Splits only on commas followed by an even number of quotes up to the end of
                    // the line, that is, commas outside quoted values. For example,
                    // ID="a",CLASS="x,y" yields ID="a" and CLASS="x,y".
                    String[] parts = match.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");

                    for (String part : parts)
                    {
                        // The same quote rule applies to '='. A part with no '=' maps its key to
                        // an empty value, and only one leading and one trailing quote are
                        // stripped.
                        String[] kv = part.split("=(?=([^\"]*\"[^\"]*\")*[^\"]*$)");

                        String k = kv[0];
                        String v = kv.length > 1
                            ? kv[1].replaceAll("^\"", "").replaceAll("\"$", "")
                            : "";

                        // A repeated key overwrites the earlier value. For ID, START-DATE and
                        // PLANNED-DURATION the last occurrence also wins.
                        attrs.put(k, v);

                        if (k.equals("ID"))
                            classId = v;

                        // parseDate returns null when no format matches, and that null replaces
                        // the current-time default.
                        if (k.equals("START-DATE"))
                            startDate = HlsPlaylistUtil.parseDate(v);

                        if (k.equals("PLANNED-DURATION"))
                        {
                            try
                            {
                                plannedDuration = Double.parseDouble(v);
                            }
                            catch (NumberFormatException e)
                            {
                                plannedDuration = -1.0;
                            }
                        }
                    }
                }

                // The start is the time reached so far. The end adds the next EXTINF length found
                // at or after this line, or 1 when no EXTINF follows.
                events.add(new DateRangeEvent(dispatcher, attrs, line, duration, HlsPlaylistUtil.computeSegmentEnd(lines, i, duration), classId, startDate, plannedDuration));
            }

            if (line.startsWith("#EXT-X-PROGRAM-DATE-TIME"))
            {
                // Defaults to the current time. The default is kept when the tag has no value or
                // parseDate returns null.
                Date startDate = new Date();

                // Use the parsed date when the tag holds a valid one
                if ((matcher = HlsPlaylistUtil.programDateTimePattern.matcher(line)).find())
                {
                    String match = matcher.group(1);
                    Date parsed;
                    if ((parsed = HlsPlaylistUtil.parseDate(match)) != null)
                        startDate = parsed;
                }

                events.add(new ProgramDateEvent(dispatcher, line, duration, HlsPlaylistUtil.computeSegmentEnd(lines, i, duration), startDate));
            }
        }

        // Make sure we process this on the main thread
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The batch is posted once, after the whole playlist has been scanned, even when it holds
        // no events.
        mainHandler.post(new CallbackTask(4, this.listener, events));
    }
}
