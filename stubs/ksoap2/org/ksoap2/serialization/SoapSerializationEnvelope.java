// Stand-in for the ksoap2 library (org.ksoap2.serialization.SoapSerializationEnvelope), written for this app's WebServiceHelper.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * SOAP 1.1 envelope. The request is always written the way dotNet wants it
 * (&lt;Method xmlns="namespace"&gt; with one child element per property).
 * The reply is read with DOM; elements are matched by local name only.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;

	private SoapObject bodyOut;
	private Object response;
	private String faultString;

	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * The single child of &lt;XResponse&gt;: SoapObject (child elements, or "anyType" if empty),
	 * SoapPrimitive (text) or null (no child, or nil). Throws SoapFault if the reply was a Fault.
	 */
	public Object getResponse() throws SoapFault {
		if (faultString != null)
			throw new SoapFault(faultString);
		return response;
	}

	/**
	 * Used by HttpTransportSE: the request as UTF-8 bytes.
	 */
	public byte[] getRequestData() {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"");
		sb.append(" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Header /><v:Body>");
		sb.append("<").append(bodyOut.name).append(" xmlns=\"").append(escape(bodyOut.namespace)).append("\">");
		for (int i = 0; i < bodyOut.getPropertyCount(); i++) {
			String name = bodyOut.names.get(i);
			Object value = bodyOut.values.get(i);
			if (value == null)
				sb.append("<").append(name).append(" i:null=\"true\" />");
			else
				sb.append("<").append(name).append(">").append(escape(value.toString())).append("</").append(name).append(">");
		}
		sb.append("</").append(bodyOut.name).append("></v:Body></v:Envelope>");
		return sb.toString().getBytes(Charset.forName("UTF-8"));
	}

	/**
	 * Used by HttpTransportSE: reads a reply into this envelope. Returns true if the body held a Fault.
	 */
	public boolean parseResponse(InputStream in) throws IOException {
		response = null;
		faultString = null;
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(in);
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(e.toString());
		}
		Element body = firstChild(doc.getDocumentElement(), "Body");
		Element first = body == null ? null : firstChild(body, null);
		if (first == null)
			return false;
		if ("Fault".equals(first.getLocalName())) {
			Element fs = firstChild(first, "faultstring");
			faultString = (fs != null ? fs : first).getTextContent().trim();
			return true;
		}
		Element result = firstChild(first, null);
		response = result == null ? null : convert(result);
		return false;
	}

	private static Object convert(Element e) {
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			String local = a.getLocalName() != null ? a.getLocalName() : a.getName();
			if ((local.equals("nil") || local.equals("null")) && a.getValue().equals("true"))
				return null;
		}
		if (firstChild(e, null) != null) {
			SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					o.addProperty(n.getLocalName(), convert((Element) n));
			return o;
		}
		String text = e.getTextContent();
		if (text.trim().length() == 0)
			return new SoapObject(e.getNamespaceURI(), "anyType");
		return new SoapPrimitive(text);
	}

	private static Element firstChild(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName())))
				return (Element) n;
		return null;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("\r", "&#13;");
	}
}
