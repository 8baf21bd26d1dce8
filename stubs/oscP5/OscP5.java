// Stand-in for the oscP5 library (oscP5): a small replacement that hands OSC's encoding and UDP on to
// javaosc-core. It hands each message received on its port to the sketch's oscEvent(OscMessage), on the
// listening thread, and sends from a thread of its own, as Android allows no network on the main thread.
package oscP5;

import com.illposed.osc.OSCMessage;
import com.illposed.osc.OSCMessageEvent;
import com.illposed.osc.messageselector.JavaRegexAddressMessageSelector;
import com.illposed.osc.transport.OSCPortIn;
import com.illposed.osc.transport.OSCPortOut;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import netP5.NetAddress;

import processing.core.PApplet;

public class OscP5 {
	private final OSCPortIn in;
	private final Map<NetAddress, OSCPortOut> outs = new HashMap<>();
	private final ExecutorService sender = Executors.newSingleThreadExecutor();

	public OscP5(PApplet parent, int port) {
		try {
			in = new OSCPortIn(port);
		} catch (Exception e) {
			throw new RuntimeException("OSC port " + port, e);
		}
		in.getDispatcher().addListener(new JavaRegexAddressMessageSelector(".*"), (OSCMessageEvent event) -> {
			try {
				parent.getClass().getMethod("oscEvent", OscMessage.class).invoke(parent, new OscMessage(event.getMessage()));
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		});
		in.startListening();
		parent.registerMethod("dispose", this);
	}

	public void send(OscMessage message, NetAddress to) {
		sender.execute(() -> {
			try {
				if (!outs.containsKey(to)) {
					outs.put(to, new OSCPortOut(InetAddress.getByName(to.host), to.port));
				}
				outs.get(to).send(new OSCMessage(message.address, message.arguments));
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	/** Closes the ports, when the sketch ends. */
	public void dispose() {
		in.stopListening();
		try {
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		sender.execute(() -> {
			try {
				for (OSCPortOut out : outs.values()) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		sender.shutdown();
	}
}
