/*
 * Reads a manifest XML document with a DOM parser and builds a Manifest. For each direct Stream
 * child of the root, it collects the Track keys and Chunk start times in document order and pairs
 * them with the Url template, using the manifest's own URI as the base. children and attribute do
 * the element lookups, and missing or malformed parts become a ParserException.
 */
package p2;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import x0.ParserException;

/** Parses {@code <Manifest><Stream Url="v/{track}/{time}.bin"><Track Key="lo"/>...<Chunk T="0"/>...</Stream>...</Manifest>}. */
public final class ManifestParser implements d3.ParsingLoader.Parser<Manifest> {

    @Override
    public Manifest parse(Uri uri, InputStream in) throws IOException {
        Element root;
        try {
            // Parser setup and XML syntax errors become ParserException, while I/O errors from the
            // stream propagate as IOException.
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            throw new ParserException("Malformed manifest: " + e.getMessage());
        }
        // Tag names are compared exactly, including case.
        if (!root.getTagName().equals("Manifest")) {
            throw new ParserException("Not a manifest: " + root.getTagName());
        }
        List<Manifest.StreamElement> streams = new ArrayList<>();
        // Only direct children are taken, so a Stream nested deeper or a Chunk inside a Track is
        // ignored; a Stream with no Track or Chunk yields empty arrays.
        for (Element stream : children(root, "Stream")) {
            List<String> tracks = new ArrayList<>();
            for (Element track : children(stream, "Track")) {
                tracks.add(attribute(track, "Key"));
            }
            List<Element> chunks = children(stream, "Chunk");
            long[] startTimes = new long[chunks.size()];
            for (int i = 0; i < startTimes.length; i++) {
                try {
                    // attribute throws first when T is absent; a value that is present but not a
                    // whole number, such as 1.5, is reported with its text instead.
                    startTimes[i] = Long.parseLong(attribute(chunks.get(i), "T"));
                } catch (NumberFormatException e) {
                    throw new ParserException("Bad chunk time: " + chunks.get(i).getAttribute("T"));
                }
            }
            streams.add(
                    new Manifest.StreamElement(
                            uri, attribute(stream, "Url"), tracks.toArray(new String[0]), startTimes));
        }
        // A manifest with no Stream elements gives an empty array, never null.
        return new Manifest(streams.toArray(new Manifest.StreamElement[0]));
    }

    /**
     * Walks the sibling list instead of using getElementsByTagName, which would also return deeper
     * descendants.
     */
    private static List<Element> children(Element parent, String tagName) {
        List<Element> result = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && ((Element) node).getTagName().equals(tagName)) {
                result.add((Element) node);
            }
        }
        return result;
    }

    private static String attribute(Element element, String name) throws ParserException {
        // getAttribute alone cannot tell a missing attribute from an empty one, so absence is
        // checked first; an empty value is still accepted.
        if (!element.hasAttribute(name)) {
            throw new ParserException(element.getTagName() + " has no " + name);
        }
        return element.getAttribute(name);
    }
}
