// Stand-in for the ksoap2 library (org.ksoap2.SoapEnvelope), written for this app's WebServiceHelper.
package org.ksoap2;

/**
 * Base class of the envelope. Only SOAP 1.1 is used by the app.
 */
public class SoapEnvelope {
	public static final int VER11 = 110;
}
