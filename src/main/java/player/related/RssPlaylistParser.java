/*
 * Builds playlist items from an RSS-style feed through SAX callbacks. startElement opens a builder
 * for each item element and reads file, caption and image URLs from attributes, characters
 * collects the text of the open element, and endElement copies that text into title, description,
 * image or guid. The closing item tag adds the built item, with its captions, to items. items is
 * created on the first element and holds the parse result.
 */
package player.related;

import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class RssPlaylistParser extends DefaultHandler {

    /**
     * Null until the first item element, so a source or content element must appear inside an
     * item.
     */
    public PlaylistItem.Builder currentItem;
    public ArrayList items = null;
    public ArrayList captions = null;
    /**
     * True from any start tag until the next end tag, so text after a nested child closes is not
     * collected.
     */
    public boolean capturing = false;
    public String text = "";

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (capturing) {
            // Text can arrive in several chunks per element, so chunks are appended rather than
            // assigned.
            text += new String(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        capturing = false;
        // End tags outside any item, such as a channel title, are ignored.
        if (currentItem == null) return;
        if (localName.equalsIgnoreCase("title")) {
            currentItem.title(text);
        }
        else if (localName.equalsIgnoreCase("description")) {
            currentItem.description(text);
        }
        else if (localName.equalsIgnoreCase("image")) {
            currentItem.image(text);
        }
        else if (localName.equalsIgnoreCase("guid")) {
            currentItem.mediaId(text);
        }
        else if (localName.equalsIgnoreCase("item")) {
            // captions is always non-null after an item starts, so every built item gets a track
            // list, possibly an empty one.
            if (captions != null) {
                currentItem.tracks(captions);
            }
            items.add(currentItem.build());
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        capturing = true;
        text = "";
        if (items == null) {
            items = new ArrayList();
        }
        if (qName.equalsIgnoreCase("item")) {
            currentItem = new PlaylistItem.Builder();
            captions = new ArrayList();
        } else if (localName.equalsIgnoreCase("source")) {
            currentItem.file(attributes.getValue("file"));
        } else if (localName.equalsIgnoreCase("track")) {
            Caption.Builder captionBuilder = new Caption.Builder();
            captionBuilder.file(attributes.getValue("file"));
            Caption caption = captionBuilder.build();
            if (captions != null) {
                captions.add(caption);
            }
        } else if (localName.equalsIgnoreCase("content")) {
            currentItem.file(attributes.getValue("url"));
        } else if (localName.equalsIgnoreCase("thumbnail") && currentItem != null) {
            currentItem.image(attributes.getValue("url"));
        }
    }
}
