/*
 * Opens a connection to a URL, reads the whole response into memory and decodes it as UTF-8. It
 * returns null on any I/O failure.
 */
package com.zenleren.priceSpendCheckSmartShopper.dataConnectivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes one HTTP request and returns the answer's body.
 */
public class ServiceHandler {
	public final static int GET = 1;

	/**
	 * Returns the body of the url's answer, or null when no answer came (no connection, or an
	 * error status).
	 */
	public String makeServiceCall(String url, int method) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Any method value other than GET sends POST.
			connection.setRequestMethod(method == GET ? "GET" : "POST");
			// HttpURLConnection throws IOException here for statuses of 400 and above, which is
			// how an error status ends up as null.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
