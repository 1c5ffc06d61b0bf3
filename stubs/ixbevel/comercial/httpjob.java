// Stand-in for the HttpUtils2 library's HttpJob class: a form POST on HttpURLConnection that raises jobdone.
package ixbevel.comercial;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class httpjob {
	public boolean _success = false;
	private BA callerBA;
	private OkHttpRequest req;
	private byte[] resposta = new byte[0];

	/** The request whose timeout the caller sets before posting. */
	public static class OkHttpRequest {
		int timeout = 30000;

		public void setTimeout(int t) {
			timeout = t;
		}
	}

	/**
	 * The name and the target are ignored here, where HttpJob keeps them as JobName and as the
	 * module that receives JobDone.
	 */
	public String _initialize(BA _ba, String _name, Object _target) throws Exception {
		callerBA = _ba;
		req = new OkHttpRequest();
		return "";
	}

	public OkHttpRequest _getrequest() {
		return req;
	}

	/** Posts the body on a worker thread; jobdone comes later on the main thread. */
	public String _poststring(final String _link, final String _text) throws Exception {
		new Thread(new Runnable() {
			public void run() {
				executa(_link, _text);
				BA.handler.post(new Runnable() {
					public void run() {
						callerBA.raiseEvent(httpjob.this, "jobdone", httpjob.this);
					}
				});
			}
		}).start();
		return "";
	}

	private void executa(String link, String text) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(link).openConnection();
			con.setConnectTimeout(req.timeout);
			con.setReadTimeout(req.timeout);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(text.getBytes("UTF-8"));
			out.close();
			int code = con.getResponseCode();
			_success = code / 100 == 2;
			InputStream in = _success ? con.getInputStream() : con.getErrorStream();
			resposta = in == null ? new byte[0] : le(in);
		} catch (Exception e) {
			_success = false;
		} finally {
			if (con != null)
				con.disconnect();
		}
	}

	private static byte[] le(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0)
			b.write(buf, 0, n);
		in.close();
		return b.toByteArray();
	}

	public String _getstring() throws Exception {
		return new String(resposta, "UTF-8");
	}

	/**
	 * Only drops the response bytes here, where HttpJob deletes its temporary response file.
	 */
	public String _release() throws Exception {
		resposta = new byte[0];
		return "";
	}
}
