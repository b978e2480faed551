// Stand-in for the ksoap2 library (org.ksoap2.serialization.SoapObject), written for this app's WebServiceHelper.
package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * A request (method name + parameters) or a reply element with child elements.
 * Properties keep their order; names may repeat (list items).
 */
public class SoapObject {
	final String namespace;
	final String name;
	final ArrayList<String> names = new ArrayList<String>();
	final ArrayList<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public int getPropertyCount() {
		return values.size();
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	/**
	 * The first property with this name; throws RuntimeException if there is none.
	 */
	public Object getProperty(String name) {
		int i = names.indexOf(name);
		if (i < 0)
			throw new RuntimeException("illegal property: " + name);
		return values.get(i);
	}

	/**
	 * "" if the property is missing or null, else its toString().
	 */
	public String getPropertySafelyAsString(String name) {
		int i = names.indexOf(name);
		if (i < 0 || values.get(i) == null)
			return "";
		return values.get(i).toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append("{");
		for (int i = 0; i < values.size(); i++)
			sb.append(names.get(i)).append("=").append(values.get(i)).append("; ");
		return sb.append("}").toString();
	}
}
