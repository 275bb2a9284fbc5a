/*
 * Replacement for ksoap2's SoapSerializationEnvelope: getResponse() gives the return value of the
 * reply, a SoapPrimitive, or null when the reply holds none.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public Object getResponse() {
		return bodyIn;
	}
}
