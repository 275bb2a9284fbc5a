/*
 * Replacement for the part of the ksoap2 library that this app calls (ksoap2 is served by no
 * registry here). It speaks real SOAP 1.1: the envelope writes the request and reads the reply.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** The request: bodyOut, a SoapObject, as the single element of the SOAP body. */
	public String write() {
		SoapObject o = (SoapObject) bodyOut;
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		b.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		b.append("<n0:").append(o.getName()).append(" xmlns:n0=\"").append(escape(o.getNamespace())).append("\">");
		for (int i = 0; i < o.getPropertyCount(); i++) {
			Object value = o.getProperty(i);
			if (value != null) {
				b.append('<').append(o.getPropertyName(i)).append('>').append(escape(value.toString()))
						.append("</").append(o.getPropertyName(i)).append('>');
			}
		}
		b.append("</n0:").append(o.getName()).append("></v:Body></v:Envelope>");
		return b.toString();
	}

	/**
	 * Reads the reply. The first element of the body is either a Fault, thrown as a SoapFault, or
	 * the response element, whose first child (the return value) becomes a SoapPrimitive; without
	 * one the response is null.
	 */
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser p = factory.newPullParser();
		p.setInput(in, null);
		while (!(p.next() == XmlPullParser.START_TAG && ENV.equals(p.getNamespace()) && "Body".equals(p.getName()))) {
			if (p.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("no SOAP body");
			}
		}
		p.nextTag();
		if ("Fault".equals(p.getName())) {
			String message = null;
			while (!(p.next() == XmlPullParser.END_TAG && "Fault".equals(p.getName()))) {
				if (p.getEventType() == XmlPullParser.START_TAG && "faultstring".equals(p.getName())) {
					message = p.nextText();
				}
			}
			throw new SoapFault(message);
		}
		bodyIn = p.nextTag() == XmlPullParser.START_TAG ? new SoapPrimitive(p.nextText()) : null;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
