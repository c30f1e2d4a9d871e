/*
 * Stand-in for the ksoap2 library (not served by any registry here): writes the envelope with its
 * header elements and body object, and reads a reply body back into a SoapObject. With dotNet set,
 * properties are written in the method's namespace, as .NET services expect.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void write(XmlSerializer out) throws IOException {
        out.setPrefix("soap", ENV);
        out.startTag(ENV, "Envelope");
        if (headerOut != null) {
            out.startTag(ENV, "Header");
            for (int i = 0; i < headerOut.length; i++) {
                headerOut[i].write(out);
            }
            out.endTag(ENV, "Header");
        }
        out.startTag(ENV, "Body");
        writeObject(out, (SoapObject) bodyOut);
        out.endTag(ENV, "Body");
        out.endTag(ENV, "Envelope");
    }

    private void writeObject(XmlSerializer out, SoapObject object) throws IOException {
        out.startTag(object.getNamespace(), object.getName());
        String propertyNamespace = dotNet ? object.getNamespace() : "";
        for (int i = 0; i < object.names.size(); i++) {
            Object value = object.values.get(i);
            if (value instanceof SoapObject) {
                writeObject(out, (SoapObject) value);
            } else {
                out.startTag(propertyNamespace, object.names.get(i));
                out.text(String.valueOf(value));
                out.endTag(propertyNamespace, object.names.get(i));
            }
        }
        out.endTag(object.getNamespace(), object.getName());
    }

    /** Reads a whole reply; the parser must be namespace aware and before the document. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        while (!(parser.next() == XmlPullParser.START_TAG && "Body".equals(parser.getName())
                && ENV.equals(parser.getNamespace()))) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no SOAP body in the reply");
            }
        }
        parser.nextTag();
        // A soap:Fault body is read into a SoapObject like any other element here, where ksoap2
        // reads it into a SoapFault.
        bodyIn = readObject(parser);
    }

    /** Reads the element the parser is on: a SoapObject, or its text when it has no children. */
    private Object readObject(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Attributes such as xsi:type are ignored here, so leaves always stay text, while ksoap2
        // reads them to choose the value's type.
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        boolean children = false;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                children = true;
                String name = parser.getName();
                object.addProperty(name, readObject(parser));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return children ? object : text.toString();
    }
}
