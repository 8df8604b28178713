/*
 * Stand-in for the web page and browser that embed an applet: it does the host's part and no more.
 *
 *   Browser <applet class> <code base folder> [name=value ...]
 *
 * creates the applet, gives it the folder as code base and document base and the name=value pairs
 * as its <param> values (width and height size the window), shows it in a window, calls init() and
 * start(), then makes the calls of the page's JavaScript read from standard input, one a line: the
 * public method's name, then its arguments, separated by tabs. What a call returns is printed. At
 * the end of input, or when the window is closed, it calls stop() and destroy() and closes the
 * window.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class Browser implements AppletStub, AppletContext {
    private final Applet applet;
    private final URL codeBase;
    private final Map<String, String> params = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    private final Frame frame;
    private boolean active;

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("Browser <applet class> <code base folder> [name=value ...]");
            System.exit(1);
        }
        final Browser browser = new Browser(args);
        Thread page = new Thread() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                    String line;
                    while ((line = in.readLine()) != null) {
                        browser.call(line);
                    }
                } catch (IOException e) {
                    System.out.println(e);
                }
                browser.close();
            }
        };
        // the window, not standard input, keeps the program running
        page.setDaemon(true);
        page.start();
    }

    public Browser(String[] args) throws Exception {
        codeBase = new File(args[1]).getAbsoluteFile().toURI().toURL();
        for (int i = 2; i < args.length; i++) {
            int pos = args[i].indexOf('=');
            params.put(args[i].substring(0, pos), args[i].substring(pos + 1));
        }
        applet = (Applet) Class.forName(args[0]).newInstance();
        applet.setStub(this);
        Dimension size = new Dimension(number("width", 400), number("height", 300));
        applet.setSize(size);
        applet.setPreferredSize(size);
        frame = new Frame(args[0]);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        applet.init();
        frame.add(applet);
        frame.pack();
        frame.setVisible(true);
        active = true;
        applet.start();
    }

    private int number(String name, int otherwise) {
        String value = params.get(name);
        return value == null ? otherwise : Integer.parseInt(value);
    }

    public Applet getApplet() {
        return applet;
    }

    /**
     * Makes one call of the page: the method's name and its arguments, separated by tabs.
     */
    public void call(String line) {
        String[] parts = line.split("\t", -1);
        try {
            for (Method method : applet.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(parts[0]) && types.length == parts.length - 1) {
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        values[i] = types[i] == int.class ? (Object) Integer.valueOf(parts[i + 1]) : parts[i + 1];
                    }
                    Object result = method.invoke(applet, values);
                    if (method.getReturnType() != void.class) {
                        System.out.println(result);
                    }
                    return;
                }
            }
            throw new NoSuchMethodException(parts[0] + " with " + (parts.length - 1) + " arguments");
        } catch (InvocationTargetException e) {
            System.out.println(e.getCause());
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public synchronized void close() {
        if (active) {
            active = false;
            applet.stop();
            applet.destroy();
            frame.dispose();
        }
    }

    // AppletStub

    public boolean isActive() {
        return active;
    }

    public URL getDocumentBase() {
        return codeBase;
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
        return params.get(name);
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        applet.setSize(width, height);
    }

    // AppletContext

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public AudioClip getAudioClip(URL url) {
        return null;
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(Collections.singletonList(applet));
    }

    public void showDocument(URL url) {
    }

    public void showDocument(URL url, String target) {
    }

    public void showStatus(String status) {
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return Collections.<String>emptyList().iterator();
    }
}
