// Stand-in for oscP5's OscMessage (oscP5): an address and its arguments, on javaosc-core's OSCMessage.
package oscP5;

import com.illposed.osc.OSCMessage;

import java.util.ArrayList;
import java.util.List;

public class OscMessage {
	final String address;
	final List<Object> arguments;
	private final String typetag;

	public OscMessage(String address) {
		this(address, new ArrayList<>(), "");
	}

	/** A message received, with the type tags that it came with. */
	OscMessage(OSCMessage received) {
		this(received.getAddress(), received.getArguments(), received.getInfo().getArgumentTypeTags().toString());
	}

	private OscMessage(String address, List<Object> arguments, String typetag) {
		this.address = address;
		this.arguments = arguments;
		this.typetag = typetag;
	}

	/**
	 * Unlike oscP5, add does not extend the type tag.
	 */
	public OscMessage add(int value) {
		arguments.add(value);
		return this;
	}

	public boolean checkAddrPattern(String pattern) {
		return address.equals(pattern);
	}

	public boolean checkTypetag(String typetag) {
		return this.typetag.equals(typetag);
	}

	public OscArgument get(int index) {
		return new OscArgument(arguments.get(index));
	}
}
