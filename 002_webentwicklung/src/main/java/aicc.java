/*
 * Exchanges AICC commands with a server over HTTP: the page supplies a session id (sid) and a
 * server address (url) as applet parameters, then calls CallFunction, which builds the request
 * body, posts it, stores the reply and repaints. paint shows the last command, value, request,
 * error and reply as a text panel, and update draws it without clearing first.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.URL;
import java.net.URLConnection;

public class aicc extends Applet {
    String strID,strURL,test="",error="",value="";
    byte readBuffer [] = new byte [1024];
    boolean lt;
    int bytesRead,w,h,j;
    boolean bDebugMsg;
    String command="";
    String toSend="";

   public void init() {

      // The size is read once here; bDebugMsg is true only for an applet larger than 10 by 10
      // pixels, so a 1x1 applet prints nothing in start.
      w = this.getSize().width;
      h = this.getSize().height;
      if ((w>10) && (h>10)) {
         bDebugMsg = true;
      }

      strID = this.getParameter("sid");
      strURL = this.getParameter("url");
   }

    public void start() {
      if (bDebugMsg) {
         System.out.println("Start");
      }
    }

    public void paint(Graphics g) {
      int i=1;
      int fontHeight = g.getFontMetrics().getHeight();
      // Draws only when one text line fits within both width and height; each baseline is i times
      // the font height, which gives 18 rows from the top.
      if ((fontHeight<w) && (fontHeight<h)) {

         //Clear window
         g.setColor (Color.white);
         g.fillRect (0, 0, w - 1, h - 1);
         //Draw rectangle around text
         g.setColor (Color.black);
         g.drawRect (0, 0, w - 1, h -1);

         g.drawString("AICC Standard Applet", 5, (i++) * fontHeight);
         g.drawString("", 5, (i++) * fontHeight);
         g.drawString("ID und URL:", 5, (i++) * fontHeight);
         // command, value, toSend, error and test stay empty until CallFunction sets them; a sid or
         // url that the page does not set shows as "null".
         g.drawString(String.valueOf(strID), 5, (i++) * fontHeight);
         g.drawString(String.valueOf(strURL), 5, (i++) * fontHeight);
         g.drawString("", 5, (i++) * fontHeight);
         g.drawString("Command und Parameter:", 5, (i++) * fontHeight);
         g.drawString(command, 5, (i++) * fontHeight);
         g.drawString(value, 5, (i++) * fontHeight);
         g.drawString("", 5, (i++) * fontHeight);
         g.drawString("Gesendeter String:", 5, (i++) * fontHeight);
         g.drawString(toSend, 5, (i++) * fontHeight);
         g.drawString("", 5, (i++) * fontHeight);
         g.drawString("Fehler:", 5, (i++) * fontHeight);
         g.drawString(error, 5, (i++) * fontHeight);
         g.drawString("", 5, (i++) * fontHeight);
         g.drawString("Rückmeldung:", 5, (i++) * fontHeight);
         g.drawString(test, 5, (i++) * fontHeight);
         i++;
      }
    }

    /**
     * Replaces each non-overlapping match from left to right, e.g. replace("a\nb\n", "\n", "")
     * gives "ab", and a null string gives null. oldSubstring must not be empty, because indexOf
     * would then keep matching at the same position and the loop would not end.
     */
    public String replace (String string, String oldSubstring, String newSubstring)
    {
        if (string == null)
        {
            return null;
        }

        StringBuffer buffer = new StringBuffer("");
        int oldStringLength = oldSubstring.length();
        int originalLength = string.length();
        int position, previousPosition = 0;

        position = 0;

        //Fügt so lange einer Zeichenkette hinzu, bis keine Ergebnisse mehr gefunden werden
        while ((position = string.indexOf(oldSubstring, position)) >= 0)
        {
            //Hängt den Text vor dem Fund an
            buffer.append(string.substring(previousPosition, position));
            //Hängt neue Zeichenkette an
            buffer.append(newSubstring);
            //Setzt Ersetzungsposition auf die Position nach der ersetzten Zeichenkette
            previousPosition = position += oldStringLength;
        }

        //Hängt den Rest der Zeichenkette an
        if(previousPosition < originalLength)
        {
            buffer.append(string.substring(previousPosition, originalLength));
        }

        //Liefert die ersetzte Zeichenkette zurück
        return buffer.toString();
    }

    /**
     * Any command other than getParam or putParam sends exitAU. putParam posts value unchanged, so
     * the caller must supply the whole encoded body. Returns the reply with newlines removed, or
     * whatever had been read before a failure, in which case the exception text is kept in error
     * for paint.
     */
    public String CallFunction(String command, String value) {

      this.command = command;
      test = "";
      error = "";
      this.value = value;



      if(command.equals("getParam")) {
         toSend = "Command=GetParam&Version=3.0&Session_id="+strID+"&AICC_Data=";
      } else if(command.equals("putParam")) {
         toSend = value;
      } else {
         toSend = "Command=exitAU&Version=3.0&Session_id="+strID;
      }

      try {
            URL url2 = new URL(strURL);
            URLConnection conn = url2.openConnection();

            conn.setUseCaches(false);
            // With output enabled, an HTTP connection sends the body as a POST request.
            conn.setDoOutput(true);

            DataOutputStream wr =new DataOutputStream (conn.getOutputStream ());
            // writeBytes keeps only the low eight bits of each char.
            wr.writeBytes(toSend);
            wr.flush ();
            wr.close ();

            DataInputStream stdIn = new DataInputStream (conn.getInputStream());
            while ((bytesRead = stdIn.read(readBuffer)) > 0 ) {
               // This String constructor uses 0 as the high byte, so each byte becomes the char
               // with the same value, from 0 to 255.
               test += new String(readBuffer, 0, 0, bytesRead);
            }
            stdIn.close();
            test = replace(test,"\n","");
        } catch (Exception e) {
            error = e.toString();
            System.out.println(error);
        }

        repaint();

        return test;


    }

    /**
     * The default update clears the background before calling paint; paint fills its own white
     * rectangle, so that extra clear is skipped.
     */
    public void update (Graphics g) {
       paint(g);
    }
}
