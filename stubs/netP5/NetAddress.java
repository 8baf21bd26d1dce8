// Stand-in for netP5's NetAddress (netP5): a host and a UDP port to send to.
package netP5;

public class NetAddress {
	public final String host;
	public final int port;

	public NetAddress(String host, int port) {
		this.host = host;
		this.port = port;
	}
}
