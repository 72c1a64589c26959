// Stand-in written for this project for the AnyThink/TopOn ad SDK (not served; kept under the obfuscated
// names the project calls): there is no ad network here, so no ad is ever ready and every load fails
// through the listener.
package c.b.c.b;

/** Ad error: a() is the code, b() the message. */
public class l {
    private final String code;
    private final String message;

    public l(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String a() {
        return code;
    }

    public String b() {
        return message;
    }

    @Override
    public String toString() {
        return "code[" + code + "] " + message;
    }
}
