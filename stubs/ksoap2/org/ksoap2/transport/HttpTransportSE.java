// Stand-in for the ksoap2 library (org.ksoap2.transport.HttpTransportSE), written for this app's WebServiceHelper.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * SOAP 1.1 over HTTP: POSTs the envelope to the URL and reads the reply into it.
 * HTTP 200 is parsed; HTTP 500 with a Fault is parsed (getResponse() then throws); anything else throws IOException.
 */
public class HttpTransportSE {
	private final String url;
	private final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
		byte[] data = env.getRequestData();
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setConnectTimeout(timeout);
			con.setReadTimeout(timeout);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			con.setRequestProperty("SOAPAction", soapAction);
			con.setFixedLengthStreamingMode(data.length);
			OutputStream out = con.getOutputStream();
			out.write(data);
			out.close();

			int status = con.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				InputStream in = con.getInputStream();
				try {
					env.parseResponse(in);
				} finally {
					in.close();
				}
				return;
			}
			InputStream err = con.getErrorStream();
			if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && err != null) {
				boolean isFault = false;
				try {
					isFault = env.parseResponse(err);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					err.close();
				}
				if (isFault)
					return;
			}
			throw new IOException("HTTP request failed, HTTP status: " + status);
		} finally {
			con.disconnect();
		}
	}
}
