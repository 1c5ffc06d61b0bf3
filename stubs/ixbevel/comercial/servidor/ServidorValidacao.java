// Stand-in for the app's backend (not available): answers POST <prefix>EXT.ValidarHorario from its own seller list; plain JDK.
package ixbevel.comercial.servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Clock;
import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each seller has one working period "HH:mm-HH:mm" (start included, end excluded).
 * The answer is the text "true" for a known seller inside that period, otherwise a message saying why.
 */
public class ServidorValidacao {
	private final int portaPedida;
	private final Map<String, String> horarios;
	private final Clock clock;
	private HttpServer server;

	public ServidorValidacao(int porta, Map<String, String> horarios, Clock clock) {
		this.portaPedida = porta;
		this.horarios = horarios;
		this.clock = clock;
	}

	/** vendedores: "1001=08:00-18:00" entries separated by commas, semicolons or new lines. */
	public ServidorValidacao(int porta, String vendedores) {
		this(porta, lerVendedores(vendedores), Clock.systemDefaultZone());
	}

	public static Map<String, String> lerVendedores(String texto) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String linha : texto.split("[,;\\r\\n]+")) {
			int i = linha.indexOf('=');
			if (i > 0)
				m.put(linha.substring(0, i).trim(), linha.substring(i + 1).trim());
		}
		return m;
	}

	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), portaPedida), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				if (!ex.getRequestURI().getPath().endsWith("EXT.ValidarHorario"))
					responde(ex, 404, "Não encontrado");
				else if (!ex.getRequestMethod().equals("POST"))
					responde(ex, 405, "Use POST");
				else
					responde(ex, 200, valida(campo(le(ex.getRequestBody()), "vendedor")));
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** "true", or why the seller may not connect now. */
	public String valida(String vendedor) {
		if (vendedor == null || vendedor.equals(""))
			return "Vendedor não informado.";
		String h = horarios.get(vendedor);
		if (h == null)
			return "Vendedor " + vendedor + " não cadastrado.";
		String[] p = h.split("-");
		LocalTime inicio = LocalTime.parse(p[0].trim());
		LocalTime fim = LocalTime.parse(p[1].trim());
		LocalTime agora = LocalTime.now(clock);
		if (agora.isBefore(inicio) || !agora.isBefore(fim))
			return "Fora do horário de trabalho: o vendedor " + vendedor + " trabalha das " + inicio + " às " + fim + ".";
		return "true";
	}

	private static String le(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0)
			b.write(buf, 0, n);
		return b.toString("UTF-8");
	}

	private static String campo(String form, String nome) throws java.io.IOException {
		for (String par : form.split("&")) {
			int i = par.indexOf('=');
			if (i > 0 && URLDecoder.decode(par.substring(0, i), "UTF-8").equals(nome))
				return URLDecoder.decode(par.substring(i + 1), "UTF-8").trim();
		}
		return null;
	}

	private static void responde(HttpExchange ex, int code, String texto) throws java.io.IOException {
		byte[] b = texto.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(code, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	/** java ixbevel.comercial.servidor.ServidorValidacao PORT SELLER=HH:mm-HH:mm [SELLER=HH:mm-HH:mm ...] */
	public static void main(String[] args) throws Exception {
		StringBuilder vendedores = new StringBuilder();
		for (int i = 1; i < args.length; i++)
			vendedores.append(args[i]).append(',');
		ServidorValidacao s = new ServidorValidacao(Integer.parseInt(args[0]), vendedores.toString());
		s.start();
		System.out.println("ServidorValidacao em http://127.0.0.1:" + s.getPort() + "/ vendedores " + s.horarios);
	}
}
