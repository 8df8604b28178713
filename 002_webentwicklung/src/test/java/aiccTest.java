import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

public class aiccTest {

    static Browser aicc(int port) throws Exception {
        return new Browser(new String[] {"aicc", ".", "sid=S123", "url=http://127.0.0.1:" + port + "/aicc",
            "width=400", "height=400"});
    }

    @Test
    public void jederAufrufGibtSeineEigeneAntwort() throws Exception {
        // Port 0 lets the system pick a free port, read back from the server's address.
        HttpServer lms = Lms.start(0);
        Browser browser = aicc(lms.getAddress().getPort());
        aicc applet = (aicc) browser.getApplet();
        String ok = "error=0\rerror_text=Successful\r";

        // The encoded AICC_Data decodes to "[Core]", CR LF, "Lesson_Status=I". Lms ends its lines
        // with CR LF, yet each expected line ends with CR alone.
        assertEquals(ok, applet.CallFunction("putParam",
                "Command=PutParam&Version=3.0&Session_id=S123&AICC_Data=%5BCore%5D%0D%0ALesson_Status%3DI"));
        assertEquals(ok + "aicc_data=[Core]\rLesson_Status=I\r", applet.CallFunction("getParam", ""));
        assertEquals(ok, applet.CallFunction("exit", ""));
        // After exit the session holds nothing, so aicc_data comes back empty.
        assertEquals(ok + "aicc_data=\r", applet.CallFunction("getParam", ""));
        browser.close();
        lms.stop(0);
    }

    @Test
    public void ohneLmsKehrtDerAufrufZurueckUndDasPanelZeichnetAlles() throws Exception {
        // Binding port 0 and closing it at once gives a port with no listener, so the call meets a
        // refused connection.
        ServerSocket frei = new ServerSocket(0);
        int port = frei.getLocalPort();
        frei.close();
        Browser browser = aicc(port);
        aicc applet = (aicc) browser.getApplet();
        BufferedImage bild = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        applet.paint(bild.getGraphics());

        assertEquals("", applet.CallFunction("getParam", ""));
        assertTrue(applet.error.startsWith("java.net.ConnectException"), applet.error);
        applet.paint(bild.getGraphics());
        HttpServer lms = Lms.start(port);
        applet.CallFunction("getParam", "");
        // Once Lms listens on that port, the next call clears the error.
        assertEquals("", applet.error);
        lms.stop(0);
        browser.close();

        // a page without sid and url
        browser = new Browser(new String[] {"aicc", ".", "width=400", "height=400"});
        ((aicc) browser.getApplet()).paint(bild.getGraphics());
        browser.close();
    }
}
