/*
 * Stand-in for the browser's JavaScript bridge: getWindow gives the page's window, and eval prints
 * the script on a line of its own, which is what the page would run.
 */
package netscape.javascript;

import java.applet.Applet;

public class JSObject {

    public static JSObject getWindow(Applet applet) throws JSException {
        return new JSObject();
    }

    public Object eval(String script) throws JSException {
        System.out.println(script);
        return null;
    }
}
