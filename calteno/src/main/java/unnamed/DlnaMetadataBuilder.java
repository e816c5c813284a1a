package unnamed;

import android.util.Xml;

import androidx.annotation.Nullable;

import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.io.IOException;
import java.io.StringWriter;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class DlnaMetadataBuilder implements DlnaPublic.IDlnaMetadata {

    /**
     * Set only by create and cleared by destroy; getInstance hands out whatever it holds.
     */
    public static DlnaMetadataBuilder sInstance;


    /**
     * create instance
     */
    public static void create() {
        // Checks that no instance exists yet, so a second create without a destroy in between
        // trips the assertion.
        DebugAsserts.assertTrue(null == sInstance);
        sInstance = new DlnaMetadataBuilder();
    }

    /**
     * destroy instance
     */
    public static void destroy() {
        // The field is cleared before dispose runs, so destroy with no instance does nothing and a
        // repeated destroy finds null.
        DlnaMetadataBuilder dmb = sInstance;
        if (null != dmb) {
            sInstance = null;
            dmb.dispose();
        }
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static DlnaMetadataBuilder getInstance() {
        // Checks that create has run; the value returned is sInstance as it stands, which is null
        // after destroy.
        DebugAsserts.assertTrue(null != sInstance);
        return sInstance;
    }

    private DlnaMetadataBuilder() {
        TraceLog2.info(getLogTag(), "hit");
    }

    public final void dispose() {
        TraceLog2.info(getLogTag(), "hit");
    }

    /**
     * Writes one empty yunos element whose attributes carry app identity and request details; the
     * serializer must already be inside an open element, here the item. The manufacturer test is
     * repeated inside, so for other devices only the base attributes are written. mDuration 3600
     * is written as "3600", and parseMetadata reads it back with Integer.parseInt.
     */
    public final void writeYunosAttributes(DlnaPublic.DlnaProjReq projReq, XmlSerializer xs)
            throws IOException{
        xs.startTag(null, "yunos");
        xs.attribute(null, "os", "android");
        xs.attribute(null, "ver", LegoAppHolder.getAppVersion());
        xs.attribute(null, "name", LegoAppHolder.getAppName());
        xs.attribute(null, "pkg", LegoAppHolder.getApplication().getPackageName());
        // The enum constant name is written so parseMetadata can map it back through
        // DlnaProjMode.safeValueOf.
        xs.attribute(null, "proj_mode", projReq.mMode.name());

        xs.attribute(null, "yk_vid", projReq.mVid);
        xs.attribute(null, "yk_showtitle", projReq.mShowTitle);
        xs.attribute(null, "yk_showid", projReq.mShowId);
        xs.attribute(null, "duration", String.valueOf(projReq.mDuration));
        xs.attribute(null, "startpos", String.valueOf(projReq.mStartPos));
        xs.attribute(null, "definition", projReq.mDefinition);
        // language is written only when mLang is not empty; on parse a missing attribute gives a
        // null mLang.
        if (CommonUtils2.isNotEmpty(projReq.mLang))
            xs.attribute(null, "language", projReq.mLang);

        if (projReq.mDev.getManufacturer().contains("www.yunos.com")) {
            // The DRM attributes need both the yunos manufacturer and a device ext-info drm_type
            // above zero. The value written comes from the request's mDrmType, not from the
            // device's drm_type.
            if (projReq.mDev.getExtInfo().drm_type > 0) {
                xs.attribute(null, "drm_type", String.valueOf(projReq.mDrmType));

                if (CommonUtils2.isNotEmpty(projReq.mDrmCopyrightKey))
                    xs.attribute(null, "drm_copyright_key", projReq.mDrmCopyrightKey);

                if (CommonUtils2.isNotEmpty(projReq.mLiveTracker))
                    xs.attribute(null, "live_tracker", projReq.mLiveTracker);
            }

            // proj_seq is written for every yunos device, whether or not DRM applies.
            xs.attribute(null, "proj_seq", String.valueOf(projReq.mReqSeq));
        }

        xs.endTag(null, "yunos");
    }

    /**
     * Returns the DIDL-Lite document with its XML declaration removed. Serializer errors are only
     * logged, so on failure the result is whatever had been written before the exception.
     */
    public String buildMetadataXml() {
        final DlnaPublic.DlnaProjReq projReq = DlnaApiBu.getInstance().proj().req();

        String metaData;
        final StringWriter metaSw = new StringWriter();

        try {
            final XmlSerializer xs = XmlPullParserFactory.newInstance().newSerializer();

            xs.setOutput(metaSw);

            xs.startDocument("utf-8", true);

            xs.startTag(null, "DIDL-Lite");
            xs.attribute(null, "xmlns", "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/" );
            xs.attribute(null, "xmlns:dc", "http://purl.org/dc/elements/1.1/" );
            xs.attribute(null, "xmlns:upnp", "urn:schemas-upnp-org:metadata-1-0/upnp/" );
            xs.startTag(null, "item");

            // Fixed item attributes; nothing else in this class reads them back.
            xs.attribute(null, "id", "123");
            xs.attribute(null, "parentID", "-1");
            xs.attribute(null, "restricted", "1");

            xs.startTag(null, "upnp:storageMedium");
            xs.text("UNKNOWN");
            xs.endTag(null, "upnp:storageMedium");

            xs.startTag(null, "upnp:writeStatus");
            xs.text("UNKNOWN");
            xs.endTag(null, "upnp:writeStatus");

            xs.startTag(null, "upnp:class");
            xs.text("object.item.videoItem");
            xs.endTag(null, "upnp:class");

            xs.startTag(null, "dc:title");
            // If the serializer rejects the title with IllegalArgumentException, the title is
            // logged and replaced with UNTITLED. The rest of the document is still written.
            try {
                xs.text(projReq.mTitle);
            } catch (IllegalArgumentException e) {
                TraceLog2.error(getLogTag(), "IllegalArgumentException: " + e.toString()
                        + ", title: " + projReq.mTitle);
                xs.text("UNTITLED");
            }
            xs.endTag(null, "dc:title");

            xs.startTag(null, "dc:creator");
            xs.text("youku");
            xs.endTag(null, "dc:creator");

            xs.startTag(null, "res");

            // protocolInfo is always declared as video/mp4, whatever the request holds.
            xs.attribute(null, "protocolInfo",
                    "http-get:*:video/mp4:*;DLNA.ORG_OP=01;DLNA.ORG_FLAGS=01700000000000000000000000000000");

            // Yunos devices get an empty res; they identify the video through the yunos element's
            // yk_vid instead.
            if (!projReq.mDev.getManufacturer().contains("www.yunos.com")) {
                // yunos 不需要 url
                xs.text(projReq.mUrl);
            }

            xs.endTag(null, "res");

            if (projReq.mDev.getManufacturer().contains("www.yunos.com")) {
                writeYunosAttributes(projReq, xs);
            }

            xs.endTag(null, "item");
            xs.endTag(null, "DIDL-Lite");

            xs.endDocument();

        } catch (XmlPullParserException e) {
            TraceLog2.error(getLogTag(), e.toString());
        } catch (IOException e) {
            TraceLog2.error(getLogTag(), e.toString());
        }

        // strip the leading XML declaration
        metaData = metaSw.toString();
        // startDocument emits a declaration ending in "?>", so the first '>' marks its end: "<?xml
        // ... ?><DIDL-Lite ..." becomes "<DIDL-Lite ...". If nothing was written, indexOf returns
        // -1, the start index is 0 and the empty string is returned.
        metaData = metaData.substring(metaData.indexOf('>') + 1);
        TraceLog2.info(getLogTag(), "meta data: " + metaData );

        return metaData;
    }

    /**
     * The tag is this object's identity in hex, so log lines from different instances can be told
     * apart.
     */
    public final String getLogTag() {
        return TraceLog2.identityHex(this);
    }

    /**
     * Returns a filled DlnaMetadataInfo, or null only when parsing throws SAXException. Elements
     * or attributes that are absent leave their fields at the object's defaults. Matching uses
     * localName, which is why the handler tests "title" rather than "dc:title".
     */
    @Override
    @Nullable
    public DlnaPublic.DlnaMetadataInfo parseMetadata(String metadata) {
        boolean err = false;

        final DlnaPublic.DlnaMetadataInfo metadataInfo = new DlnaPublic.DlnaMetadataInfo();

        try {
            Xml.parse(metadata, new ContentHandler() {

                // Holds the name of the most recent start tag and is reset to "" at each end tag,
                // so text after a closing tag is not appended to res or title.
                public String currentElement;

                @Override
                public void setDocumentLocator(Locator locator) {
                }

                @Override
                public void startDocument() throws SAXException {
                }

                @Override
                public void endDocument() throws SAXException {
                }

                @Override
                public void startPrefixMapping(String prefix, String uri) throws SAXException {
                }

                @Override
                public void endPrefixMapping(String prefix) throws SAXException {
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes)
                        throws SAXException {

                    this.currentElement = localName;

                    if (localName.equalsIgnoreCase("yunos")) {
                        metadataInfo.mProjMode = DlnaPublic.DlnaProjMode.safeValueOf(attributes.getValue("proj_mode"));

                        metadataInfo.mVid = attributes.getValue("yk_vid");
                        metadataInfo.mShowTitle = attributes.getValue("yk_showtitle");
                        metadataInfo.mShowId = attributes.getValue("yk_showid");

                        try {
                            // A missing attribute makes getValue return null, and parseInt then
                            // throws NumberFormatException, so both absent and non-numeric values
                            // give 0; "90" gives 90.
                            metadataInfo.mDuration = Integer.parseInt(attributes.getValue("duration"));
                        } catch (NumberFormatException e) {
                            metadataInfo.mDuration = 0;
                        }

                        try {
                            metadataInfo.mStartPos = Integer.parseInt(attributes.getValue("startpos"));
                        } catch (NumberFormatException e) {
                            metadataInfo.mStartPos = 0;
                        }

                        metadataInfo.mDefinition = attributes.getValue("definition");
                        metadataInfo.mLang = attributes.getValue("language");
                    }
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    this.currentElement = "";
                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    // SAX may deliver one text node in several chunks, so text is appended rather
                    // than assigned. The first chunk replaces a null or empty field with "":
                    // "ab&amp;cd" may arrive as "ab", "&", "cd" and build "ab&cd".
                    if (currentElement.equalsIgnoreCase("res")) {
                        if (!CommonUtils2.isNotEmpty(metadataInfo.mUri))
                            metadataInfo.mUri = "";
                        metadataInfo.mUri += new String(ch, start, length);

                    } else if (currentElement.equalsIgnoreCase("title")) {
                        if (!CommonUtils2.isNotEmpty(metadataInfo.mTitle))
                            metadataInfo.mTitle = "";
                        metadataInfo.mTitle += new String(ch, start, length);
                    }
                }

                @Override
                public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
                }

                @Override
                public void processingInstruction(String target, String data) throws SAXException {
                }

                @Override
                public void skippedEntity(String name) throws SAXException {
                }
            });

        } catch (SAXException e) {
            TraceLog2.warn(getLogTag(), "SAXException: " + e.toString() );
            err = true;
        }

        // Partial results are discarded on a parse error rather than returned.
        return err ? null : metadataInfo;
    }

}
