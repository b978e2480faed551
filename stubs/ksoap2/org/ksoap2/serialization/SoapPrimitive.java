// Stand-in for the ksoap2 library (org.ksoap2.serialization.SoapPrimitive), written for this app's WebServiceHelper.
package org.ksoap2.serialization;

/**
 * A text-only element of a reply. toString() is the element text.
 */
public class SoapPrimitive {
	private final String value;

	SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
