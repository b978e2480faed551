// Stand-in for the app's web service (OCSWS.asmx at /OCSWS/OCSWS.asmx, namespace http://tempuri.org/, plus its
// stock report, daily sales report and app download pages): the HTTP server and the SOAP reading and writing.
package ocsws;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class OcswsServer {

	private static final String SERVICE_PATH = "/OCSWS/OCSWS.asmx";

	public volatile OcswsData data;
	private final String sSeedPath;
	private final HttpServer oHttp;
	private final ExecutorService oPool = Executors.newCachedThreadPool();

	private OcswsServer(HttpServer oHttp, String sSeedPath) throws Exception {
		this.oHttp = oHttp;
		this.sSeedPath = sSeedPath;
		reset();
	}

	/** Back to the seed data alone, as if the app had sent nothing yet. */
	public void reset() throws Exception {
		data = new OcswsData(sSeedPath);
	}

	/** Starts the server on 127.0.0.1; port 0 takes a free port. */
	public static OcswsServer start(int nPort, String sSeedPath) {
		try {
			HttpServer oHttp = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), nPort), 0);
			final OcswsServer oServer = new OcswsServer(oHttp, sSeedPath);
			oHttp.createContext("/", oServer::handle);
			oHttp.setExecutor(oServer.oPool);
			oHttp.start();
			return oServer;
		} catch (Exception e) {
			throw new IllegalStateException("Cannot start the OCSWS stand-in: " + e, e);
		}
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + oHttp.getAddress().getPort();
	}

	public void stop() {
		oHttp.stop(0);
		oPool.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		OcswsServer oServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 2847, args.length > 1 ? args[1] : "stubs/ocsws/seed.json");
		System.out.println(oServer.baseUrl());
		Thread.currentThread().join();
	}

	private void handle(HttpExchange oExchange) {
		try {
			// The day-wise sales page is asked for with a leading double slash, which URI.getPath() would read as a host.
			String[] sTarget = oExchange.getRequestURI().toString().split("\\?", 2);
			String sPath = sTarget[0].replaceAll("/+", "/");
			String sTerritoryID = query(sTarget.length > 1 ? sTarget[1] : null, "territoryid");
			// Any request to the service path other than POST gets a fixed WSDL that names the
			// service and declares no operations, messages or bindings, so a client that reads the
			// WSDL to discover the methods finds none here, unlike an ASP.NET .asmx service, whose
			// generated WSDL describes each web method.
			if (sPath.equalsIgnoreCase(SERVICE_PATH) && oExchange.getRequestMethod().equals("POST"))
				soap(oExchange);
			else if (sPath.equalsIgnoreCase(SERVICE_PATH))
				send(oExchange, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\""
						+ " targetNamespace=\"http://tempuri.org/\"><wsdl:service name=\"OCSWS\"/></wsdl:definitions>").getBytes("UTF-8"));
			else if (sPath.equalsIgnoreCase("/StockReport/frmStockReport.aspx"))
				send(oExchange, 200, "text/html; charset=utf-8", data.stockReportPage(sTerritoryID).getBytes("UTF-8"));
			else if (sPath.equalsIgnoreCase("/DailySalesReport/TerritoryWiseDailyPerformanceReport"))
				send(oExchange, 200, "text/html; charset=utf-8", data.dailySalesPage(sTerritoryID).getBytes("UTF-8"));
			else if (sPath.equals(data.appDownloadPath()))
				send(oExchange, 200, "application/vnd.android.package-archive", data.appFile());
			else
				send(oExchange, 404, "text/plain", ("Not found: " + sPath).getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			oExchange.close();
		}
	}

	private void soap(HttpExchange oExchange) throws Exception {
		String sOp = "";
		try {
			DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
			oFactory.setNamespaceAware(true);
			Element oEnvelope = oFactory.newDocumentBuilder().parse(oExchange.getRequestBody()).getDocumentElement();
			Element oBody = null;
			for (Element oChild = firstElement(oEnvelope); oChild != null; oChild = nextElement(oChild))
				if ("Body".equals(oChild.getLocalName()))
					oBody = oChild;
			Element oMethod = firstElement(oBody);
			String sAction = oExchange.getRequestHeaders().getFirst("SOAPAction");
			sOp = sAction == null ? "" : sAction.replace("\"", "").trim();
			sOp = sOp.substring(sOp.lastIndexOf('/') + 1);
			if (sOp.equals(""))
				sOp = oMethod.getLocalName();
			Map<String, String> oParams = new LinkedHashMap<String, String>();
			for (Element oParam = firstElement(oMethod); oParam != null; oParam = nextElement(oParam))
				oParams.put(oParam.getLocalName(), isNil(oParam) ? null : oParam.getTextContent());
			String sHost = oExchange.getRequestHeaders().getFirst("Host");
			Object oResult = data.call(sOp, oParams, sHost == null ? baseUrl().substring(7) : sHost);
			StringBuilder sXml = new StringBuilder();
			if (oResult instanceof List) {
				@SuppressWarnings("unchecked")
				List<Map<String, String>> oRows = (List<Map<String, String>>) oResult;
				for (Map<String, String> oRow : oRows) {
					sXml.append("<Item>");
					for (Map.Entry<String, String> oField : oRow.entrySet())
						sXml.append('<').append(oField.getKey()).append('>').append(OcswsData.esc(oField.getValue())).append("</").append(oField.getKey()).append('>');
					sXml.append("</Item>");
				}
			} else {
				sXml.append(OcswsData.esc(String.valueOf(oResult)));
			}
			// Each list row becomes an Item element whose child elements are named after the row's
			// map keys, in the map's iteration order, and every other result is written as its
			// escaped string text.
			send(oExchange, 200, "text/xml; charset=utf-8", envelope("<" + sOp + "Response xmlns=\"http://tempuri.org/\"><" + sOp + "Result>" + sXml
					+ "</" + sOp + "Result></" + sOp + "Response>").getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			send(oExchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
					+ OcswsData.esc("Server was unable to process request (" + sOp + "). ---> " + e) + "</faultstring><detail/></soap:Fault>").getBytes("UTF-8"));
		}
	}

	private static String envelope(String sBodyContent) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
				+ sBodyContent + "</soap:Body></soap:Envelope>";
	}

	/** ksoap2 writes a null value as i:null="true"; other clients use xsi:nil="true". */
	private static boolean isNil(Element oElement) {
		NamedNodeMap oAttributes = oElement.getAttributes();
		for (int i = 0; i < oAttributes.getLength(); i++) {
			Node oAttribute = oAttributes.item(i);
			if (("null".equals(oAttribute.getLocalName()) || "nil".equals(oAttribute.getLocalName())) && "true".equals(oAttribute.getNodeValue()))
				return true;
		}
		return false;
	}

	private static Element firstElement(Node oParent) {
		Node oNode = oParent.getFirstChild();
		while (oNode != null && oNode.getNodeType() != Node.ELEMENT_NODE)
			oNode = oNode.getNextSibling();
		return (Element) oNode;
	}

	private static Element nextElement(Node oPrevious) {
		Node oNode = oPrevious.getNextSibling();
		while (oNode != null && oNode.getNodeType() != Node.ELEMENT_NODE)
			oNode = oNode.getNextSibling();
		return (Element) oNode;
	}

	private static String query(String sQuery, String sName) throws Exception {
		if (sQuery != null)
			for (String sPair : sQuery.split("&"))
				if (sPair.toLowerCase().startsWith(sName.toLowerCase() + "="))
					return URLDecoder.decode(sPair.substring(sName.length() + 1), "UTF-8");
		return "";
	}

	private static void send(HttpExchange oExchange, int nStatus, String sType, byte[] oBody) throws Exception {
		oExchange.getResponseHeaders().set("Content-Type", sType);
		// One request a connection: a kept-alive connection that the server drops as the client reuses it would reset that call.
		oExchange.getResponseHeaders().set("Connection", "close");
		oExchange.sendResponseHeaders(nStatus, oBody.length);
		OutputStream oOut = oExchange.getResponseBody();
		oOut.write(oBody);
		oOut.close();
	}
}
