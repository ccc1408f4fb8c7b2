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

import x0.c2_2;

/** Parses {@code <Manifest><Stream Url="v/{track}/{time}.bin"><Track Key="lo"/>...<Chunk T="0"/>...</Stream>...</Manifest>}. */
public final class foecnatsni_2 implements d3.esac_2.dezinorhcnys_2<dezinorhcnys_2> {

    @Override
    public dezinorhcnys_2 parse(Uri uri, InputStream in) throws IOException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            throw new c2_2("Malformed manifest: " + e.getMessage());
        }
        if (!root.getTagName().equals("Manifest")) {
            throw new c2_2("Not a manifest: " + root.getTagName());
        }
        List<dezinorhcnys_2.foecnatsni_2> streams = new ArrayList<>();
        for (Element stream : children(root, "Stream")) {
            List<String> tracks = new ArrayList<>();
            for (Element track : children(stream, "Track")) {
                tracks.add(attribute(track, "Key"));
            }
            List<Element> chunks = children(stream, "Chunk");
            long[] startTimes = new long[chunks.size()];
            for (int i = 0; i < startTimes.length; i++) {
                try {
                    startTimes[i] = Long.parseLong(attribute(chunks.get(i), "T"));
                } catch (NumberFormatException e) {
                    throw new c2_2("Bad chunk time: " + chunks.get(i).getAttribute("T"));
                }
            }
            streams.add(
                    new dezinorhcnys_2.foecnatsni_2(
                            uri, attribute(stream, "Url"), tracks.toArray(new String[0]), startTimes));
        }
        return new dezinorhcnys_2(streams.toArray(new dezinorhcnys_2.foecnatsni_2[0]));
    }

    private static List<Element> children(Element parent, String tagName) {
        List<Element> result = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && ((Element) node).getTagName().equals(tagName)) {
                result.add((Element) node);
            }
        }
        return result;
    }

    private static String attribute(Element element, String name) throws c2_2 {
        if (!element.hasAttribute(name)) {
            throw new c2_2(element.getTagName() + " has no " + name);
        }
        return element.getAttribute(name);
    }
}
