// Stand-in for the ksoap2 library (org.ksoap2.SoapFault), written for this app's WebServiceHelper.
package org.ksoap2;

import java.io.IOException;

/**
 * Thrown by SoapSerializationEnvelope.getResponse() when the reply body held a soap:Fault.
 * The message is the faultstring.
 */
public class SoapFault extends IOException {
	public SoapFault(String faultString) {
		super(faultString);
	}
}
